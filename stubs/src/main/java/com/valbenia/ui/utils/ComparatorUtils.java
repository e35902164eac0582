// Stand-in for the host's ComparatorUtils: only the members this module calls.
package com.valbenia.ui.utils;

public class ComparatorUtils
{
}
