package com.valbenia.manager.modeling.rules.condition;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

/**
 * <p>
 * Tests whether the Predicate Editor panel is in Computation Rules computation context.
 * </p>
 * 
 * @see PredicateEditorContext
 */
public final class _isComputationRule extends ManagerConditionRule
{
  /**
   * Returns false when no predicate editor context exists instead of failing.
   */
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {
    PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
    if (predicateEditorContext == null)
    {
      return false;
    }
    return predicateEditorContext.isComputedRuleContext();
  }
}
