/*
 * Abstract table filter that requires subclasses to supply both the editing output and the apply
 * handling, because it redeclares those two methods as abstract.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.UITableFilterRequestContext;
import com.valbenia.ui.UITableFilterResponseContext;

public abstract class UIAtomicFilter extends UITableFilter

{

	@Override
	public abstract void addForEdit(UITableFilterResponseContext presentationContext);

	@Override
	public abstract void handleApply(UITableFilterRequestContext requestContext);
}
