/*
 * Handles the Ajax detach request of an association node's sub-navigation controls and answers
 * with JSON. Parameter checks, the 400 and 404 answers and the choice between a given xpath and
 * the checked rows follow the same steps as the mass delete handler, but no per-record permission
 * check is made here. The records go to a detach procedure built from the association link, the
 * parent record and the display policy, which runs as a unit of work in one dataspace. Only an
 * error-free run clears the checks and refreshes associated objects.
 */
package com.valbenia.manager.core.association;

import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.adaptation.TableRecordsSelection_InvalidNumberOfSelectedRecords;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncAssociationProcedureUtils;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.service.Procedure;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

/**
 * Ajax service definition for the "detach" action in the AssociationNode SNC
 * 
 * 
 */
final class SncAjaxDetach extends UIHttpJsonResponseForManager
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
      //1.bis Get the checked records (from the main table context if the target table is opened in the current sub session) or the given record
      final String xpath = sncLocalParameter.getSpecificRecord();
      // The main table context replaces the sub-table context when the target table is opened in
      // the current sub session; the recordsSelection taken from it is the one cleared in step 5.
      TableManagerContext contextForRecordSelection = subTableManagerContext;
      if (SncUtils.isSncTargetTableOpenedInCurrentSubSession(managerContext)) {
         contextForRecordSelection = managerContext.getTableManagerContext() ;
      } 
      final TableRecordsSelection recordsSelection= contextForRecordSelection.getRecordsSelection();
      CfOccurrence[] selectedRecordsArrayForExpectedSize;
      // With an empty xpath every checked row is detached; zero checks is refused with 400 because
      // there would be nothing to detach.
      if(StringUtils.isEmpty(xpath)) {
         int nbOfRecordsToDetach = recordsSelection.getNumberOfSelectedRecords();
         if(nbOfRecordsToDetach <= 0){
            builder.sendError(400, builder.getMessageLocalized(UiMessages.get_UITableEditor_Action_Qty_OneOrMore_Error()));
            return;
         }
         // A selection that cannot yield exactly the counted records is refused and logged as a
         // front-end error.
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
 			// A non-empty xpath takes precedence over the checks and yields a one-element array
 			// with the first record matching its predicate.
 			selectedRecordsArrayForExpectedSize = new CfOccurrence[]{AdaptationBridge.toCfOccurrence (contextForRecordSelection.getTable().lookupFirstRecordMatchingPredicate(true, XPathExpressionUtils.extractPredicateExpression(xpath), true))};
      }

      //2. Get the association node
      TNode associationNode = subTableManagerContext.getAssociationNode();
      AssociationLink association = associationNode.getAssociationLink();

      // 3. create the procedure for detach
      Procedure procedure = SncAssociationProcedureUtils.getDetachProcedure(association, selectedRecordsArrayForExpectedSize, subTableManagerContext.getParentRecord(), builder.getDisplayPolicy());

      //4. execute the procedure in the association's dataspace, or else in the parent record's dataspace
      HomeKey containerHome = association.getDataSpaceReference();
      // Example: a link whose data space reference is null runs the procedure in the home of the
      // parent record.
      if(containerHome == null) {
         containerHome = subTableManagerContext.getParentRecord().getHome().getKey();
      }
      // The key is resolved through the repository, and execute wraps the procedure in a
      // UowCfProcedure for that dataspace.
      AdaptationHome containerDataSpace = builder.getRepository().lookupHome(containerHome);
      managerContext.execute(containerDataSpace, new UowCfProcedure(procedure), builder);

      // --- 5. Deselect all records ---------------
      if(!builder.getValidationContext().hasGlobalErrors()){
         // Step 5 reads the builder's validation context, so any global error recorded by then
         // leaves the checks in place and skips the refresh.
         recordsSelection.unselectAllRecords(); 
         // refresh in case table or datanode
         SncUtils.refreshAssociatedObjects(association, subTableManagerContext, managerContext);
      }

      //6. return ajax json
      SncUtils.buildSncAjaxResponse(builder);
   } 


}
