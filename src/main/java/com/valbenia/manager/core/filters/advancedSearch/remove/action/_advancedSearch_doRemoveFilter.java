/*
 * Deletes the saved view filter that the prepare-remove step stored in the predicate editor
 * context. If nothing was stored, it only adds a "not found" error. Otherwise the filter is
 * deleted from the view-filters table through the filter service, using the session locale. On an
 * OperationException it adds a failure message and clears the stored key. The later popup page
 * reads that key to choose between a success message and a "not found" error.
 */
package com.valbenia.manager.core.filters.advancedSearch.remove.action;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.advancedSearch.common.filter.AdvancedSearchViewFilter;
import com.valbenia.manager.core.filters.advancedSearch.common.filter.AdvancedSearchViewFilterService;
import com.valbenia.manager.core.filters.advancedSearch.common.helper.UIQSAFilterHelper;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.service.OperationException;

import java.util.Locale;

public final class _advancedSearch_doRemoveFilter extends ManagerActionRule
{

  @Override
  public void execute(ActionContext aContext, ManagerContext aManagerContext)
  {
    // Set by _advancedSearch_prepareRemoveFilter. That step stores null when the lookup fails, so
    // a null here covers both a failed and a skipped preparation.
    final Adaptation filterToRemove = (Adaptation) aManagerContext.getPredicateEditorContext().metaGet(PredicateEditorContext._advancedSearch_remove_filter_Key);
    if (filterToRemove == null)
    {
      aContext.addErrorMessage(UiMessages.get_AdvancedQuickSearch_FilterNotFound());
      return;
    }

    final AdvancedSearchViewFilter viewFilter = new AdvancedSearchViewFilter();
    final AdaptationTable tableFilters = UIQSAFilterHelper.getViewFiltersTable(aManagerContext);
    final Locale locale = aContext.getSession().getLocale();
    try
    {
      AdvancedSearchViewFilterService.deleteViewFilter(filterToRemove, viewFilter, tableFilters, locale);
    }
    catch (OperationException e)
    {
      aContext.addErrorMessage(UiMessages.get_AdvancedQuickSearch_RemoveFailed());
      // Clearing the key makes UIQSAFilterDoRemove report "not found" instead of a success
      // message. On success the key stays set, so that page can show the deleted filter's label.
      aManagerContext.getPredicateEditorContext().metaSet(PredicateEditorContext._advancedSearch_remove_filter_Key, null);
    }
  }

}
