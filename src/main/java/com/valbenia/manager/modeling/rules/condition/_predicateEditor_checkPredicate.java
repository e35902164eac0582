/*
 * Decides whether the edited predicate script is valid by passing the condition context to the
 * manager's predicate editor context and returning its result as the condition's outcome.
 */
package com.valbenia.manager.modeling.rules.condition;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

/**
 * <p>
 * Test whether the multi-line edited script is valid.
 * </p>
 * 
 * @see PredicateEditorContext
 */
public final class _predicateEditor_checkPredicate extends ManagerConditionRule
{
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {
    PredicateEditorContext scriptingEditorContext = managerContext.getPredicateEditorContext();
    return scriptingEditorContext.checkPredicate(context);
  }
}
