// Stand-in for the host's UIButtonSpecMenuBridge: only the members this module calls.
package com.valbenia.ui;

public class UIButtonSpecMenuBridge
{
}
