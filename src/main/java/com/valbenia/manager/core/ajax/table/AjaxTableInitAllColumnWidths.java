/*
 * Resolves the tabular view named by the request's table name parameter and has it initialize all
 * its column widths from the request; nothing is written back.
 */
package com.valbenia.manager.core.ajax.table;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpEmptyResponseForManager;
import com.valbenia.manager.core.uicomponent.table.AjaxTabularView;

public final class AjaxTableInitAllColumnWidths extends UIHttpEmptyResponseForManager
{
    @Override
    public void doManagerResponse(ManagerContext context, UIBuilder uiBuilder)
    {
        // A null view ends the request without any change.
        AjaxTabularView ajaxTable = AjaxTableUtils.getAjaxTabularViewFromTableNameParameter(context, uiBuilder);
        if (ajaxTable == null)
        {
            return;
        }

        ajaxTable.initAllColumnWidths(uiBuilder);
    }
}
