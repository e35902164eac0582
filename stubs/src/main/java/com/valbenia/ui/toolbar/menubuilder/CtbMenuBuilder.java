// Stand-in for the host's CtbMenuBuilder: only the members this module calls.
package com.valbenia.ui.toolbar.menubuilder;

public class CtbMenuBuilder
{
}
