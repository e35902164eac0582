// Stand-in for the host's UserServiceEventContext: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceEventContext
{
}
