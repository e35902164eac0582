/*
 * Follows the same continue-or-close flow as the action and submit rules, but starts the
 * controller with initialize instead of processing an event id.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.userservice.UserServiceController;
import com.valbenia.manager.userservice.UserServiceNextDisplay;
import com.valbenia.userservice.internal.UserServiceControllerUtils;

/**
 * A condition to launch a user service. <br/>
 * This rule initializes the user service controller.
 *
 */
public final class _servicePerformInitialization extends ManagerConditionRule {

  @Override
  public boolean execute(ConditionContext aContext, ManagerContext aManagerContext) {
    UIBuilder uiBuilder = _rulePackageBridge.getUIBuilder(aContext);
    UserServiceController useServiceController = (UserServiceController) UserServiceControllerUtils
        .getOrCreateController(uiBuilder);
    // Initialization can close the service at once; returning true then tells the flow that the
    // service has ended.
    UserServiceNextDisplay nextDisplay = useServiceController.initialize();
    if (nextDisplay.isContinue()) {
      // continue to display service
      return false;
    } else {
      // close service
      nextDisplay.initRequestContext(aContext);
      // The controller is unregistered after onClose, so the next launch creates a new controller
      // instead of reusing this closed one.
      useServiceController.onClose();
      UserServiceControllerUtils.unregisterConroller(uiBuilder);
      return true;
    }
  }

}
