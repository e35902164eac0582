// Stand-in for the host's UserServiceGetRequest: only the members this module calls.
package com.valbenia.userservice;

public class UserServiceGetRequest
{
}
