/*
 * Abstract base for rules that forward one user-service event to the controller held for the
 * current UI builder. Subclasses supply only the event id. execute fetches or creates the
 * controller and lets it process the event. It then either keeps the service displayed and returns
 * false, or closes it and returns true. Closing applies the next display to the request context,
 * calls onClose and unregisters the controller, so a later request gets a new controller from
 * getOrCreateController.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.userservice.UserServiceController;
import com.valbenia.manager.userservice.UserServiceNextDisplay;
import com.valbenia.userservice.internal.UserServiceControllerUtils;

abstract class _servicePerfomActionOrSubmit extends ManagerConditionRule {

  public _servicePerfomActionOrSubmit() {}

  @Override
  public boolean execute(ConditionContext aContext, ManagerContext aManagerContext) {
    UIBuilder uiBuilder = _rulePackageBridge.getUIBuilder(aContext);
    UserServiceController useServiceController = (UserServiceController) UserServiceControllerUtils
        .getOrCreateController(uiBuilder);
    // The event id comes from the subclass hook, which reads it from a local parameter or from a
    // request parameter.
    UserServiceNextDisplay nextDisplay = useServiceController.processEvent(aContext, getEventId(aContext));

    if (nextDisplay.isContinue()) {
      // continue to display service
      return false;
    } else {
      // close service
      nextDisplay.initRequestContext(aContext);
      // The request context is set up before the controller is closed and unregistered, while
      // nextDisplay is still tied to a live controller.
      useServiceController.onClose();
      UserServiceControllerUtils.unregisterConroller(uiBuilder);
      return true;
    }
  }

  protected abstract String getEventId(ConditionContext aContext);
}
