// Stand-in for the host's UIDisplayMode: only the members this module calls.
package com.valbenia.ui;

public class UIDisplayMode
{
}
