// Stand-in for the host's UIComboBox: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UIComboBox implements com.valbenia.ui.form.widget.UIWidget
{
}
