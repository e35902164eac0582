// Stand-in for the host's TabularViewCustomizationSpec: only the members this module calls.
package com.valbenia.ui.view;

public class TabularViewCustomizationSpec
{
}
