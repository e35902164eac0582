/*
 * Supplies the event id for a form submission inside a service, taken from an optional request
 * parameter rather than from the local parameter used for actions.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.ui.UIHttpConstants;

public final class _servicePerformSubmit extends _servicePerfomActionOrSubmit {

  @Override
  protected String getEventId(ConditionContext aContext) {
    return aContext.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SERVICE_EVENT_ID);
  }
}
