// Stand-in for the host's TabularViewOnSingleTableDefinition: only the members this module calls.
package com.valbenia.service.preferences;

public class TabularViewOnSingleTableDefinition extends com.valbenia.service.preferences.TableViewDefinition
{
}
