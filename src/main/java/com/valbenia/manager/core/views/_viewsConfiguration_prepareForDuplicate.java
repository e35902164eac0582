/*
 * Readies the views configuration screen to duplicate a stored view and routes to the
 * documentation state. The view named by the views_key request parameter is looked up and set as
 * the view to duplicate. Only when that adds no errors are the node selection and the predicate
 * editor context reset.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.CustomViewsPredicateContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.ui.CustomViewKey;

/**
 * Prepares the UI to duplicate a custom view
 */
public final class _viewsConfiguration_prepareForDuplicate extends ManagerDynamicRule {

  @Override
  public StatePath getStatePath(StatePathFunctionContext context, ManagerContext managerContext) {

    ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
    PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
    // The reset runs before any check, so a missing key, an unknown view or an error still leaves
    // the context cleared while null is returned.
    viewsConfigurationContext.resetViewsConfigurationContext();

    String viewsKeyAsString = context.getOptionalRequestParameterValue(MainParameterNames.views_key.getName());
    if (viewsKeyAsString == null) {
      return null;
    }

    CustomViewKey viewKey = CustomViewKey.parse(viewsKeyAsString);
    ViewsHelper viewHelper = new ViewsHelper(managerContext);
    TableViewDefinition view = viewHelper.findView(viewKey);
    if (view == null) {
      return null;
    }
    viewsConfigurationContext.setViewToDuplicate(view, context, managerContext);

    // Errors from setViewToDuplicate stop here, leaving the selection and the predicate context
    // untouched.
    if (context.hasErrors()) {
      return null;
    }
    // resetting the selection
    managerContext.getHesSessionSelection().resetHriNode();

    // updating predicate context
    predicateEditorContext.setPredicateContext("onAjax_predicateEditorTree", new CustomViewsPredicateContext(managerContext));
    return sp_viewsConfiguration_documentation;
  }

}
