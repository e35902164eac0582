// Stand-in for the host's UIDataspaceSelector: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UIDataspaceSelector
{
}
