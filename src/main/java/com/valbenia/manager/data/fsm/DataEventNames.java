/*
 * Declares the event names that fire data-set duplication and the optimize-and-refactor steps in
 * the data state machine.
 */
package com.valbenia.manager.data.fsm;

import com.onwbp.core.fsm.EventName;

public interface DataEventNames
{
	
	/**
	 * The registered name is duplicateInstance, not the field name, so anything that matches by
	 * string sees duplicateInstance.
	 */
	public static final EventName duplicateDataSet						= EventName.forName("duplicateInstance");
	
	public static final EventName instanceOptimizeAndRefactor			= EventName.forName("instanceOptimizeAndRefactor");
	public static final EventName instanceOptimizeAndRefactorWait		= EventName.forName("instanceOptimizeAndRefactorWait");
	public static final EventName instanceOptimizeAndRefactorExecute	= EventName.forName("instanceOptimizeAndRefactorExecute");
	public static final EventName instanceOptimizeAndRefactorBack		= EventName.forName("instanceOptimizeAndRefactorBack");
	
}
