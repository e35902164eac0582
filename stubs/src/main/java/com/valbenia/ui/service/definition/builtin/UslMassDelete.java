// Stand-in for the host's UslMassDelete: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.core.fsm.EventName;

public class UslMassDelete
{
	public static final EventName table_records_delete = EventName.forUIHttpRequest("table_records_delete");

	public static final EventName snc_delete = EventName.forName("snc_delete");

	public static final EventName table_records_delete_record = EventName.forName("table_records_delete_record");

	public static final EventName table_records_massDelete = EventName.forName("table_records_massDelete");

	public static final EventName table_records_massDelete_wait = EventName.forName("table_records_massDelete_wait");
}
