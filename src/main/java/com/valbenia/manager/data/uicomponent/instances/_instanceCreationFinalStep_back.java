/*
 * Picks the state to return to from the final dataset-creation step, based on the creation mode
 * stored in the data set creation context. Modes 0 to 3 map in turn to the schema-path-in-module,
 * schema URI, schema repository and schema publication steps.
 */
package com.valbenia.manager.data.uicomponent.instances;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;

/**
 * Back to the user defined step according to the mode chose for this creation.
 */
public final class _instanceCreationFinalStep_back extends ManagerDynamicRule
{
  @Override
  public StatePath getStatePath(
    StatePathFunctionContext statePathFunctionContext,
    ManagerContext           managerContext)
  {
    
    managerContext.getDataSetCreationContext().getCreationMode();
    
    switch (managerContext.getDataSetCreationContext().getCreationMode())
    {
      case 0:
        return MainFsmStates.sp_dataSetCreation_schemaPathInModule;
        
      case 1:
        return MainFsmStates.sp_dataSetCreation_schemaURI;
      
      case 2:
        return MainFsmStates.sp_dataSetCreation_schemaRepository;
        
      case 3:
        return MainFsmStates.sp_dataSetCreation_schemaPublication;
       
      // Any mode value outside 0 to 3 yields null instead of a state.
      default:
        return null;
    }
    
  }
}
