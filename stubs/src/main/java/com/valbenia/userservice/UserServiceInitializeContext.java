// Stand-in for the host's UserServiceInitializeContext: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceInitializeContext<T>
{
}
