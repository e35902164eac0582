// Stand-in for the host's LayoutDefinition: only the members this module calls.
package com.valbenia.ui.layout.definition;

public class LayoutDefinition
{
}
