// Stand-in for the host's UserServiceAjaxContext: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceAjaxContext extends com.valbenia.userservice.UserServiceObjectContext
{
}
