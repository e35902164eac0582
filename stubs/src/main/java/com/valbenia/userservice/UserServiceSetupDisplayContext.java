// Stand-in for the host's UserServiceSetupDisplayContext: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceSetupDisplayContext<T> extends com.valbenia.userservice.UserServiceObjectContextForInputValidation
{
}
