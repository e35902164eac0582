// Stand-in for the host's UserServiceNext: only the members this module calls.
package com.valbenia.userservice;

public class UserServiceNext
{
}
