/*
 * Saves the predicate expression held in the shared predicate editor context and, on success,
 * posts an info message.
 */
package com.valbenia.manager.modeling.rules.condition;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

/**
 * Saves the current predicate expression and returns "true" if the save succeeded.
 */
public final class _scriptEditor_save extends ManagerConditionRule
{
  @Override
  public boolean execute(final ConditionContext context, final ManagerContext currentContext)
  {
    final PredicateEditorContext scriptingEditorContext = currentContext.getPredicateEditorContext();
    // A false return from the save handler adds no message here, so any failure messaging is left
    // to the handler.
    if (!scriptingEditorContext.handleSavePredicate(context))
      return false;

    context.addInfoMessage(ModelingMessages.get_Service_Script_Save_Success());
    return true;
  }
}
