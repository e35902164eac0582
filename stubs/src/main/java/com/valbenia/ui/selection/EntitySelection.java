// Stand-in for the host's EntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

public class EntitySelection
{
}
