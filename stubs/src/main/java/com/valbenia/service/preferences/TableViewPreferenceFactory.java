// Stand-in for the host's TableViewPreferenceFactory: only the members this module calls.
package com.valbenia.service.preferences;

public class TableViewPreferenceFactory
{
}
