/*
 * Extends the create condition so that a view is applied to the current table as soon as it has
 * been created. For a view without a dimension, the simple search filter held for the custom view
 * is prevalidated and its predicate stored in the current predicate context before the parent's
 * creation runs. After a successful creation, the key now held by the views configuration context
 * is applied through the table manager's views context.
 */
package com.valbenia.manager.core.views;

import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.ui.CustomViewKey;

/**
 * Creates a view with the current configuration and then applies it.<p/>
 * This class returns a boolean indicating if the creation succeeded or not.
 */
public final class _viewsConfiguration_createAndApply extends _viewsConfiguration_create {

  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext) {
    ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
    UIBuilder builder = _rulePackageBridge.getUIBuilder(context);
    if (!viewsConfigurationContext.hasDimension()) {

      UISimpleSearchFilter uiSsfForCustomView = viewsConfigurationContext.getUiSsfForCustomView();
      // No filter means the current predicate is left as it is.
      if (uiSsfForCustomView != null) {
        XPsSpec viewPredicateSpec = uiSsfForCustomView.prevalidateFilter(builder);
        managerContext.getPredicateEditorContext().getCurrentPredicateContext().setPredicate(viewPredicateSpec);
      }
    }

    boolean isCreationSuccess = super.execute(context, managerContext);
    // A failed creation returns false before the view key is read, so nothing is applied.
    if (!isCreationSuccess) {
      return false;
    }

    CustomViewKey createdViewKey = viewsConfigurationContext.getViewKey();
    managerContext.getTableManagerContext().getViewsContext().applyView(createdViewKey, context);
    return true;
  }

}
