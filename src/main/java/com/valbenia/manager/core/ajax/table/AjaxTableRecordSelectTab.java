package com.valbenia.manager.core.ajax.table;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpEmptyResponseForManager;

/**
 * Stores the tab index selected by the client in the settings of the current table.
 */
public final class AjaxTableRecordSelectTab extends UIHttpEmptyResponseForManager
{
    @Override
    public void doManagerResponse(ManagerContext context, UIBuilder uiBuilder)
    {
        // Stored only if sent; a value that is not an integer makes parseInt throw
        // NumberFormatException.
        String newTabIndex = uiBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxTableRecord_selectedTabNodeIndex.getName());
        
        if(newTabIndex != null)
        {
            // Set the tab index in settings
            context.getTableManagerContext().
                getTableSettings().
                setSelectedTabNodeIndex(Integer.parseInt(newTabIndex));
        }
    }
}
