package com.valbenia.manager.core.views;

import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.text.Severity;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.view.hierarchy.HierarchyFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * End a mass move of nodes
 * 
 */
public final class _hierarchyEndMassMoveNode extends _hierarchyEndMoveNode
{

  /**
   * Moves every selected member under the new parent in one call, then updates leaf flags and the
   * displayed state.
   */
  @Override
  protected boolean handleHierarchyNodeMove(MemberPath newParentNode,
      HierarchyFacade h,
      ManagerContext managerContext,
      ExpressionContext context)
  {
    ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
    List<MemberPath> nodesToMove = viewsContext.getSelectedMemberPaths();

    boolean isMoved;
    try
    {
      // Any exception is reported as an unsupported move target; nothing else is updated in that
      // case.
      h.getActionManager().move(nodesToMove, newParentNode, null);
      isMoved = true;
    }
    catch (Exception e)
    {
      isMoved = false;
    }

    if (!isMoved)
    {
      context.addWarningMessage(CompilationMessages.get_Perm_Hierarchy_Move_Target_NotSupported(Severity.ERROR));
      return false;
    }

    // Update the parent of moved nodes
    h.setLeaf(newParentNode, false);

    // After this we should make sure we cannot get errors
    viewsContext.resetForFindNext();

    // All targets have the same parent = newParentNode
    h.open(newParentNode);

    // Is the old parent a leaf now?
    List<MemberPath> parents = new ArrayList<MemberPath>();
    // Each old parent is checked once; a root member has no parent to update. An old parent that
    // still has children is not recorded, so it may be queried again for another moved node.
    for (MemberPath m : nodesToMove)
    {
      if (!m.isRoot() && !parents.contains(m.getParent()))
      {
        // Children are read up to the hierarchy maximum list size; emptiness is all that matters
        // here.
        if (h.getChildren(m.getParent(), h.getMaximumListSize()).isEmpty())
        {
          // The old parent does not have children anymore
          // so it becomes a leaf
          h.setLeaf(m.getParent(), true);
          parents.add(m.getParent());
        }
      }
    }

    // The tree is refreshed before the current node is cleared and the new parent becomes the
    // current path.
    viewsContext.refreshCurrentHierarchy(true);

    // Move is already done
    viewsContext.setCurrentAction(AjaxTreeActions.NONE);

    // Force to reset the hierarchy node value
    viewsContext.setCurrentHierarchyNode(null);
    viewsContext.setCurrentHierarchyPath(newParentNode);

    return true;
  }

}
