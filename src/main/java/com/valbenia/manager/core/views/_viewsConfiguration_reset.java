/*
 * Reloads the view currently targeted by the views configuration context, discarding its edits in
 * progress. The key held by the context is resolved to its stored definition, the context is
 * cleared and set up again to modify that view, and the predicate editor gets a fresh context.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.CustomViewsPredicateContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.ui.CustomViewKey;

/**
 * Resets the Views Configuration UI for a selected view.<p/>
 * This class returns false if the view cannot be found, true otherwise.
 */
public final class _viewsConfiguration_reset extends ManagerConditionRule {

  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext) {
    ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
    CustomViewKey viewKey = viewsConfigurationContext.getViewKey();

    // Without a key there is nothing to look up, so the not-found message is given the literal
    // text null.
    if (viewKey == null) {
      context.addErrorMessage(RulesMessages.get_View_Tabular_ViewNotFound("null"));
      return false;
    }

    ViewsHelper viewsHelper = new ViewsHelper(managerContext);
    TableViewDefinition view = viewsHelper.findView(viewKey);
    if (view == null) {
      context.addErrorMessage(RulesMessages.get_View_Tabular_ViewNotFound(viewKey.format()));
      return false;
    }

    // resetting previous view configuration
    viewsConfigurationContext.resetViewsConfigurationContext();
    viewsConfigurationContext.setViewToModify(view, false, context, managerContext);

    // Resetting the predicate context
    PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
    // A new CustomViewsPredicateContext replaces the one stored under onAjax_predicateEditorTree,
    // so predicate edits held in the old one are dropped.
    predicateEditorContext.setPredicateContext("onAjax_predicateEditorTree",
        new CustomViewsPredicateContext(managerContext));
    // True is returned once the view is found, whether or not setViewToModify added errors to the
    // context.
    return true;
  }
}
