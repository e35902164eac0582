/*
 * Saves object keys by building a new transaction per call, adding each key with the default FAIL
 * outcome for deleted objects, and executing it. Passing no keys makes execute raise
 * UserServiceException, because the transaction is empty. The keys must share one dataspace, or
 * adding the key that differs throws before anything runs.
 */
package com.valbenia.manager.userservice;

import com.valbenia.service.ProcedureResult;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceTransaction;
import com.valbenia.userservice.UserServiceTransactionManager;

class UserServiceTransactionManagerImpl<S extends EntitySelection> extends
    UserServiceObjectContextForInputValidationImpl<S> implements UserServiceTransactionManager {
  UserServiceTransactionManagerImpl(final UserServiceRequestInternalContext<S> aRequest) {
    super(aRequest);
  }

  @Override
  public final ProcedureResult save(final ObjectKey... objectKeys) {
    return save(true, objectKeys);
  }

  @Override
  public final ProcedureResult save(final boolean addErrorMessageIfException,
      final ObjectKey... objectKeys) {
    final UserServiceTransaction transaction = createTransaction();
    for (final ObjectKey objectKey : objectKeys) {
      transaction.add(objectKey);
    }
    return transaction.execute(addErrorMessageIfException);
  }

  public final UserServiceTransaction createTransaction() {
    return new UserServiceTransactionImpl(getRequestInternalContext());
  }
}
