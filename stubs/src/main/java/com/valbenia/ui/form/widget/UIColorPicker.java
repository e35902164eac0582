// Stand-in for the host's UIColorPicker: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UIColorPicker
{
}
