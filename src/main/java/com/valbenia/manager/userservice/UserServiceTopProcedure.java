/*
 * Runs a batch of user-service procedures as one procedure inside a single unit of work.
 * Timestamps of every UserServiceProcedure are checked before any procedure runs, so a failing
 * check happens before any change is made. The procedures then run in list order, and the last
 * non-null mass update change set and created record are kept for the caller to read through the
 * getters. When a record was created from an association, it is focused in the sub-table and
 * either attached in the same procedure context or left for record creation mode.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.MassUpdateChangeSet;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncAssociationProcedureUtils;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.service.ActionType;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Procedure_BuiltIn;

import java.util.List;

final class UserServiceTopProcedure implements Procedure_BuiltIn {
  private final List<Procedure> procedures;
  private final UIBuilder builder;

  /**
   * Results gathered during execute; both stay null when no update or create procedure produced
   * one.
   */
  private MassUpdateChangeSet massUpdateChangeSet;
  private Adaptation createdRecord;

  UserServiceTopProcedure(final UIBuilder builder, final List<Procedure> procedures) {
    this.builder = builder;
    this.procedures = procedures;
  }


  @Override
  @SuppressWarnings({"deprecation"})
  public void execute(final ProcedureContext aContext) throws Exception {

    // First pass covers checks only; running them together before the second pass keeps a late
    // failing check from following earlier executions.
    for (final Procedure procedure : this.procedures) {
      if (procedure instanceof UserServiceProcedure) {
        ((UserServiceProcedure) procedure).checkTimestamps();
      }
    }

    for (final Procedure procedure : this.procedures) {
      procedure.execute(aContext);

      // A later procedure overwrites an earlier result, while a null result keeps the previous
      // value.
      if (procedure instanceof UserServiceUpdateProcedureImpl) {
        final UserServiceUpdateProcedureImpl userServiceProcedure =
            (UserServiceUpdateProcedureImpl) procedure;
        final MassUpdateChangeSet massUpdateChangeSet = userServiceProcedure.getMassUpdateChangeSet();
        if (massUpdateChangeSet != null) {
          this.massUpdateChangeSet = massUpdateChangeSet;
        }
      }

      if (procedure instanceof UserServiceCreateProcedureImpl) {
        final UserServiceCreateProcedureImpl userServiceProcedure =
            (UserServiceCreateProcedureImpl) procedure;
        final Adaptation createdRecord = userServiceProcedure.getCreatedRecord();
        if (createdRecord != null) {
          this.createdRecord = createdRecord;
        }
      }
    }

    // Attachment only happens when a record was created and the service was opened from an
    // association.
    if (this.createdRecord != null && SncSpecificParameter.Helper.isCalledFromAssociation(this.builder)) {
      // Create + attach in SNC
      final ManagerContext managerContext = (ManagerContext) this.builder.getManagerContext();
      final SubTableManagerContext subTableManagerContext = SncUtils.getSubTableManagerContext(this.builder);
      subTableManagerContext.getCursor().setFocusedPrimaryKey(this.createdRecord.getOccurrencePrimaryKey());

      // The attach procedure runs with the same aContext as the creation, so both belong to the
      // same unit of work. The source record is the record selected in the parent session's
      // manager context.
      if (SncUtils.mayCreateAndAttachRecordInSameTransaction(managerContext, this.builder)) {
        // Create the attachment and execute it within the current procedure context
        final ManagerContext managerContextInParentSession = managerContext.getManagerContextInParentSession();
        final CfOccurrence[] recordsToAttach = new CfOccurrence[] { AdaptationBridge.toCfOccurrence(this.createdRecord) };
        final CfOccurrence sourceRecord = (CfOccurrence) managerContextInParentSession.getSelectedRecordAdaptation();
        final AssociationLink association = SncSpecificParameter.Helper.getOriginAssociationLink(this.builder);
        final Procedure procedure = SncAssociationProcedureUtils.getAttachProcedure(association, recordsToAttach, sourceRecord, this.builder.getDisplayPolicy());
        procedure.execute(aContext);
      } else {
        // Otherwise, simply prepare the record creation mode.
        subTableManagerContext.setForRecordCreation(true);
      }
    }
  }

  @Override
  public ActionType getBuiltInActionName() {
    return ActionType.getUserServiceProcedure();
  }

  public MassUpdateChangeSet getMassUpdateChangeSet() {
    return massUpdateChangeSet;
  }

  public Adaptation getCreatedRecord() {
    return createdRecord;
  }
}
