// Stand-in for the host's UserServiceRequestContext: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceRequestContext
{
}
