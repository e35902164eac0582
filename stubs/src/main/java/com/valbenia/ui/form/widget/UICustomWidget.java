// Stand-in for the host's UICustomWidget: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UICustomWidget implements com.valbenia.ui.form.widget.UIWidget
{
}
