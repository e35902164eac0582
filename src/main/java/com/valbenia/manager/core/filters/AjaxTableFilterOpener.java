/*
 * Handles an Ajax call with an empty response that records, in the current table settings, whether
 * the filter at the requested index is opened.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpEmptyResponseForManager;

/**
 * Allow to keep save the 'open' state of a single filter in the Filters pane.
 * 
 */
final class AjaxTableFilterOpener extends UIHttpEmptyResponseForManager
{
    @Override
    public void doManagerResponse(final ManagerContext managerContext, final UIBuilder builder)
    {
        final String filterIndex = builder.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex.getName());
        final String isOpened = builder.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilter_isOpened.getName());

        // Both parameters are optional. The index is passed on as raw text, possibly null, and the
        // opened flag is false unless the parameter reads "true" in any case.
        managerContext.getTableManagerContext()
                      .getTableSettings()
                      .setFilterOpened(filterIndex, Boolean.valueOf(isOpened));
    }
}
