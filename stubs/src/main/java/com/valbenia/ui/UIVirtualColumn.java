// Stand-in for the host's UIVirtualColumn: only the members this module calls.
package com.valbenia.ui;

public class UIVirtualColumn
{
}
