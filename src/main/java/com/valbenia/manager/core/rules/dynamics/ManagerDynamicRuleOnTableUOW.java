/*
 * Base for state-path rules that act on a whole table. It runs the subclass's execute against the
 * table manager context and then refreshes the cursor. It stays on the current state if errors
 * were recorded and returns null otherwise.
 */
package com.valbenia.manager.core.rules.dynamics;

import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;

public abstract class ManagerDynamicRuleOnTableUOW extends ManagerDynamicRule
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

        execute(iContext, tableManagerContext);

        // The refresh runs before the error check, so the cursor is updated even when execute
        // added errors.
        tableManagerContext.getCursor().refreshIfNeeded();

        // Stay in the same state if errors occurred
        if(iContext.hasErrors())
        {
            return iContext.getCurrentStatePath();
        }

        // Null leaves the state path unmodified, the same meaning as in the availability check.
        return null;
    }

    public abstract void execute(ExpressionContext iCtx, TableManagerContext iTableManagerContext);
}
