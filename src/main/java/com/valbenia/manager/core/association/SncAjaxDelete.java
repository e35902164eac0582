/*
 * Handles the Ajax mass-delete request of an association node's sub-navigation controls and
 * answers with JSON. The records come either from the xpath in the request or from the checked
 * rows, and every record is checked against the mass-delete service permission before anything is
 * deleted. The sub-table context performs the deletion with the association link, after which the
 * selection is cleared and associated objects are refreshed; the JSON response is built both after
 * a refused permission and after the delete.
 */
package com.valbenia.manager.core.association;

import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.adaptation.TableRecordsSelection_InvalidNumberOfSelectedRecords;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncAssociationAbstractImpl;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.AssociationRecordEntitySelection;
import com.valbenia.userservice.permission.UserServicePermission;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

/**
 * Ajax service definition for the "delete" action in the AssociationNode SNC
 * 
 */
final class SncAjaxDelete extends UIHttpJsonResponseForManager
{
	
    /**
     * Execute the Service definition for a manager context. 
     */
    @Override
	public final void doManagerResponse(ManagerContext managerContext, final UIBuilder builder) 
    {
    	//0. Check params: except for the instance selector path 
    	final SncSpecificParameter sncLocalParameter  = SncSpecificParameter.Helper.getParameterFromRequest(builder);
        if(sncLocalParameter == null) {
        	builder.sendError(400, builder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()));
        	return;
        }
        //1. Sub-context on the remote table
        final String tableName = sncLocalParameter.getTableName();
   		final SubTableManagerContext subTableManagerContext = managerContext.getSubTableManagerContext(tableName); 
   		if (subTableManagerContext == null) {
        	builder.sendError(404, builder.getMessageLocalized(UiMessages.get_Table_Error_TableNotFound()));
	        return;
   		}
   		//2. Get the checked records or take the passed SNCSpecificParameter#ajaxRecordXpath
   		final String xpath = sncLocalParameter.getSpecificRecord();
        // Checks are read from the sub-table context by default; when the target table is opened
        // in the current sub session, the main table context holds them, and the xpath lookup
        // below also uses that context's table.
        TableManagerContext contextForRecordSelection = subTableManagerContext;
        // try to get the selection from the main table context
        if (SncUtils.isSncTargetTableOpenedInCurrentSubSession(managerContext)) {
        	contextForRecordSelection = managerContext.getTableManagerContext() ;
		} 
        final TableRecordsSelection recordsSelection= contextForRecordSelection.getRecordsSelection();
        CfOccurrence[] selectedRecordsArrayForExpectedSize;
        // An empty xpath means act on the checked records: with three rows checked, the count is 3
        // and an array of exactly three occurrences is requested; zero checks is refused with 400.
        if(StringUtils.isEmpty(xpath)) {
           	int nbOfRecordsToDetach = recordsSelection.getNumberOfSelectedRecords();
            if(nbOfRecordsToDetach <= 0){
            	builder.sendError(400, builder.getMessageLocalized(UiMessages.get_UITableEditor_Action_Qty_OneOrMore_Error()));
        		return;
            }
            // If the selection cannot supply exactly the counted records, the request is refused
            // with the same 400 and the failure is logged.
            try {
    			selectedRecordsArrayForExpectedSize = recordsSelection.getSelectedRecordsArrayForExpectedSize(nbOfRecordsToDetach);
    		} catch (TableRecordsSelection_InvalidNumberOfSelectedRecords e) {
            	builder.sendError(400, builder.getMessageLocalized(UiMessages.get_UITableEditor_Action_Qty_OneOrMore_Error()));
    			VM.log.frontEndError(
    					"AssociationNode detach: Invalid selection", 
    					new IllegalArgumentException("Incorrect format of parameter " + MainParameterNames.ajaxComponentIndex.getName()),
    					builder);
        		return;
    		}
        }
        else
        {
			// A given xpath overrides the checks: its predicate part selects the first matching
			// record of the chosen context's table, giving a one-element array.
			selectedRecordsArrayForExpectedSize = new CfOccurrence[]{AdaptationBridge.toCfOccurrence (contextForRecordSelection.getTable().lookupFirstRecordMatchingPredicate(true, XPathExpressionUtils.extractPredicateExpression(xpath), true))};
        }

        //3. Get the association node
        TNode associationNode = subTableManagerContext.getAssociationNode();
    	// The link is cast to the concrete type that deleteRecords receives; a link of another
    	// type throws ClassCastException here, before any permission check.
    	SncAssociationAbstractImpl association = (SncAssociationAbstractImpl)associationNode.getAssociationLink();
    	//4. Check deletion permission for each record to delete against the association record's data object
		for (CfOccurrence recordToDelete : selectedRecordsArrayForExpectedSize) {
	    	
	        SessionImpl session = managerContext.getSession(); 
            // Each record gets its own invocation context built from the record, the association
            // node and the main context's selected record, so the permission can differ from
            // record to record.
            ServiceInvocationContextImpl<AssociationRecordEntitySelection> aServiceInvocationContext = ServiceInvocationContextFactory.createContextForAssociationRecord(
					recordToDelete,
					associationNode,
					subTableManagerContext.getMainCfContext().getSelectedRecordAdaptation(),
					session,
					null);
	        //      --> check the mass delete service permission in that context
	        UserServicePermission serviceDeletePermission = session.getPermissionsImpl().getUserServicePermissionForContext(null, ServiceKey.MASSDELETE, aServiceInvocationContext);
	        // The first refused record ends the request with a global error in the JSON answer, so
	        // no record is deleted even if earlier ones passed; without a reason, the generic
	        // access-denied title is used.
	        if(serviceDeletePermission.isDisabled())
	        {
	        	UserMessage disabledReason = serviceDeletePermission.getDisabledReason();
	        	builder.getValidationContext().addGlobalError(disabledReason == null ? UiMessages.get_UIAccessDenied_Title() : disabledReason);
	        	SncUtils.buildSncAjaxResponse(builder);
	        	return;
	        }
		}
        
        //5. if ok then delete
        subTableManagerContext.deleteRecords(selectedRecordsArrayForExpectedSize, association, managerContext, builder);

        // --- 6. Deselect all records ---------------
        if(!builder.getValidationContext().hasGlobalErrors()){
            // Checks are cleared and associated objects refreshed only when the delete raised no
            // global error, so a failed delete keeps the user's checks.
            recordsSelection.unselectAllRecords(); 
            // refresh in case table or datanode
            SncUtils.refreshAssociatedObjects(association, subTableManagerContext, managerContext);
        }

    	//7. return ajax json
    	SncUtils.buildSncAjaxResponse(builder);

	} 
   

}
