// Stand-in for the host's EbxMessages: only the members this module calls.
package com.valbenia.i18n;

public class EbxMessages
{
}
