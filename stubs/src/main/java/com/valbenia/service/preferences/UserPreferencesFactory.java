// Stand-in for the host's UserPreferencesFactory: only the members this module calls.
package com.valbenia.service.preferences;

public class UserPreferencesFactory
{
}
