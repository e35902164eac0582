// Stand-in for the host's UIBuiltinWidgetFactory: only the members this module calls.
package com.valbenia.ui.form.internal;

public class UIBuiltinWidgetFactory
{
}
