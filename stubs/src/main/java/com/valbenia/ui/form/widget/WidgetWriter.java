// Stand-in for the host's WidgetWriter: only the members this module calls.
package com.valbenia.ui.form.widget;

public interface WidgetWriter extends com.valbenia.ui.UIResourceLocator
{
}
