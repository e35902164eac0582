// Stand-in for the host's TableViewDefinition: only the members this module calls.
package com.valbenia.service.preferences;

public class TableViewDefinition
{
}
