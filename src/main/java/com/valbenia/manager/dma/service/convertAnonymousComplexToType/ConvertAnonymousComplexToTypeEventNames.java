/*
 * Event names that drive the convert-anonymous-complex-to-type dialog: one start event and three
 * form events for execute, execute-and-edit and cancel.
 */
package com.valbenia.manager.dma.service.convertAnonymousComplexToType;

import com.onwbp.core.fsm.EventName;
import com.valbenia.dma.fsm.events.DMAEventNames;

public interface ConvertAnonymousComplexToTypeEventNames
{
    /**
     * The start event reuses an existing DMA event constant, so raising that DMA event is what
     * enters this dialog.
     */
    public static final EventName dataModel_convertAnonymousComplexToType = DMAEventNames.dataModel_convertAnonymousComplexType;
    public static final EventName dataModel_convertAnonymousComplexToType_execute = EventName.forName("dataModel_convertAnonymousComplexToType_execute");
    public static final EventName dataModel_convertAnonymousComplexToType_executeAndEdit = EventName.forName("dataModel_convertAnonymousComplexToType_executeAndEdit");
    public static final EventName dataModel_convertAnonymousComplexToType_cancel = EventName.forName("dataModel_convertAnonymousComplexToType_cancel");
}
