/*
 * Registers the associate-service page in the modeling state machine: a composite state under the
 * DMA state with its start transition, and inside it a single main page state. Cancel takes no
 * parameters and leads to the DMA main state. Execute reads its parameters implicitly from the
 * page and resolves its target through nested conditional and dynamic transitions built on the
 * execute rule and the selection refresh, selection and functional-category rules, with the
 * access-denied state and the helper's position-safe transition as the innermost targets.
 */
package com.valbenia.manager.dma.service.associateService;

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

/**
 * Defines the states and transitions of the Associate Service page
 * ({@link AssociateServiceFSMStates#sp_modeling_dma_associateService_main}).
 */
public final class AssociateServiceFSM extends AbstractSubFSM implements ModelingFsmStates, ModelingEventNames
{
  public AssociateServiceFSM()
  {
  }

  /**
   * The two positioning calls decide where new states attach, and they match the paths declared in
   * AssociateServiceFSMStates, where the composite's path extends sp_modeling_dma and the main
   * state's path extends the composite's.
   */
  public void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
  {
    // Must come before the composite is added, so it is created as a direct child of the DMA
    // state.
    fsmFacade.positionToStateVertex(sp_modeling_dma);
    // Entry point for Data Model Associate Service
    fsmFacade.addCompositeState(AssociateServiceFSMStates.sk_modeling_dma_associateService);
    // The start transition into the composite comes from FSMModelingTransitionsHelper rather than
    // being declared here.
    FSMModelingTransitionsHelper.addAssociateServiceStartTransition(fsmFacade);

    // Associate Service location
    fsmFacade.positionToStateVertex(AssociateServiceFSMStates.sp_modeling_dma_associateService);
    {
      // Data Model Associate Service
      fsmFacade.addSimpleState(AssociateServiceFSMStates.sk_modeling_dma_associateService_main,Pane_Manager);
      // Cancel
      fsmFacade.addTransition(AssociateServiceEventNames.dataModel_associateService_cancel,EventParameters.voidParameters(),ValidationGuard.Void,new ConstantTransition(DMA_States.sp_modeling_dma_main));
      // Execute
      fsmFacade.addTransition(AssociateServiceEventNames.dataModel_associateService_execute,EventParameters.implicitFromPage(),ValidationGuard.Void,
                              new ConditionalTransition(
                                                        new _dataModel_associateService_execute(),
                                                        new ConditionalTransition(
                                                                                  RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                                                                                  new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                                                                                                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                                                                                                              new ConstantTransition(sp_accessDenied))),
                                                                                  FSMTransitionsHelper.getTransition_PositionSafe()),
                                                        FSMTransitionsHelper.getTransition_PositionSafe()));
    }
  }
}
