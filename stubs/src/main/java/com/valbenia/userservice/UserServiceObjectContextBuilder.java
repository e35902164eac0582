// Stand-in for the host's UserServiceObjectContextBuilder: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceObjectContextBuilder
{
}
