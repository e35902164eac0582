// Stand-in for the host's UserServiceResourceLocator: only the members this module calls.
package com.valbenia.userservice;

public class UserServiceResourceLocator
{
}
