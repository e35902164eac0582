package com.valbenia.manager.dma.service.moveElement;

import com.onwbp.base.schema.path.ParameterName;

/***************************************************
 * Interface : MoveElementParameterNames
 *
 * DMA Service "Move Element" related Parameter Names.
 */
public interface MoveElementParameterNames {


	// DMA Service "Move Element" related Parameter Names
	public static final ParameterName dataModel_move_element_target  = ParameterName.forName("dataModel_move_element_target");

}
