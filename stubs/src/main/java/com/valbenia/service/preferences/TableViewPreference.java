// Stand-in for the host's TableViewPreference: only the members this module calls.
package com.valbenia.service.preferences;

public class TableViewPreference
{
}
