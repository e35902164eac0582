// Stand-in for the host's DMAErrorMessages: only the members this module calls.
package com.valbenia.i18n;

public class DMAErrorMessages
{
}
