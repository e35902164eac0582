// Stand-in for the host's UserServiceBuiltInEvent: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceBuiltInEvent
{
}
