// Stand-in for the host's UserPreferencesNavigationPaneSize: only the members this module calls.
package com.valbenia.service.preferences;

public class UserPreferencesNavigationPaneSize
{
}
