// Stand-in for the host's UserServiceInitializeContextInternal: only the members this module calls.
package com.valbenia.userservice.internal;

public interface UserServiceInitializeContextInternal
{
}
