/*
 * Context for setting up service objects: the full request view plus an entity selection rebuilt
 * from the request context on each call.
 */
package com.valbenia.manager.userservice;

import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceSetupObjectContext;

final class UserServiceSetupObjectContextImpl<S extends EntitySelection>
    extends
      UserServiceRequestImpl<S>
    implements
      UserServiceSetupObjectContext<S>
{
  UserServiceSetupObjectContextImpl(UserServiceRequestInternalContext<S> aRequest)
  {
    super(aRequest);
  }

  @Override
  public S getEntitySelection()
  {
    return this.getRequestInternalContext().getEntitySelection();
  }
}
