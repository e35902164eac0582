// Stand-in for the host's UserServiceConfigurationException: only the members this module calls.
package com.valbenia.service;

public class UserServiceConfigurationException extends RuntimeException
{
}
