// Stand-in for the host's TabularViewCustomizerBridge: only the members this module calls.
package com.valbenia.ui.view;

public class TabularViewCustomizerBridge
{
}
