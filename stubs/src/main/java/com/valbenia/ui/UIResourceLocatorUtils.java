// Stand-in for the host's UIResourceLocatorUtils: only the members this module calls.
package com.valbenia.ui;

public class UIResourceLocatorUtils
{
}
