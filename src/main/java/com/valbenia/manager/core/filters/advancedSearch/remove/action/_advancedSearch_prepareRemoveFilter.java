/*
 * Resolves which saved view filter the user wants to remove. It reads a primary key from the
 * request and looks up the filter record through the filter helper. The result is stored in the
 * predicate editor context for the delete action and the result page. Lookup exceptions and a
 * missing record both add a "not found" error. Both also leave the context key null, so later
 * steps never act on a filter from an earlier request.
 */
package com.valbenia.manager.core.filters.advancedSearch.remove.action;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.advancedSearch.common.helper.UIQSAFilterHelper;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.schema.PathAccessException;

public final class _advancedSearch_prepareRemoveFilter extends ManagerActionRule
{

  @Override
  public void execute(ActionContext aContext, ManagerContext aManagerContext)
  {
    final Adaptation filter;
    try
    {
      // Get selected filter via request parameter
      final UIBuilder builder = _rulePackageBridge.getUIBuilder(aContext);
      final String aParamValue = builder.getRequestParameterValue(MainParameterNames.advancedSearch_filterPrimaryKey.getName());

      filter = UIQSAFilterHelper.getFilterByPrimaryKey(aManagerContext, aParamValue);
    }
    catch (IllegalArgumentException | PathAccessException | ClassCastException exception)
    {
      aContext.addErrorMessage(UiMessages.get_AdvancedQuickSearch_FilterNotFound());
      aManagerContext.getPredicateEditorContext().metaSet(PredicateEditorContext._advancedSearch_remove_filter_Key, null);
      return;
    }

    // The value is stored before the null check, so a record that is not found overwrites any
    // earlier selection with null.
    aManagerContext.getPredicateEditorContext().metaSet(PredicateEditorContext._advancedSearch_remove_filter_Key, filter);
    
    if (filter == null)
    {
      aContext.addErrorMessage(UiMessages.get_AdvancedQuickSearch_FilterNotFound());
      return;
    }
  }

}
