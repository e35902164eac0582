// Stand-in for the host's GridElementCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.component;

public class GridElementCall
{
}
