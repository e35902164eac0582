// Stand-in for the host's UserServiceRawPane: only the members this module calls.
package com.valbenia.userservice;

public class UserServiceRawPane
{
}
