/*
 * Answers an Ajax request with a JSON object listing the request's global validation messages.
 * Global means validation items that have no subject. Each message carries its localized text and
 * its severity as a parsable string. doManagerResponse reads the validation context from the
 * UIBuilder, filters its items, and writes the serialized object as the whole response body.
 */
package com.valbenia.manager.core.ajax.table;

import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.base.validation.ValidationItemsIterator;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpResponseForManager;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObjectBuilder;

/**
 * Returns the global validation messages of the request as a JSON object.
 */
public final class AjaxChangeRecordInheritanceState extends UIHttpResponseForManager
{
    @Override
    public void doManagerResponse(ManagerContext context, UIBuilder uiBuilder)
    {
        // get JSON response for client
        JsonObjectBuilder rootResponseBuilder = Json.createObjectBuilder();
        
        // The array is added to the root even when it stays empty, so the client always gets a
        // "messages" key; with no global errors the body is {"messages":[]}.
        JsonArrayBuilder messagesBuilder = Json.createArrayBuilder();
        ValidationContext validationContext = uiBuilder.getValidationContext();
        if(validationContext.hasGlobalErrors())
        {
            // The try-with-resources block closes the iterator even if localizing a message throws
            // partway through the loop.
            try(ValidationItemsIterator items = validationContext.getValidationItemsIterator())
            {
                while (items.hasNext())
                {
                    ValidationItem anItem = items.next();
                    // Items bound to a subject are skipped, so only global messages reach the
                    // client.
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

    public String getContentType(UIBuilder uiBuilder)
    {
        return null;
    }
}
