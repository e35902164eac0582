// Stand-in for the host's UserServiceSelection: only the members this module calls.
package com.valbenia.userservice.internal;

public interface UserServiceSelection
{
}
