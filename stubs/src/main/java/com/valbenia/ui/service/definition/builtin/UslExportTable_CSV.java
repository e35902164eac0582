// Stand-in for the host's UslExportTable_CSV: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.core.fsm.EventName;

public class UslExportTable_CSV
{

	public static final EventName table_export = EventName.forName("table_export");
}
