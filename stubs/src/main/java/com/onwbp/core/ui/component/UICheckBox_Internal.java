// Stand-in for the host's UICheckBox_Internal: only the members this module calls.
package com.onwbp.core.ui.component;

public class UICheckBox_Internal implements com.onwbp.core.ui.component.UIComponentChangingValue
{
}
