/*
 * Context for a raw pane; it adds no members and exposes only the object-context behavior
 * inherited over the shared request context.
 */
package com.valbenia.manager.userservice;

import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceRawPaneContext;

final class UserServiceRawPaneContextImpl<S extends EntitySelection>
    extends
      UserServiceObjectContextImpl<S>
    implements
      UserServiceRawPaneContext
{
  UserServiceRawPaneContextImpl(UserServiceRequestInternalContext<S> aRequest)
  {
    super(aRequest);
  }
}
