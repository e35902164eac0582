/*
 * Finishes reordering a node within its level. When the current actions report moving to position,
 * the clicked tree line is resolved to a member path and the current member is moved before it. On
 * success the session selection's hri node is reset and the mode ends; on failure an error is
 * reported and the mode stays on. In both cases the current hierarchy is refreshed afterwards.
 */
package com.valbenia.manager.core.views;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.SchemaInModuleName;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.view.hierarchy.HierarchyFacade;

/**
 * Stop the displacement of a node from a level
 * 
 */
public final class _hierarchyEndMoveToPosition extends ManagerActionRule
{
  @Override
  public void execute(ActionContext context, ManagerContext managerContext)
  {
    ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
    AjaxTreeActions currentActions = viewsContext.getCurrentActions();

    if (!currentActions.isMovingToPosition())
    {
      // Not moving to position began
      return;
    }

    String nodeId = context.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex
        .getName());

    if (nodeId == null)
    {
      context.addErrorMessage(RulesMessages.get__ajaxTree_Error_NoTreeLineID());
      viewsContext.setCurrentAction(AjaxTreeActions.NONE);
      return;
    }

    MemberPath memberPath = viewsContext.retrieveRegisteredPath(nodeId);

    // An unresolved target reports the move-to-position failure with a null path and keeps the
    // mode active.
    if (memberPath == null)
    {
      context
          .addErrorMessage(UiMessages.get_UIViews_Hierarchy_Display_MoveToPosition_Failed(null));
      return;
    }

    MemberPath memberToMovePath = viewsContext.getCurrentMemberPath();
    Adaptation instance = managerContext.getTableManagerContext().getTable()
        .getContainerAdaptation();
    SchemaLocation schemaLocation = instance.getSchemaLocation();
    if ((schemaLocation instanceof SchemaInModuleName)
        && ((SchemaInModuleName) schemaLocation).getModuleNameObject(
            managerContext.getRepository()).equals(ModuleName.DMA_NAME))
    {
    }

    HierarchyFacade h = viewsContext.getHierarchy();
    // memberToMovePath is placed before memberPath, and a false result is reported with the moved
    // path while the moving-to-position mode stays set.
    boolean isMovedBefore = h.getActionManager().moveBefore(memberToMovePath, memberPath);
    if (!isMovedBefore)
    {
      context.addErrorMessage(UiMessages.get_UIViews_Hierarchy_Display_MoveToPosition_Failed(memberToMovePath));
    }
    else
    {
      // The hri node reset and the return to NONE happen only when moveBefore returned true.
      managerContext.getHesSessionSelection().resetHriNode();
      viewsContext.setCurrentAction(AjaxTreeActions.NONE);
    }

    // the table has moved, so the path is not reliable anymore
    // To make sure, we reset the all table
    viewsContext.refreshCurrentHierarchy(false);

  }

}
