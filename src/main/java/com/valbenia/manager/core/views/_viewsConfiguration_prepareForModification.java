package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.ui.CustomViewKey;

/**
 * Sets the context on Views Configuration UI to modify an existing tabular view or hierarchy.<p/>
 * Returns the documentation state path, or null if the view cannot be found or an error occurred.<p/>
 * The view key is read from the current UI request parameters
 * @see MainParameterNames
 */
public final class _viewsConfiguration_prepareForModification extends ManagerDynamicRule {

  @Override
  public StatePath getStatePath(StatePathFunctionContext context, ManagerContext managerContext) {
    ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
    // Reset happens before any check, so a missing key or view leaves the context empty.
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

    // The false flag is the same value the reset action passes.
    viewsConfigurationContext.setViewToModify(view, false, context, managerContext);

    // Null keeps the user on the current state when setting the view to modify failed.
    if (context.hasErrors()) {
      return null;
    }
    // resetting the selection
    managerContext.getHesSessionSelection().resetHriNode();

    return sp_viewsConfiguration_documentation;
  }

}
