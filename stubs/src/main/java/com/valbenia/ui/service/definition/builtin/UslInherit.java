// Stand-in for the host's UslInherit: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.core.fsm.EventName;

import com.onwbp.base.schema.path.ParameterName;

public class UslInherit
{
	public static final EventName table_records_setInherit = EventName.forUIHttpRequest("table_records_setInherit");

	public static final EventName table_records_setInherit_fromRecordEdition = EventName.forName("table_records_setInherit_fromRecordEdition");

	public static final ParameterName table_records_setInherit_callMode = ParameterName.forName("table_records_setInherit_callMode");

	public static final String CALLMODE_TABLE = "CALLMODE_TABLE";
}
