/*
 * Wraps one pending update of a record or dataset content holder as a procedure run inside a user
 * service transaction. checkTimestamps compares the content's current timestamps with those
 * captured at construction. It rejects the run if the schema was recompiled or the content was
 * modified since then. execute either applies the holder's modifications, registering the holder
 * with the transaction even when that fails, or posts a warning when the content is gone and the
 * outcome is WARNING. When watching is on, the change set produced by the update is kept for
 * getMassUpdateChangeSet.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.CfSlotTimestamps;
import com.onwbp.adaptation.MassUpdateChangeSet;
import com.onwbp.adaptation.ProcedureContextImpl;
import com.onwbp.adaptation.UowCfUpdate;
import com.onwbp.adaptation.UowErrorConcurrencyConflict;
import com.onwbp.adaptation.UowErrorWithUserMessage;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.service.ActionType;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.userservice.UserServiceTransaction;

final class UserServiceUpdateProcedureImpl
  implements UserServiceProcedure
{
  public final UserServiceTransactionImpl transaction;
  
  public final CfContentHolderForUpdate contentHolder;
  /**
   * Timestamps captured when the procedure was built; checkTimestamps measures the content's
   * current timestamps against them.
   */
  public final CfSlotTimestamps timestamps;
  
  
  /**
   * Chooses what execute does when the up-to-date content is null: FAIL still attempts the update,
   * WARNING only posts a message.
   */
  private final UserServiceTransaction.DeletedObjectOutcome deletedObjectOutcome;
  
  private final boolean isWatchingObject;
  /**
   * Set only by execute, when isWatchingObject is true and the modification returned normally;
   * otherwise it stays null.
   */
  private MassUpdateChangeSet massUpdateChangeSet;
  
  
  public UserServiceUpdateProcedureImpl(UserServiceTransactionImpl aTransaction, CfContentHolderForUpdate aContentHolder, CfSlotTimestamps timestamps, UserServiceTransaction.DeletedObjectOutcome aDeletedObjectOutcome, boolean isWatchingObject)
  {
    transaction = aTransaction;
    contentHolder = aContentHolder;
    this.timestamps = timestamps;
    deletedObjectOutcome = aDeletedObjectOutcome;
    this.isWatchingObject = isWatchingObject;
  }
  
  
  /**
   * Schema recompilation is tested before modification, so a stale context reports the
   * obsolete-context message rather than a concurrency conflict.
   */
  public void checkTimestamps() throws OperationException
  {
    CfSlotTimestamps currentTimestamps = contentHolder.getContent().getTimestampsNow();
    if (currentTimestamps.hasSchemaBeenRecompiled(this.timestamps))
    {
      UserMessage message = RulesMessages.get__handleObsoleteContext_UserService_Message();
      throw new UowErrorWithUserMessage(message);
    }
    if (currentTimestamps.hasBeenModified(this.timestamps)) {
      throw new UowErrorConcurrencyConflict();
    }
  }
  
  
  public AdaptationHome getDataSpace()
  {
    return contentHolder.getHome();
  }
  
  
  public void execute(ProcedureContext aContext)
    throws Exception
  {
    // With FAIL the update runs even if the content is gone, letting the modification itself fail;
    // with any other outcome it runs only while getUpToDateContent(true) returns a value.
    if ((deletedObjectOutcome == UserServiceTransaction.DeletedObjectOutcome.FAIL) || 
      (contentHolder.getContent().getUpToDateContent(true) != null)) {
      try
      {
        UowCfUpdate uow = new UowCfUpdate();
        Adaptation adaptation = contentHolder.getAdaptation();
        ((ProcedureContextImpl)aContext).doModifyContent_basic(adaptation, contentHolder, uow);
        if (isWatchingObject) {
          // The change set is read from the same unit of work after the modification and keyed by
          // the adaptation's occurrence primary key.
          massUpdateChangeSet = new MassUpdateChangeSet(adaptation.getOccurrencePrimaryKey(), uow.exec_getChangeSet());
        }
      } finally {
	    // Runs in finally so the holder is registered with the transaction even if the
	    // modification throws.
	    transaction.addContentHolderForUpdate(contentHolder);  
      }
      
    } else if (deletedObjectOutcome == UserServiceTransaction.DeletedObjectOutcome.WARNING)
    {
      UIBuilder builder = transaction.getContext().getBuilder();
      String nameOrLabel = contentHolder.getContent().getLabelOrName(builder.getLocale());
      UserMessage message;
      // Records and datasets get different wording; both use the label or name in the builder's
      // locale and are set to warning severity.
      if (contentHolder.getContent().isOccurrence()) {
        message = RulesMessages.get_Record_HasBeenDeleted(nameOrLabel);
      } else {
        message = RulesMessages.get_Dataset_HasBeenDeleted(nameOrLabel);
      }
      message.setSeverity(Severity.WARNING);
      transaction.getContext().getBuilder().getValidationContext().addGlobalMessage(message);
    }
  }
  
  public ActionType getBuiltInActionName()
  {
    return ActionType.getUserServiceProcedure();
  }
  
  public MassUpdateChangeSet getMassUpdateChangeSet()
  {
    return massUpdateChangeSet;
  }
}
