/*
 * Moves the current hierarchy node up or down through the hierarchy action manager, choosing the
 * direction by isMovingUp, which _hierarchyMoveDownNode overrides to return false. A missing
 * current member path is an error, and a false result from the action manager adds the MoveUp or
 * MoveDown display message as an error.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.view.hierarchy.HierarchyFacade;

/**
 * 
 * <p>
 * Move up the selected node
 * </p>
 * 
 */
public class _hierarchyMoveUpNode extends ManagerActionRule
{

  @Override
  public void execute(ActionContext context, ManagerContext managerContext)
  {
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    ViewsContext viewsContext = tableManagerContext.getViewsContext();
    MemberPath memberPath = viewsContext.getCurrentMemberPath();
    if (memberPath == null)
    {
      context.addErrorMessage(UiMessages.get_UIViews_Hierarchy_Error_NoSelectedNode());
      return;
    }
    HierarchyFacade h = viewsContext.getHierarchy();
    boolean hasMovedDownOrUp;
    if (isMovingUp())
    {
      hasMovedDownOrUp = h.getActionManager().moveUp(memberPath);
    }
    else
    {
      hasMovedDownOrUp = h.getActionManager().moveDown(memberPath);
    }
    if (!hasMovedDownOrUp)
    {
      // isMovingUp is called again here, and both shown implementations return a constant, so the
      // message matches the direction used for the move above.
      context.addErrorMessage(isMovingUp() ? //
          UiMessages.get_UIViews_Hierarchy_Display_MoveUp() //
          : UiMessages.get_UIViews_Hierarchy_Display_MoveDown());
    }

  }

  /**
   * Return true if its the moveUp action
   * 
   * @return true if the action is a moveUp
   */
  protected boolean isMovingUp()
  {
    return true;
  }
}
