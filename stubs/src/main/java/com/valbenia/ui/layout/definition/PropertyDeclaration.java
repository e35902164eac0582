// Stand-in for the host's PropertyDeclaration: only the members this module calls.
package com.valbenia.ui.layout.definition;

public class PropertyDeclaration
{
}
