/*
 * Event names for deleting one type or all selected types, both reused from the shared DMA event
 * names.
 */
package com.valbenia.manager.dma.service.deleteType;

import com.onwbp.core.fsm.EventName;
import com.valbenia.dma.fsm.events.DMAEventNames;

public interface DeleteTypeEventNames
{
  
  EventName dataModel_delete_selectedTypes = DMAEventNames.dataModel_delete_selectedTypes;
  
  EventName dataModel_delete_type = DMAEventNames.dataModel_delete_type;
  
  
}
