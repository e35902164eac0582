// Stand-in for the host's UslMerge: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.core.fsm.EventName;

public class UslMerge
{
	public static final EventName start_home_merge = EventName.forName("start_home_merge");
}
