/*
 * Event names for the associate-service page; the entry event is the one declared in
 * DMAEventNames, while execute and cancel are created here by name.
 */
package com.valbenia.manager.dma.service.associateService;

import com.onwbp.core.fsm.EventName;
import com.valbenia.dma.fsm.events.DMAEventNames;

public interface AssociateServiceEventNames
{
	public static final EventName dataModel_associateService     = DMAEventNames.dataModel_associateService;
	public static final EventName dataModel_associateService_execute = EventName.forName("dataModel_associateService_execute");
	public static final EventName dataModel_associateService_cancel = EventName.forName("dataModel_associateService_cancel");
}
