// Stand-in for the host's UIAtomicWidgetFactory: only the members this module calls.
package com.valbenia.ui.form.internal;

public class UIAtomicWidgetFactory<T>
{
}
