// Stand-in for the host's UIButtonSpecMenu: only the members this module calls.
package com.valbenia.ui;

public class UIButtonSpecMenu implements com.valbenia.ui.UIButtonSpec
{
}
