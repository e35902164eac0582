package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.GuardContext;
import com.valbenia.ui.CustomViewKey;

/**
 * Checks that the user attempting to delete a view (either a tabular view or a hierarchy) has
 * enough permissions to do so.
 */
public final class _viewsConfiguration_delete_guard extends _viewsConfiguration_permissionGuard {

  /**
   * Uses the key from the views_key request parameter, as provided by the superclass.
   */
  @Override
  protected void checkPermission(GuardContext context, ViewsConfigurationContext viewsConfigurationContext, CustomViewKey aViewKey) {
    viewsConfigurationContext.checkDeleteViewsIsAllowed(context, aViewKey);
  }
}
