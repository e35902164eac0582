/*
 * Builds the sub state machine for duplicating a type. It adds a duplicate-type composite state
 * under the modeling DMA state, plus the shared start transition. Inside the composite state it
 * adds a main state shown in the manager pane and three transitions: cancel, execute and
 * execute-and-edit. Cancel returns to DMA main. The two execute transitions run their duplicate
 * rule and then a selection refresh. If either of these fails, the transition falls back to the
 * position-safe transition.
 */
package com.valbenia.manager.dma.service.duplicateType;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.ValidationGuard;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMModelingTransitionsHelper;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

public final class DuplicateTypeFSM extends AbstractSubFSM implements ModelingFsmStates, ModelingEventNames
{
  
  @Override
  public void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
  {
    
    // ----------------------------------------------------
    // State Machine root
    // ----------------------------------------------------
    
    fsmFacade.positionToStateVertex(sp_modeling_dma);
    // The key is added while positioned on sp_modeling_dma, which matches
    // sp_modeling_dma_duplicateType (that path plus this key). The later positioning on
    // contextPath depends on this state existing.
    fsmFacade.addCompositeState(DuplicateTypeFSMStates.sk_modeling_dma_duplicateType);
    
    // ----------------------------------------------------
    // Duplicate type start
    // ----------------------------------------------------
    
    FSMModelingTransitionsHelper.addDuplicateTypeStartTransition(fsmFacade);
    
    // ----------------------------------------------------
    // Duplicate type
    // ----------------------------------------------------
    
    final StatePath contextPath = DuplicateTypeFSMStates.sp_modeling_dma_duplicateType;
    
    // MAIN
    fsmFacade.positionToStateVertex(contextPath);
    // The transitions that follow are added while positioned on the duplicate composite state.
    // Cancel uses void parameters, so no form values are read; both execute events take their
    // parameters implicitly from the page. For execute-and-edit, once the rule and the refresh
    // succeed, the next state is resolved dynamically. It is tried first from the request
    // context's selection, then from the current functional category's root state, and finally
    // falls to the access-denied state.
    fsmFacade.addSimpleState(DuplicateTypeFSMStates.sk_modeling_dma_duplicateType_main, Pane_Manager);
    
    // CANCEL
    fsmFacade.addTransition(
        DuplicateTypeEventNames.dataModel_duplicateType_cancel,
        EventParameters.voidParameters(),
        ValidationGuard.Void,
        new ConstantTransition(ModelingFsmStates.DMA_States.sp_modeling_dma_main)
        );
    
    // EXECUTE
    fsmFacade.addTransition(
        DuplicateTypeEventNames.dataModel_duplicateType_execute,
        EventParameters.implicitFromPage(),
        ValidationGuard.Void,
        new ConditionalTransition(
            new _dataModel_duplicateType_execute(),
            new ConditionalTransition(
                RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                new ConstantTransition(ModelingFsmStates.DMA_States.sp_modeling_dma_main),
                FSMTransitionsHelper.getTransition_PositionSafe()
                ),
            FSMTransitionsHelper.getTransition_PositionSafe()
            )
        );
    
    // EXECUTE AND EDIT
    fsmFacade.addTransition(
        DuplicateTypeEventNames.dataModel_duplicateType_executeAndEdit,
        EventParameters.implicitFromPage(),
        ValidationGuard.Void,
        new ConditionalTransition(
            new _dataModel_duplicateType_executeAndEdit(),
            new ConditionalTransition(
                RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                new DynamicTransition(
                    RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                    new DynamicTransition(
                        RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                        new ConstantTransition(sp_accessDenied)
                        )
                    ),
                FSMTransitionsHelper.getTransition_PositionSafe()
                ),
            FSMTransitionsHelper.getTransition_PositionSafe()
            )
        );
    
  }
  
}
