// Stand-in for the host's DMAMessages: only the members this module calls.
package com.valbenia.i18n;

public class DMAMessages
{
}
