/*
 * Answers the duplicate request of an association node's sub-navigation controls not by copying a
 * record but by returning JSON holding a URL. That URL opens the duplicate service in a sub
 * session on exactly one record of the named table, closes the modal and refreshes the parent
 * table on exit, and carries SNC parameters marked for creation. The record is the xpath given in
 * the request or else the single checked row; both become an xpath string before the web component
 * is configured.
 */
package com.valbenia.manager.core.association;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.adaptation.TableRecordsSelection_InvalidNumberOfSelectedRecords;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIAssociationNode;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;

import javax.json.Json;
import javax.json.JsonObjectBuilder;

/**
 * UIService definitions related to the "duplicate" action in the AssociationNode SNC
 * 
 * 
 */
public final class SncAjaxDuplicateURL extends UIHttpJsonResponseForManager
{
   /**
    * Execute the Service definition for a manager context. 
    */
   @Override
   public void doManagerResponse(ManagerContext managerContext, final UIBuilder builder) 
   {
      //0. Check params: except for the instance selector path 
      final UIAssociationNode associationNodeComponent = SncSpecificParameter.Helper.getOriginComponent(builder);
      final SncSpecificParameter sncParameter  = SncSpecificParameter.Helper.getParameterFromRequest(builder);
      // Both the origin association node component and the SNC parameter must be present,
      // otherwise 400.
      if(associationNodeComponent == null || sncParameter == null) {
         builder.sendError(400, builder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()));
         return;
      }
      //1. Get the tablecontext or send error
      final String tableName = sncParameter.getTableName();
      // The table is looked up as a table manager context by name, with no switch to the main
      // table context as in detach and delete.
      TableManagerContext tableManagerContext = managerContext.getTableManagerContext(tableName);
      if (tableManagerContext == null) {
         builder.sendError(404, builder.getMessageLocalized(UiMessages.get_Table_Error_TableNotFound()));
         return;
      }
      //2. Get the given record or the single checked record
      final String xpath = sncParameter.getSpecificRecord();
      String recordXpathExpression = null;
      if(!StringUtils.isEmpty(xpath)) { // use the given record
         recordXpathExpression = xpath;
      }
      else
      {  // use the checked record
         final TableRecordsSelection recordsSelection= tableManagerContext.getRecordsSelection();
         final int nbOfRecordsToDetach = recordsSelection.getNumberOfSelectedRecords();
         // Duplicate needs exactly one record: zero or two checked rows give 400 with the
         // exactly-one message.
         if(nbOfRecordsToDetach != 1){
            builder.sendError(400, builder.getMessageLocalized(UiMessages.get_UITableEditor_Action_Qty_One_Error()));
            return;
         }
         CfOccurrence[] selectedRecordsArrayForExpectedSize;
         try {
            selectedRecordsArrayForExpectedSize = recordsSelection.getSelectedRecordsArrayForExpectedSize(nbOfRecordsToDetach);
         } catch (TableRecordsSelection_InvalidNumberOfSelectedRecords e) {
            builder.sendError(400, builder.getMessageLocalized(UiMessages.get_UITableEditor_Action_Qty_One_Error()));
            VM.log.frontEndError(
                  "AssociationNode detach: Invalid selection", 
                  new IllegalArgumentException("Incorrect format of parameter " + MainParameterNames.ajaxComponentIndex.getName()),
                  builder);
            return;
         }
         // With one checked row the array has one element, and its xpath string is used, so step 3
         // receives a string either way.
         recordXpathExpression = selectedRecordsArrayForExpectedSize[0].toXPathExpressionAsString();
      }
      //3. Create a sub session web component for the duplicate service on the record of the target table
      final AdaptationTable targetTable = tableManagerContext.getTable();
      final Adaptation targetDataSet = targetTable.getContainerAdaptation();
      final AdaptationHome targetHome = targetDataSet.getHome();
      final UIHttpManagerComponent webComponentForSubSession = UIHttpManagerComponentBridge.createWebComponentForSubSession(builder);
      // The sub session selects the record inside the dataset that contains the target table, in
      // that dataset's dataspace.
      webComponentForSubSession.select(targetHome.getKey(),targetDataSet.getAdaptationName(), recordXpathExpression);
      webComponentForSubSession.setService(ServiceKey.DUPLICATE);
      webComponentForSubSession.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
      //4. On exit, close the modal and refresh the parent table
      webComponentForSubSession.setRedirectionURI(UICSSCatalog.getUniqueModalCloseAndRefreshParentTable(tableName, builder));
      //5. Add the SNC parameters to the web component
      SncSpecificParameter sncSpecificParameter = new SncSpecificParameter(SncSpecificParameter.SncAction.CREATE, sncParameter);
      // A new SNC parameter derived from the incoming one but with the CREATE action, added to the
      // component before the URL is read.
      sncSpecificParameter.addToWebComponent(webComponentForSubSession);
      // Read after every setting above, so the URL reflects the selection, service, close button,
      // redirection and SNC parameters.
      String duplicateActionURL = webComponentForSubSession.getURIWithParameters();

      //6. return ajax json
      JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder(); 
      // The response body is a JSON object with a single url member holding that string.
      jsonObjectBuilder.add("url", duplicateActionURL);
      builder.add(jsonObjectBuilder.build().toString());
   }
}
