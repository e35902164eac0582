/*
 * Answers an AJAX request to expand one line of the tree used for ASF. It reads the tree name and
 * container from optional request parameters and builds a UIASFTree from them and the manager
 * context. The expansion itself is delegated to expandTreeLine, with a fresh
 * AjaxResponseDocumentBuilder.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;
import com.valbenia.manager.core.uicomponent.tree.YUIAjaxTree;

/**
 * Expand an AJAX tree to find a node for ASF
 */
public final class AjaxASFExpand extends UIHttpXmlResponseForManager {

	@Override
	public void doManagerResponse(final ManagerContext managerContext, final UIBuilder builder) {
		// Both parameters are optional, so either may be null when passed to the UIASFTree
		// constructor.
		final String treeName = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_treeName);
		final String treeContainer = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_treeContainer);
		final AjaxResponseDocumentBuilder ajaxBuilder = new AjaxResponseDocumentBuilder();
		final YUIAjaxTree yuiPredicate = new UIASFTree(treeName, treeContainer, managerContext);
		yuiPredicate.expandTreeLine(ajaxBuilder, managerContext, builder);
	}
}
