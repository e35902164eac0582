// Stand-in for the host's HierarchyDefinition: only the members this module calls.
package com.valbenia.service.preferences;

public class HierarchyDefinition extends com.valbenia.service.preferences.TableViewDefinition
{
}
