// Stand-in for the host's WidgetValidationContext: only the members this module calls.
package com.valbenia.ui.form.widget;

public class WidgetValidationContext
{
}
