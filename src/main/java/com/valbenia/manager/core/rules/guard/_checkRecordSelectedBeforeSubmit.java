/*
 * Requires a table manager context and a focused record before submitting. Each missing piece gets
 * its own error, and the table check comes first.
 */
package com.valbenia.manager.core.rules.guard;

import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.core.fsm.GuardContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;

public final class _checkRecordSelectedBeforeSubmit extends ManagerValidationGuard
{
    @Override
    public void check(GuardContext context, ManagerContext iwsContext)
    {
        // Has selected record
        TableManagerContext tableManagerContext = iwsContext.getTableManagerContext();
        // Without a table manager context the current node is not a table node, so the record test
        // below cannot run.
        if (tableManagerContext == null)
        {
            context.addErrorMessage(RulesMessages.get__adaptationTableManager_Error_NotTableNode());
            return;
        }
        // If a content holder is available, it means that some record has been selected
        CfContentHolder contentHolder = tableManagerContext.getContentHolder();
        // A null content holder is reported as no focused record.
        if (contentHolder == null)
        {
            context.addErrorMessage(RulesMessages.get__adaptationTableManager_Error_NoFocusedRecord());
            return;
        }
    }
}
