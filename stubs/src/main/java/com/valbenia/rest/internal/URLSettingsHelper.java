// Stand-in for the host's URLSettingsHelper: only the members this module calls.
package com.valbenia.rest.internal;

public class URLSettingsHelper
{
}
