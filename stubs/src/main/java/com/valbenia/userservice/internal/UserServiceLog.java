// Stand-in for the host's UserServiceLog: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceLog
{
}
