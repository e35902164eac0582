package com.valbenia.manager.core.utils;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.ui.UITableFilter;

/**
 * Helpers that resolve table filters from request parameters.
 */
public final class UIFilterUtils
{
  /**
   * Returns a target {@link UITableFilter} Object given an action request context
   * containing the parameter {@link FSMFilters.PARAMETERS#tableFilterIndex}.
   * Add an error message to the action request context when the parameter is missing or empty.
   * 
   * @param aRequestContext The action request context
   * @param aTableManagerContext The table manager context
   * @return The target {@link UITableFilter} or {@code null}
   */
  public static UITableFilter getTargetFilterOrNull(ExpressionContext aRequestContext, TableManagerContext aTableManagerContext)
  {
    // The filter index is an optional request parameter, so it may be null.
    String filterIndexValue = aRequestContext.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex.getName());
    
    // A null or empty index adds an error naming the value, with "null" when it is absent, and
    // returns null.
    if(StringUtils.isEmpty(filterIndexValue))
    {
      aRequestContext
        .addErrorMessage(RulesMessages.get_Table_Filter_WrongFilterIndex(filterIndexValue == null ? "null" : filterIndexValue));
      return null;
    }
    // The index is passed as an ID string; null is returned as the table settings give it, for
    // example when no filter has that ID.
    return aTableManagerContext.getTableSettings().getUIFilterForID(filterIndexValue);
  }
}
