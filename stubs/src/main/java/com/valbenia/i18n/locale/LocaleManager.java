// Stand-in for the host's LocaleManager: only the members this module calls.
package com.valbenia.i18n.locale;

public class LocaleManager
{
}
