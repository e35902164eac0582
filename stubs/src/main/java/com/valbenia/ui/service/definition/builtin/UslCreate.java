// Stand-in for the host's UslCreate: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.core.fsm.EventName;

public interface UslCreate extends com.valbenia.ui.service.definition.UsdService
{
	EventName startRecordCreation = EventName.forName("startRecordCreation");
}
