// Stand-in for the host's UIFormSpecBridge: only the members this module calls.
package com.valbenia.ui;

public class UIFormSpecBridge
{
}
