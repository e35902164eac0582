/*
 * Condition that is true only for a present user flagged to change password, and it records that
 * user's current password before passing.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.directory.DirectoryDefault;
import com.valbenia.service.directory.DirectoryDefaultBridge;

public final class _checkMustChangePassword
	extends
		ManagerConditionRule
{

	@Override
	public boolean execute(ConditionContext context, ManagerContext managerContext)
	{
		DirectoryDefault.UserEntity user = managerContext.getUser();

		if (user == null)
			return false;

		if (user.isPasswordChangeRequired() != true)
			return false;

		String pwd = DirectoryDefaultBridge.getUserPassword(user);

		// Kept in the manager context as the value that the new password should not equal.
		managerContext.setPasswordShouldNotBeEqualsTo(pwd);

		return true;
	}

}
