/*
 * Dynamic rule delegating to UIValidationUtils.validateTable, which returns the table report
 * state, or null when no table is selected or its container is missing.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;

public final class _validateTable extends ManagerDynamicRule
{

    @Override
    public StatePath getStatePath(StatePathFunctionContext context, ManagerContext managerContext)
    {
        return UIValidationUtils.validateTable(context, managerContext);
    }

}
