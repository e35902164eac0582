package com.valbenia.manager.dma.service.moveElement;

import com.onwbp.core.fsm.EventName;

/***************************************************
 * Interface : MoveElementEventNames
 *
 * DMA Service "Move Element" related Event Names.
 */
public interface MoveElementEventNames {


	// DMA Service "Move Element" related Event Names
	public static final EventName dataModel_move_element 			= EventName.forName("dataModel_move_element");

	/**
	 * The execute event is wired to run the move, and the cancel event to return to the main DMA
	 * state without moving anything.
	 */
	public static final EventName dataModel_move_element_execute 	= EventName.forName("dataModel_move_element_execute");
	public static final EventName dataModel_move_element_cancel		= EventName.forName("dataModel_move_element_cancel");

}
