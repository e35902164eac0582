// Stand-in for the host's DataMessages: only the members this module calls.
package com.valbenia.i18n.manager;

public class DataMessages
{
}
