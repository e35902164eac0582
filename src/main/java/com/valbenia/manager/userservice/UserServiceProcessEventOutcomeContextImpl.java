/*
 * Outcome context after a user-service event: transaction handling comes from the inherited
 * manager, and the entity selection is rebuilt from the request context on every call.
 */
package com.valbenia.manager.userservice;

import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;

final class UserServiceProcessEventOutcomeContextImpl<S extends EntitySelection>
    extends
      UserServiceTransactionManagerImpl<S>
    implements
      UserServiceProcessEventOutcomeContext<S>
{
  UserServiceProcessEventOutcomeContextImpl(UserServiceRequestInternalContext<S> aRequest)
  {
    super(aRequest);
  }

  @Override
  public S getEntitySelection()
  {
    return getRequestInternalContext().getEntitySelection();
  }
}
