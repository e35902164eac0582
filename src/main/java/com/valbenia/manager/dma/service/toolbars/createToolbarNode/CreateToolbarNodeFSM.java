/*
 * Registers the create-toolbar-node transitions of the modeling state machine. defineFsm first
 * positions the builder on the sp_modeling_dma state vertex. It then adds three transitions
 * through the shared helper: plain create, insert before and insert after.
 */
package com.valbenia.manager.dma.service.toolbars.createToolbarNode;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMModelingTransitionsHelper;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

/**
 * Create Toolbar Node FSM
 */
public final class CreateToolbarNodeFSM extends AbstractSubFSM
  implements ModelingFsmStates, ModelingEventNames
{
  @Override
  public void defineFsm(final FsmBuildFacade facade)
    throws ModuleException
  {
    // The builder is positioned on this vertex before the helper calls that follow, so the
    // transitions they add are defined from it.
    facade.positionToStateVertex(sp_modeling_dma);

    // ===================================
    // list of possible transitions
    // ===================================
    FSMModelingTransitionsHelper.addCreateToolbarNodeTransition(facade);
    FSMModelingTransitionsHelper.addCreateToolbarNodeBeforeTransition(facade);
    FSMModelingTransitionsHelper.addCreateToolbarNodeAfterTransition(facade);
  }

}
