// Stand-in for the host's UIDropDownBox: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIDropDownBox implements com.onwbp.core.ui.component.UIComponentChangingValue, com.onwbp.core.ui.component.UIComponentOnOneAspect
{
}
