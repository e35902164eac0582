// Stand-in for the host's DataServicesMessages: only the members this module calls.
package com.valbenia.i18n;

public class DataServicesMessages
{
}
