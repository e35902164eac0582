/*
 * Condition that is true when the session has a user set and the directory lists at least one
 * backed-up user for that user's reference.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.UserReference;

import java.util.List;

public final class _ckeckMayBackupUser
	extends
		ManagerConditionRule
{

	@Override
	public boolean execute(ConditionContext context, ManagerContext managerContext)
	{
		SessionImpl session = managerContext.getSession();

		if (session.isUnsetUser())
			return false;

		UserReference userReference = session.getUserReference();

		List<UserReference> backedUsers = session.getDirectory().getBackedUpUsers(userReference);
		// A null list and an empty list are both treated as no backed-up users.
		if (backedUsers == null || backedUsers.size() == 0)
			return false;

		return true;
	}

}
