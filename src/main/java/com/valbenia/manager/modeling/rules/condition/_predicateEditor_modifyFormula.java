/*
 * Edits the selected filter as a formula, but only when the selected predicate section is a
 * formula or a literal. Any other section is rejected with the same logical-filter error that the
 * criterion rules use. A false return from the handler and an OperationException both yield false,
 * and only the exception adds a localized message.
 */
package com.valbenia.manager.modeling.rules.condition;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.service.OperationException;

/**
 * Modifies a formula.
 * <p />
 * This condition rule returns "true" if the selected filter is a formula that was successfully
 * edited.
 */
public final class _predicateEditor_modifyFormula extends ManagerConditionRule
{
  @Override
  public boolean execute(final ConditionContext context, final ManagerContext currentContext)
  {
    final PredicateEditorContext editorContext = currentContext.getPredicateEditorContext();
    // Literal sections are accepted alongside formulas, so both are edited through
    // handleModifyFormula.
    if (editorContext.getSelectedPredicateSection().isFormula()
        || editorContext.getSelectedPredicateSection().isLiteral())
    {
      try
      {
        if (!editorContext.handleModifyFormula(context))
          return false;
      }
      catch (final OperationException e)
      {
        context.addErrorMessage(RulesMessages.get_PredicateEditor_Formula_Modify_Error(e
            .getMessageForLocale(context.getCurrentLocale())));
        return false;
      }
      context.addInfoMessage(RulesMessages.get_PredicateEditor_Formula_Modify_Success());
      return true;
    }
    else
    {
      // This branch runs for any selection that is neither a formula nor a literal, such as a
      // logical section.
      context.addErrorMessage(RulesMessages.get_PredicateEditor_Criterion_Modify_Failed_LogicalFilter());
    }
    return false;
  }
}
