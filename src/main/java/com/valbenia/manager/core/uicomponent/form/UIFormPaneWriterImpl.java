/*
 * A concrete form-pane writer: includePane lets a pane write itself into this writer, using a new
 * form context built from the same manager context and builder.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;

@SuppressWarnings("deprecation")
public final class UIFormPaneWriterImpl extends UIFormPaneWriterCommon implements UIFormPaneWriter
{
    public UIFormPaneWriterImpl(ManagerContext managerContext, UIBuilder builder) {
        super(managerContext, builder);
    }

	public void includePane(UIFormPane aPane) 
	{
		// Bind.
		aPane.writePane(this, new UIFormContextImpl(managerContext, getBuilder()));
	}
}
