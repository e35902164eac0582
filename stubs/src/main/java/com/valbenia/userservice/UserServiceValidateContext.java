// Stand-in for the host's UserServiceValidateContext: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceValidateContext<T>
{
}
