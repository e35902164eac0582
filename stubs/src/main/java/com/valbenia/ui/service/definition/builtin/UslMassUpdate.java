// Stand-in for the host's UslMassUpdate: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.core.fsm.EventName;

public class UslMassUpdate
{
	public static final EventName table_records_massUpdate = EventName.forName("table_records_massUpdate");
}
