package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.GuardContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.guard.ManagerValidationGuard;

/**
 * Checks that the user can create a tabular view or a table hierarchy.
 */
public final class _viewsConfiguration_checkPermissionToCreate extends ManagerValidationGuard {

  /**
   * Errors are reported through the guard context rather than by throwing, so the caller checks
   * the context for failures.
   */
  @Override
  public void check(GuardContext context, ManagerContext managerContext) {
    ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
    viewsConfigurationContext.checkCreateViewIsAllowed(context);
  }
}
