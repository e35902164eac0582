// Stand-in for the host's CtbMenuBuilderManager: only the members this module calls.
package com.valbenia.ui.toolbar.menubuilder;

public class CtbMenuBuilderManager
{
}
