/*
 * Saves the current advanced search as a named view filter. It reads the label and the QSAObject
 * from the predicate editor context; _advancedSearch_prepareSaveFilter stores the QSAObject after
 * validating it. It then decides between update and create by checking whether a filter with an
 * equal label already exists for the table. The new filter is built from the quick-search text and
 * the structured search's XPath expression. On update, the existing record is found by table path,
 * schema name, dataset reference and label, then rewritten through the filter service. On create,
 * a new record is added.
 */
package com.valbenia.manager.core.filters.advancedSearch.save.action;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessageString;
import com.onwbp.base.text.bean.Label;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.advancedSearch.common.filter.AdvancedSearchViewFilter;
import com.valbenia.manager.core.filters.advancedSearch.common.filter.AdvancedSearchViewFilterService;
import com.valbenia.manager.core.filters.advancedSearch.common.helper.UIQSAFilterHelper;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.filters.typedFilter.QSAObject;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

import java.util.List;
import java.util.Locale;

public final class _advancedSearch_doSaveFilter extends ManagerActionRule
{
  @Override
  public void execute(ActionContext context, ManagerContext aManagerContext)
  {
    final Label filterLabel = (Label) aManagerContext.getPredicateEditorContext().metaGet(PredicateEditorContext._advancedSearch_save_label_Key);
    final QSAObject qsaObject = (QSAObject) aManagerContext.getPredicateEditorContext().metaGet(PredicateEditorContext._advancedSearch_save_filterSpec);
    final AdaptationTable tableFilters = UIQSAFilterHelper.getViewFiltersTable(aManagerContext);
    // Check if filter already exists
    final boolean isUpdate = doesFilterExist(aManagerContext, filterLabel);
    doSave(context, aManagerContext, qsaObject, filterLabel, tableFilters, isUpdate);
  }

  /**
   * Any exception, from building the filter, looking up the record or calling the service, becomes
   * one error message that names the label. Nothing is rethrown.
   */
  private void doSave(final ActionContext context, final ManagerContext aManagerContext, final QSAObject qsaObject,
      final Label filterLabel, final AdaptationTable tableFilters, final boolean isUpdate)
  {
    final Locale locale = context.getSession().getLocale();
    try
    {
      // Create filter to add or update
      final AdvancedSearchViewFilter userFilter = new AdvancedSearchViewFilter(aManagerContext, locale, filterLabel,
          qsaObject.getRoot().getQuickSearch(), qsaObject.getStructuredSearchSpec().toXPathExpression(), tableFilters);
      if (isUpdate)
      {
        // The dataset reference, table path and schema name narrow the lookup to this table in
        // this dataset, so a filter with the same label on another table is not overwritten.
        final String dataSetReference = aManagerContext.getCurrentInstance().getTreeReference().getStringName();
        final Adaptation recordFilter = UIQSAFilterHelper.getFilterForTableAndLabel(aManagerContext,
            aManagerContext.getTableManagerContext().getTable().getTablePath().format(),
            aManagerContext.getCurrentInstance().getSchema().getCanonicalUniqueName(), dataSetReference, filterLabel);
        AdvancedSearchViewFilterService.updateViewFilter(recordFilter, userFilter, locale);
      }
      else
      {
        AdvancedSearchViewFilterService.createViewFilter(userFilter, locale);
      }
    }
    catch (Exception e)
    {
      context.addErrorMessage(UserMessageString
          .createError(UiMessages.get_AdvancedQuickSearch_SaveFailed(filterLabel).formatMessage(locale)));
    }
  }

  /**
   * Scans the label list and stops at the first label that equalsToLabel accepts. A null label
   * always counts as new.
   */
  private boolean doesFilterExist(ManagerContext aContext, final Label searchedLabel)
  {
    if (searchedLabel == null)
    {
      return false;
    }
    final List<Label> labels = UIQSAFilterHelper.getFiltersLabelsForTable(aContext);
    for (Label l : labels)
    {
      if (searchedLabel.equalsToLabel(l))
      {
        return true;
      }
    }
    return false;
  }
}
