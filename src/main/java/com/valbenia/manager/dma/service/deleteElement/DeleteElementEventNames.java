/*
 * Event name for deleting a data model element, reused from the shared DMA event names.
 */
package com.valbenia.manager.dma.service.deleteElement;

import com.onwbp.core.fsm.EventName;
import com.valbenia.dma.fsm.events.DMAEventNames;

public interface DeleteElementEventNames
{
  
  EventName dataModel_delete_element = DMAEventNames.dataModel_delete_element;  
  
}
