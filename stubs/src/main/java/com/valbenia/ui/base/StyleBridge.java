// Stand-in for the host's StyleBridge: only the members this module calls.
package com.valbenia.ui.base;

public class StyleBridge
{
}
