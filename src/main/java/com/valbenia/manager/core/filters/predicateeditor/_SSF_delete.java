/*
 * Deletes the simple search filter named by the request's filter index, passing its perspective
 * key and the action context to the predicate editor context. Nothing happens when the index
 * parameter is missing or empty, or when the named filter is not a simple search filter.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.ManagerFilterWrapper;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Simple SearchFilter delete rule.
 */
public final class _SSF_delete extends ManagerActionRule {
	
	@Override
	public void execute(ActionContext aContext, ManagerContext aManagerContext) {
		String filterIndex = aContext.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex);
		if(StringUtils.isEmpty(filterIndex)) {
			return;
		}
		ManagerFilterWrapper filterWrapper = aManagerContext.getTableManagerContext().getTableSettings().getFilterWrapperForID(filterIndex);
		if (!filterWrapper.isSimpleSearchFilter()) {
			return;
		}
		// The cast relies on the isSimpleSearchFilter check above.
		UISimpleSearchFilter simpleFilter = (UISimpleSearchFilter)filterWrapper.getUIPart();
		PredicateEditorContext predicateEditorContext = aManagerContext.getPredicateEditorContext();
		// Deletion is keyed by the filter's perspective key, not by the request index.
		predicateEditorContext.handleDeleteSimpleFilter(simpleFilter.getSimpleFilterPerspectiveKey(), aContext);
	}
}
