// Stand-in for the host's LayoutLoadSaveHelper: only the members this module calls.
package com.valbenia.ui.layout.persist;

public class LayoutLoadSaveHelper
{
}
