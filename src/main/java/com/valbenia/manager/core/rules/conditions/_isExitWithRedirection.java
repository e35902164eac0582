/*
 * Tells whether leaving should redirect. A non-blank redirection URI from the initial request wins
 * in any session; otherwise, outside a sub-session, the presence of a configured
 * normal-redirection exit URL decides.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.session.SessionConstants;
import com.valbenia.manager.core.context.ManagerContext;

public final class _isExitWithRedirection extends ManagerConditionRule
{

  public boolean execute(ConditionContext aContext, ManagerContext mContext)
  {
    String uriRedirect = mContext.getInitialRequestRedirectionURI();
    if (uriRedirect != null)
    {
      // A URI made only of spaces, such as "  ", counts as absent and falls through to the checks
      // below.
      if ((uriRedirect.trim().length() > 0))
        return true;
    }
    if (mContext.getSession().isSubSession())
      return false;
    // Exit configuration with a "normal redirection" URL
    Object obj = aContext.get(SessionConstants._InterfaceConfiguration_ExitConfiguration_NormalRedirection_Url);
    if (obj != null)
      return true;
    return false;
  }

}
