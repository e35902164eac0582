// Stand-in for the host's FilterUtils: only the members this module calls.
package com.valbenia.ui.utils;

public class FilterUtils
{
}
