// Stand-in for the host's UslAssociationAttach: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.core.fsm.EventName;

public class UslAssociationAttach
{
	public static final EventName snc_doAttach = EventName.forName("snc_doAttach");
}
