// Stand-in for the host's ColorUtils: only the members this module calls.
package com.valbenia.ui.base;

public class ColorUtils
{
}
