/*
 * check runs these steps in order: it refuses sub-sessions, resets the session user, and rejects a
 * missing password or credentials the directory does not accept. It then refuses a
 * non-administrator in rescue mode, and a user already logged into another session of the same web
 * process when the unique-session policy is on. Each rejection adds a message and returns early,
 * and credential failures also fire an authentication-failed event. Only the final success path
 * calls setUser.
 */
package com.valbenia.manager.core.rules.guard;

import com.onwbp.base.misc.InvalidModelException;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.GuardContext;
import com.onwbp.core.session.SessionConstants;
import com.onwbp.core.session.UserSession;
import com.onwbp.core.session.UserSessionHome;
import com.valbenia.eventbroker.registry.EventUtils;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.ToolConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.AuthenticationException;
import com.valbenia.ui.ManagerRescue;

import java.util.List;

/**
 * A guard to check the login form and set the authenticated user for the web application.
 */
public final class _checkLogin extends ManagerValidationGuard
{
    @Override
    public void check(GuardContext context, ManagerContext managerContext)
    {
        // A sub-session is a model error, so an exception is thrown rather than a message added.
        if (managerContext.getSession().isSubSession())
        {
            throw new InvalidModelException("No login for sub-sessions.");
        }

        // This runs before any check, so its effect on the session applies even when the attempt
        // below fails.
        managerContext.resetUser(context);

        // Retrieves credentials from request
        String login = context.getString(ToolConstants._loginPath);
        String password = context.getString(ToolConstants._passwordPath);

        // A null password is rejected before the directory is called. The message and log text
        // match the unknown-user case, so the response does not show which of the two values was
        // wrong.
        if (password == null)
        {
            // A password needs to be provided to authenticate a user
            context.addErrorMessage(ToolConstants._loginPath, RulesMessages.get__checkLogin_LoginPasswordFailure(null));
            context.logLoginInfo(login, "Unknown user or incorrect password.");
            EventUtils.fireAuthenticationFailed(login, context.getSession());
            return;
        }

        // Authenticates the user using the user directory
        UserReference userReference;
        try
        {
            // The directory reports bad credentials either by returning null or by throwing
            // AuthenticationException. Both paths fire the failure event and return.
            userReference = managerContext.getDirectory().authenticateUserFromLoginPassword(login, password);
            if (userReference == null)
            {
                EventUtils.fireAuthenticationFailed(login, context.getSession());
                context.addErrorMessage(ToolConstants._loginPath, RulesMessages.get__checkLogin_LoginPasswordFailure(null));
                context.logLoginInfo(login, "Unknown user or incorrect password.");
                return;
            }
        }
        catch (AuthenticationException authenticationException)
        {
            EventUtils.fireAuthenticationFailed(login, context.getSession());
            // Any message carried by the exception takes precedence over the default
            // login/password failure message; see addErrorMessage.
            this.addErrorMessage(authenticationException, RulesMessages.get__checkLogin_LoginPasswordFailure(authenticationException), context);
            return;
        }

        // In rescue mode only users in the administrator role may log in. This rejection fires no
        // authentication-failed event, because the credentials were accepted.
        if (ManagerRescue.isRescue(context) && !managerContext.getDirectory().isUserInRole(userReference, Profile.ADMINISTRATOR))
        {
            context.addErrorMessage(ManagerRescue.getRestrictionErrorMessage());
            return;
        }

        // The null test comes before get_boolean, so an unset policy value counts as disabled.
        if (context.get(_securityPolicyUniqueSessionPath) != null && context.get_boolean(_securityPolicyUniqueSessionPath))
        {
            String actualWbpName = context.getString(SessionConstants._GeneralInformation_WebProcessName);
            List<UserSession> sessionsList = UserSessionHome.SINGLETON.getAllRootSessionsCopy();

            for (int i = 0; i < sessionsList.size(); i++)
            {
                UserSession lclSession = sessionsList.get(i);
                // Only root sessions whose module name equals this web process name are compared.
                if (lclSession.getModule().getModuleName().getStringName().equals(actualWbpName))
                {
                    ManagerContext toolContext = ManagerContext.getManagerContext(lclSession);
                    if (toolContext != null)
                    {
                        UserReference u = toolContext.getSession().getUserReference();
                        // userReference is the user just authenticated, so a second login of that
                        // user into this web process is refused.
                        if (toolContext.getSession().isUserLoggedIn() && u.equals(userReference))
                        {
                            // report error
                            context.addErrorMessage(RulesMessages.get__checkLogin_UniqueSessionPolicy_ErrorMessage());
                            context.logLoginInfo(login, "Attempt to log but is already logged in.");
                            return;
                        }
                    }
                }
            }
        }

        // Success
        context.logLoginInfo(login, "Success");
        // Success is logged before setUser installs the user.
        this.setUser(userReference, context, managerContext);
    }

    /**
     * Clears the initial-request authentication flag, installs the authenticated user, applies
     * that user's locale, then nulls the login and password held in the manager context.
     */
    private void setUser(UserReference user, ExpressionContext context, ManagerContext toolContext)
    {
        toolContext.getSession().setInitialRequestAuthentication(false);
        toolContext.resetUser(user, context);
        toolContext.handleUserLocale(context);
        toolContext.setLogin(null);
        toolContext.setPassword(null);
    }

    /**
     * Maps the exception's user message onto the context by severity: an error or fatal message
     * becomes an error, a warning stays a warning, and any other message is added as info. A null
     * message falls back to defaultMessage, which is added as an error.
     */
    private void addErrorMessage(AuthenticationException authenticationException, UserMessage defaultMessage, GuardContext context)
    {
        UserMessage authenticationMessage = authenticationException.getUserMessage();
        if (authenticationMessage == null)
        {
            context.addErrorMessage(defaultMessage);
        }
        else if (authenticationMessage.isError() || authenticationMessage.isFatal())
        {
            context.addErrorMessage(authenticationMessage);
        }
        else if (authenticationMessage.isWarning())
        {
            context.addWarningMessage(authenticationMessage);
        }
        else
        {
            context.addInfoMessage(authenticationMessage);
        }
    }
}
