// Stand-in for the host's ToolbarActionButton: only the members this module calls.
package com.valbenia.ui.toolbar;

public class ToolbarActionButton
{
}
