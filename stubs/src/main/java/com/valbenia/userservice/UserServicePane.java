// Stand-in for the host's UserServicePane: only the members this module calls.
package com.valbenia.userservice;

public interface UserServicePane
{
}
