// Stand-in for the host's UslValidation: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.core.fsm.EventName;

public class UslValidation
{
	public static final EventName validateHome_wait = EventName.forName("validateHome_wait");

	public static final EventName validateOrRevalidateInstance_viewReport = EventName.forName("validateOrRevalidateInstance_viewReport");

	public static final EventName validateOrRevalidateInstance_Wait = EventName.forName("validateOrRevalidateInstance_Wait");

	public static final EventName validateOrRevalidateTable_Wait = EventName.forName("validateOrRevalidateTable_Wait");

	public static final EventName validateOrRevalidateRecord_Wait = EventName.forName("validateOrRevalidateRecord_Wait");
}
