/*
 * check runs these steps in order: it requires a default directory, stops silently when no new
 * password was entered, and requires the confirmation to match. It then requires the encrypted new
 * password to differ from a reference value held in the session context, and the user to exist in
 * the directory. Only when all of these pass does it set the password, clear the change-required
 * flag, reset and save the user, and null every login and password field in the manager context.
 */
package com.valbenia.manager.core.rules.guard;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.GuardContext;
import com.onwbp.core.session.SessionContext;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ToolConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryDefault;
import com.valbenia.service.directory.DirectoryDefaultHelper;

/**
 * Checks the submitted passwords and updates the directory.
 *
 */
public final class _checkPasswordChanged extends ManagerValidationGuard
{
    @Override
    public void check(GuardContext context, ManagerContext managerContext)
    {
        // Without the default directory there is no user entity to update, and the request is
        // reported as invalid through an info message.
        DirectoryDefault directory = managerContext.getDirectoryDefaultOrNull();
        if (directory == null)
        {
            context.addInfoMessage(UiMessages.get_UICommon_Request_Invalid());
            return;
        }
        String passwordNew = context.getString(SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._passwordNewKey));
        String passwordShouldNotBeEqualsTo = context.getString(SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._passwordShouldNotBeEqualsToKey));
        // A null new password ends the check with no message, so nothing is validated or changed.
        if (passwordNew == null)
        {
            // No password supplied
            return;
        }
        UserReference userRef = managerContext.getSession().getUserReference();
        String confirm = context.getString(SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._passwordConfirmKey));
        // Calling equals on passwordNew also covers a null confirmation, which simply counts as a
        // mismatch.
        if (!passwordNew.equals(confirm))
        {
            // Not the same password
            context.addErrorMessage(SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._passwordConfirmKey),
                CommonMessages.get_Password_FieldsUnmatched());
            // Only the confirmation field is cleared, so the new password stays filled while the
            // user retypes the confirmation.
            managerContext.metaSet(ManagerContext._passwordConfirmKey, null);
            return;
        }
        // The reference value is compared with the encrypted form of the new password, not the
        // plain text, so it must hold a value in the form encryptString produces.
        String passwordNewEncrypted = DirectoryDefault.encryptString(passwordNew);
        if (passwordNewEncrypted.equals(passwordShouldNotBeEqualsTo))
        {
            // Password unchanged
            context.addErrorMessage(SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._passwordNewKey),
                RulesMessages.get__checkPasswordChanged_PasswordNotModified());
            // As with a mismatch, only the confirmation field is cleared.
            managerContext.metaSet(ManagerContext._passwordConfirmKey, null);
            return;
        }
        // Looking for user in internal directory
        DirectoryDefault.UserEntity user = DirectoryDefaultHelper.findUser(userRef, directory);
        // An unknown user is reported as info, and nothing is written to the directory.
        if (user == null)
        {
            // Cannot find user
            context.addInfoMessage(UserMessage.createInfo("Unknown user"));
            return;
        }
        // Changing password for user
        user.setPassword(passwordNew);

        // Removing the 'password change required' flag
        user.setPasswordChangeRequired(false);
        // This runs after the password and flag changes above, so saveUser receives the modified
        // entity.
        managerContext.resetUser(userRef, context);
        managerContext.saveUser(user, context);
        // Every credential field, including the reference value, is nulled after a successful
        // change.
        managerContext.metaSet(ToolConstants._loginKey, null);
        managerContext.metaSet(ToolConstants._passwordKey, null);
        managerContext.metaSet(ManagerContext._passwordNewKey, null);
        managerContext.metaSet(ManagerContext._passwordConfirmKey, null);
        managerContext.metaSet(ManagerContext._passwordShouldNotBeEqualsToKey, null);

    }
}
