/*
 * Builds the state machine part for converting an anonymous complex to a type: a composite state
 * under the DMA modeling state, its start transition, one main state showing the manager pane, and
 * three transitions for cancel, execute and execute-and-edit. Each add call attaches to the vertex
 * last chosen with positionToStateVertex, so the two positioning calls decide where the states and
 * transitions land. Both execute transitions run a conversion rule and then the selection refresh
 * rule, and fall back to the position-safe transition when either condition fails.
 */
package com.valbenia.manager.dma.service.convertAnonymousComplexToType;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.ValidationGuard;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMModelingTransitionsHelper;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

public final class ConvertAnonymousComplexToTypeFSM extends AbstractSubFSM implements ModelingFsmStates, ModelingEventNames
{
    @Override
    public void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
    {
        // The composite state has to be added while positioned on the DMA modeling state so that
        // it matches the path sp_modeling_dma_convertAnonymousComplexToType.
        fsmFacade.positionToStateVertex(sp_modeling_dma);

        fsmFacade.addCompositeState(ConvertAnonymousComplexToTypeFSMStates.sk_modeling_dma_convertAnonymousComplexToType);

        FSMModelingTransitionsHelper.addConvertAnonymousComplexToTypeStartTransition(fsmFacade);

        // Moves inside the new composite, so the main state and the three transitions below belong
        // to it.
        fsmFacade.positionToStateVertex(ConvertAnonymousComplexToTypeFSMStates.sp_modeling_dma_convertAnonymousComplexToType);
        fsmFacade.addSimpleState(ConvertAnonymousComplexToTypeFSMStates.sk_modeling_dma_convertAnonymousComplexToType_main, Pane_Manager);
        
        // Cancel needs no page parameters and goes straight back to the DMA main state.
        fsmFacade.addTransition(ConvertAnonymousComplexToTypeEventNames.dataModel_convertAnonymousComplexToType_cancel,
                EventParameters.voidParameters(), ValidationGuard.Void,
                new ConstantTransition(ModelingFsmStates.DMA_States.sp_modeling_dma_main)
                );
        
      // Implicit page parameters carry the submitted form values. The conversion is checked first
      // and the refresh second, and control reaches the DMA main state only when both succeed.
      fsmFacade.addTransition(ConvertAnonymousComplexToTypeEventNames.dataModel_convertAnonymousComplexToType_execute,
      EventParameters.implicitFromPage(), ValidationGuard.Void,
      new ConditionalTransition(new _dataModel_convertAnonymousComplexToType_execute(),
                                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                                        new ConstantTransition(ModelingFsmStates.DMA_States.sp_modeling_dma_main),
                                        FSMTransitionsHelper.getTransition_PositionSafe()
                                      ),
                                      FSMTransitionsHelper.getTransition_PositionSafe()
                                     )
      );
      
      // Same chain as execute, but after a successful refresh the target is computed from the
      // request's selection, then from the current functional category root, with access denied as
      // the last fallback.
      fsmFacade.addTransition(ConvertAnonymousComplexToTypeEventNames.dataModel_convertAnonymousComplexToType_executeAndEdit,
              EventParameters.implicitFromPage(), ValidationGuard.Void,
              new ConditionalTransition(new _dataModel_convertAnonymousComplexToType_executeAndEdit(),
                      new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), new DynamicTransition(RuleName.forRuleNameInWebProcess(
                                    _performSelectionFromRequestContext.class),
                              new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), new ConstantTransition(
                                  sp_accessDenied))),
                              FSMTransitionsHelper.getTransition_PositionSafe()
                            ),
                            FSMTransitionsHelper.getTransition_PositionSafe()
                           )
        );
    }
}
