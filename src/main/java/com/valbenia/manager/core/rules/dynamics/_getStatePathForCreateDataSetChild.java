/*
 * Picks the final step of data set creation. Workflow modeling goes to the final step of workflow
 * definition creation, and every other category goes to the generic data set creation final step.
 */
package com.valbenia.manager.core.rules.dynamics;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

public final class _getStatePathForCreateDataSetChild extends ManagerDynamicRule
{
    @Override
    public StatePath getStatePath(StatePathFunctionContext iCtx, ManagerContext iContext)
    {
        if (iContext.getSelectedFunctionalCategory().isModelingWorkflow())
        {
            return ModelingFsmStates.WORKFLOW_States.sp_modeling_workflowDefinition_creation_finalStep;
        }

        // This covers every category other than workflow modeling.
        return MainFsmStates.sp_dataSetCreation_finalStep;
    }
}
