/*
 * Creates a formula through the shared predicate editor context and reports the outcome on the
 * condition context. If the handler returns false, the rule passes that through without adding a
 * message. An OperationException is turned into a localized error message, and the rule returns
 * false.
 */
package com.valbenia.manager.modeling.rules.condition;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.service.OperationException;

/**
 * Creates a new formula in the filter tree editor.
 * <p />
 * This condition rule returns "true" if the formula could be created.
 */
public final class _predicateEditor_createFormula extends ManagerConditionRule
{
  @Override
  public boolean execute(final ConditionContext context, final ManagerContext currentContext)
  {
    final PredicateEditorContext scriptingEditorContext = currentContext.getPredicateEditorContext();
    try
    {
      if (!scriptingEditorContext.handleCreateFormula(context))
        return false;
    }
    catch (final OperationException e)
    {
      // The exception text is rendered in the current user's locale and placed inside the creation
      // error message.
      context.addErrorMessage(RulesMessages.get_PredicateEditor_Formula_Create_Error(e
          .getMessageForLocale(context.getCurrentLocale())));
      return false;
    }

    // Success is reported only after the handler returned true without throwing.
    context.addInfoMessage(RulesMessages.get_PredicateEditor_Formula_Create_Success());
    return true;
  }
}
