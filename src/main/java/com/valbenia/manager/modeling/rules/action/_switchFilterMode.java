/*
 * Toggles the simple search filter named in the request between simple and advanced search mode.
 * The filter is first prevalidated against the UI builder, then its mode is switched.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.typedFilter.UISimpleFilterHelper;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Switch between simple and advanced search mode
 */
public final class _switchFilterMode extends ManagerActionRule
{
	/** Constructor **/
	public _switchFilterMode()
	{
		super();
	}
	
	/** Execute rule **/
	public void execute(ActionContext context, ManagerContext managerContext)
	{
		// Resolve the Filter identifier
		String ssFilterID = context.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex);

		// Retrieve the UIBuilder
		UIBuilder uiBuilder = _rulePackageBridge.getUIBuilder(context);
		// The request's table filter index is the id used to find the filter.
		UISimpleSearchFilter uiSimpleSearchFilter = UISimpleFilterHelper.<UISimpleSearchFilter>getSimpleSearchFilterById(ssFilterID, managerContext);

		// Validate the current filter
		uiSimpleSearchFilter.prevalidateFilter(uiBuilder);
		uiSimpleSearchFilter.switchAdvancedMode();
	}
}
