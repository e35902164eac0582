// Stand-in for the host's TabularViewOnSingleTable: only the members this module calls.
package com.valbenia.service.preferences;

public class TabularViewOnSingleTable
{
}
