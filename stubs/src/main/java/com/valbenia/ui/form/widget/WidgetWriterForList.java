// Stand-in for the host's WidgetWriterForList: only the members this module calls.
package com.valbenia.ui.form.widget;

public interface WidgetWriterForList extends com.valbenia.ui.form.widget.WidgetWriter
{
}
