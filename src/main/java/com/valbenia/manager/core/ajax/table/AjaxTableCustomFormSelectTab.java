/*
 * Records in the session's form settings the last tab the client selected in a tabbed pane, keyed
 * by the pane id, and sends no content back.
 */
package com.valbenia.manager.core.ajax.table;

import com.onwbp.core.session.settings.FormSettings;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpEmptyResponseForManager;

/**
* Stores the tab selected by the client in a tabbed pane of a form.
*/
public final class AjaxTableCustomFormSelectTab extends UIHttpEmptyResponseForManager
{
    @Override
    public void doManagerResponse(ManagerContext context, UIBuilder uiBuilder)
    {
        
        // Both parameters are optional; if either one is missing, nothing is stored, so a tab is
        // never recorded without its pane.
        String paneId = uiBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxTableRecord_selectedTabbedPaneId.getName());
        String tabId = uiBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxTableRecord_selectedTabId.getName());

        // Set selected tab id
        if(paneId != null && tabId != null)
        {
            FormSettings formSettings = uiBuilder.getSession().getFormSettings();
            formSettings.setLastTabSelected(paneId, tabId);
        }
    }
}
