/*
 * Condition that passes only when the selection spec carried by the current request has a home
 * selected, and fails otherwise; the manager context is not read.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.HesSelectionSpec;

public final class _doPerformSelectionFromRequestContext
	extends
	ManagerConditionRule

{

	@Override
	public boolean execute(ConditionContext aContext, ManagerContext aManagerContext)
	{
		HesSelectionSpec selection = aContext.getRequestContext().getSelectionSpec();

		if (selection.isHomeSelected())
			return true;

		//Unable to do something without selection
		return false;
	}

}
