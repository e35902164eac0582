// Stand-in for the host's EntitySelectionType: only the members this module calls.
package com.valbenia.ui.selection;

public class EntitySelectionType
{
}
