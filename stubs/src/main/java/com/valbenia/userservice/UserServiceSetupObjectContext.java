// Stand-in for the host's UserServiceSetupObjectContext: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceSetupObjectContext<T> extends com.valbenia.userservice.UserServiceRequest
{
}
