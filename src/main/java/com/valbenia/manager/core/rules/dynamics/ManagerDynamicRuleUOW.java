/*
 * Base for state-path rules that run a unit of work on the manager context. Subclasses implement
 * execute; the rule stays on the current state when execute recorded errors, and otherwise returns
 * null to leave the state path unmodified.
 */
package com.valbenia.manager.core.rules.dynamics;

import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;

public abstract class ManagerDynamicRuleUOW extends ManagerDynamicRule
{
    @Override
    public StatePath getStatePath(final StatePathFunctionContext iContext, ManagerContext iManagerContext)
    {
        execute(iContext, iManagerContext);

        // Stay in the same state if errors occurred
        if(iContext.hasErrors())
        {
            return iContext.getCurrentStatePath();
        }

        return null;
    }

    public abstract void execute(ExpressionContext iCtx, ManagerContext iContext);
}
