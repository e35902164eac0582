// Stand-in for the host's UserServiceTabbedPane: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceTabbedPane extends com.valbenia.userservice.UserServicePane
{
}
