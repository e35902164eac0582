// Stand-in for the host's UIBeanEditorComponent: only the members this module calls.
package com.valbenia.ui;

public class UIBeanEditorComponent extends com.onwbp.core.ui.component.UIComponent implements com.onwbp.core.ui.component.UIComponentChangingValue
{
}
