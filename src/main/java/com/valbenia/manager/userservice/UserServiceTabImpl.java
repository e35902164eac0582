/*
 * Form tab whose content is a user-service pane; the one-argument constructor passes a null title,
 * so that tab gets no label spec.
 */
package com.valbenia.manager.userservice;

import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormTab;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServiceTab;

final class UserServiceTabImpl
    extends
      UIFormTab<UserServicePane>
    implements
      UserServiceTab
{
  public UserServiceTabImpl(UserServicePane aPane)
  {
    this(null, aPane);
  }

  public UserServiceTabImpl(UIFormLabelSpec aTitle, UserServicePane aPane)
  {
    super(aTitle, aPane);
  }
}
