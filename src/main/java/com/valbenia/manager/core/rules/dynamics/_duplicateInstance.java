/*
 * Condition rule that hands data set duplication to the manager's data set creation context. It
 * passes both contexts and uses the returned boolean as the condition outcome.
 */
package com.valbenia.manager.core.rules.dynamics;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

public final class _duplicateInstance extends ManagerConditionRule
{
    @Override
    public boolean execute(ConditionContext iCtx, ManagerContext iContext)
    {
        DataSetCreationContext dataSetCreationContext = iContext.getDataSetCreationContext();
        return dataSetCreationContext.handleDuplicateDataSet(iCtx, iContext);
    }
}
