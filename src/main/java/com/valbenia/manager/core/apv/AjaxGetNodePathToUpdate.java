/*
 * Answers the sub-session update event with a JSON array in a fixed shape: an empty array when the
 * manager context holds no record updates, otherwise exactly two elements, first an object with a
 * "messages" key, then an array of objects each holding one "path".
 */
package com.valbenia.manager.core.apv;

import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.adaptation.validation.RecordUpdates;
import com.onwbp.core.ui.ContentTypeUtils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIHttpResponse;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.schema.Path;

import java.util.Set;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObjectBuilder;

/**
 * Returns, as JSON, the concurrent update message (if any) and the paths
 * of the record nodes that have been updated in a sub-session.
 */
public final class AjaxGetNodePathToUpdate extends UIHttpResponse
{
    public String getContentType(UIBuilder builder)
    {
        return ContentTypeUtils.JSON ;
    }
    
    public void doResponse(UIBuilder builder)
    {
    	ManagerContext managerContext = ManagerContext.getManagerContext(builder);
    	
    	JsonArrayBuilder returnRootArray = Json.createArrayBuilder() ;

        RecordUpdates recordUpdates = managerContext.getRecordUpdates() ;
        // With no record updates the body is just an empty array, so the client can tell this case
        // apart by its length of zero.
        if (recordUpdates == null)
        {
        	builder.add(returnRootArray.build().toString()) ;
            return ;
        }

        JsonObjectBuilder messagesObject = Json.createObjectBuilder();
        
        boolean isConcurrentUpdate = recordUpdates.isConcurrentUpdate();
        if(isConcurrentUpdate)
        {
        	String messages = builder.getMessageLocalized(RulesMessages.get_AjaxUpdateFromSubSession_ConcurrentUpdate());   
        	messagesObject.add("messages", messages);
        }
        else
        {
        	// The "messages" key is written as an empty string when there is no concurrent update,
        	// so the first element always carries the same key.
        	messagesObject.add("messages", "");
        }
        
        returnRootArray.add(messagesObject);

        JsonArrayBuilder updatesArray = Json.createArrayBuilder() ;
         
        Set<Path> nodeToUpdate = recordUpdates.getChangeSet().getChangePaths(); 
        CfContentHolder recordContentHolder = managerContext.getRecordContentHolder();
        for (Path path : nodeToUpdate)
		{
        	// A changed path with no node holder in the record's content holder is skipped, so the
        	// updates array can hold fewer entries than the change set, or none.
        	CfNodeHolder nodeHolder = recordContentHolder.getNodeHolder(path);
			if(nodeHolder != null)
			{
				JsonObjectBuilder updateObject = Json.createObjectBuilder() ;
				// The value sent is the node holder's formatted absolute path to its actual value,
				// rather than the change path itself.
				updateObject.add("path", nodeHolder.getAbsolutePathToActualValue().format());
				updatesArray.add(updateObject);
			}
		}
        
        returnRootArray.add(updatesArray);
        
        builder.add(returnRootArray.build().toString()) ;
        
	}
}
