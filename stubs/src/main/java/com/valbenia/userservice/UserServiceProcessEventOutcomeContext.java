// Stand-in for the host's UserServiceProcessEventOutcomeContext: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceProcessEventOutcomeContext<T> extends com.valbenia.userservice.UserServiceObjectContextForInputValidation
{
}
