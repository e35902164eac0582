// Stand-in for the host's UserServiceWriter: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceWriter
{
}
