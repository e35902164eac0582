/*
 * Requires a table node and a row identifier passed as a local request parameter. It checks only
 * that the identifier is present, not that a matching record exists.
 */
package com.valbenia.manager.core.rules.guard;

import com.onwbp.core.fsm.GuardContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.ui.UIHttpConstants;

public final class _checkTableRowSelectedAsParameter extends ManagerValidationGuard
{
    @Override
    public void check(GuardContext context, ManagerContext managerContext)
    {
        // Has selected adaptation table
        TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        if (tableManagerContext == null)
        {
            // Unlike the other table guards, this case is also logged as a warning in addition to
            // the user message.
            context.logWarning("Customization node is not valid for this request (table type expected).");
            context.addErrorMessage(RulesMessages.get__adaptationTableManager_Error_NotTableNode());
            return;
        }
        // The selection supplied
        String rowId = context.getLocalParam(UIHttpConstants.PNAME_SELECT_XPATH);
        if (rowId == null)
        {
            // The literal text "null" fills the record-not-found message in place of the missing
            // identifier.
            context.addErrorMessage(RulesMessages.get__adaptationTableManager_Error_RecordNotFound("null"));
            return;
        }
    }
}
