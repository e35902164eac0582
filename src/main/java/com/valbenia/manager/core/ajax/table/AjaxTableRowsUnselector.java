/*
 * Unselects rows in a tabular view named by a request parameter and answers with the JSON built by
 * the view. The request carries the page id the client was showing. If it differs from the table's
 * current page id, nothing is unselected: the client gets 409 with a localized warning, which is
 * also logged.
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

public final class AjaxTableRowsUnselector extends UIHttpJsonResponseForManager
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
        // When the page id parameter is absent, equals receives null and returns false, so the
        // request is rejected.
        if (!ajaxTable.getContext().getCurrentTablePageId().equals(currentPageId))
        {
            uiBuilder.sendError(HttpServletResponse.SC_CONFLICT, uiBuilder.getMessageLocalized(UiMessages.get_Table_Warning_Select_PageChanged()));
            VM.log.frontEndWarn("AjaxTableRowsUnselector: Wrong table page id", uiBuilder.getMessageLocalized(UiMessages.get_Table_Warning_Select_PageChanged()), uiBuilder);
            return;
        }

        uiBuilder.add(ajaxTable.unselectRows(context, uiBuilder).build().toString());
        
    }

}
