// Stand-in for the host's BuiltInMessages: only the members this module calls.
package com.valbenia.i18n.module;

public class BuiltInMessages
{
}
