/*
 * Action that leaves modification mode for a simple search filter. The filter is looked up by the
 * table filter index read from the request, and its SimpleSearchFilterContext ends modification
 * mode.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.predicateeditor.SimpleSearchFilterContext;
import com.valbenia.manager.core.filters.typedFilter.UISimpleFilterHelper;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _criterion_doCancelBlock extends ManagerActionRule
	{

	@Override public void execute(ActionContext aContext, ManagerContext context)
		{
		String filterId = aContext.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex) ;
		UISimpleSearchFilter uiSimpleSearchFilter = UISimpleFilterHelper.getSimpleSearchFilterById(filterId,context) ;
		// An absent or unknown filter id makes the action return without changing anything.
		if ( uiSimpleSearchFilter == null )
			return ;
		SimpleSearchFilterContext simpleContext = uiSimpleSearchFilter.getSimpleContext() ;
		simpleContext.endModificationMode();
		}

	}
