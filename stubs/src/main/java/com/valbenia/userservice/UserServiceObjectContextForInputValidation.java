// Stand-in for the host's UserServiceObjectContextForInputValidation: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceObjectContextForInputValidation
{
}
