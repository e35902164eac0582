// Stand-in for the host's UIHttpManagerComponentBridge: only the members this module calls.
package com.valbenia.ui;

public class UIHttpManagerComponentBridge
{
}
