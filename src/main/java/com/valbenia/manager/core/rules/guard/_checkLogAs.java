/*
 * Lets the logged-in manager user switch to ("log as") one of the users returned by the
 * directory's getBackedUpUsers for that user. check refuses sub-sessions, resolves the requested
 * alias against those users, applies the unique-session policy when it is enabled, and only then
 * swaps the session user through setUser. Each rejection adds an error message and returns before
 * setUser runs, so a failed attempt never reaches the user change.
 */
package com.valbenia.manager.core.rules.guard;

import com.onwbp.base.misc.InvalidModelException;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.core.fsm.GuardContext;
import com.onwbp.core.session.UserSession;
import com.onwbp.core.session.UserSessionHome;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.ToolConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.service.UserReference;

import java.util.Iterator;
import java.util.List;

public final class _checkLogAs extends ManagerValidationGuard
{
    @Override
    public void check(GuardContext context, ManagerContext managerContext)
    {
        // A sub-session is treated as a model error: an exception is thrown instead of a message
        // being added to the context.
        if (managerContext.getSession().isSubSession())
        {
            throw new InvalidModelException("No \"log as\" for sub-sessions.");
        }

        String logAlias = context.getLocalParam(MainParameterNames.logAs);
        UserReference currentUser = managerContext.getUserReference();

        // Null when the alias is missing or matches no label among the current user's backed-up
        // users; for example, with backed-up users labelled A and B, alias C yields null and takes
        // the failure branch below.
        UserReference logAsUser = this.getUser(logAlias, managerContext);
        if (logAsUser == null)
        {
            // The message shows the requested alias as the directory displays it, and the log line
            // records both the alias and the acting user.
            context.addErrorMessage(RulesMessages.get__checkLogAs_Failure(null, managerContext.getDirectory().displayUser(
                UserReference.forUser(logAlias), context.getCurrentLocale())));
            context.logError("Invalid \"log as\" [" + logAlias + "] attempt by [" + currentUser.getLabel() + "]");
            return;
        }

        // The null test comes before get_boolean, so an unset policy value counts as disabled
        // instead of being read as a boolean.
        if (context.get(_securityPolicyUniqueSessionPath) != null
                && (context.get_boolean(_securityPolicyUniqueSessionPath)))
        {
            String actualWbpName = context.getString(ToolConstants._GeneralInformation_WebProcessName);
            List<UserSession> sessionsList = UserSessionHome.SINGLETON.getAllRootSessionsCopy();

            for (int i = 0; i < sessionsList.size(); i++)
            {
                UserSession lclSession = sessionsList.get(i);
                // Only root sessions of the same web process, matched by module name, count toward
                // the policy.
                if (lclSession.getModule().getModuleName().getStringName().equals(actualWbpName))
                {
                    ManagerContext toolContext = ManagerContext.getManagerContext(lclSession);
                    // Sessions that have no manager context are skipped.
                    if (toolContext != null)
                    {
                        UserReference u = toolContext.getSession().getUserReference();
                        // The target user is already logged into another session of this web
                        // process, so the switch is refused.
                        if (toolContext.getSession().isUserLoggedIn() && u.equals(logAsUser))
                        {
                            // report error
                            context.addErrorMessage(RulesMessages.get__checkLogin_UniqueSessionPolicy_ErrorMessage());
                            context.logLoginInfo(currentUser.getLabel(), "Attempt to \"log as\" [" + logAlias
                                    + "] but [" + logAlias + "] is already logged.");
                            return;
                        }
                    }
                }
            }
        }

        // Success is logged under the target alias, with the acting user named in the message.
        context.logLoginInfo(logAlias, "Successfully logged as by [" + currentUser.getLabel() + "]");
        this.setUser(logAsUser, context, managerContext);
    }

    /**
     * Scans the list in order and returns the first user whose label equals the alias. Returns
     * null for a null alias, a null or empty list, or no match.
     */
    private UserReference getUser(String anAlias, ManagerContext managerContext)
    {
        if (anAlias == null)
        {
            return null;
        }
        List<UserReference> backupedUsers = managerContext.getDirectory().getBackedUpUsers(
            managerContext.getUserReference());
        if (backupedUsers == null || backupedUsers.size() == 0)
        {
            return null;
        }
        Iterator<UserReference> iterator = backupedUsers.iterator();
        while (iterator.hasNext())
        {
            UserReference aUser = iterator.next();
            if (anAlias.equals(aUser.getLabel()))
            {
                return aUser;
            }
        }
        return null;
    }

    /**
     * Clears the initial-request authentication flag, replaces the session user with the target,
     * applies that user's locale, then nulls the login and password values held in the manager
     * context.
     */
    private void setUser(UserReference user, ExpressionContext context, ManagerContext toolContext)
    {
        toolContext.getSession().setInitialRequestAuthentication(false);
        toolContext.resetUser(user, context);
        toolContext.handleUserLocale(context);
        toolContext.setLogin(null);
        toolContext.setPassword(null);
    }
}
