/*
 * Event names for the complex-type creation service: the start event reused from the shared DMA
 * set, plus execute, execute-and-edit and cancel events, each created by name.
 */
package com.valbenia.manager.dma.service.createComplexType;

import com.onwbp.core.fsm.EventName;
import com.valbenia.dma.fsm.events.DMAEventNames;

public interface CreateComplexTypeEventNames {
  EventName dataModel_create_complexType = DMAEventNames.dataModel_create_complexType;

  EventName dataModel_create_complexType_execute = EventName.forName("dataModel_create_complexType_execute");

  EventName dataModel_create_complexType_executeAndEdit = EventName.forName("dataModel_create_complexType_executeAndEdit");

  EventName dataModel_create_complexType_cancel = EventName.forName("dataModel_create_complexType_cancel");
}
