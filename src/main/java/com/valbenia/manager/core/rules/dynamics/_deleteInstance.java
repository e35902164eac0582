package com.valbenia.manager.core.rules.dynamics;

import com.onwbp.adaptation.UnitOfWork;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.base.rule.ExpressionContext;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.ActionType;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Procedure_BuiltIn;

/** Delete the Current or Selected Data Set in the head of the Session */
public final class _deleteInstance extends ManagerDynamicRuleUOW
{
    /**
     * Adds an error and stops when no data set is at the head; otherwise deletes it inside a unit
     * of work.
     */
    @Override
    public void execute(ExpressionContext iCtx, final ManagerContext iContext)
    {
        // Get the Current Data Set
        final DstDataset custom = iContext.getHead();

        // Check that there is an instance data set selected
        if(custom == null)
        {
            iCtx.addErrorMessage(CommonMessages.get_Adaptation_Select());
            return;
        }

        // Keep a reference of the removed instance
        String displayCusto = iContext.getDisplayPolicy().getAdaptationLabelAndReference(custom.getAdaptation());

        Procedure proc = new Procedure_BuiltIn()
        {
            @Override
            public void execute(ProcedureContext iCtx) throws Exception
            {
                // History is turned on so the delete is recorded.
                iCtx.setHistoryActivation(true);
                iCtx.setExecutionInformation("Removing adaptation " + custom.getReference().getStringName());
                iCtx.doDelete(custom.getReference(), false);
            }

            @Override
            public ActionType getBuiltInActionName()
            {
                return ActionType.getDataSetDelete();
            }
        };
        
        UnitOfWork action = new UowCfProcedure(proc);
        iContext.execute(action, iCtx);
        
        // force refresh of List of Data Sets in HSS
        iContext.getHesSessionSelection().resetDataSet();
        
        // On failure no info message is added; any error reporting is left to the execute call.
        if (action.exec_hasFailed())
        {
            return;
        }

        iCtx.addInfoMessage(CommonMessages.get_Adaptation_Removed(displayCusto));
    }
}
