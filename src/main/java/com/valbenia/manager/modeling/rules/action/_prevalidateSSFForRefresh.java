/*
 * Handles a refresh request in one of two ways, chosen by the views configuration. In hierarchy
 * mode it saves the level configuration from the action context. Otherwise it prevalidates the
 * simple search filter named by the request, and writes any output to the UI builder.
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
import com.valbenia.manager.core.views.ViewsConfigurationContext;

public final class _prevalidateSSFForRefresh extends ManagerActionRule
{
	/** Constructor **/
	public _prevalidateSSFForRefresh()
	{
		super();
	}
	
	/** Execute rule **/
	public void execute(ActionContext context, ManagerContext managerContext)
	{
		String filterIndex = context.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex);
		UIBuilder uiBuilder = _rulePackageBridge.getUIBuilder(context);

		// Resolve the filter identifier
		UISimpleSearchFilter uiSimpleSearchFilter = UISimpleFilterHelper.<UISimpleSearchFilter>getSimpleSearchFilterById(filterIndex, managerContext);
		ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();

		// The hierarchy check wins: when it is true, the filter is not prevalidated at all.
		if (viewsConfigurationContext.isHierarchy())
			viewsConfigurationContext.handleSaveLevelConfiguration(context);
		else
			uiSimpleSearchFilter.prevalidateFilter(uiBuilder);
	}
}
