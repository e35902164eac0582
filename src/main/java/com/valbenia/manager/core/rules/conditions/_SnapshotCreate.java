/*
 * Condition that hands snapshot creation to the data space context held by the manager context and
 * returns that handler's boolean unchanged.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.dataSpaces.context.DataSpaceContext;

public final class _SnapshotCreate
	extends
	ManagerConditionRule

{

	@Override
	public boolean execute(ConditionContext context, ManagerContext managerContext)
	{
		DataSpaceContext brancheContext = managerContext.getDataSpaceContext();

		return brancheContext.handleCreateSnapshot(context);
	}

}
