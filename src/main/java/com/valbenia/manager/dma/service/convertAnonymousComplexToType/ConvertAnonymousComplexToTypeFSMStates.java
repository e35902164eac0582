/*
 * State keys and paths for the conversion dialog: the composite state sits directly under the DMA
 * modeling state and the main state directly under the composite.
 */
package com.valbenia.manager.dma.service.convertAnonymousComplexToType;

import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

public interface ConvertAnonymousComplexToTypeFSMStates
{
    public static final StateKey sk_modeling_dma_convertAnonymousComplexToType = StateKey.forName("modeling_dma_convertAnonymousComplexToType");
    /**
     * Each path is declared after its key, because its initializer reads the key constant declared
     * above it.
     */
    public static final StatePath sp_modeling_dma_convertAnonymousComplexToType = ModelingFsmStates.sp_modeling_dma.addKey(sk_modeling_dma_convertAnonymousComplexToType);

    public static final StateKey sk_modeling_dma_convertAnonymousComplexToType_main = StateKey.forName("modeling_dma_convertAnonymousComplexToType_main");
    public static final StatePath sp_modeling_dma_convertAnonymousComplexToType_main = sp_modeling_dma_convertAnonymousComplexToType.addKey(sk_modeling_dma_convertAnonymousComplexToType_main);
}
