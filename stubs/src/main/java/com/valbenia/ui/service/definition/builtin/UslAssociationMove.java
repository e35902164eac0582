// Stand-in for the host's UslAssociationMove: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.core.fsm.EventName;

public class UslAssociationMove
{
	public static final EventName snc_doMove = EventName.forName("snc_doMove");
}
