// Stand-in for the host's IsLocaleSettingsProvider: only the members this module calls.
package com.valbenia.i18n.locale;

public interface IsLocaleSettingsProvider
{
	java.util.Locale getComponentDefaultLocale();
}
