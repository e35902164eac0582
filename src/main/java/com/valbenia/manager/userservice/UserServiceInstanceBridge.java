/*
 * Returns the UserService behind a UserServiceInstance. The argument must be a
 * UserServiceInstanceImpl, or the cast throws ClassCastException.
 */
package com.valbenia.manager.userservice;

import com.valbenia.userservice.UserService;
import com.valbenia.userservice.internal.UserServiceInstance;

public final class UserServiceInstanceBridge
{
  public static UserService<?> getUserService(UserServiceInstance aUserServiceInstance)
  {
    return ((UserServiceInstanceImpl<?>)aUserServiceInstance).getUserService();
  }
}
