// Stand-in for the host's ToolbarLocation: only the members this module calls.
package com.valbenia.ui.toolbar;

public class ToolbarLocation
{
}
