// Stand-in for the host's UslDuplicate: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.core.fsm.EventName;

public interface UslDuplicate extends com.valbenia.ui.service.definition.UsdService
{
	EventName snc_duplicateURL = EventName.forName("snc_duplicateURL");

	EventName startRecordDuplicate = EventName.forName("startRecordDuplicate");
}
