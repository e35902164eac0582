/*
 * Base class for the state-path functions of the manager's state machine. The framework calls the
 * final context-only getStatePath, which resolves the ManagerContext and passes it to the
 * two-argument abstract variant that subclasses implement. Two helpers map the current perspective
 * or the selected functional category to the root state to navigate to. The class also declares
 * the message resource it uses.
 */
package com.valbenia.manager.core.rules.dynamics;

import com.onwbp.base.repository.OResourceInternalUseFacade;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.validation.OCompilationError;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.onwbp.core.fsm.StatePathFunctionInClass;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.admin.fsm.AdminFsmStates;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.perspectives.FSMPpv;
import com.valbenia.manager.data.fsm.DataFsmStates;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesFsmStates;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;
import com.valbenia.manager.wizard.fsm.WizardFsmStates;
import com.valbenia.manager.workflow.fsm.WorkflowFsmStates;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.perspective.internal.PpvPerspective;

public abstract class ManagerDynamicRule extends StatePathFunctionInClass implements MainFsmStates
{
    @Override
    public final StatePath getStatePath(StatePathFunctionContext iCtx)
    {
        // The manager context is resolved once here, so no subclass has to look it up itself.
        ManagerContext iManagerContext = ManagerContext.getManagerContext(iCtx);
        return getStatePath(iCtx, iManagerContext);
    }
    
    /**
     * Do not override this method, implement it instead
     * @param iContext dynamic context
     * @param iManagerContext Manager context
     * @return State path
     */
    public abstract StatePath getStatePath(StatePathFunctionContext iContext, ManagerContext iManagerContext);

    public void declareResourcesUsed(OResourceInternalUseFacade oResourceInternalUseFacade) throws OCompilationError
    {
        // Declares the invalid-request message as a resource used by the rule.
        oResourceInternalUseFacade.useResourceInternal(CommonMessages.get_Request_Invalid());
    }
    
    protected StatePath getCurrentStatePath(ExpressionContext iContext)
    {
        // Assumes the expression context is a StatePathFunctionContext; any other context type
        // throws ClassCastException.
        return ((StatePathFunctionContext)iContext).getCurrentStatePath();
    }
    
    /**
     * With no perspective, or with an advanced one, this falls back to the functional category
     * root. A simple, non-advanced perspective goes to the perspective main state.
     */
    protected final StatePath getRootStatePathForCurrentSelection(ManagerContext iContext, ExpressionContext iCtx)
    {
        // Check the current perspective
        PpvPerspective currentPerspective = iContext.getCurrentPerspectiveOrNull();
        if (currentPerspective == null)
        {
            return getRootStatePathForCurrentFunctionalCategory(iContext, iCtx);
        }
        if (currentPerspective.isAdvanced())
        {
            return getRootStatePathForCurrentFunctionalCategory(iContext, iCtx);
        }
        return FSMPpv.States.sp_perspective_main;
    }
    
    /**
     * Checks the categories in a fixed order and returns the first match; data services take their
     * root from their own context. Returns null when no category matches, and the iCtx argument is
     * not read.
     */
    protected final StatePath getRootStatePathForCurrentFunctionalCategory(ManagerContext iContext,
            ExpressionContext iCtx)
    {
        // Check the current functional category
        FunctionalCategory currentFunctionalCategory = iContext.getSelectedFunctionalCategory();
        if (currentFunctionalCategory.isData())
        {
            return DataFsmStates.sp_data_main;
        }
        if (currentFunctionalCategory.isDataSpaces())
        {
            return DataSpacesFsmStates.sp_dataSpaces_main;
        }
        if (currentFunctionalCategory.isModelingDMA())
        {
            return ModelingFsmStates.DMA_States.sp_modeling_dma_main;
        }
        if (currentFunctionalCategory.isModelingWorkflow())
        {
            return ModelingFsmStates.WORKFLOW_States.sp_modeling_wf_main;
        }
        if (currentFunctionalCategory.isWorkflow())
        {
            return WorkflowFsmStates.sp_workflow_main;
        }
        if (currentFunctionalCategory.isAdmin())
        {
            return AdminFsmStates.sp_admin_main;
        }
        if (currentFunctionalCategory.isWizard())
        {
            return WizardFsmStates.sp_wizard_start;
        }
        if (currentFunctionalCategory.isDataServices())
        {
            return iContext.getDataServicesContext().getRootStatePath();
        }
        return null;
    }

}
