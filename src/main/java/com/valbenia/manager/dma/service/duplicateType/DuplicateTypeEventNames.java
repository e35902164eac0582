/*
 * Event names for type duplication. The start event is shared with the DMA event names. The
 * execute, execute-and-edit and cancel events are created locally by name and are routed by the
 * duplication state machine.
 */
package com.valbenia.manager.dma.service.duplicateType;

import com.onwbp.core.fsm.EventName;
import com.valbenia.dma.fsm.events.DMAEventNames;

public interface DuplicateTypeEventNames
{
  
  EventName dataModel_duplicateType = DMAEventNames.dataModel_duplicateType;
  
  EventName dataModel_duplicateType_execute = EventName.forName("dataModel_duplicateType_execute");
  
  EventName dataModel_duplicateType_executeAndEdit = EventName.forName("dataModel_duplicateType_executeAndEdit");
  
  EventName dataModel_duplicateType_cancel = EventName.forName("dataModel_duplicateType_cancel");
  
}
