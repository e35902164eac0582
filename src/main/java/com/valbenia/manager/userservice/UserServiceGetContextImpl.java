/*
 * A GET request context that adds no behaviour to the object context superclass, only the
 * UserServiceGetContext type.
 */
package com.valbenia.manager.userservice;

import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceGetContext;

final class UserServiceGetContextImpl<S extends EntitySelection> extends UserServiceObjectContextImpl<S> implements UserServiceGetContext
{
  UserServiceGetContextImpl(UserServiceRequestInternalContext<S> aRequest)
  {
    super(aRequest);
  }
}
