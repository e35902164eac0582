package com.valbenia.manager.dma.service.associateService;

import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

/**
 * Key and path constants for the Associate Service states; each path is its parent path plus its
 * key.
 */
public interface AssociateServiceFSMStates
{
  /**
   * Composite State for <b>Associate Service</b>.
   * <br>
   * This state is a direct child of {@link ModelingFsmStates#sp_modeling_dma}.
   * <br>
   * Key = <code>"modeling_dma_associateService"</code>.
   * @see #sp_modeling_dma_associateService
   */
  public static final StateKey sk_modeling_dma_associateService = StateKey.forName("modeling_dma_associateService");
  /**
   * State Path for {@link #sk_modeling_dma_associateService}.
   */
  public static final StatePath sp_modeling_dma_associateService = ModelingFsmStates.sp_modeling_dma.addKey(sk_modeling_dma_associateService);

  /**
   * Simple State for the main page.
   * <br>
   * Key = <code>"modeling_dma_associateService_main"</code>.
   * @see #sp_modeling_dma_associateService_main
   */
  public static final StateKey sk_modeling_dma_associateService_main = StateKey.forName("modeling_dma_associateService_main");
  /**
   * State Path for {@link #sk_modeling_dma_associateService_main}.
   */
  public static final StatePath sp_modeling_dma_associateService_main = AssociateServiceFSMStates.sp_modeling_dma_associateService.addKey(AssociateServiceFSMStates.sk_modeling_dma_associateService_main);
}
