/*
 * Context given to a pane while it writes itself; it only wraps the shared request context through
 * the inherited object-context constructor.
 */
package com.valbenia.manager.userservice;

import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServicePaneContext;

final class UserServicePaneContextImpl<S extends EntitySelection>
    extends
      UserServiceObjectContextImpl<S>
    implements
      UserServicePaneContext
{
  UserServicePaneContextImpl(UserServiceRequestInternalContext<S> aRequest)
  {
    super(aRequest);
  }
}
