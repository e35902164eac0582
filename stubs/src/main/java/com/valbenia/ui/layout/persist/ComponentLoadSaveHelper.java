// Stand-in for the host's ComponentLoadSaveHelper: only the members this module calls.
package com.valbenia.ui.layout.persist;

public class ComponentLoadSaveHelper
{
}
