/*
 * Chooses the next state after a data space is closed. In the workflow modeling category it goes
 * to the workflow model history; in every other category it goes to the root state of the current
 * functional category.
 */
package com.valbenia.manager.core.rules.dynamics;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

public final class _getStatePathAfterCloseDataSpace extends ManagerDynamicRule
{
    @Override
    public StatePath getStatePath(StatePathFunctionContext iCtx, ManagerContext iContext)
    {
        // Only workflow modeling has its own destination here; all other categories share the
        // default root lookup.
        if (iContext.getSelectedFunctionalCategory().isModelingWorkflow())
        {
            return ModelingFsmStates.WORKFLOW_States.sp_modeling_workflowDefinition_workflowModelHistory;
        }

        // Default behavior: return to current functional category root state
        return new _getCurrentFunctionalCategoryRootState().getStatePath(iCtx);

    }
}
