// Stand-in for the host's UserToolbarMessages: only the members this module calls.
package com.valbenia.i18n;

public class UserToolbarMessages
{
}
