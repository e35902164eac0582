/*
 * Resets the validation report of the dataset held in the manager context, then logs, shows an
 * info message, clears the dataset's QSA filters and marks the current table filter for a new
 * request. With no dataset, nothing happens.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.adaptation.CfContent;
import com.onwbp.base.misc.Logger;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _resetValidationStates extends ManagerActionRule
{

    @Override
    public void execute(ActionContext context, ManagerContext managerContext)
    {
        final CfContent instance = managerContext.getInstanceValues();
        if (instance == null)
            return;

        // Names only the acting user, not the dataset, and is written after the reset has
        // returned.
        final Logger logger = new Logger("Reset validation states by user [" + context.getSession().getUserReference().getLabel() + "].");

        // Reset diffs and validation report
        if (RepositoryConstants.isDMASchema(instance.getSchema().getSchemaName()))
        {
            // DMA schemas are reset through a read model of the instance. Other datasets are reset
            // on the instance itself, with true passed to the reset.
            final DmpModel model = DmpFactory.newModelForRead(instance.getAdaptationInstance());
            model.resetValidationReport();
        }
        else
        {
            // Reset diffs and validation report
            instance.resetValidationReport(true);
        }


        logger.log();

        context.addInfoMessage(UiMessages.get_Validation_Common_Action_ReportReseted());

        managerContext.getSessionSettings().getDataSetSettings(instance).resetQSAFilters();
        // Force QSA to be called on another request on current table
        final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        // A null table context skips only the filter re-request; the QSA filters above are reset
        // regardless.
        if (tableManagerContext != null)
            tableManagerContext.setCurrentFilterToRequest();
    }

}
