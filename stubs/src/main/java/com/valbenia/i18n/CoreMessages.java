// Stand-in for the host's CoreMessages: only the members this module calls.
package com.valbenia.i18n;

public class CoreMessages
{
}
