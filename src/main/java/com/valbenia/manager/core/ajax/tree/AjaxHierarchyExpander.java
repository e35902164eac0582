/*
 * Answers Ajax requests on the hierarchy tree shown in the workspace content area. Request
 * parameters choose between three modes. With expandAll, every member is expanded from the first
 * page of the requested member's parent. With applyFilter, the table's quick search filter is
 * applied first and then the same expand-all runs. Otherwise a single line is expanded, after any
 * pagination action in the request. The member comes from the line index parameter through the
 * tree's register, and an empty index stands for the root. For a single-line expansion, the
 * member's state is stored first, restored if the process was cancelled, and cleared in every
 * case.
 */
package com.valbenia.manager.core.ajax.tree;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.thread.ProcessContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.filters.typedFilter.QSAObject;
import com.valbenia.manager.core.filters.typedFilter.UIQSASearchFilter;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;
import com.valbenia.manager.core.uicomponent.tree.YUIHierarchy;
import com.valbenia.ui.UITableFilterContextBridge;
import com.valbenia.ui.UITableFilterRequestContext;
import com.valbenia.view.hierarchy.HierarchyFacade;

public final class AjaxHierarchyExpander extends UIHttpXmlResponseForManager {

    /**
     * The entry point of the ajax service
     *
     * @param context
     *            the manager context
     * @param uiBuilder
     *            the ui builder
     */
    @Override
    public void doManagerResponse(ManagerContext context, UIBuilder uiBuilder) {
        String expandAll = uiBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_expandAll.getName());

        // String.valueOf(true) is "true", so a missing parameter or any other spelling skips this
        // branch; expandAll is checked before applyFilter and wins if both are set.
        if (String.valueOf(true).equals(expandAll)) {
            doExpandAll(context, uiBuilder);
            return;
        }

        String applyFilter = uiBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_applyFilter.getName());

        if (String.valueOf(true).equals(applyFilter)) {
            doApplyFilter(context, uiBuilder);
            return;
        }

        final AjaxResponseDocumentBuilder ajaxBuilder = new AjaxResponseDocumentBuilder();
        final YUIHierarchy expander = new YUIHierarchy(AjaxTreeNames.HIERARCHY_TREE_NAME, UILayoutConstants.WORKSPACE.DIV_WORKSPACE_CONTENT_AREA, context);

        MemberPath memberPath = getMemberPath(expander, uiBuilder);

        // An index with no registered line ends the request without adding anything to uiBuilder.
        if (memberPath == null) {
            return;
        }

        HierarchyFacade h = expander.getHierarchy(context);
        // Snapshots the member's state before pagination and expansion change it, so a cancelled
        // run can be undone.
        h.storeMemberState(memberPath);

        try {
            executePagination(expander,memberPath,context,uiBuilder);
            expander.expandTreeLine(ajaxBuilder, context, uiBuilder);

            ProcessContext pc = ProcessContext.forCurrentProcess();

            // A cancelled process puts back the state saved above, discarding what the partial
            // expansion changed.
            if (pc.isCancelled()){
                h.restoreMemberState(memberPath);
            }
        } finally {
            // Runs even when pagination or expansion throws, so no stored state is left over from
            // this request.
            h.clearStoredMemberState(memberPath);
        }
    }

    public void doExpandAll(ManagerContext context, UIBuilder uiBuilder) {
        final YUIHierarchy expander = new YUIHierarchy(AjaxTreeNames.HIERARCHY_TREE_NAME, UILayoutConstants.WORKSPACE.DIV_WORKSPACE_CONTENT_AREA, context);
        ViewsContext viewsContext = context.getTableManagerContext().getViewsContext();
        MemberPath memberPath = getMemberPath(expander, uiBuilder);

        if (memberPath == null) {
            return;
        }

        HierarchyFacade h = viewsContext.getHierarchy();
        // Paging for the parent is reset to its first page, so the expand-all starts from the
        // beginning of the parent's children.
        h.setFirstPageAction(memberPath.getParent());

        final AjaxResponseDocumentBuilder ajaxBuilder = new AjaxResponseDocumentBuilder();
        // Expand mode to expand all members
        h.setExpandAllMode(true);
        expander.expandTreeLine(ajaxBuilder, context, uiBuilder);
        h.setExpandAllMode(false);
    }

    public void doApplyFilter(ManagerContext context, UIBuilder uiBuilder) {
        TableManagerContext tableManagerContext = context.getTableManagerContext();

        UIQSASearchFilter filter = tableManagerContext.getTableSettings().getUIQSASearchFilter();

        QSAObject qsaObject = tableManagerContext.getQsaObject();
        // The filter receives the result of getCopy rather than the context's own QSA object.
        filter.setQsaObject(qsaObject.getCopy());

        UITableFilterRequestContext requestContext = UITableFilterContextBridge.newRequestContext(uiBuilder,
                tableManagerContext.getTable().getTableOccurrenceRootNode());

        tableManagerContext.applyFilter(filter, uiBuilder, requestContext, false);

        // Once the filter is applied, the tree is expanded in full from the requested line's
        // parent.
        doExpandAll(context, uiBuilder);
    }

    private MemberPath getMemberPath(YUIHierarchy expander, UIBuilder uiBuilder) {
        String treeLineIndex = uiBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());
        // A missing or empty index selects the root member, with no register lookup.
        boolean isRoot = StringUtils.isEmpty(treeLineIndex);
        MemberPath memberPath = null;
        if (isRoot) {
            memberPath = MemberPath.getRoot();
        } else {
            AjaxTreeRegisteredLine registeredObject = expander.getRegisteredLine(treeLineIndex);
            if (registeredObject == null) {
                // Null tells the caller to stop without writing a response.
                return null;
            }
            // The cast expects hierarchy lines to be registered with a MemberPath object; any
            // other object type throws ClassCastException.
            memberPath = (MemberPath) registeredObject.getObject();
        }
        return memberPath;
    }

    private void executePagination(YUIHierarchy expander, MemberPath memberPath, ManagerContext context,
                                   UIBuilder uiBuilder) {
        if (memberPath == null) {
            return;
        }
        final String actionParameter = uiBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_action.getName());
        // parse returns NONE for a null or unknown value, and NONE is not a pagination action, so
        // such requests skip paging.
        final AjaxTreeActions action = AjaxTreeActions.parse(actionParameter);
        if (!action.isPaginAction()) {
            return;
        }

        HierarchyFacade h = expander.getHierarchy(context);

        if (h == null) {
            return;
        }

        // parse yields a single constant, so at most one of these four setters runs; for example,
        // "nextPage" calls only setNextPageAction.
        if (action.isFirstPage()) {
            h.setFirstPageAction(memberPath);
        }

        if (action.isLastPage()) {
            h.setLastPageAction(memberPath);
        }

        if (action.isPreviousPage()) {
            h.setPreviousPageAction(memberPath);
        }

        if (action.isNextPage()) {
            h.setNextPageAction(memberPath);
        }
    }

}
