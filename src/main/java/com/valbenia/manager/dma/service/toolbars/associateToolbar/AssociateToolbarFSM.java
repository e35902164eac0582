/*
 * Builds the state machine for the associate-toolbar dialog, nested inside the modeling_dma
 * composite state. defineFsm first registers the submit and cancel event transitions. It then
 * positions the builder on sp_modeling_dma to add the associateToolbar composite state and its
 * start transition. Last, it positions inside that composite to add the main and end simple
 * states, both bound to Pane_Manager. Submit is guarded by a record-selected check and goes to the
 * end state when the submit rule's condition holds; otherwise it takes the safe-position
 * transition. Cancel runs the toolbar context reset action, then a record-close chain whose target
 * depends on the selection refresh rule.
 */
package com.valbenia.manager.dma.service.toolbars.associateToolbar;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.Transition;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMModelingTransitionsHelper;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.rules.dynamics._recordClose;
import com.valbenia.manager.core.rules.guard._checkRecordSelectedBeforeSubmit;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;
import com.valbenia.manager.modeling.rules.action.services._resetDataModelToolbarContext;
import com.valbenia.ui.toolbar.internal.CtbEventNames;

/**
 * The associate toolbar tables FSM. Defined states: 
 * <ul>
 * <li>Main state : /modeling_dma/modeling_dma_associateToolbar/modeling_dma_associateToolbar_main
 * <li>End state : /modeling_dma/modeling_dma_associateToolbar/modeling_dma_associateToolbar_end
 * </ul>
 */
public final class AssociateToolbarFSM extends AbstractSubFSM implements ModelingFsmStates, ModelingEventNames {
  
  /**
   * Define the State Machine
   * 
   * @param fsmFacade The State Machine FSM where to append transitions
   */
  @Override
  public void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException {
    
    // The associate toolbar transition
    addAssociateToolbarTransition(fsmFacade);
    
    // Positioning sets where the following states are added, so the composite lands under
    // modeling_dma. The start transition helper is called while the builder is still positioned
    // there.
    fsmFacade.positionToStateVertex(sp_modeling_dma);
    // This key must be the same sk_ key from which AssociateToolbarFSMStates derives its sp_
    // paths. The next positioning call enters the composite through that derived path, and the end
    // state targeted by submit also hangs off it.
    fsmFacade.addCompositeState(AssociateToolbarFSMStates.sk_modeling_dma_associateToolbar);
    
    // Add start transition
    FSMModelingTransitionsHelper.addAssociateToolbarStartTransition(fsmFacade);
    
    // The inner state machine
    fsmFacade.positionToStateVertex(AssociateToolbarFSMStates.sp_modeling_dma_associateToolbar);
    
    // The main state
    fsmFacade.addSimpleState(AssociateToolbarFSMStates.sk_modeling_dma_associateToolbar_main, Pane_Manager);
    
    // The end state
    fsmFacade.addSimpleState(AssociateToolbarFSMStates.sk_modeling_dma_associateToolbar_end, Pane_Manager);
  }

  /**
   * Add the associate toolbar submit and cancel transitions.
   *
   * @param fsmFacade The FSM where to append the transition
   */
  public static void addAssociateToolbarTransition(final FsmBuildFacade fsmFacade) {
    
    // The "record close" action transition
    final Transition closeRecordTransition = new DynamicTransition(RuleName.forRuleNameInWebProcess(_recordClose.class),
                                                           new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                                                                                     new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                                                                                           FSMTransitionsHelper.getTransition_PositionSafe()),
                                                                                     FSMTransitionsHelper.getTransition_PositionSafe()));
    
    // The "--(submit)--> {sp_modeling_dma_associateToolbar_end}" transition
    fsmFacade.addTransition(CtbEventNames.dataModel_associate_toolbar_submit,
                            EventParameters.implicitFromPage(),
                            new ValidationGuardSequence().
                            add(RuleName.forRuleNameInWebProcess(_checkRecordSelectedBeforeSubmit.class)),
                            new ConditionalTransition(RuleName.forRuleNameInWebProcess(_submitAssociateToolbar.class),
                                                      new ConstantTransition(AssociateToolbarFSMStates.sp_modeling_dma_associateToolbar_end),
                                                      FSMTransitionsHelper.getTransition_PositionSafe()));
    
    // The "--(cancel)" transition
    fsmFacade.addTransition(CtbEventNames.dataModel_associate_toolbar_cancel,
                            EventParameters.voidParameters(),
                            ValidationGuard.Void,
                            new ActionTransition(RuleName.forRuleNameInWebProcess(_resetDataModelToolbarContext.class),
                                                 closeRecordTransition));
  }

}
