// Stand-in for the host's UslOverwrite: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.core.fsm.EventName;

public class UslOverwrite
{
	public static final EventName table_records_setOverwrite = EventName.forUIHttpRequest("table_records_setOverwrite");

	public static final EventName table_records_setOverwrite_fromRecordEdition = EventName.forName("table_records_setOverwrite_fromRecordEdition");
}
