/*
 * Fetches data for a tabular view named by a request parameter and returns it as JSON. It forces
 * the initial query, saves the table state, then fetches. A permission failure gives 403. A query
 * that cannot be built gives 412 after restoring the saved state. A cancelled process also gets
 * the saved state restored and answers 204. Only a successful fetch that was not cancelled writes
 * the JSON body.
 */
package com.valbenia.manager.core.ajax.table;

import com.onwbp.boot.VM;
import com.onwbp.core.thread.ProcessContext;
import com.onwbp.core.ui.UIBuilder;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.util.automaton.TooComplexToDeterminizeException;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.TableState;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;
import com.valbenia.manager.core.uicomponent.table.AjaxTabularView;
import com.valbenia.permissions.QueryPermissionException;

import javax.json.JsonObject;
import javax.servlet.http.HttpServletResponse;

public final class AjaxTableFetcher extends UIHttpJsonResponseForManager
{
    @Override
    public void doManagerResponse(ManagerContext context, UIBuilder uiBuilder)
    {
        AjaxTabularView ajaxTable = AjaxTableUtils.getAjaxTabularViewFromTableNameParameter(context, uiBuilder);
        // No view was resolved for the name parameter, so this handler writes nothing itself.
        if (ajaxTable == null)
        {
            return;
        }

        TableManagerContext tableContext = ajaxTable.getContext();
        
        tableContext.setForceInitialQuery(true);
        
        // Declared outside the try so that both the catch block and the cancellation check can
        // restore it.
        TableState previousState = null;
        JsonObject jsonObject = null;
        try
        {
            // Save the current table state
            previousState = tableContext.saveState();  
            jsonObject = ajaxTable.fetch(context, uiBuilder);
        }
        catch (QueryPermissionException exception)
        {
            VM.log.frontEndError(exception.getLocalizedMessage(), uiBuilder);
            // The exception text goes only to the front-end error log; the client gets the
            // forbidden message formatted in English.
            uiBuilder.sendError(HttpServletResponse.SC_FORBIDDEN, UiMessages.get_Table_Forbidden().formatMessage(VM.getLocalization().getEnglish()));
            return;
        }
        catch (IllegalArgumentException | TooComplexToDeterminizeException | BooleanQuery.TooManyClauses e)
        {
            VM.log.frontEndError("Error when fetching table data", e, uiBuilder);
            // The exception may come from saveState itself, and then there is no state to restore.
            if (previousState!=null)
            {
                // restore state => truncated results must not be shown
                tableContext.applyState(previousState);
            }
            // trigger "backend_error" handler to alert user
            uiBuilder.sendError(HttpServletResponse.SC_PRECONDITION_FAILED, "");
            return;
        }

        // Cancellation is checked only after a successful fetch; the fetched data is dropped and
        // the table goes back to the state saved before it.
        if (ProcessContext.forCurrentProcess().isCancelled())
        {
            tableContext.applyState(previousState); // back to the previous table state
            uiBuilder.sendError(HttpServletResponse.SC_NO_CONTENT, uiBuilder.getMessageLocalized(CommonMessages.get_Request_Aborted()));
            return;
        }
        
        uiBuilder.add(jsonObject.toString());
    }

}
