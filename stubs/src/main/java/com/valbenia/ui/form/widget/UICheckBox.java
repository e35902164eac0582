// Stand-in for the host's UICheckBox: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UICheckBox
{
}
