/*
 * Finds the menu items of a perspective that match a session selection, looking only at service
 * actions. An exact selection spec match wins. Failing that, table-level default-service actions
 * on the table of a selected record are offered instead. An "all incoming" workflow selection
 * first looks for a workflow action that is also all incoming and returns it alone.
 */
package com.valbenia.manager.core.perspectives;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.selector.HesSessionSelectionBridge;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.perspective.internal.PpvAction;
import com.valbenia.ui.perspective.internal.PpvActionMenuItem;
import com.valbenia.ui.perspective.internal.PpvPerspective;
import com.valbenia.ui.perspective.internal.PpvServiceAction;
import com.valbenia.workflow.WorkflowMode;

import java.util.ArrayList;
import java.util.List;

public final class PpvPerspectiveHelper
{
  /**
   * The result is never null; it is empty when no action matches.
   */
  public static final List<PpvActionMenuItem> findActionsForSelection(HesSessionSelection targetSelection, PpvPerspective aPerspective)
  {
    List<PpvActionMenuItem> equalsActions = new ArrayList<>();
    List<PpvActionMenuItem> potentialActions = new ArrayList<>();

    HesSelectionSpec targetSelectionSpec = HesSessionSelectionBridge.getSelectionSpec(targetSelection);

    List<PpvActionMenuItem> listOfAction = aPerspective.getAllActionItem();

    // For an "all incoming" workflow selection, return the first matching workflow action
    WorkflowMode targetWorkflowMode = targetSelectionSpec.getWorkflowMode();
    // If no all-incoming workflow action exists, the code falls through to the general matching
    // below.
    if ((ServiceKey.WORKFLOW.equals(targetSelectionSpec.getService()) && targetWorkflowMode.isIncomingAll()))
    {

      for (PpvActionMenuItem action : listOfAction)
      {
        PpvAction ppvAction = action.getAction();
        if (ppvAction != null && ppvAction.isService())
        {
          HesSelectionSpec actionSelectionSpec = ((PpvServiceAction) ppvAction).getSelectionSpec();
          if (ServiceKey.WORKFLOW.equals(actionSelectionSpec.getService()))
          {
            WorkflowMode actionWorkflowMode = actionSelectionSpec.getWorkflowMode();
            if (actionWorkflowMode.isIncomingAll())
            {
              equalsActions.add(action);
              // Only the first such action, in perspective order, is returned, as a one-element
              // list.
              return equalsActions;
            }
          }
        }
      }
    }

    // A target with no service selected counts the same as the default service.
    boolean isTargetDefaultService = (targetSelection.getSelectedService() == null
            || ServiceKey.DEFAULT_SERVICE.equals(targetSelection.getSelectedService()));
    for (PpvActionMenuItem action : listOfAction)
    {
      PpvAction ppvAction = action.getAction();
      if (ppvAction == null || !ppvAction.isService())
      {
        continue;
      }
      PpvServiceAction ppvServiceAction = (PpvServiceAction) ppvAction;
      HesSelectionSpec actionSelectionSpec = ppvServiceAction.getSelectionSpec();

      // An exact match needs the whole selection spec to be equal.
      if (targetSelectionSpec.equals(actionSelectionSpec))
      {
        equalsActions.add(action);
      }

      // if current selection is just a record selected, potential actions on the table are allowed
      else if (targetSelection.isRecordSelected() && isTargetDefaultService)
      {
        // test if service selection in action is a candidate to the current selection
        boolean isActionDefaultService = (actionSelectionSpec.getService() == null
                || ServiceKey.DEFAULT_SERVICE.equals(actionSelectionSpec.getService()));

        // A candidate selects a node with no record predicate, under the default or no service.
        // Any predicate or any specific service rules it out.
        if (actionSelectionSpec.isNodeSelected() && StringUtils.isEmpty(actionSelectionSpec.getRecordPredicate()) && isActionDefaultService)
        {
          // Select actions based on table
          AdaptationTable targetTable = targetSelection.getSelectedTable();
          // For example, a record selected in table T with the default service matches an action
          // on node T with no predicate.
          if (actionSelectionSpec.getNodePath().equals(targetTable.getTablePath()))
          {
            potentialActions.add(action);
          }
        }
      }
    }

    // Candidates are used only when there is no exact match. With one exact match and two
    // candidates, only the exact one is returned.
    if (equalsActions.isEmpty())
    {
      return potentialActions;
    }
    else
    {
      return equalsActions;
    }
  }
}
