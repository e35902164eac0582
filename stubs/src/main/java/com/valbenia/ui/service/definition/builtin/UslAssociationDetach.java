// Stand-in for the host's UslAssociationDetach: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.core.fsm.EventName;

public class UslAssociationDetach
{
	public static final EventName snc_detach = EventName.forName("snc_detach");
}
