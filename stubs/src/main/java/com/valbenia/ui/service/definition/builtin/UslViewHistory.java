// Stand-in for the host's UslViewHistory: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.core.fsm.EventName;

public class UslViewHistory
{

	public static final EventName historyGetRequestForRecords = EventName.forUIHttpRequest("historyGetRequestForRecords");
}
