// Stand-in for the host's UserServiceInstance: only the members this module calls.
package com.valbenia.userservice.internal;

public interface UserServiceInstance
{
}
