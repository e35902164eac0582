// Stand-in for the host's UserServiceControllerUtils: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceControllerUtils
{
}
