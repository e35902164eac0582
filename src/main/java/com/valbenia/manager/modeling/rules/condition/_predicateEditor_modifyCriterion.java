package com.valbenia.manager.modeling.rules.condition;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

/**
 * Modifies a predicate for a criterion in the filter tree editor.
 * <p />
 * This condition rule returns "true" if the predicate of the selected criterion could be edited.
 */
public final class _predicateEditor_modifyCriterion extends ManagerConditionRule
{
  @Override
  public boolean execute(final ConditionContext context, final ManagerContext currentContext)
  {
    final PredicateEditorContext editorContext = currentContext.getPredicateEditorContext();
    // Logical sections (such as AND/OR nodes) cannot be edited as criteria; only non-logical
    // sections reach the handler.
    if (!editorContext.getSelectedPredicateSection().isLogical())
    {
      // When the handler returns false, the rule returns false without adding any message.
      if (editorContext.handleModifyAtomicFilter(context))
      {
        context.addInfoMessage(RulesMessages.get_PredicateEditor_Criterion_Modify_Success());
        return true;
      }
    }
    else
    {
      // Shown only when the selected section is logical, not when the handler itself fails.
      context.addErrorMessage(RulesMessages.get_PredicateEditor_Criterion_Modify_Failed_LogicalFilter());
    }
    return false;
  }
}
