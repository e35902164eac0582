/*
 * Decides whether a user service running in a sub-session and opened in modal or workspace display
 * satisfies the close precondition. It checks the sub-session flag first, then that the initial
 * request parameters exist. Inside a workflow interaction it also requires that the initial
 * service is a real one. Only then does the display mode decide.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIDisplayMode;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;

public final class _isCanCloseUserServiceModal extends _isCanCloseUserServiceAbstract
{
  protected boolean isPrecondition(ConditionContext aContext, ManagerContext mContext)
  {
    if (!mContext.getSession().isSubSession())
      return false;
    UIHttpManagerComponent request = mContext.getInitialRequestParameters();
    if (request == null)
      return false;
    // Within a workflow interaction, a missing, default or dataspace-selection initial service
    // never qualifies, whatever the display mode.
    if (mContext.getSession().isInWorkflowInteraction(false))
    {
      ServiceKey previousService = request.getService();
      if ((previousService == null) || (ServiceKey.DEFAULT_SERVICE.equals(previousService)) || (ServiceKey.SELECT_DATASPACE.equals(previousService)))
        return false;
    }
    UIDisplayMode mode = UIHttpManagerComponentBridge.getDisplayMode(request);
    return (mode == UIDisplayMode.MODAL) || (mode == UIDisplayMode.WORKSPACE);
  }
}
