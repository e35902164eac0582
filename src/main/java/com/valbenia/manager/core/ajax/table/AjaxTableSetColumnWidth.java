/*
 * Resolves the tabular view named by the request's table name parameter and lets it apply a column
 * width read from the request; no body is returned.
 */
package com.valbenia.manager.core.ajax.table;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpEmptyResponseForManager;
import com.valbenia.manager.core.uicomponent.table.AjaxTabularView;

public final class AjaxTableSetColumnWidth extends UIHttpEmptyResponseForManager
{
    @Override
    public void doManagerResponse(ManagerContext context, UIBuilder uiBuilder)
    {
        // A null view ends the request with no change.
        AjaxTabularView ajaxTable = AjaxTableUtils.getAjaxTabularViewFromTableNameParameter(context, uiBuilder);
        if (ajaxTable == null)
        {
            return;
        }

        ajaxTable.setColumnWidth(uiBuilder);
    }
}
