// Stand-in for the host's ViewsPreferencesPaths_5_0: only the members this module calls.
package com.valbenia.service.preferences;

public class ViewsPreferencesPaths_5_0
{
}
