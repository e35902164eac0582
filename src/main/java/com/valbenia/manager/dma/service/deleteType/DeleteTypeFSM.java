/*
 * Builds the sub state machine for deleting types. It positions the builder on the modeling DMA
 * state and lets the shared modeling transitions helper add the type deletion transitions there.
 * It adds no states of its own.
 */
package com.valbenia.manager.dma.service.deleteType;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMModelingTransitionsHelper;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

public final class DeleteTypeFSM extends AbstractSubFSM implements ModelingFsmStates, ModelingEventNames
{
  
  /**
   * The builder is positioned before the helper runs, so it is on sp_modeling_dma when the
   * transitions are added.
   */
  @Override
  public void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
  {
    
    // ----------------------------------------------------
    // State Machine root
    // ----------------------------------------------------
    
    fsmFacade.positionToStateVertex(sp_modeling_dma);
    
    // ----------------------------------------------------
    // Delete types start
    // ----------------------------------------------------
    
    FSMModelingTransitionsHelper.addDeleteTypesTransitions(fsmFacade);
    
  }
  
}
