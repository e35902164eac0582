/*
 * Dynamic rule delegating to UIValidationUtils.validateDataSet, which returns the dataset report
 * state, or null when the dataset is missing or deleted.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;

public final class _validateDataSet extends ManagerDynamicRule
{

    @Override
    public StatePath getStatePath(StatePathFunctionContext context, ManagerContext managerContext)
    {
        return UIValidationUtils.validateDataSet(context, managerContext);
    }

}
