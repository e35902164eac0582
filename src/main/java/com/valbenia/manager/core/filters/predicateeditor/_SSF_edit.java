/*
 * Makes the simple search filter named by the request's filter index the current predicate
 * context. Nothing happens when the index parameter is missing or empty, or when the named filter
 * is not a simple filter.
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
 * Sets the current predicate context to the simple search filter being edited.
 */
public final class _SSF_edit extends ManagerActionRule {

	@Override
	public void execute(ActionContext aContext, ManagerContext aManagerContext) {
		String filterIndex = aContext.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex);
		if(StringUtils.isEmpty(filterIndex)) {
			return;
		}
		ManagerFilterWrapper filterWrapperForID = aManagerContext.getTableManagerContext().getTableSettings().getFilterWrapperForID(filterIndex);
		if (!filterWrapperForID.isSimpleFilter()) {
			return;
		}
		UISimpleSearchFilter uiSSF = (UISimpleSearchFilter)filterWrapperForID.getUIPart();
		PredicateEditorContext predicateEditorContext = aManagerContext.getPredicateEditorContext();
		// The context is keyed by the filter wrapper ID, the same ID _SSF_save uses to look the
		// wrapper up again.
		predicateEditorContext.setCurrentPredicateContext(uiSSF.getFilterWrapperID());
	}
}
