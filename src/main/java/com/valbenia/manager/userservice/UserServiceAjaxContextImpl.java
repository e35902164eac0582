/*
 * Gives AJAX callbacks of a user service a context whose transaction manager is built on the same
 * request internal context as the context itself.
 */
package com.valbenia.manager.userservice;

import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceAjaxContext;
import com.valbenia.userservice.UserServiceTransactionManager;
import com.valbenia.userservice.internal.UserServiceAjaxContextInternal;

final class UserServiceAjaxContextImpl<S extends EntitySelection>
    extends UserServiceObjectContextImpl<S> implements UserServiceAjaxContext,
    UserServiceAjaxContextInternal
{

  UserServiceAjaxContextImpl(UserServiceRequestInternalContext<S> aRequest)
  {
    super(aRequest);
  }

  /**
   * Each call creates a new manager bound to that request; none is cached or shared between calls.
   */
  public UserServiceTransactionManager createTransactionManager()
  {
    return new UserServiceAjaxContextInternalImpl<>(getRequestInternalContext());
  }

  private static final class UserServiceAjaxContextInternalImpl<S extends EntitySelection>
      extends UserServiceTransactionManagerImpl<S> implements UserServiceTransactionManager
  {

    UserServiceAjaxContextInternalImpl(UserServiceRequestInternalContext<S> aRequest)
    {
      super(aRequest);
    }

  }

}
