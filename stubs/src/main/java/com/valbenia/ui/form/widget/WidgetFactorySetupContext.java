// Stand-in for the host's WidgetFactorySetupContext: only the members this module calls.
package com.valbenia.ui.form.widget;

public class WidgetFactorySetupContext
{
}
