// Stand-in for the host's UIFormBottomBarSpec: only the members this module calls.
package com.valbenia.ui;

public class UIFormBottomBarSpec
{
}
