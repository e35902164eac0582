/*
 * Renders the body of a selector component by creating a new UIHomeTree on each call and letting
 * it write its response into the given builder.
 */
package com.valbenia.manager.data.ajax;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractSelectorComponentInModal;
import com.valbenia.manager.core.uicomponent.tree.UIHomeTree;

/**
 * The class AjaxHomeSelector
 */
public class AjaxHomeSelector extends UIAbstractSelectorComponentInModal
{
	@Override
	public void doResponseContent(ManagerContext aContext, UIBuilder aBuilder)
	{
		UIHomeTree treeComponent = new UIHomeTree();
		
        treeComponent.doResponse(aContext, aBuilder);
	}	
}
