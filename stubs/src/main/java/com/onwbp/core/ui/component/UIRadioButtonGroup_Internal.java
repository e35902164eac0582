// Stand-in for the host's UIRadioButtonGroup_Internal: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIRadioButtonGroup_Internal implements com.onwbp.core.ui.component.UIComponentChangingValue
{
}
