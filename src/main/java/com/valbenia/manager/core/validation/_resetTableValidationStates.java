/*
 * Resets the cached validation report of the table selected in the session, logs who did it, shows
 * an info message and clears the QSA filters of the table's container dataset. With no selected
 * table it does nothing.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.base.misc.Logger;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _resetTableValidationStates extends ManagerActionRule
{

    @Override
    public void execute(ActionContext context, ManagerContext managerContext)
    {
        final TblTable currentTable = managerContext.getHesSessionSelection().getSelectedTable();
        if (currentTable == null)
            return;

        // Names the table's public reference and the acting user's label. It is built before the
        // reset and written only once the reset returns.
        final Logger logger = new Logger("Reset validation report of table [" + currentTable.toPublicReference() + "] by user [" + context.getSession().getUserReference().getLabel() + "].");
        currentTable.resetValidationReport();
        logger.log();

        context.addInfoMessage(UiMessages.get_Validation_Common_Action_ReportReseted());
        managerContext.getSessionSettings().getDataSetSettings(currentTable.getContainerAdaptation()).resetQSAFilters();
        // Force QSA to be called on another request on current table
        final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        // The table context can be null; then only the QSA filters above are reset and no filter
        // re-request is marked.
        if (tableManagerContext != null)
            tableManagerContext.setCurrentFilterToRequest();
    }

}
