/*
 * Applies a search to a tabular view named by a request parameter and returns the resulting JSON.
 * The table state is saved first so it can be put back if the search is cancelled (204) or fails
 * with an IllegalArgumentException or an overly complex Lucene query (412). A permission failure
 * while saving is ignored, and the search still runs without a state to restore.
 */
package com.valbenia.manager.core.ajax.table;

import com.onwbp.boot.VM;
import com.onwbp.core.thread.ProcessContext;
import com.onwbp.core.ui.UIBuilder;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.util.automaton.TooComplexToDeterminizeException;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.TableState;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;
import com.valbenia.manager.core.uicomponent.table.AjaxTabularView;
import com.valbenia.permissions.QueryPermissionException;

import javax.json.JsonObject;
import javax.servlet.http.HttpServletResponse;

public final class AjaxTableSearcher extends UIHttpJsonResponseForManager
{
    @Override
    public void doManagerResponse(ManagerContext context, UIBuilder uiBuilder)
    {
        AjaxTabularView ajaxTable = AjaxTableUtils.getAjaxTabularViewFromTableNameParameter(context, uiBuilder);
        if (ajaxTable == null)
        {
            return;
        }
        
        TableManagerContext tableContext = ajaxTable.getContext();
        
        tableContext.setForceInitialQuery(true);
        
        // Save the current table state
        TableState previousState = null;
        try
        {
            // A QueryPermissionException here leaves previousState null; both restore paths check
            // for that.
            previousState = tableContext.saveState();
        }
        catch(QueryPermissionException exception)
        {
            // ignored: there is then no previous state to restore
        }

        try
        {
            JsonObject jsonObject = ajaxTable.search(context, uiBuilder);

            // A cancelled search drops its result, restores the saved state if there is one, and
            // answers 204 with a localized aborted message.
            if (ProcessContext.forCurrentProcess().isCancelled())
            {
                if (previousState!=null)
                {
                    tableContext.applyState(previousState); // back to the previous table state
                }
                uiBuilder.sendError(HttpServletResponse.SC_NO_CONTENT, uiBuilder.getMessageLocalized(CommonMessages.get_Request_Aborted()));
                return;
            }
            uiBuilder.add(jsonObject.toString());
        }
        catch (IllegalArgumentException | TooComplexToDeterminizeException | BooleanQuery.TooManyClauses e)
        {
            // The error goes to the front-end log, and the client receives the empty-message 412.
            VM.log.frontEndError("Error when applying search", e, uiBuilder);
            if (previousState!=null)
            {
                // restore state because truncated results must not be shown
                tableContext.applyState(previousState);
            }
            // trigger "backend_error" handler to alert user
            uiBuilder.sendError(HttpServletResponse.SC_PRECONDITION_FAILED, "");
            return;
        }
    }

}
