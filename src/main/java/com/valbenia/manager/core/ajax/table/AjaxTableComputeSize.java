/*
 * Handles an Ajax request that makes a table's cursor compute its full size, then answers with a
 * JSON object of the global validation messages. The table comes from an optional name parameter
 * and falls back to the current table context. If neither resolves, the request ends with a 400
 * error and no size is computed. buildAjaxResponse builds the {"messages":[...]} shape, keeping
 * only items with no subject.
 */
package com.valbenia.manager.core.ajax.table;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.base.validation.ValidationItemsIterator;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;
import com.valbenia.ui.UIHttpConstants;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObjectBuilder;
import javax.servlet.http.HttpServletResponse;

/**
 * Computes the full size of the requested table and returns the global validation messages as JSON.
 */
public final class AjaxTableComputeSize extends UIHttpJsonResponseForManager
{
    @Override
    public void doManagerResponse(ManagerContext context, UIBuilder uiBuilder)
    {
        String tableName = uiBuilder.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_TABLE_NAME);
        TableManagerContext tableContext;
        // An absent or empty name parameter selects the current table; a non-empty one is looked
        // up by name.
        if (StringUtils.isEmpty(tableName))
        {
            tableContext = context.getTableManagerContext();
        }
        else
        {
            tableContext = context.getTableManagerContext(tableName);
        }
        // An unknown name, or no current table, gives a 400 with a localized message and no JSON
        // body.
        if (tableContext == null)
        {
            uiBuilder.sendError(HttpServletResponse.SC_BAD_REQUEST, uiBuilder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()));
            return;
        }
        
        // The computation runs before buildAjaxResponse, which reads the validation context only
        // afterwards.
        tableContext.getCursor().computeFullSize();
        buildAjaxResponse(uiBuilder);
    } 

    protected final void buildAjaxResponse(UIBuilder uiBuilder)
    {
        // get JSON response for client
        JsonObjectBuilder rootResponseBuilder = Json.createObjectBuilder();
        
        // The "messages" array is always added, so a request with no global errors answers
        // {"messages":[]}.
        JsonArrayBuilder messagesBuilder = Json.createArrayBuilder();
        ValidationContext validationContext = uiBuilder.getValidationContext();
        if(validationContext.hasGlobalErrors())
        {
            try(ValidationItemsIterator items = validationContext.getValidationItemsIterator())
            {
                while (items.hasNext())
                {
                    ValidationItem anItem = items.next();
                    // Items tied to a subject are skipped; each global item becomes an object with
                    // its localized text and its severity as a parsable string.
                    if (anItem.getSubject() != null) 
                    {
                        continue;
                    }
                    
                    JsonObjectBuilder messageBuilder = Json.createObjectBuilder();
                    messageBuilder.add("message", uiBuilder.getMessageLocalized(anItem.getMessage()));
                    messageBuilder.add("severity", anItem.getSeverity().toParsableString());
                    messagesBuilder.add(messageBuilder);
                }
            }
        }
        rootResponseBuilder.add("messages", messagesBuilder);

        uiBuilder.add(rootResponseBuilder.build().toString()); // ajax only wants the answer (ie. the object)!
    } 
}
