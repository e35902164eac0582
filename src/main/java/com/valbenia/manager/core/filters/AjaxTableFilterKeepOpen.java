/*
 * Handles an Ajax call with an empty response that stores, in the current table settings, whether
 * the Filters pane stays open.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpEmptyResponseForManager;

/**
 * Allow to keep save the 'open' state of the Filters pane.
 * 
 */
public final class AjaxTableFilterKeepOpen extends UIHttpEmptyResponseForManager
{
    @Override
    public void doManagerResponse(final ManagerContext managerContext, final UIBuilder builder)
    {
        final String isKeptOpen = builder.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilter_isKeptOpen.getName());
        // Boolean.valueOf gives true only for "true" in any letter case, so a missing parameter
        // (null) or any other text stores false.
        final boolean booleanValue = Boolean.valueOf(isKeptOpen);

        managerContext.getTableManagerContext()
                      .getTableSettings()
                      .setFiltersPaneKeptOpen(booleanValue, managerContext);
    }
}
