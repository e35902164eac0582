/*
 * Ends the user sessions and user tokens chosen in an administration request and reports how many
 * were destroyed. execute reads the optional session-id and token-id parameter lists and gives
 * each list to its own loop. Each loop checks every id against the requester's own session or
 * token before asking the AdministrationContext to destroy it. The two counts are added and
 * reported in one info message, and each refusal adds its own warning.
 */
package com.valbenia.manager.admin.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.admin.fsm.AdminParameterNames;
import com.valbenia.manager.core.ToolConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _destroyUserSession extends ManagerActionRule
{

    @Override
    public void execute(ActionContext actionContext, ManagerContext managerContext)
    {
        // Both parameters are optional, so either array may be null when nothing of that kind was
        // selected; the kill methods then return 0.
        String[] aSessionIdToDestroy = actionContext.getOptionalRequestParameterValues(AdminParameterNames.userSessionId);
        String[] aTokenIdToDestroy = actionContext.getOptionalRequestParameterValues(AdminParameterNames.tokenId);

        int nDestroyedUserSession = killSessions(aSessionIdToDestroy, managerContext, actionContext);
        nDestroyedUserSession += killTokens(aTokenIdToDestroy, managerContext, actionContext);
        
        // Example: two sessions and one token were asked for and all three were destroyed, so 3
        // takes the plural message; a total of 0 or 1 takes the at-most-one message with that
        // number.
        if(nDestroyedUserSession > 1)
        {
            actionContext.addInfoMessage(AdminMessages.get_Admin_UserSessions_Destroy_Ok_Several(""+nDestroyedUserSession));
        }
        else
        {
            actionContext.addInfoMessage(AdminMessages.get_Admin_UserSessions_Destroy_Ok_AtMostOne(""+nDestroyedUserSession));
        }
    }

    /**
     * Counts only the ids for which killSession returned true, so refused or failed ids lower the
     * total without stopping the loop.
     */
    private int killSessions(String[] aSessionIdToDestroy, ManagerContext managerContext, ActionContext actionContext)
    {
        if(aSessionIdToDestroy == null)
        {
            return 0;
        }

        int nDestroyedSessions = 0;
        AdministrationContext adminContext = managerContext.getAdministrationContext();
        for(String sessionIdToKill : aSessionIdToDestroy)
        {
            boolean killed = killSession(sessionIdToKill, adminContext, actionContext);
            if(killed)
            {
                nDestroyedSessions++;
            }
        }
        return nDestroyedSessions;
    }
    
    private boolean killSession(String sessionIdToKill, AdministrationContext adminContext, ActionContext actionContext)
    {
        // Ending the session that sends this request is refused with a warning and not counted;
        // other ids go to the administration context, whose boolean result is returned.
        if(actionContext.getString(ToolConstants._SessionInfo_SessionId).equals(sessionIdToKill))
        {
            actionContext.addWarningMessage(AdminMessages.get_Admin_UserSessions_Destroy_Ko_CurrentUserSession());
            return false;
        }

        return adminContext.destroyUserSession(sessionIdToKill);
    }

    private int killTokens(String[] aTokenIdToDestroy, ManagerContext managerContext, ActionContext actionContext)
    {
        if(aTokenIdToDestroy == null)
        {
            return 0;
        }

        int nDestroyedTokens = 0;
        AdministrationContext adminContext = managerContext.getAdministrationContext();
        for(String tokenIdToKill : aTokenIdToDestroy)
        {
            boolean destroyed = killToken(tokenIdToKill, adminContext, actionContext);
            if(destroyed)
            {
                nDestroyedTokens++;
            }
        }
        return nDestroyedTokens;
    }

    private boolean killToken(String actionParamValue, AdministrationContext adminContext, ActionContext actionContext)
    {
        // Same guard as killSession, but the id is compared with the token id of the requester's
        // user session.
        if(actionParamValue.equals(actionContext.getUserSession().getTokenId()))
        {
            actionContext.addWarningMessage(AdminMessages.get_Admin_UserSessions_Destroy_Ko_CurrentUserSession());
            return false;
        }
        
        return adminContext.destroyUserToken(actionParamValue);
    }
}
