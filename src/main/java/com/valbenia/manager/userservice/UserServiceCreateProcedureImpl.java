/*
 * Creates one record, at most once, from a stateful content holder. checkTimestamps refuses to
 * continue if the schema was recompiled after the procedure was built. execute creates the
 * occurrence in the holder's table inside the given procedure context and registers it with the
 * transaction. It keeps the new record for getCreatedRecord only when watching is enabled.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.UowErrorWithUserMessage;
import com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.service.ActionType;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.userservice.UserServiceException;

/**
 * Implementation of {@link UserServiceProcedure} for creation.
 */
final class UserServiceCreateProcedureImpl implements UserServiceProcedure
{

  public final UserServiceTransactionImpl transaction;
  public final CfContentHolderForCreateStateful contentHolder;
  /**
   * The schema's last compilation end time in milliseconds, captured when the procedure is built
   * and compared by checkTimestamps.
   */
  public final long lastSchemaCompilationTime;
  private boolean isExecuted = false;
  private final boolean isWatchingObject;
  private Adaptation createdRecord;

  public UserServiceCreateProcedureImpl(final UserServiceTransactionImpl aTransaction,
    final CfContentHolderForCreateStateful aContentHolder, final long aLastSchemaCompilationTime,
    final boolean isWatchingObject)
  {
    transaction = aTransaction;
    contentHolder = aContentHolder;
    lastSchemaCompilationTime = aLastSchemaCompilationTime;
    this.isWatchingObject = isWatchingObject;
  }

  @Override
  public void checkTimestamps()
    throws OperationException
  {
    final long currentlastSchemaCompilationTime = contentHolder.getSchema().getSchemaCompiler()
      .getLastCompilationEndDate().getTime();
    // Any difference, earlier or later, raises the obsolete-context user message instead of
    // creating a record from a stale form.
    if (currentlastSchemaCompilationTime != lastSchemaCompilationTime)
    {
      throw new UowErrorWithUserMessage(RulesMessages.get__handleObsoleteContext_UserService_Message());
    }
  }

  @Override
  public AdaptationHome getDataSpace()
  {
    return contentHolder.getHome();
  }

  @Override
  public void execute(final ProcedureContext aContext)
    throws Exception
  {
    // The flag is set before creation, so a creation that throws cannot be retried on the same
    // instance.
    if (isExecuted)
    {
      throw new UserServiceException("A record creation procedure may be executed only once");
    }
    isExecuted = true;
    final Adaptation newRecord =
      aContext.doCreateOccurrence(contentHolder, contentHolder.getTable());
    // Register the created record with the transaction
    transaction.addContentHolderForCreate(contentHolder, (CfContent) newRecord);
    // Without watching, getCreatedRecord stays null, so the controller neither runs post-creation
    // handling nor auto-attaches.
    if (isWatchingObject)
    {
      createdRecord = newRecord;
    }
  }

  public ActionType getBuiltInActionName()
  {
    return ActionType.getUserServiceProcedure();
  }

  public Adaptation getCreatedRecord()
  {
    return createdRecord;
  }

}
