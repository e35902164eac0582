// Stand-in for the host's WidgetFactoryContext: only the members this module calls.
package com.valbenia.ui.form.widget;

public class WidgetFactoryContext
{
}
