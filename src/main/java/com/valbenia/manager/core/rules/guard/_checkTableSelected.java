/*
 * Passes when the manager context returns a table manager context; otherwise it adds a
 * not-a-table-node error. It does not check that any record is selected.
 */
package com.valbenia.manager.core.rules.guard;

import com.onwbp.core.fsm.GuardContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;

/**
 * Check whether an adaptation table node is selected.
 *
 */
public final class _checkTableSelected extends ManagerValidationGuard
{
    @Override
    public void check(GuardContext context, ManagerContext managerContext)
    {
        TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        if (tableManagerContext == null)
        {
            context.addErrorMessage(RulesMessages.get__adaptationTableManager_Error_NotTableNode());
            return;
        }
    }
}
