/*
 * Moves association records to a new parent record selected in the manager's main table. The
 * records to move come from a specific record named by the request's SncSpecificParameter, or else
 * from a selection. That selection is the parent session's table selection when the target table
 * is opened in the current sub-session, and the sub-table's own selection otherwise. A move
 * procedure, which also receives the old parent, runs in the association's data space or the old
 * parent's. On success the sub-table selection is cleared; the associated objects are refreshed
 * either way.
 */
package com.valbenia.manager.core.association;

import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.adaptation.TableRecordsSelection_InvalidNumberOfSelectedRecords;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIAssociationNode;
import com.valbenia.cce.association.SncAssociationAbstractImpl;
import com.valbenia.cce.association.SncAssociationProcedureUtils;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.service.Procedure;

final class _SncDoMove
  extends ManagerActionRule
{
  @Override
  public final void execute(
    final ActionContext context, //
    final ManagerContext managerContext)
  {
    final UIBuilder uiBuilder = _rulePackageBridge.getUIBuilder(context);
    final SubTableManagerContext sncTableManagerContext = SncUtils.getSubTableManagerContext(uiBuilder);
    if (sncTableManagerContext == null)
    {
      context.addErrorMessage(RulesMessages.get_AssociationNode_Error_ComponentNotFound());
      return;
    }

    final AssociationLink associationLink = sncTableManagerContext.getAssociation();
    final SncAssociationAbstractImpl sncAsso = (SncAssociationAbstractImpl) associationLink;
    // The records to move are resolved before the new parent. Both lookups report their own errors
    // into the same action context.
    final CfOccurrence[] recordsToMove = getRecordsToMove(context, sncTableManagerContext, managerContext, uiBuilder);

    // The new parent is the first record selected in the manager's main table.
    final CfOccurrence newParentRecord = getNewParent(context, managerContext.getTableManagerContext());

    // Both the new parent and the current sub-table parent go to the procedure, so it knows where
    // each record moves from and to.
    final Procedure moveProcedure = SncAssociationProcedureUtils.getMoveProcedure(sncAsso, recordsToMove, newParentRecord, sncTableManagerContext.getParentRecord(), uiBuilder.getDisplayPolicy());

    // If target is located in another data space, execute this procedure in the target data space.
    // Else (default behavior), execute the procedure in the same data space than the parent
    HomeKey targetDataSpaceKey2 = associationLink.getDataSpaceReference();
    if (targetDataSpaceKey2 == null)
    {
      // With no data space reference on the association, the procedure runs in the current parent
      // record's data space.
      targetDataSpaceKey2 =  sncTableManagerContext.getParentRecord().getHome().getKey();
    }
    final AdaptationHome targetDataSpace = uiBuilder.getRepository().lookupHome(targetDataSpaceKey2);
    
    // Execute the procedure
    managerContext.execute(targetDataSpace, new UowCfProcedure(moveProcedure), context);
    // The selection is cleared only after a successful move, so a failed move keeps the user's
    // selection. The refresh below runs in both cases.
    if(!context.hasErrors())
    {
      // Procedure has been done without problem.
      sncTableManagerContext.getRecordsSelection().unselectAllRecords();
    }
    SncUtils.refreshAssociatedObjects(associationLink, sncTableManagerContext, managerContext);
  }

  /**
   * Sources are tried in priority order: a non-empty specific-record predicate from the
   * SncSpecificParameter, then the parent session's table selection, then the sub-table's own
   * selection.
   */
  private CfOccurrence[] getRecordsToMove(
    final ActionContext context, //
    final SubTableManagerContext aSncTableManagerContext, //
    final ManagerContext managerContext,
    final UIBuilder uiBuilder)
  {
    //on source session there's a managercontext in parent session (moreover if the table is opened from a sub session)
    boolean recordSelectionInParentSession = false;
    final ManagerContext managerContextInParentSession = managerContext.getManagerContextInParentSession();
    // The parent session's selection is used only when a parent manager context exists and the
    // association target table is opened in the current sub-session.
    if (managerContextInParentSession != null && SncUtils.isSncTargetTableOpenedInCurrentSubSession(managerContextInParentSession))
    {
      recordSelectionInParentSession = true;
    }

    final SncSpecificParameter sncLocalParameter = SncSpecificParameter.Helper.getParameterFromContext(managerContext);
    // A specific record takes precedence over any selection. It is looked up as the first record
    // matching the predicate in the target table, which is resolved from the origin component's
    // association and the sub-table's parent record.
    if (!StringUtils.isEmpty(sncLocalParameter.getSpecificRecord()))
    {
      final UIAssociationNode aUIComponent = SncSpecificParameter.Helper.getOriginComponent(uiBuilder);
      final TNode associatedTnode = aUIComponent.getAssociatedTNode();
      final AssociationLink targetAssociationLink = associatedTnode.getAssociationLink();
      final AdaptationTable targetTable = targetAssociationLink.getTargetTable(aSncTableManagerContext.getParentRecord());
      return new CfOccurrence[]
      {
        AdaptationBridge.toCfOccurrence(targetTable.lookupFirstRecordMatchingPredicate(sncLocalParameter.getSpecificRecord()))
      };

    }
    // target table in TableRecordsSelection we are considering side.
    TableRecordsSelection recordsSelection = aSncTableManagerContext.getRecordsSelection();
    if (recordSelectionInParentSession && managerContextInParentSession != null)
    {
      final TableManagerContext tableManagerContext = managerContextInParentSession.getTableManagerContext();
      recordsSelection = tableManagerContext.getRecordsSelection();

    }

    final CfOccurrence[] recordsToMove;
    try
    {
      // An expected size equal to the current count returns all selected records; a count mismatch
      // adds an error and yields null.
      recordsToMove = recordsSelection.getSelectedRecordsArrayForExpectedSize(recordsSelection.getNumberOfSelectedRecords());
    }
    catch(final TableRecordsSelection_InvalidNumberOfSelectedRecords ex)
    {
      context.addErrorMessage(RulesMessages.get_AssociationNode_Error_ComponentNotFound());
      return null;
    }
    return recordsToMove;
  }

  /**
   * Returns the first selected record of the given table context. An empty selection gives null
   * with no error; for example, with two records selected, the first one is returned.
   */
  private CfOccurrence getNewParent(
    final ActionContext context, //
    final TableManagerContext aTableManagerContext)
  {
    // Get Selected record of the target table
    final TableRecordsSelection recordsSelection = aTableManagerContext.getRecordsSelection();
    final CfOccurrence[] selectedRecords;
    try
    {
      selectedRecords = recordsSelection.getSelectedRecordsArrayForExpectedSize(recordsSelection.getNumberOfSelectedRecords());
      
    }
    catch(final TableRecordsSelection_InvalidNumberOfSelectedRecords ex)
    {
      context.addErrorMessage(RulesMessages.get_AssociationNode_Error_ComponentNotFound());
      return null;
    }
    // Guards against both a null array and a zero-length one before indexing.
    if ((selectedRecords != null) && (selectedRecords.length > 0))
    {
      return selectedRecords[0];
    }
    return null;
  }
}
