// Stand-in for the host's UserPreferencesHomeSpec: only the members this module calls.
package com.valbenia.service.preferences;

public class UserPreferencesHomeSpec
{
}
