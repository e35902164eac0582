/*
 * Builds the sub state machine for deleting an element. It positions the builder on the modeling
 * DMA state and lets the shared modeling transitions helper add the delete-element start
 * transition there. It defines no states of its own.
 */
package com.valbenia.manager.dma.service.deleteElement;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMModelingTransitionsHelper;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

public final class DeleteElementFSM extends AbstractSubFSM implements ModelingFsmStates, ModelingEventNames
{
  
  /**
   * Positioning on sp_modeling_dma comes before the helper call, so the facade is on that state
   * when the start transition is added.
   */
  @Override
  public void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
  {
    
    // ----------------------------------------------------
    // State Machine root
    // ----------------------------------------------------
    
    fsmFacade.positionToStateVertex(sp_modeling_dma);
    
    // ----------------------------------------------------
    // Delete element start
    // ----------------------------------------------------

    FSMModelingTransitionsHelper.addDeleteElementStartTransition(fsmFacade);
    
  }
  
}
