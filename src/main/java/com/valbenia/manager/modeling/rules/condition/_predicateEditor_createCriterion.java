package com.valbenia.manager.modeling.rules.condition;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

/**
 * Creates a new simple filter for a criterion in the filter tree editor, and adds it to the current
 * predicate under construction.
 * <p />
 * This condition rule returns "true" if the criterion could be created.
 */
public final class _predicateEditor_createCriterion extends ManagerConditionRule
{
  @Override
  public boolean execute(final ConditionContext context, final ManagerContext currentContext)
  {
    final PredicateEditorContext scriptingEditorContext = currentContext.getPredicateEditorContext();
    // When the handler refuses, no message is added here; the handler is expected to have reported
    // the failure itself.
    if (!scriptingEditorContext.handleCreateAtomicFilter(context))
      return false;

    // Success message is added only after the criterion was created and added to the predicate.
    context.addInfoMessage(RulesMessages.get_PredicateEditor_Criterion_Create_Success());
    return true;
  }
}
