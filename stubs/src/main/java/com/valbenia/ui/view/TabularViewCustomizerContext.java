// Stand-in for the host's TabularViewCustomizerContext: only the members this module calls.
package com.valbenia.ui.view;

public class TabularViewCustomizerContext
{
}
