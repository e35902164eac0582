/*
 * State keys for the creation service and the paths built from them, with the composite state one
 * level under the DMA modeling path and its main state one level deeper.
 */
package com.valbenia.manager.dma.service.createComplexType;

import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

public interface CreateComplexTypeFSMStates {

  StateKey sk_modeling_dma_create_complexType = StateKey.forName("modeling_dma_create_complexType");

  /**
   * Derived by appending the composite key to the DMA modeling path, and the main path below
   * extends this one.
   */
  StatePath sp_modeling_dma_create_complexType = ModelingFsmStates.sp_modeling_dma.addKey(sk_modeling_dma_create_complexType);

  StateKey sk_modeling_dma_create_complexType_main = StateKey.forName("modeling_dma_create_complexType_main");

  StatePath sp_modeling_dma_create_complexType_main = sp_modeling_dma_create_complexType.addKey(sk_modeling_dma_create_complexType_main);
}
