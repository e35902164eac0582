// Stand-in for the host's UserServiceTabbedPaneBaseImpl: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceTabbedPaneBaseImpl
{
}
