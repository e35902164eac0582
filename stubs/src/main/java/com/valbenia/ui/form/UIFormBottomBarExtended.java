// Stand-in for the host's UIFormBottomBarExtended: only the members this module calls.
package com.valbenia.ui.form;

public interface UIFormBottomBarExtended extends UIFormBottomBar
{
}
