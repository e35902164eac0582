/*
 * Event names for the element-creation sub-state-machine: start, execute and cancel for root
 * creation and field duplication, plus start events for node or reference creation and insertion.
 */
package com.valbenia.manager.dma.service.createElement;

import com.onwbp.core.fsm.EventName;
import com.valbenia.dma.fsm.events.DMAEventNames;

public interface CreateElementEventNames {

	/**
	 * The two start events are the DMAEventNames objects themselves, while the execute and cancel
	 * events are created here from their names.
	 */
	EventName dataModel_create_root =  DMAEventNames.dataModel_create_root;
	EventName dataModel_create_root_execute =  EventName.forName("dataModel_create_root_execute");
	EventName dataModel_create_root_cancel =  EventName.forName("dataModel_create_root_cancel");
	
	EventName startNodeRefRecordCreation =  EventName.forName("startNodeRefRecordCreation");
	EventName startNodeRefRecordInsertion =  EventName.forName("startNodeRefRecordInsertion");
	
	EventName dataModel_duplicate_field =  DMAEventNames.dataModel_duplicate_field;
	EventName dataModel_duplicate_field_execute =  EventName.forName("dataModel_duplicate_field_execute");
	EventName dataModel_duplicate_field_cancel =  EventName.forName("dataModel_duplicate_field_cancel");
	
}
