// Stand-in for the host's WidgetFactoryContextImpl: only the members this module calls.
package com.valbenia.ui.form.internal;

public class WidgetFactoryContextImpl
{
}
