/*
 * Handles a collapse request on a tree line. It reads the line index from the request, resolves it
 * to a member path registered in the views context, and closes that node in the current hierarchy.
 * A missing line index, no applied hierarchy, or an unregistered line each add an error message
 * and return without changing any state.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Collapse all children hierarchy recursively.
 * 
 */
public final class _hierarchyCollapseAll
    extends ManagerActionRule
{

  /**
   * Runs the command.
   * 
   * @param aContext the action context.
   * @param aManagerContext the manager context.
   */
  @Override
  public void execute(ActionContext aContext, ManagerContext aManagerContext)
  {
    String treeLineId = aContext
        .getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex
            .getName());
    // The line index parameter is optional at the request level, so its absence is reported here
    // rather than rejected earlier.
    if(treeLineId == null)
    {
      aContext.addErrorMessage(RulesMessages
          .get__ajaxTree_Error_NoTreeLineID());
      return;
    }
    ViewsContext viewsContext = aManagerContext.getTableManagerContext()
        .getViewsContext();
    // nothing if not current hierarchy
    if(!viewsContext.isHierarchyApplied())
    {
      // The check comes before the path lookup, because a registered path only has meaning within
      // an applied hierarchy.
      aContext.addErrorMessage(RulesMessages
          .get__hierarchyExpandCollapse_Error_NoCurrentHierarchy());
      return;
    }

    // retrieve the path
    MemberPath memberPath = viewsContext.retrieveRegisteredPath(treeLineId);
    if(memberPath == null)
    {
      aContext.addErrorMessage(RulesMessages.get__ajaxTree_Warn_NodeNotFound());
      return;
    }
    // collapse the hierarchy page
    viewsContext.getHierarchy().setFirstPageAction(memberPath.getParent());
    // Paging for the parent is reset to its first page first, then the node itself is marked not
    // open with the extra flag set to true.
    viewsContext.setHierarchyNodeOpen(memberPath, false, true);
  }

}
