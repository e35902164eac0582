// Stand-in for the host's UserServiceException: only the members this module calls.
package com.valbenia.userservice;

public class UserServiceException extends RuntimeException
{
}
