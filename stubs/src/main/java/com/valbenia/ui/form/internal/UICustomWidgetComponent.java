// Stand-in for the host's UICustomWidgetComponent: only the members this module calls.
package com.valbenia.ui.form.internal;

public class UICustomWidgetComponent
{
}
