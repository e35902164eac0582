// Stand-in for the host's UserServiceObjectContextInternal: only the members this module calls.
package com.valbenia.userservice.internal;

public interface UserServiceObjectContextInternal
{
}
