// Stand-in for the host's UserServiceGetResponse: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceGetResponse
{
}
