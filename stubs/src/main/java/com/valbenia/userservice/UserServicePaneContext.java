// Stand-in for the host's UserServicePaneContext: only the members this module calls.
package com.valbenia.userservice;

public interface UserServicePaneContext extends com.valbenia.userservice.UserServiceObjectContext
{
}
