// Stand-in for the host's RulesMessages: only the members this module calls.
package com.valbenia.i18n.manager;

public class RulesMessages
{
}
