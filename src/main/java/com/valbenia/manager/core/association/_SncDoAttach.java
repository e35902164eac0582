/*
 * Attaches the records selected in the manager's main table to the parent record of the
 * association sub-table. The rule finds the sub-table context through the UI builder and reads the
 * selection from the main table context. It then builds an attach procedure and runs it in the
 * association's own data space, or in the parent record's data space when the association names
 * none. Associated objects are refreshed only when the procedure added no errors to the action
 * context.
 */
package com.valbenia.manager.core.association;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.adaptation.TableRecordsSelection_InvalidNumberOfSelectedRecords;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncAssociationProcedureUtils;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.service.Procedure;

final class _SncDoAttach
  extends ManagerActionRule
{
  @Override
  public final void execute(
    final ActionContext context, //
    final ManagerContext managerContext)
  {
    final UIBuilder uiBuilder = _rulePackageBridge.getUIBuilder(context);
    final SubTableManagerContext sncTableManagerContext = SncUtils.getSubTableManagerContext(uiBuilder);
    // Without a sub-table context there is no association or parent record, so an error is
    // reported and no procedure is built.
    if (sncTableManagerContext == null)
    {
      context.addErrorMessage(RulesMessages.get_AssociationNode_Error_ComponentNotFound());
      return;
    }

    final AssociationLink associationLink = sncTableManagerContext.getAssociation();

    // The records come from the manager's main table selection, not from the sub-table's own
    // selection.
    final CfOccurrence[] recordsToAttach = getRecordsToAttach(context, managerContext);
    final CfOccurrence referencedRecord = sncTableManagerContext.getParentRecord();

    final Procedure procedure = SncAssociationProcedureUtils.getAttachProcedure(associationLink, recordsToAttach, referencedRecord, uiBuilder.getDisplayPolicy());
    
    // If target is located in another data space, execute this procedure in the target data space.
    // Else (default behavior), execute the procedure in the same data space than referencedRecord
    HomeKey targetDataSpaceKey2 = associationLink.getDataSpaceReference();
    // For example, an association with no data space reference falls back to the parent record's
    // home key, so the procedure runs where the parent lives.
    if (targetDataSpaceKey2 == null)
    {
      targetDataSpaceKey2 =  referencedRecord.getHome().getKey();
    }
    final AdaptationHome targetDataSpace = uiBuilder.getRepository().lookupHome(targetDataSpaceKey2);
    
    // Execute the procedure
    managerContext.execute(targetDataSpace, new UowCfProcedure(procedure), context);
    // On failure it returns without refreshing, so the sub-table keeps showing its previous state
    // alongside the reported errors.
    if(context.hasErrors())
    {
      // Procedure has failed
      return;
    }
    
    // Refresh target table to get attached records.
    SncUtils.refreshAssociatedObjects(associationLink, sncTableManagerContext, managerContext);
  }
  
  /**
   * Asks the selection for an array whose expected size is its own current count; for example, 3
   * selected records give a 3-element array. A count mismatch raises the exception, which adds an
   * error and yields null.
   */
  private CfOccurrence[] getRecordsToAttach(
    final ActionContext context, //
    final ManagerContext managerContext)
  {
    final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    // Get selected records on target table
    final TableRecordsSelection recordsSelection = tableManagerContext.getRecordsSelection();

    final CfOccurrence[] recordsToAttach;    
    try
    {
      recordsToAttach = recordsSelection.getSelectedRecordsArrayForExpectedSize(recordsSelection.getNumberOfSelectedRecords());
    }
    catch(final TableRecordsSelection_InvalidNumberOfSelectedRecords ex)
    {
      context.addErrorMessage(RulesMessages.get_AssociationNode_Error_ComponentNotFound());
      return null;
    }    
    return recordsToAttach;
  }
}
