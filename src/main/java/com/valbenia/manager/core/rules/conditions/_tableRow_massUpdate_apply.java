/*
 * Applies the last mass-update change set to the mass-update table context and uses the outcome as
 * the condition result. When the update succeeds with no errors, it refreshes a sub-table cursor
 * and any applied hierarchy so the view shows the new values. Otherwise it returns false and
 * refreshes nothing.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;

public final class _tableRow_massUpdate_apply extends ManagerConditionRule
{

    @Override
    public boolean execute(ConditionContext iCtx, ManagerContext iContext)
    {
        TableManagerContext tableManagerContext = iContext.getTableManagerContextForMassUpdate();

        boolean success = tableManagerContext.performMassUpdateWithLastChangeSet(iCtx);

        // Both checks are needed: an update that reports success but still adds errors to iCtx
        // yields false.
        if(success && !iCtx.hasErrors())
        {
            // The cursor is refreshed only for sub-table contexts; other table contexts are not
            // refreshed by this rule.
            if(tableManagerContext.isSubTableContext())
            {
                tableManagerContext.getCursor().refreshIfNeeded();
            }

            ViewsContext perspectivesContext = tableManagerContext.getViewsContext();
            if(perspectivesContext.isHierarchyApplied())
            {
                perspectivesContext.refreshCurrentHierarchy(true); // Force refresh
            }

            return true;
        }

        return false;

    }
}
