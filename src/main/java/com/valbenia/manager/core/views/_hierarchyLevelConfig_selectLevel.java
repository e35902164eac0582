/*
 * Selects the dimension level to configure. The level path request parameter is validated and
 * stored as the current level reference, and a CustomViewsPredicateContext is registered under the
 * onAjax_predicateEditorTree key of the predicate editor context. An invalid path adds an error
 * and returns before either the reference or the predicate context changes.
 */
package com.valbenia.manager.core.views;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.CustomViewsPredicateContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _hierarchyLevelConfig_selectLevel extends ManagerActionRule
{
  @Override
  public void execute(ActionContext context, ManagerContext managerContext)
  {
    String dimensionPath = context
        .getOptionalRequestParameterValue(MainParameterNames.hierarchy_levelsConfiguration_levelPath
            .getName());
    ViewsConfigurationContext viewsConfigurationContext = managerContext
        .getViewsConfigurationContext();
    if (isInvalidDimensionLevelPath(dimensionPath, context, viewsConfigurationContext))
    {
      return;
    }
    viewsConfigurationContext.setCurrentLevelReference(dimensionPath);
    PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
    predicateEditorContext.setPredicateContext("onAjax_predicateEditorTree",
        new CustomViewsPredicateContext(managerContext));
  }

  /**
   * Returns true when the path is unusable and the reason has already been reported. The empty
   * check runs first, so only paths that pass StringUtils.isEmpty reach
   * isDimensionLevelExpressionValid, and each case adds its own error message.
   */
  private boolean isInvalidDimensionLevelPath(String dimensionPath,
      ActionContext context,
      ViewsConfigurationContext viewsConfigurationContext)
  {
    if (StringUtils.isEmpty(dimensionPath))
    {
      context.addErrorMessage(RulesMessages
          .get__hierarchyLevelConfig_selectLevel_Error_NoDimensionPath());
      return true;
    }
    else if (!viewsConfigurationContext.isDimensionLevelExpressionValid(dimensionPath))
    {
      context.addErrorMessage(RulesMessages
          .get__hierarchyLevelConfig_selectLevel_Error_DimensionPathInvalid());
      return true;
    }
    return false;
  }
}
