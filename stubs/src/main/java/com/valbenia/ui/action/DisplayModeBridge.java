// Stand-in for the host's DisplayModeBridge: only the members this module calls.
package com.valbenia.ui.action;

public class DisplayModeBridge
{
}
