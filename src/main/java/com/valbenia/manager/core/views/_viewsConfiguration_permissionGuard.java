/*
 * Base guard for view permission checks. The check resolves a view key; a missing key is rejected
 * with a global error, and any other key is passed with the views configuration context to the
 * subclass's checkPermission. By default the key is parsed from the views_key request parameter,
 * and subclasses may override getViewKey to take it from elsewhere, as the modify guard does.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.GuardContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.guard.ManagerValidationGuard;
import com.valbenia.ui.CustomViewKey;

/**
 * Super-class for _viewsConfiguration_permissionGuards
 * @see _viewsConfiguration_modify_guard
 * @see _viewsConfiguration_delete_guard
 * @see _viewsConfiguration_prepareForModification_guard
 */
public abstract class _viewsConfiguration_permissionGuard extends ManagerValidationGuard implements MainParameterNames {

  @Override
  public void check(GuardContext context, ManagerContext managerContext) {
    CustomViewKey viewKey = getViewKey(context, managerContext);
    // The guard stops here, so checkPermission is never called with a null key.
    if (viewKey == null) {
      context.addErrorMessage(UiMessages.get_UIViews_Hierarchy_Error_GlobalError());
      return;
    }

    ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
    checkPermission(context, viewsConfigurationContext, viewKey);
  }

  protected CustomViewKey getViewKey(GuardContext context, ManagerContext managerContext) {
    return CustomViewKey.parse(context.getOptionalRequestParameterValue(views_key.getName()));
  }

  /**
   * Sub-classes check that the user is allowed to act on the given view
   * @see ViewsConfigurationContext
   */
  protected abstract void checkPermission(GuardContext context,
      ViewsConfigurationContext viewsConfigurationContext, CustomViewKey viewKey);

}
