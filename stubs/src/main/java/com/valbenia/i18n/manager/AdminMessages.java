// Stand-in for the host's AdminMessages: only the members this module calls.
package com.valbenia.i18n.manager;

public class AdminMessages
{
}
