// Stand-in for the host's UserServiceObjectContext: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceObjectContext
{
}
