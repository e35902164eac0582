// Stand-in for the host's UICheckBoxGroup: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UICheckBoxGroup implements com.valbenia.ui.form.widget.UIAtomicWidget
{
}
