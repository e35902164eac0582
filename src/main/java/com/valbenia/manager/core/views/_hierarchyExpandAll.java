/*
 * Expands the subtree under a clicked tree line. The line index is resolved to a registered member
 * path, and the hierarchy's first-page action is set on that path's parent. The views context then
 * expands every child of the member recursively. A missing index or an unapplied hierarchy is
 * reported as an error, while an unresolved path only yields a warning.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.view.hierarchy.HierarchyFacade;

public final class _hierarchyExpandAll extends ManagerActionRule
{
  @Override
  public void execute(ActionContext context, ManagerContext managerContext)
  {
    String treeLineIndex = context.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex
        .getName());
    if (treeLineIndex == null)
    {
      context.addErrorMessage(RulesMessages.get__ajaxTree_Error_NoTreeLineID());
      return;
    }

    ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
    // This checks isHierarchyApplied rather than testing for a null hierarchy, so getHierarchy
    // below is used directly once a hierarchy is applied.
    if (!viewsContext.isHierarchyApplied())
    {
      context.addErrorMessage(RulesMessages.get__hierarchyExpandCollapse_Error_NoCurrentHierarchy());
      return;
    }

    MemberPath memberPath = viewsContext.retrieveRegisteredPath(treeLineIndex);
    if (memberPath == null)
    {
      context.addWarningMessage(RulesMessages.get__ajaxTree_Warn_NodeNotFound());
      return;
    }
    HierarchyFacade h = viewsContext.getHierarchy();
    Member member = h.getMember(memberPath);
    viewsContext.getHierarchy().setFirstPageAction(memberPath.getParent());
    viewsContext.recursivlyExpandAllChildrenNode(h, member);
  }
}
