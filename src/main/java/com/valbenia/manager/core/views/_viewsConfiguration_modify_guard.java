package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.GuardContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.CustomViewKey;

/**
 * Checks that the user attempting to modify a view (either a tabular view or a hierarchy) has enough
 * permissions to do so. The view is the one held by the views configuration context.
 */
public final class _viewsConfiguration_modify_guard extends _viewsConfiguration_permissionGuard {

  @Override
  protected void checkPermission(GuardContext context, ViewsConfigurationContext viewsConfigurationContext, CustomViewKey viewKey) {
    viewsConfigurationContext.checkModifyCustomViewsIsAllowed(context, viewKey);
  }

  /**
   * Overrides the default request-parameter lookup: the key is the one already held by the views
   * configuration context, not one sent by the UI.
   */
  @Override
  protected CustomViewKey getViewKey(GuardContext context, ManagerContext managerContext) {
    ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
    return viewsConfigurationContext.getViewKey();
  }

}
