/*
 * Validates a login-reminder request: an email must be present in the session context, and the
 * default directory must exist. The email is checked first, so an empty email is reported against
 * its field even when there is no default directory.
 */
package com.valbenia.manager.core.rules.guard;

import com.onwbp.core.fsm.GuardContext;
import com.onwbp.core.session.SessionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.directory.DirectoryDefault;

/**
 * Checks the provided email and the availability of the default directory.
 *
 */
public final class _checkRemindLogin extends ManagerValidationGuard
{
    @Override
    public void check(GuardContext context, ManagerContext managerContext)
    {
        String email = context.getString(SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._emailKey));
        // Both null and the empty string count as a missing email.
        if (email == null || email.length() == 0)
        {
            context.addErrorMessage(SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._emailKey), RulesMessages.get__checkRemindLogin_EmailVoid());
            return;
        }
        DirectoryDefault directory = managerContext.getDirectoryDefaultOrNull();
        // A missing default directory is reported as an info message, not an error.
        if (directory == null)
        {
            context.addInfoMessage(UiMessages.get_UICommon_Request_Invalid());
            return;
        }
    }
}
