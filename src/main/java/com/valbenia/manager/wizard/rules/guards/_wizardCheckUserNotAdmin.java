/*
 * Validation guard for the wizard's directory step: it reads the administrator login and the
 * optional user login from the guard context, and adds an error on the user login field when a
 * non-blank user login is exactly the same as the administrator login.
 */
package com.valbenia.manager.wizard.rules.guards;

import com.onwbp.core.fsm.GuardContext;
import com.valbenia.i18n.manager.WizardMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.guard.ManagerValidationGuard;
import com.valbenia.manager.wizard.context.WizardConstants;

/** Check that user optional is different from administrator login */
public final class _wizardCheckUserNotAdmin extends ManagerValidationGuard {
	/**
	 * {@inheritDoc}
	 * 
	 * @see com.valbenia.manager.core.rules.guard.ManagerValidationGuard#check(com.onwbp.core.fsm.GuardContext,
	 *      com.valbenia.manager.core.context.ManagerContext)
	 */
	@Override
	public void check(final GuardContext aGuardContext, final ManagerContext aManagerContext) {

		final String adminLogin = aGuardContext.getString(WizardConstants._adminLoginPath);
		final String userLogin = aGuardContext.getString(WizardConstants._userLoginPath);

		// cannot be the same
		if ((userLogin == null) || (userLogin.trim().length() == 0)) {
			// A missing or blank user login passes because that user is optional; for example "  "
			// trims to length 0 and returns here.
			return;
		}
		// The comparison is exact and untrimmed, so "Admin" against "admin" passes; a null
		// adminLogin makes equals false.
		if (userLogin.equals(adminLogin)) {
			// The error is tied to the user login path, so it is reported on that field rather
			// than on the admin field.
			aGuardContext.addErrorMessage(WizardConstants._userLoginPath,
					WizardMessages.get_Directory_Users_UserOptional_Error());
			return;
		}
	}

}
