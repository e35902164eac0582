/*
 * Selects rows in a tabular view named by a request parameter and returns the resulting JSON. The
 * client's page id must first equal the table's current page id. Otherwise the request is refused
 * with 409 and a warning is logged, so a selection made on a stale page is never applied.
 */
package com.valbenia.manager.core.ajax.table;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;
import com.valbenia.manager.core.uicomponent.table.AjaxTabularView;

import javax.servlet.http.HttpServletResponse;

public final class AjaxTableRowsSelector extends UIHttpJsonResponseForManager
{
    @Override
    public void doManagerResponse(ManagerContext context, UIBuilder uiBuilder)
    {
        AjaxTabularView ajaxTable = AjaxTableUtils.getAjaxTabularViewFromTableNameParameter(context, uiBuilder);
        if (ajaxTable == null)
        {
            return;
        }
        
        String currentPageId = uiBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxTable_currentPageId.getName());
        // A missing page id parameter is null, which never equals the current id, so such a
        // request is refused too.
        if (!ajaxTable.getContext().getCurrentTablePageId().equals(currentPageId))
        {
            uiBuilder.sendError(HttpServletResponse.SC_CONFLICT, uiBuilder.getMessageLocalized(UiMessages.get_Table_Warning_Select_PageChanged()));
            VM.log.frontEndWarn("AjaxTableRowsSelector: Wrong table page id", uiBuilder.getMessageLocalized(UiMessages.get_Table_Warning_Select_PageChanged()), uiBuilder);
            return;
        }
        
        uiBuilder.add(ajaxTable.selectRows(context, uiBuilder).build().toString());
    }

}
