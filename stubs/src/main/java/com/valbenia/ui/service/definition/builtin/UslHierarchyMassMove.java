// Stand-in for the host's UslHierarchyMassMove: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.core.fsm.EventName;

public class UslHierarchyMassMove
{

	public static final EventName hierarchy_massMove = EventName.forName("hierarchy_massMove");
}
