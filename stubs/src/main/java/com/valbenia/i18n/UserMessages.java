// Stand-in for the host's UserMessages: only the members this module calls.
package com.valbenia.i18n;

public class UserMessages
{
}
