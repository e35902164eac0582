// Stand-in for the host's UserServiceRawPaneContext: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceRawPaneContext
{
}
