// Stand-in for the host's PpvMessages: only the members this module calls.
package com.valbenia.i18n;

public class PpvMessages
{
}
