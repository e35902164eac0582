/*
 * Writer for a raw pane; unlike the pane writer it holds no current object and adds nothing to the
 * common writer behavior.
 */
package com.valbenia.manager.userservice;

import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceRawPaneWriter;

final class UserServiceRawPaneWriterImpl<S extends EntitySelection>
    extends
      UserServiceWriterCommonImpl<S>
    implements
      UserServiceRawPaneWriter
{
  UserServiceRawPaneWriterImpl(UserServiceRequestInternalContext<S> aRequest)
  {
    super(aRequest);
  }
}
