// Stand-in for the host's UserServiceObjectContextBuilderInternal: only the members this module calls.
package com.valbenia.userservice.internal;

public interface UserServiceObjectContextBuilderInternal
{
}
