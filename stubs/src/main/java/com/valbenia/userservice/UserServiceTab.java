// Stand-in for the host's UserServiceTab: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceTab
{
}
