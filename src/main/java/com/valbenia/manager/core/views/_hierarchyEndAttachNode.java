/*
 * Finishes an attach started in the tree. Once the current actions report attaching, it reads the
 * tree line index from the request and resolves it through the views context to a registered
 * member path. It then attaches the current member under that target. execute only validates the
 * request and the state, while handleHierarchyAttachNode does the attach and then asks ViewsHelper
 * to position the attached node. Failures are reported as messages on the context rather than
 * thrown.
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
 * Stop the attaching of a node from a hierarchy tree
 * 
 */
public final class _hierarchyEndAttachNode extends ManagerActionRule
{
  @Override
  public void execute(ActionContext context, ManagerContext managerContext)
  {
    ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();

    if (!viewsContext.getCurrentActions().isAttaching())
    {
      // Not attaching began
      return;
    }

    String nodeId = context.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex
        .getName());

    // A missing line index also resets the current action to NONE, which ends attach mode; the
    // later failures below leave the mode set.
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

    // The boolean result is not used here, so success or failure shows only through messages and
    // views-context state.
    handleHierarchyAttachNode(parentMemberPath, h, managerContext, context);
  }

  private boolean handleHierarchyAttachNode(MemberPath parentMemberPath,
      HierarchyFacade h,
      ManagerContext managerContext,
      ExpressionContext context)
  {
    ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
    Member parentMember = h.getMember(parentMemberPath);
    MemberPath currentMemberPath = viewsContext.getCurrentMemberPath();

    // If the clicked target path equals the current member path, the attach ends with no message
    // and no change to the hierarchy.
    if (currentMemberPath.equals(parentMemberPath))
    {
      // Cannot attach a node to itself
      viewsContext.setCurrentAction(AjaxTreeActions.NONE);
      return false;
    }

    boolean isAttached;
    try
    {
      // Any exception from the attach, checked or unchecked, becomes a not-supported warning built
      // with ERROR severity, and the method returns false without resetting the action.
      h.getActionManager().attach(currentMemberPath, parentMember.getPath(), null);
      isAttached = true;
    }
    catch (Exception ex)
    {
      isAttached = false;
    }

    if (!isAttached)
    {
      context
          .addWarningMessage(CompilationMessages.get_Perm_Hierarchy_Attach_Target_NotSupported(Severity.ERROR));
      return false;
    }

    // After this we should make sure we cannot get errors
    viewsContext.resetForFindNext();
    Member member = h.getMember(currentMemberPath);
    viewsContext.resetForFindNext();

    new ViewsHelper(managerContext).positionAttachedNode(h, parentMember, member, context,
        viewsContext);

    return true;
  }
}
