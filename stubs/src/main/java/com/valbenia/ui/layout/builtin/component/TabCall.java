// Stand-in for the host's TabCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.component;

public class TabCall
{
}
