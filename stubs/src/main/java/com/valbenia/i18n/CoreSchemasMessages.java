// Stand-in for the host's CoreSchemasMessages: only the members this module calls.
package com.valbenia.i18n;

public class CoreSchemasMessages
{
}
