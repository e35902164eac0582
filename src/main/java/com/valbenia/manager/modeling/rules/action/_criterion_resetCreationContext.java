package com.valbenia.manager.modeling.rules.action;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.predicateeditor.SimpleSearchFilterContext;
import com.valbenia.manager.core.filters.typedFilter.UISimpleFilterHelper;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Resets the block currently edited in the context of a simple search filter
 */
public final class _criterion_resetCreationContext extends ManagerActionRule
{

	/******************************************************************
	 * Constructor
	 ******************************************************************/
	public _criterion_resetCreationContext()
	{
		super();
	}

	/******************************************************************
	 * Execute the rule
	 ******************************************************************/
	public void execute(ActionContext context, ManagerContext managerContext)
	{
		// Resolve the filter identifier
		String filterIndex = context.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex);
		// The filter index is optional in the request, so a missing parameter is passed on as
		// null; the lookup result is dereferenced below without a null check.
		UISimpleSearchFilter uiSimpleSearchFilter = UISimpleFilterHelper.<UISimpleSearchFilter>getSimpleSearchFilterById(filterIndex, managerContext);

		// Reset the currently edited block of the uiSimpleSearchFilter
		SimpleSearchFilterContext ctxt = uiSimpleSearchFilter.getSimpleContext();
		// Only the block being edited is cleared; the rest of the simple search filter context
		// stays as it is.
		ctxt.resetCurrentlyEditedBlock();
	}
}
