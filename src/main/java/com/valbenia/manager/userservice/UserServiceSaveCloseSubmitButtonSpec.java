/*
 * Submit button that also implements UserServiceCloseButton, so code testing for that type can
 * single it out; it adds no members.
 */
package com.valbenia.manager.userservice;

import com.onwbp.base.text.UserMessage;
import com.valbenia.userservice.internal.SubmitButtonSpec;

final class UserServiceSaveCloseSubmitButtonSpec
    extends
      SubmitButtonSpec
    implements
      UserServiceCloseButton
{
  public UserServiceSaveCloseSubmitButtonSpec(UserMessage aLabel, String anEventId)
  {
    super(aLabel, anEventId);
  }
}
