// Stand-in for the host's UserServiceRawPaneWriter: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceRawPaneWriter
{
}
