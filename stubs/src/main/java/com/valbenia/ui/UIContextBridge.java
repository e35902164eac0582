// Stand-in for the host's UIContextBridge: only the members this module calls.
package com.valbenia.ui;

public class UIContextBridge
{
}
