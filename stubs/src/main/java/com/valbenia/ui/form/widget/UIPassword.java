// Stand-in for the host's UIPassword: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UIPassword implements com.valbenia.ui.form.widget.UIAtomicWidget
{
}
