/*
 * Finishes a single-node move in the tree. When the current actions report moving, the clicked
 * tree line index is resolved to a registered member path, which becomes the new parent of the
 * current hierarchy node. execute validates and then calls handleHierarchyNodeMove, which is
 * protected so that _hierarchyEndMassMoveNode can replace it with a move of all selected paths
 * while reusing these checks. After a successful move, the node is positioned through ViewsHelper
 * and its old parent may be flagged as a leaf.
 */
package com.valbenia.manager.core.views;

import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.text.Severity;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.view.hierarchy.HierarchyFacade;

/**
 * Stop the move of a node from a hierarchy tree
 * 
 */
public class _hierarchyEndMoveNode extends ManagerActionRule
{
  @Override
  public void execute(ActionContext context, ManagerContext managerContext)
  {
    ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
    AjaxTreeActions currentActions = viewsContext.getCurrentActions();

    if (!currentActions.isMoving())
    {
      // Not moving began
      return;
    }

    String nodeId = context.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex
        .getName());

    // Only this failure resets the action to NONE; without a hierarchy or a resolvable target, the
    // move mode stays active.
    if (nodeId == null)
    {
      context.addErrorMessage(RulesMessages.get__ajaxTree_Error_NoTreeLineID());
      viewsContext.setCurrentAction(AjaxTreeActions.NONE);
      return;
    }

    HierarchyFacade h = viewsContext.getHierarchy();

    if (h == null)
    {
      context.addErrorMessage(RulesMessages.get__hierarchyExpandCollapse_Error_NoCurrentHierarchy());
      return;
    }

    MemberPath parentMemberPath = viewsContext.retrieveRegisteredPath(nodeId);

    if (parentMemberPath == null)
    {
      context.addErrorMessage(RulesMessages.get__hierarchyAttach_TargetNotFound());
      return;
    }

    handleHierarchyNodeMove(parentMemberPath, h, managerContext, context);
  }

  protected boolean handleHierarchyNodeMove(MemberPath newParentNode,
      HierarchyFacade h,
      ManagerContext managerContext,
      ExpressionContext context)
  {
    ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
    Member node = viewsContext.getCurrentHierarchyNode();
    Member parentMember = h.getMember(newParentNode);

    // Dropping a node onto itself is treated as a cancel: the action goes back to NONE and nothing
    // is moved or reported.
    if (node.isEqualAs(parentMember))
    {
      // No node move
      viewsContext.setCurrentAction(AjaxTreeActions.NONE);
      return false;
    }

    boolean isMoved;
    try
    {
      // Any exception from the move becomes a not-supported warning with ERROR severity, and the
      // action is not reset on that path.
      h.getActionManager().move(node.getPath(), parentMember.getPath(), null);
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

    // After this we should make sure we cannot get errors
    viewsContext.resetForFindNext();

    new ViewsHelper(managerContext).positionAttachedNode(h, parentMember, node, context,
        viewsContext);

    // Is the old parent a leaf now?
    if ((!node.isRoot())
        && h.getChildren(node.getParent().getPath(), h.getMaximumListSize()).isEmpty())
    {
      // Only emptiness matters in the child list, which is capped at getMaximumListSize; a
      // non-root node whose parent has no children left marks that parent as a leaf.
      h.setLeaf(node.getParent().getPath(), true);
    }
    return true;
  }
}
