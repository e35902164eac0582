// Stand-in for the host's ToolbarUtils: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class ToolbarUtils
{
}
