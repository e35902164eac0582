// Stand-in for the host's UIListBox: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UIListBox
{
}
