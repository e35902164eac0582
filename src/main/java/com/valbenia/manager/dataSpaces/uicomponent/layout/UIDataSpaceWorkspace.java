/*
 * Chooses which workspace component the data space page shows after a state change.
 * getWorkspaceComponent reads the new state path and the incoming event from the builder and tests
 * them in a fixed order, returning the first match. The broadcast test uses the event name, not
 * the state, so it applies whatever the new state is, unless one of the three state tests before
 * it matched first. doResponse writes nothing, because the page output comes from the component
 * this method returns.
 */
package com.valbenia.manager.dataSpaces.uicomponent.layout;

import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.core.validation.UIDataSpaceValidationReport;
import com.valbenia.manager.core.validation.UIDataSpaceValidationWait;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesEventNames;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesFsmStates;
import com.valbenia.manager.dataSpaces.uicomponent.UIDataSpaceBroadcastD3;
import com.valbenia.manager.dataSpaces.uicomponent.UIDataSpaceCompareSelection;
import com.valbenia.manager.dataSpaces.uicomponent.UIDataSpaceCreation;
import com.valbenia.manager.dataSpaces.uicomponent.UIDataSpaceInformation;
import com.valbenia.manager.dataSpaces.uicomponent.archives.UIDataSpaceArchives_Import_Location_FinalStep;
import com.valbenia.ui.service.definition.builtin.UslValidation;

public final class UIDataSpaceWorkspace extends UIPageComponent
{
  public UIDataSpaceWorkspace()
  {
  }

  @Override
  public void doResponse(ManagerContext aContext, UIBuilder aBuilder)
  {
    // Nothing
  }

  public final UIAbstractComponentInWorkspace getWorkspaceComponent(ManagerContext aContext, UIBuilder aOutput)
  {
    final StateVertex newStateVertex = aOutput.getNewStateVertex();
    final StatePath statePath = newStateVertex.getStatePath();
    final EventName incomingEventName = aOutput.getIncomingEvent().getEventName();

    // Branch creation is compared with equals, while the next two states and the validation report
    // state are compared with ==.
    if (DataSpacesFsmStates.sp_dataSpaces_branchCreation.equals(statePath))
    {
      // Not opened with "null" information
      return new UIDataSpaceCreation();
    } else if (DataSpacesFsmStates.sp_dataSpaces_archive_confirmImport == statePath)
    {
      return new UIDataSpaceArchives_Import_Location_FinalStep();
    } else if (DataSpacesFsmStates.sp_dataSpaces_compare_selectDataSpace == statePath)
    {
      return new UIDataSpaceCompareSelection();
    } else if (DataSpacesEventNames.d3_broadcastHomePrepare.equals(incomingEventName))
    {
      return new UIDataSpaceBroadcastD3();
    } else if (DataSpacesFsmStates.sp_dataSpaces_homeValidationReport == statePath)
    {
      // In the validation report state, the validateHome_wait event shows the waiting component;
      // any other event, for example the one that arrives once the report is ready, shows the
      // report.
      if (UslValidation.validateHome_wait.equals(aOutput.getIncomingEvent().getEventName()))
      {
        return new UIDataSpaceValidationWait();
      } else
      {
        return new UIDataSpaceValidationReport();
      }
    } else if (aContext.getSelectedHome() != null)
    {
      return new UIDataSpaceInformation();
    }

    // If selected dataSpace has been deleted or not exits, negative interaction or redirection are possible: avoid them
    return null;
  }
}
