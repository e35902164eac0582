/*
 * Chooses the workspace component for the builder's new FSM state path. Four data-instance paths
 * map directly to the optimize-and-refactor main, wait and executed components and to the
 * duplication component. Any other path is offered first to the replication FSM and then to the
 * restore FSM. The first non-null component is returned, or null when neither claims the path.
 * doResponse writes nothing.
 */
package com.valbenia.manager.data.uicomponent.layout;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.data.fsm.DataFsmStates;
import com.valbenia.manager.data.replication.FSMReplication;
import com.valbenia.manager.data.restoreFromHistory.FSMRestore;
import com.valbenia.manager.data.uicomponent.instances.UIInstanceDuplication;
import com.valbenia.manager.data.uicomponent.instances.UIInstanceOptimizeAndRefactor;
import com.valbenia.manager.data.uicomponent.instances.UIInstanceOptimizeAndRefactorExecuted;
import com.valbenia.manager.data.uicomponent.instances.UIInstanceOptimizeAndRefactorWait;

public final class UIDataWorkspace extends UIPageComponent
{

  @Override
  public void doResponse(ManagerContext mc, UIBuilder builder)
  {
  }

  public final UIAbstractComponentInWorkspace getWorkspaceComponent(ManagerContext mc, UIBuilder builder)
  {
    StateVertex stateVertex = builder.getNewStateVertex();
    StatePath fsmCurrentPath = stateVertex.getStatePath();

    // Paths match by full equality with StatePath.equals, not by ancestry. A sub-state of one of
    // these paths therefore falls through to the FSM lookups.
    if (DataFsmStates.sp_data_instanceOptimizeAndRefactorMain.equals(fsmCurrentPath))
    {
      return new UIInstanceOptimizeAndRefactor();
    }
    else if (DataFsmStates.sp_data_instanceOptimizeAndRefactorWait.equals(fsmCurrentPath))
    {
      return new UIInstanceOptimizeAndRefactorWait();
    }
    else if (DataFsmStates.sp_data_instanceOptimizeAndRefactorExecute.equals(fsmCurrentPath))
    {
      return new UIInstanceOptimizeAndRefactorExecuted();
    }
    else if (DataFsmStates.sp_data_instanceDuplication_mode.equals(fsmCurrentPath))
    {
      return new UIInstanceDuplication();
    }
    else
    {
      // Replication is asked before restore, so a path both could serve gets the replication
      // component.
      FSMReplication replicationFSM = FSMReplication.SINGLETON;
      UIAbstractComponentInWorkspace replicationComponent = replicationFSM.getComponentForDisplay(fsmCurrentPath, mc, builder);

      if (replicationComponent != null)
      {
        return replicationComponent;
      }
      else
      {
        FSMRestore restoreFSM = FSMRestore.SINGLETON;
        UIAbstractComponentInWorkspace restoreComponent = restoreFSM.getComponentForDisplay(fsmCurrentPath, mc, builder);

        // null means neither replication nor restore has a component for this path.
        if (restoreComponent != null)
          return restoreComponent;
        return null;
      }
    }
  }
}
