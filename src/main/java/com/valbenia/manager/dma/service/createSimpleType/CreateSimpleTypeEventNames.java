/*
 * Defines the events of the create-simple-type form. The entry event reuses the shared data-model
 * event, and the three button events are created by name for the sub-FSM transitions to match.
 */
package com.valbenia.manager.dma.service.createSimpleType;

import com.onwbp.core.fsm.EventName;
import com.valbenia.dma.fsm.events.DMAEventNames;

public interface CreateSimpleTypeEventNames
{
    //
    // Generics
    //
    static final EventName   dataModel_create_simpleType             = DMAEventNames.dataModel_create_simpleType;

    //
    // Action buttons
    //
    static final EventName   dataModel_create_simpleType_execute     = EventName.forName("dataModel_create_simpleType_execute");
    static final EventName   dataModel_create_simpleType_executeAndEdit = EventName.forName("dataModel_create_simpleType_executeAndEdit");
    static final EventName   dataModel_create_simpleType_cancel      = EventName.forName("dataModel_create_simpleType_cancel");
}
