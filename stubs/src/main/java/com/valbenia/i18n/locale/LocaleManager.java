// Stand-in for the host's LocaleManager: only the members this module calls.
package com.valbenia.i18n.locale;

public class LocaleManager
{
	public LocaleManager(com.valbenia.i18n.locale.IsLocaleSettingsProvider aProvider)
	{
	}

	protected java.util.Locale getLocaleAppliedFor(java.util.Locale aLocale)
	{
		return null;
	}

	protected com.valbenia.i18n.locale.IsLocaleSettingsProvider getLocaleProvider()
	{
		return null;
	}
}
