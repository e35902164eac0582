/*
 * Close precondition for user services that exit by redirection. The initial request must name a
 * real service, and then either a non-empty redirection URI or a configured normal-redirection
 * exit URL must exist. Unlike _isExitWithRedirection, a sub-session does not block the configured
 * exit URL here.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.session.SessionConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.ServiceKey;

public final class _isExitWithRedirectionUserService extends _isCanCloseUserServiceAbstract
{

  @Override
  protected boolean isPrecondition(ConditionContext aContext, ManagerContext mContext)
  {
    if (!isInitialService(mContext))
      return false;

    String uriRedirect = mContext.getInitialRequestRedirectionURI();
    if (!StringUtils.isEmpty(uriRedirect))
      return true;

    Object obj = aContext.get(SessionConstants._InterfaceConfiguration_ExitConfiguration_NormalRedirection_Url);
    return obj != null;
  }

  /**
   * Null, the default service and dataspace selection all count as not initial, so the redirection
   * checks are never reached for them.
   */
  private boolean isInitialService(ManagerContext context)
  {
    ServiceKey initialService = context.getInitialRequestService();
    return initialService != null && !ServiceKey.DEFAULT_SERVICE.equals(initialService) && !ServiceKey.SELECT_DATASPACE.equals(initialService);
  }
}
