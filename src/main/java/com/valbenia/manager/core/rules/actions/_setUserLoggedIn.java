package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;

/**
 * Base rule for the login actions; it empties the 'change password' fields.
 */
public class _setUserLoggedIn extends ManagerActionRule
{

	public void execute(ActionContext context, ManagerContext managerContext)
	{

		// Clear the strings submitted on the 'change password' page, when a user has just
		// logged in.
		managerContext.setPasswordConfirm("");
		managerContext.setPasswordNew("");
		// All three fields are set to empty strings rather than null.
		managerContext.setPasswordShouldNotBeEqualsTo("");
	}

}
