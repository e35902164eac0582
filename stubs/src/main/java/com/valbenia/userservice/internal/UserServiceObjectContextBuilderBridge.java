// Stand-in for the host's UserServiceObjectContextBuilderBridge: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceObjectContextBuilderBridge
{
}
