/*
 * Switches the shared predicate editor context into formula modification.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Prepares the predicate editor for a formula modification
 */
public final class _formula_prepareModification extends ManagerActionRule
{
	/** Constructor **/
	public _formula_prepareModification()
	{
		super();
	}

	/** Execute rule */
	public void execute(ActionContext context, ManagerContext managerContext)
	{
		// The editor context is held by the manager context, so the mode set here is what later
		// predicate editor rules see.
		PredicateEditorContext pectxt = managerContext.getPredicateEditorContext();
		pectxt.setFormulaModification();
	}
}
