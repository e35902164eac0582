// Stand-in for the host's UIListCustomWidget: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UIListCustomWidget
{
}
