// Stand-in for the host's UIComponent: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIComponent extends com.valbenia.ui.form.internal.UICustomWidgetComponent
{
}
