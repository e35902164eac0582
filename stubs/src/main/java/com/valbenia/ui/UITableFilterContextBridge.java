// Stand-in for the host's UITableFilterContextBridge: only the members this module calls.
package com.valbenia.ui;

public class UITableFilterContextBridge
{
}
