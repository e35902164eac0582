/*
 * Fills a modal selector with the data-set instance tree and its toolbar. The base class calls the
 * two hooks below: one for the body, and one for a toolbar built from the given id.
 */
package com.valbenia.manager.data.ajax;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractSelectorComponentInModal;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.core.uicomponent.toolbar.UIToolbarHelper;
import com.valbenia.manager.core.uicomponent.tree.UIInstanceTree;

public final class AjaxInstanceSelector extends UIAbstractSelectorComponentInModal
{
	@Override
	protected void doResponseContent(ManagerContext context,UIBuilder uiBuilder)
	{
		// A new tree component is built on every response, and this selector keeps no tree of its
		// own between requests.
		new UIInstanceTree().doResponse(context, uiBuilder);
	}

	@Override
	protected CtbUIToolbarImpl getToolbar(String id,ManagerContext context, UIBuilder uiBuilder)
	{
		return UIToolbarHelper.getInstanceSelectorToolbar(id, context, uiBuilder);
	}

}
