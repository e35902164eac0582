package com.valbenia.manager.modeling.rules.condition;

import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

/**
 * Retrieves the filter that has been selected in the filter editor tree, and sets it into the
 * filter editor context.
 */
public final class _selectPredicatEditorContent extends ManagerConditionRule
{
  @Override
  public boolean execute(final ConditionContext context, final ManagerContext currentContext)
  {
    // The request parameter is optional, so an absent tree line index arrives as null and is
    // reported instead of thrown.
    final String treeLineIndex = context.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex
        .getName());
    if (treeLineIndex == null)
    {
      context.addErrorMessage(RulesMessages.get__ajaxTree_Error_NoTreeLineID());
      return false;
    }

    final PredicateEditorContext predicateEditorContext = currentContext.getPredicateEditorContext();
    // Tree line indexes are mapped to filter indexes registered earlier by the editor; the two are
    // not interchangeable.
    final String filterIndex = predicateEditorContext.retrieveRegisteredFilterIndex(treeLineIndex);
    // Retrieve the filter using the filter index
    final XPsSpec filter;
    try
    {
      // Any exception while resolving the filter is turned into one generic error message, and the
      // current filter component is left unchanged.
      filter = predicateEditorContext.retrieveFilter(filterIndex, false);
    }
    catch (final Exception e)
    {
      context.addErrorMessage(RulesMessages.get_PredicateEditor_SelectContent_Error());
      return false;
    }
    // Set it as the current filter component
    predicateEditorContext.setCurrentFilterComponent(filterIndex, filter);
    return true;
  }
}
