// Stand-in for the host's UIWidgetFileUpload: only the members this module calls.
package com.valbenia.ui.form.widget;

public class UIWidgetFileUpload
{
}
