// Stand-in for the host's UserServiceRequestInternal: only the members this module calls.
package com.valbenia.userservice.internal;

public interface UserServiceRequestInternal
{
}
