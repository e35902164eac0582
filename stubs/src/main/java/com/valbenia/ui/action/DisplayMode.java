// Stand-in for the host's DisplayMode: only the members this module calls.
package com.valbenia.ui.action;

public class DisplayMode
{
}
