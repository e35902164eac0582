/*
 * Collects procedures for a user-service save and runs them as one unit of work. Each object key
 * becomes a create or update procedure depending on its registered content holder, and keys must
 * share the dataspace fixed by the first key added. execute wraps the list in
 * UserServiceTopProcedure and runs it under the builder's session. On failure, registered update
 * holders are refreshed and a global error may be posted; on success, the change set and created
 * record are published to the request context and registered create holders are replaced by their
 * new records.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfSlotTimestamps;
import com.onwbp.adaptation.MassUpdateChangeSet;
import com.onwbp.adaptation.UnitOfWork;
import com.onwbp.adaptation.UnitOfWorkHelper;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.adaptation.uifacade.CfContentHolderRegistry;
import com.onwbp.base.schema.path._PathServices;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.Path;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceException;
import com.valbenia.userservice.UserServiceTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class UserServiceTransactionImpl implements UserServiceTransaction {
  private final UserServiceRequestInternalContext<?> context;
  private final List<Procedure> procedures = new ArrayList<>();
  /**
   * Fixed by the first object key added; procedures added directly through add(Procedure) neither
   * set nor check it.
   */
  private AdaptationHome dataSpace = null;
  /**
   * Filled by addContentHolderForCreate and addContentHolderForUpdate and read only after
   * execution; the create map links a holder's root node id to its new record.
   */
  private Map<String, CfContent> contentHolderForCreateIds;
  private List<String> contentHolderForUpdateIds;

  UserServiceTransactionImpl(final UserServiceRequestInternalContext<?> aContext) {
    this.context = aContext;
  }

  @Override
  public void add(final ObjectKey anObjectKey) {
    // Defaults to FAIL for objects deleted in the meantime.
    add(anObjectKey, DeletedObjectOutcome.FAIL);
  }

  @Override
  public void add(final ObjectKey anObjectKey,
      final DeletedObjectOutcome aDeletedObjectOutcome) {
    if (aDeletedObjectOutcome == null) {
      throw new IllegalArgumentException("Deleted object outcome cannot be null");
    }

    final UserServiceProcedure procedure = createProcedure(anObjectKey, aDeletedObjectOutcome);

    // The first key fixes the dataspace; any later key in another dataspace is rejected before its
    // procedure is added.
    if (this.dataSpace == null) {
      this.dataSpace = procedure.getDataSpace();
    } else if (!this.dataSpace.equals(procedure.getDataSpace())) {
      throw new UserServiceException("Object key '" + anObjectKey.getName()
          + "' does not have same dataspace as previously added ones");
    }

    this.procedures.add(procedure);
  }

  @Override
  public void add(final Procedure aProcedure) {
    this.procedures.add(aProcedure);
  }

  @Override
  public ProcedureResult execute() {
    return execute(true);
  }

  @Override
  public ProcedureResult execute(final boolean addErrorMessageIfException) {
    // With only raw procedures added, no dataspace is fixed, so the request's default dataspace is
    // used.
    return execute(this.dataSpace != null ? this.dataSpace : this.context.getDefaultDataSpace(),
        addErrorMessageIfException);
  }

  public ProcedureResult execute(final AdaptationHome aDataSpace) {
    return execute(aDataSpace, true);
  }

  public ProcedureResult execute(final AdaptationHome aDataSpace,
      final boolean addErrorMessageIfException) {
    // An empty transaction is rejected, including save called with no object keys.
    if (this.procedures.size() <= 0) {
      throw new UserServiceException("At least one procedure should be specified");
    }
    if (this.dataSpace != null && !aDataSpace.equals(this.dataSpace)) {
      throw new UserServiceException(
          "The specified dataspace is not the same as the one of previouly added objects");
    }

    final UserServiceTopProcedure procedure =
        new UserServiceTopProcedure(this.context.getBuilder(), this.procedures);
    final UnitOfWork unitOfWork = new UowCfProcedure(procedure);
    // The dataspace is cast to DspDataspace, so another AdaptationHome implementation fails here.
    unitOfWork.execute(this.context.getBuilder().getSession(), (DspDataspace) aDataSpace);
    if (unitOfWork.exec_hasFailed()) {
      // Each registered update holder is refreshed by its id after a failed unit of work.
      if ((this.contentHolderForUpdateIds != null)) {
        final CfContentHolderRegistry registry =
            this.context.getBuilder().getManagerContext().getContentHolderRegistry();
        for (final String id : this.contentHolderForUpdateIds) {
          registry.refreshContentHolder(id);
        }
      }

      if (addErrorMessageIfException) {
        // The message comes from the cause of the procedure exception. A constraint violation is
        // shown through its own user message, and any other failure through UnitOfWorkHelper.
        final Throwable ex = unitOfWork.getProcedureResult().getException().getCause();
        final String message;
        if (ex instanceof ConstraintViolationException) {
          message =
              this.context.getBuilder().getDisplayPolicy().formatUserMessage(
                  ((ConstraintViolationException) ex).getUserMessage());
        } else {
          message = UnitOfWorkHelper.getStringFor(unitOfWork, this.context.getBuilder().getDisplayPolicy());
        }
        this.context.getBuilder().getValidationContext().addGlobalError(message);
      }
    }
    // Checked separately from exec_hasFailed rather than as its else branch.
    if (unitOfWork.exec_isSuccess()) {
      final CfContentHolderRegistry registry =
          this.context.getBuilder().getManagerContext().getContentHolderRegistry();
      final MassUpdateChangeSet massUpdateChangeSet = procedure.getMassUpdateChangeSet();
      if (massUpdateChangeSet != null) {
        this.context.setMassUpdateChangeSet(massUpdateChangeSet);
      }
      final Adaptation createdRecord = procedure.getCreatedRecord();
      if (createdRecord != null) {
        this.context.setCreatedRecord(createdRecord);
      }
      // Replace the content holder of the newly created records.
      if (this.contentHolderForCreateIds != null) {
        // Keys are the root node ids recorded at registration; each value is cast to CfOccurrence.
        for (final Map.Entry<String, CfContent> entry : this.contentHolderForCreateIds.entrySet()) {
          registry.replaceRecordContentHolderForCreate(entry.getKey(),
              (CfOccurrence) entry.getValue());
        }
      }
    }
    return unitOfWork.getProcedureResult();
  }

  void addContentHolderForCreate(final CfContentHolderForCreateStateful aContentHolder,
      final CfContent aNewRecord) {
    if (this.contentHolderForCreateIds == null) {
      this.contentHolderForCreateIds = new HashMap<>();
    }
    this.contentHolderForCreateIds.put(aContentHolder.getRootNodeId(), aNewRecord);
  }

  void addContentHolderForUpdate(final CfContentHolderForUpdate aContentHolder) {
    if (this.contentHolderForUpdateIds == null) {
      this.contentHolderForUpdateIds = new ArrayList<>();
    }
    this.contentHolderForUpdateIds.add(aContentHolder.getRootNodeId());
  }

  /**
   * Path, node id, content holder and timestamps are looked up in turn, and each missing one
   * raises UserServiceException. A create holder gets only the last schema compilation timestamp.
   * Any other holder is cast to the update type, which fails for other holder types.
   */
  private UserServiceProcedure createProcedure(final ObjectKey anObjectKey,
      final DeletedObjectOutcome aDeletedObjectOutcome) {
    final CfContentHolderRegistry registry =
        this.context.getBuilder().getManagerContext().getContentHolderRegistry();

    final UserServiceInstanceImpl<?> userServiceInstance = this.context.getUserServiceInstance();

    final Path path =
        userServiceInstance.getObjectPath(anObjectKey);
    if (path == null) {
      throw new UserServiceException(
          "Cannot find object named '" + anObjectKey.getName() + "'");
    }
    final String id = _PathServices.getCfNodeIdFor(path);
    if (id == "N") {
      throw new UserServiceException(
          "Object named '" + anObjectKey.getName() + "' is not a record or a dataset");
    }

    final CfContentHolder contentHolder = registry.getContentHolder(id);
    if (contentHolder == null) {
      throw new UserServiceException(
          "Unexpected error: cannot retreive content holder for id '" + id + "'");
    }

    final CfSlotTimestamps timestamps = registry.getTimestamps(id);
    if (timestamps == null) {
      throw new UserServiceException(
          "Unexpected error: cannot retreive content holder timestamps for id '" + id + "'");
    }

    // Marks the procedure as handling the record the service is currently focused on.
    final boolean isWatchingObject = anObjectKey.equals(userServiceInstance.getCurrentRecordKey());

    if (contentHolder instanceof CfContentHolderForCreateStateful) {
      return new UserServiceCreateProcedureImpl(this,
          (CfContentHolderForCreateStateful) contentHolder,
          timestamps.getLastSchemaCompilation(), isWatchingObject);
    }
    return new UserServiceUpdateProcedureImpl(this, (CfContentHolderForUpdate) contentHolder,
        timestamps, aDeletedObjectOutcome, isWatchingObject);

  }

  public UserServiceRequestInternalContext<?> getContext() {
    return this.context;
  }
}
