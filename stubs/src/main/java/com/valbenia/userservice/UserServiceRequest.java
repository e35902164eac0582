// Stand-in for the host's UserServiceRequest: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceRequest
{
}
