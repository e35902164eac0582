/*
 * Supplies the event id for an action inside a service, read from a local parameter of the
 * condition context rather than from the HTTP request.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.ui.UIHttpConstants;

public final class _servicePerformAction extends _servicePerfomActionOrSubmit {

  @Override
  protected String getEventId(ConditionContext aContext) {
    return aContext.getLocalParam(UIHttpConstants.PNAME_SELECT_SERVICE_EVENT_ID);
  }
}
