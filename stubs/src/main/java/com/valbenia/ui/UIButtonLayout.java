// Stand-in for the host's UIButtonLayout: only the members this module calls.
package com.valbenia.ui;

public class UIButtonLayout
{
}
