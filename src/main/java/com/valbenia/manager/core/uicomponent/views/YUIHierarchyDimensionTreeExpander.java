package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.ajax.UIAjaxXmlResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;

/**
 * AJAX response expanding the lines of the hierarchy dimension tree.
 */
public final class YUIHierarchyDimensionTreeExpander extends UIAjaxXmlResponse
{
    /** Overriden, expands the tree lines asked by the browser (when it is expanding a node). */
    @Override
    public void doAjaxResponse(ManagerContext managerContext, UIBuilder builder) 
    {
        AjaxResponseDocumentBuilder ajaxBuilder = new AjaxResponseDocumentBuilder();
        // A new tree is built for each request, using the same tree name and container as the
        // rendered page, so the response matches the tree on the client.
        YUIHierarchyDimensionTree hierarchyDimensionTree = new YUIHierarchyDimensionTree("onAjax_hierarchy_dimension_Tree",
                UILayoutConstants.WORKSPACE.DIV_WORKSPACE_HIERARCHY_DIMENSIONTREE, managerContext);
        hierarchyDimensionTree.expandTreeLine(ajaxBuilder,managerContext, builder);  
    }
}
