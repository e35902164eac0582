// Stand-in for the host's UIButtonIconSmall: only the members this module calls.
package com.valbenia.ui;

public class UIButtonIconSmall
{
}
