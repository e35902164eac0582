// Stand-in for the host's UIButtonSpecBridge: only the members this module calls.
package com.valbenia.ui;

public class UIButtonSpecBridge
{
}
