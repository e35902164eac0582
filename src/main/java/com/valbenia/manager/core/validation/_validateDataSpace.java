/*
 * Dynamic rule delegating to UIValidationUtils.validateDataSpace, which publishes report flags to
 * any interaction and always leads to the dataspace home validation report state.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;

public final class _validateDataSpace extends ManagerDynamicRule
{

    @Override
    public StatePath getStatePath(StatePathFunctionContext context, ManagerContext managerContext)
    {
        return UIValidationUtils.validateDataSpace(context, managerContext);
    }

}
