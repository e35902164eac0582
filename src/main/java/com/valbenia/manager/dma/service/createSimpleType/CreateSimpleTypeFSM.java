/*
 * Registers the create-simple-type sub-FSM under the modeling DMA state: a composite state holding
 * one main pane state, plus three transitions keyed on the form's button events. Cancel runs the
 * selection rule on the selection parameters it receives, with the DMA main state as the next
 * target. Execute and execute-and-edit first run their creation condition rule. When it succeeds,
 * a refresh-selection check picks the destination. Execute goes back to the DMA main state.
 * Execute-and-edit goes to the selection in the request context, then to the root of the current
 * functional category, then to access denied.
 */
package com.valbenia.manager.dma.service.createSimpleType;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateChangingContentTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.ValidationGuard;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMModelingTransitionsHelper;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;
import com.valbenia.ui.UIHttpConstants;

/**
 * Implements the modeling state and event interfaces so that their constants, such as
 * sp_modeling_dma and Pane_Manager, can be used unqualified while the states are added to the
 * shared builder.
 */
public final class CreateSimpleTypeFSM extends AbstractSubFSM implements ModelingFsmStates, ModelingEventNames
{
    /**
     * Each add call attaches to the vertex last chosen with positionToStateVertex, so reordering
     * the positioning and adding steps would put states or transitions under the wrong parent.
     */
    @Override
    public void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
    {
        // Choose the modeling DMA state first, so the composite is created as its child and
        // matches the path built in CreateSimpleTypeFSMStates.
        fsmFacade.positionToStateVertex(sp_modeling_dma);

        //
        // Add the sub-FSM "Create simple type"
        //
        fsmFacade.addCompositeState(CreateSimpleTypeFSMStates.sk_modeling_dma_create_simpleType);
        // The entry transition into the composite comes from the shared modeling helper and is
        // added right after the composite state exists.
        FSMModelingTransitionsHelper.addCreateSimpleTypeStartTransition(fsmFacade);

        // Move into the new composite, so the main state and the three transitions below belong to
        // it rather than to the DMA state.
        fsmFacade.positionToStateVertex(CreateSimpleTypeFSMStates.sp_modeling_dma_create_simpleType);
        
        // This is the only leaf state, shown with Pane_Manager. In both execute transitions the
        // creation rule is the condition. If it returns false, the current state stays and only
        // its content changes, so the form shows the error message. If it returns true, control
        // passes to the refresh-selection check, whose false branch uses the helper's
        // position-safe transition.
        fsmFacade.addSimpleState(CreateSimpleTypeFSMStates.sk_modeling_dma_create_simpleType_main, Pane_Manager);

        // Action : Cancel create simple type back to the parent FSM "DMA Main"
        fsmFacade.addTransition(CreateSimpleTypeEventNames.dataModel_create_simpleType_cancel, 
                                  EventParameters.withParameters(new ParameterName[] { UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH }), 
                                  ValidationGuard.Void, 
                                  new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), new ConstantTransition(DMA_States.sp_modeling_dma_main)));

        // Action : Execute create a simple type.
        fsmFacade.addTransition(CreateSimpleTypeEventNames.dataModel_create_simpleType_execute, 
                                EventParameters.implicitFromPage(), 
                                ValidationGuard.Void,
                                new ConditionalTransition(new _dataModel_createSimpleType_execute(),
                                                          // Reset selection - if necessary
                                                          new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                                                                                    new ConstantTransition(DMA_States.sp_modeling_dma_main),
                                                                                    FSMTransitionsHelper.getTransition_PositionSafe()),
                                                          // Stay in the creation page
                                                          CurrentStateChangingContentTransition.getSingleton()));
        // Action : Execute create a simple type and edit it.
        fsmFacade.addTransition(CreateSimpleTypeEventNames.dataModel_create_simpleType_executeAndEdit, 
                                EventParameters.implicitFromPage(), 
                                ValidationGuard.Void,
                                new ConditionalTransition(new _dataModel_createSimpleType_executeAndEdit(),
                                                          // Reset selection - if necessary
                                                          new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                                                                                    new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class), new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), new ConstantTransition(sp_accessDenied))),
                                                                                    FSMTransitionsHelper.getTransition_PositionSafe()),
                                                          // Stay in the creation page
                                                          CurrentStateChangingContentTransition.getSingleton()));
    }
}
