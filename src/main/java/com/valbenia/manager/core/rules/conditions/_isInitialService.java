/*
 * True when the initial request named a service that HesSelectionSpecHelper does not recognise as
 * a specific selection service; a request with no service gives false.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.HesSelectionSpecHelper;

public final class _isInitialService extends ManagerConditionRule
{

  public boolean execute(ConditionContext aContext, ManagerContext mContext)
  {
    ServiceKey key = mContext.getInitialRequestService();
    if (key == null)
      return false;
    return !HesSelectionSpecHelper.isASpecificSelectionService(key);
  }

}
