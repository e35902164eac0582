/*
 * Base for state-path rules that act on a table record. It fetches the table manager context and
 * lets the subclass's execute choose the next state, which it returns as is.
 */
package com.valbenia.manager.core.rules.dynamics;

import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;

public abstract class ManagerDynamicRuleOnRecordUOW extends ManagerDynamicRule
{
    @Override
    public StatePath getStatePath(final StatePathFunctionContext iContext, ManagerContext iManagerContext)
    {
        TableManagerContext tableManagerContext = iManagerContext.getTableManagerContext();

        // No table context: stay on the same state
        if(tableManagerContext == null)
        {
            return iContext.getCurrentStatePath();
        }

        // The value from execute, null included, is returned directly as the next state. Unlike
        // the table variant, there is no error check and no cursor refresh here.
        StatePath toStatePath = execute(iContext, tableManagerContext);
        return toStatePath;
    }

    public abstract StatePath execute(ExpressionContext iCtx, TableManagerContext iTableManagerContext);
}
