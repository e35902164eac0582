// Stand-in for the host's UIButtonIcon: only the members this module calls.
package com.valbenia.ui;

public class UIButtonIcon
{
}
