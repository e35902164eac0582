// Stand-in for the host's PaneUtils: only the members this module calls.
package com.valbenia.ui;

public class PaneUtils
{
}
