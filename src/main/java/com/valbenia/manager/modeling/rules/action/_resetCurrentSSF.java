package com.valbenia.manager.modeling.rules.action;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.ManagerFilterWrapper;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Reset the current SSF. 
 * If the filter is applied, apply the new one
 */
public final class _resetCurrentSSF extends ManagerActionRule
{
	/** Constructor **/
	public _resetCurrentSSF()
	{
		super();
	}

	/** Execute rule **/
	public void execute(ActionContext context, ManagerContext managerContext)
	{
		// Resolve the filter identifier
		String filterIndex = context.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex);
		UIBuilder uiBuilder= _rulePackageBridge.getUIBuilder(context);

		// Get current filter and current simple filter
		ManagerFilterWrapper filterWrapper = managerContext.getTableManagerContext().getTableSettings()
				.getFilterWrapperForID(filterIndex);
		// The cast assumes the wrapper found for this index holds a simple search filter UI part.
		UISimpleSearchFilter uiFilter = (UISimpleSearchFilter) filterWrapper.getUIPart();

		// Reset it to reset the context too
		uiFilter.resetToOriginalPersistedFilterState(managerContext);
		// Only a filter that is already applied is re-applied, so the table shows the restored
		// criteria; an unapplied one is only reset.
		if (filterWrapper.isApplied())
			managerContext.getTableManagerContext().applyFilter(uiFilter, uiBuilder);
	}
}
