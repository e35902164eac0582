// Stand-in for the host's UserService: only the members this module calls.
package com.valbenia.userservice;

public interface UserService<T>
{
}
