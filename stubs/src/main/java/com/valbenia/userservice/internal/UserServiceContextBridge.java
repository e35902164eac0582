// Stand-in for the host's UserServiceContextBridge: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceContextBridge
{
}
