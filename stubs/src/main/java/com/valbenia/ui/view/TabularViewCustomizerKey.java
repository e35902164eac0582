// Stand-in for the host's TabularViewCustomizerKey: only the members this module calls.
package com.valbenia.ui.view;

public class TabularViewCustomizerKey
{
}
