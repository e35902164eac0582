/*
 * Names the two states of the create-simple-type sub-FSM and builds their paths. The composite
 * hangs under the modeling DMA state, and the main state hangs under the composite.
 */
package com.valbenia.manager.dma.service.createSimpleType;

import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

public interface CreateSimpleTypeFSMStates
{
    static final StateKey sk_modeling_dma_create_simpleType                          = StateKey.forName("modeling_dma_create_simpleType");
    static final StatePath sp_modeling_dma_create_simpleType                         = ModelingFsmStates.sp_modeling_dma.addKey(sk_modeling_dma_create_simpleType);
    
    static final StateKey sk_modeling_dma_create_simpleType_main                     = StateKey.forName("modeling_dma_create_simpleType_main");
    /**
     * Declared after the composite path because interface field initialisers run in textual order;
     * if the order were reversed, this would read a null parent path.
     */
    static final StatePath sp_modeling_dma_create_simpleType_main                    = sp_modeling_dma_create_simpleType.addKey(sk_modeling_dma_create_simpleType_main);
}
