/*
 * Context for setting up a service's display: input-validation object context plus an entity
 * selection rebuilt on each call, and the last tab chosen in a tabbed pane, read from the instance
 * settings by pane id.
 */
package com.valbenia.manager.userservice;

import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

final class UserServiceSetupDisplayContextImpl<S extends EntitySelection>
    extends
      UserServiceObjectContextForInputValidationImpl<S>
    implements
      UserServiceSetupDisplayContext<S>
{
  UserServiceSetupDisplayContextImpl(UserServiceRequestInternalContext<S> aRequest)
  {
    super(aRequest);
  }

  public String getPreviousTabSelected(String aTabbedPaneId)
  {
    return this.getUserServiceInstance().getSettings().getLastTabSelected(aTabbedPaneId);
  }

  @Override
  public S getEntitySelection()
  {
    return this.getRequestInternalContext().getEntitySelection();
  }
}
