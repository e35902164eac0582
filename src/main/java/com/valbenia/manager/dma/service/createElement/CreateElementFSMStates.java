/*
 * Keys and paths for the element-creation states, each path built by appending a key to its
 * parent's path: create_element under sp_modeling_dma, create_root and duplicate_field under
 * create_element, and create_root_main under create_root.
 */
package com.valbenia.manager.dma.service.createElement;

import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

public interface CreateElementFSMStates {

	StateKey sk_modeling_dma_create_element = StateKey.forName("modeling_dma_create_element");
	/**
	 * Each path refers to a path declared above it, so these declarations have to keep this order;
	 * a forward reference will not compile.
	 */
	StatePath sp_modeling_dma_create_element = ModelingFsmStates.sp_modeling_dma.addKey(sk_modeling_dma_create_element);
	StateKey sk_modeling_dma_create_root = StateKey.forName("modeling_dma_create_root");
	StatePath sp_modeling_dma_create_root = sp_modeling_dma_create_element.addKey(sk_modeling_dma_create_root);
	StateKey sk_modeling_dma_create_root_main = StateKey.forName("modeling_dma_create_root_main");
	StatePath sp_modeling_dma_create_root_main = sp_modeling_dma_create_root.addKey(sk_modeling_dma_create_root_main);
	StateKey sk_modeling_dma_duplicate_field = StateKey.forName("modeling_dma_duplicate_field");
	StatePath sp_modeling_dma_duplicate_field = sp_modeling_dma_create_element.addKey(sk_modeling_dma_duplicate_field);

}
