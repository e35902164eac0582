package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.GuardContext;
import com.valbenia.ui.CustomViewKey;

/**
 * Guard on tabular views and table hierarchies that checks that the current user has enough permissions to
 * modify an existing view.
 */
public final class _viewsConfiguration_prepareForModification_guard extends _viewsConfiguration_permissionGuard {

  /**
   * Same permission check as the modify guard, but the key comes from the request parameter rather
   * than the context.
   */
  @Override
  protected void checkPermission(GuardContext context, ViewsConfigurationContext viewsConfigurationContext, CustomViewKey viewKey) {
    viewsConfigurationContext.checkModifyCustomViewsIsAllowed(context, viewKey);
  }

}
