/*
 * Holds the single form pane set as the body content; a later setContent replaces the earlier one,
 * and getContent returns null until one is set.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormPane;

public final class UIFormBodyImpl implements UIFormBody {

	private UIFormPane pane;

	/* (non-Javadoc)
	 * @see com.valbenia.ui.form.UIFormBody#setContent(com.valbenia.ui.form.UIFormPane)
	 */
	@Override
    public void setContent(UIFormPane aPane) {
		this.pane = aPane;
	}

	protected UIFormPane getContent(){
		return this.pane;
	}

}
