// Stand-in for the host's ToolbarBridge: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class ToolbarBridge
{
}
