/*
 * Selects or unselects, in the table's records selection, the leaves under a clicked tree line.
 * The line index comes from the request, is resolved to a registered member path, and is passed to
 * selectLeaves or unselectLeaves depending on isSelecting. A missing index is an error and an
 * unresolved path only a warning, and both return before the selection changes.
 */
package com.valbenia.manager.core.views;

import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * 
 * <p>
 * Select all the leaf children nodes
 * </p>
 * 
 */
public class _hierarchySelectAllChildrenNodes extends ManagerActionRule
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

    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    ViewsContext viewsContext = tableManagerContext.getViewsContext();
    MemberPath memberPath = viewsContext.retrieveRegisteredPath(treeLineIndex);
    if (memberPath == null)
    {
      context.addWarningMessage(RulesMessages.get__ajaxTree_Warn_NodeNotFound());
      return;
    }
    TableRecordsSelection selection = tableManagerContext.getRecordsSelection();
    if (isSelecting())
    {
      selection.selectLeaves(memberPath);
    }
    else
    {
      selection.unselectLeaves(memberPath);
    }

  }

  /**
   * Return true if it selects, false if it unselects.
   * 
   * @return true if it selects, false if it unselects.
   */
  protected boolean isSelecting()
  {
    // The class is not final, so a subclass that returns false here turns the same action into
    // unselecting the leaves.
    return true;
  }
}
