// Stand-in for the host's UICustomWidgetBridge: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UICustomWidgetBridge
{
}
