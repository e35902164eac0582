/*
 * Holds the state keys and paths of the Move Element service: a composite state under the DMA
 * modeling path, with a main state inside it.
 */
package com.valbenia.manager.dma.service.moveElement;

import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

/***************************************************
 * Interface : MoveElementFSMStates
 *
 * DMA Service "Move Element" related States.
 */
public interface MoveElementFSMStates {


	// DMA Service "Move Element" related State Keys and Paths
	public static final StateKey  sk_modeling_dma_move_element 			   		= StateKey.forName ("modeling_dma_move_element");
	/**
	 * Static fields are initialised in the order they are declared, so each key is created before
	 * the path that appends it.
	 */
	public static final StatePath sp_modeling_dma_move_element 			   		= ModelingFsmStates.sp_modeling_dma		.addKey(sk_modeling_dma_move_element			);

	public static final StateKey  sk_modeling_dma_move_element_main 	   		= StateKey.forName ("modeling_dma_move_element_main");
	/**
	 * The main state's path is built from the composite path, so it stays nested under the DMA
	 * modeling path.
	 */
	public static final StatePath sp_modeling_dma_move_element_main 	   		= sp_modeling_dma_move_element			.addKey(sk_modeling_dma_move_element_main	);

}
