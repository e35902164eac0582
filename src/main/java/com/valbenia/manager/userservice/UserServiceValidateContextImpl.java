/*
 * Validation context for a user service: it reuses the input-validation object context built from
 * the request and adds the request's entity selection.
 */
package com.valbenia.manager.userservice;

import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceValidateContext;

final class UserServiceValidateContextImpl<S extends EntitySelection> 
extends UserServiceObjectContextForInputValidationImpl<S>
  implements UserServiceValidateContext<S>
{
  UserServiceValidateContextImpl(UserServiceRequestInternalContext<S> aRequest)
  {
    super(aRequest);
  }
  
  
  public S getEntitySelection()
  {
    return getRequestInternalContext().getEntitySelection();
  }
}
