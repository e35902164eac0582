/*
 * State keys and paths for duplication: a composite state under the modeling DMA path, and its
 * main child state.
 */
package com.valbenia.manager.dma.service.duplicateType;

import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

public interface DuplicateTypeFSMStates
{
  
  StateKey sk_modeling_dma_duplicateType = StateKey.forName("modeling_dma_duplicateType");
  StatePath sp_modeling_dma_duplicateType = ModelingFsmStates.sp_modeling_dma.addKey(sk_modeling_dma_duplicateType);
  
  StateKey sk_modeling_dma_duplicateType_main = StateKey.forName("modeling_dma_duplicateType_main");
  /**
   * Paths are chained from sp_modeling_dma, so this one is sp_modeling_dma, then duplicateType,
   * then duplicateType_main.
   */
  StatePath sp_modeling_dma_duplicateType_main = sp_modeling_dma_duplicateType.addKey(sk_modeling_dma_duplicateType_main);
  
}
