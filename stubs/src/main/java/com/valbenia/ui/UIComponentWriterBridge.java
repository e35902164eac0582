// Stand-in for the host's UIComponentWriterBridge: only the members this module calls.
package com.valbenia.ui;

public class UIComponentWriterBridge
{
}
