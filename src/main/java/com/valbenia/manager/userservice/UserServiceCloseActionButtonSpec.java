/*
 * Describes a button that fires the built-in close event with the given label, and carries the
 * close-button marker type.
 */
package com.valbenia.manager.userservice;

import com.onwbp.base.text.UserMessage;
import com.valbenia.userservice.internal.ActionButtonSpec;
import com.valbenia.userservice.internal.UserServiceBuiltInEvent;

final class UserServiceCloseActionButtonSpec extends ActionButtonSpec implements UserServiceCloseButton  {

  public UserServiceCloseActionButtonSpec(UserMessage aLabel) {
    super(aLabel, UserServiceBuiltInEvent.CLOSE.id);
  }

}
