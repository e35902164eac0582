package com.valbenia.manager.core.rules.dynamics;

import com.onwbp.base.repository.OResourceInternalUseFacade;
import com.onwbp.base.validation.OCompilationError;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.onwbp.core.session.SessionConstants;
import com.onwbp.front.Dispatcher;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.manager.core.context.ManagerContext;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Runs before login. It checks the IP restriction, then the browser, then sub-session and
 * stale-session states. It returns null when the request may go on.
 */
public final class _initialTechnicalChecks extends ManagerDynamicRule implements ManagerConstants
{

  @Override
  public void declareResourcesUsed(OResourceInternalUseFacade aFacade)
    throws OCompilationError
  {

  }

  @Override
  public StatePath getStatePath(
    StatePathFunctionContext aContext,
    ManagerContext aManagerContext)
  {
    // Verify the browser validity & IP address
    if(!isIPAuthorized(aContext, aManagerContext))
    {
      // The user is reset so a denied request leaves no logged-in user behind.
      aManagerContext.resetUser(aContext);
      return sp_accessDenied;
    }

    if(!isValidBrowser(aContext, aManagerContext))
    {
      aManagerContext.resetUser(aContext);
      return sp_sessionOutInvalidBrowser;
    }

    // This is a somewhat special case. If we're in a sub-session with no user set,
    // it means that we're probably in an asynchronous call.
    // We want to avoid having the login screen to appear, so we report
    // that the UI has timed out.

    if(aManagerContext.getSession().isSubSession() && aManagerContext.getSession().isUnsetUser())
    {
      return sp_other_timeout;
    }

    // Check to see if there's a stale session (a page refresh). If so, then reset
    // the session selection.
    if(!aManagerContext.getSession().isSubSession()
      && aContext.getOptionalRequestParameterValue(Dispatcher.SessionCallerParameterName) != null)
    {
      aManagerContext.getHesSessionSelection().resetAll();
      return sp_other_timeout;
    }

    // Ok, everything is fine, do not change the state.
    return null;
  }

  private boolean isValidBrowser(
    StatePathFunctionContext aContext,
    ManagerContext aManagerContext)
  {
    // Every browser is accepted.
    return true;
  }

  /**
   * Returns true when the restriction is off, the pattern is null or the pattern cannot be
   * compiled. Only a valid pattern that does not match denies access.
   */
  private boolean isIPAuthorized(
    StatePathFunctionContext aContext,
    ManagerContext aManagerContext)
  {
    boolean mustCheckIP = false;
    // A null setting counts as disabled instead of failing on the boolean read.
    if(aContext.get(_securityPolicyIPRestrictionPath) != null && aContext.get_boolean(_securityPolicyIPRestrictionPath))
      mustCheckIP = true;

    if(!mustCheckIP)
      return true;

    final String ipPattern = aContext.getString(_securityPolicyIPv4PatternPath);
    if(ipPattern == null)
    {
      aContext.logWarning("Unable to check IP access control in EBX.Manager: IP pattern is null");
      return true;
    }

    final String IP = aContext.getString(SessionConstants._EndUser_NetworkSettings_Address);

    try
    {
      if(Pattern.matches(ipPattern, IP))
      {
        return true;
      }
    }
    catch(PatternSyntaxException ex)
    {
      aContext.logWarning("Unable to check "
        + IP
        + " IP access control in EBX.Manager: IP pattern is invalid ("
        + ex.toString()
        + "). Access was granted by default.");
      return true;
    }

    aContext.logError("IP "
      + IP
      + " access violation according to EBX.Manager pattern restriction ("
      + ipPattern
      + ").");
    aContext.addErrorMessage(RulesMessages.get__isIPAuthorized_AccessDenied());
    return false;
  }

}
