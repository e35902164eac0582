// Stand-in for the host's UITextBox: only the members this module calls.
package com.valbenia.ui.form.widget;

public interface UITextBox extends com.valbenia.ui.form.widget.UIWidget
{
}
