/*
 * Handles a detach request on a tree line. It resolves the request's line index to a registered
 * member path, has the hierarchy action manager detach it, and marks the parent as a leaf once it
 * has no children left. A missing line index or an unknown path adds an error and returns. Any
 * exception during the detach or the leaf update is not reported; instead the current node and
 * find-next state are cleared and the hierarchy is flagged for a refresh.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.view.hierarchy.HierarchyFacade;

/**
 * Detach hierarchy node.
 * 
 */
public final class _hierarchyDetachNode
    extends ManagerActionRule
{
  /**
   * Runs the command.
   * 
   * @param aContext the action context.
   * @param aManagerContext the manager context.
   */
  @Override public void execute(ActionContext aContext, ManagerContext aManagerContext)
  {
    ViewsContext viewsContext = aManagerContext.getTableManagerContext().getViewsContext();
    String treeLineId = aContext
        .getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex
            .getName());
    if(treeLineId == null)
    {
      aContext.addErrorMessage(RulesMessages
          .get__ajaxTree_Error_NoTreeLineID());
      return;
    }
    // retrieve the path
    MemberPath memberPath = viewsContext.retrieveRegisteredPath(treeLineId);
    if(memberPath == null)
    {
      aContext.addErrorMessage(RulesMessages.get__ajaxTree_Warn_NodeNotFound());
      return;
    }
    HierarchyFacade h = viewsContext.getHierarchy();
    try
    {
      // detach the record
      h.getActionManager().detach(memberPath, null);
      // set leaf
      if(!memberPath.isRoot())
      {
        // The parent's page is loaded before its children are read.
        h.getPage(memberPath.getParent());
        // Children are requested up to the hierarchy's maximum list size; an empty result means
        // the detached node was the last child, so the parent is shown as a leaf.
        if(h.getChildren(memberPath.getParent(), h.getMaximumListSize())
            .isEmpty())
        {
          h.setLeaf(memberPath.getParent(), true);
        }
      }
    }
    catch(Exception ex)
    {
      // On failure, the current node selection and the find-next state are dropped, and a full
      // refresh is requested so the tree is rebuilt from stored data.
      viewsContext.setCurrentHierarchyNode(null);
      viewsContext.resetForFindNext();
      viewsContext.refreshCurrentHierarchy(true);
    }

  }

}
