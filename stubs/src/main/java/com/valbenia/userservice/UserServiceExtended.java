// Stand-in for the host's UserServiceExtended: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceExtended<T>
{
}
