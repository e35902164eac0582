// Stand-in for the host's TabularViewCustomizerHelper: only the members this module calls.
package com.valbenia.ui.view;

public class TabularViewCustomizerHelper
{
}
