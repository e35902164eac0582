// Stand-in for the host's UIWidget: only the members this module calls.
package com.valbenia.ui.form.widget;

public interface UIWidget
{
}
