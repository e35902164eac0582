// Stand-in for the host's UserServicePermission: only the members this module calls.
package com.valbenia.userservice.permission;

public class UserServicePermission
{
}
