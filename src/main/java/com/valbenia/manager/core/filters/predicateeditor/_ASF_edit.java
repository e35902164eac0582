/*
 * Makes the advanced search filter named by the request's filter index the current predicate
 * context, so that later rules work on that filter. Nothing happens when the index parameter is
 * missing or empty, or when the filter it names is not an advanced filter.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.ManagerFilterWrapper;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Sets the current predicate context to the advanced search filter being edited.
 */
public final class _ASF_edit extends ManagerActionRule {

    @Override
    public void execute(ActionContext aContext, ManagerContext aManagerContext) {
        String filterIndex = aContext.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex);
        if(StringUtils.isEmpty(filterIndex)) {
            return;
        }
        ManagerFilterWrapper filterWrapperForID = aManagerContext.getTableManagerContext().getTableSettings().getFilterWrapperForID(filterIndex);
        if (!filterWrapperForID.isAdvancedFilter()) {
            return;
        }
        // The cast relies on the isAdvancedFilter check above, and the context is keyed by the
        // advanced filter ID.
        UIAdvancedSearchFilter advancedFilter = (UIAdvancedSearchFilter)filterWrapperForID.getUIPart();
        aManagerContext.getPredicateEditorContext().setCurrentPredicateContext(advancedFilter.getAdvancedFilterID());
    }
}
