// Stand-in for the host's LayoutUtils: only the members this module calls.
package com.valbenia.ui.layout;

public class LayoutUtils
{
}
