// Stand-in for the host's UserServiceGetContext: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceGetContext
{
}
