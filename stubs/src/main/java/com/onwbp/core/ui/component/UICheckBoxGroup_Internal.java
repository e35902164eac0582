// Stand-in for the host's UICheckBoxGroup_Internal: only the members this module calls.
package com.onwbp.core.ui.component;

public class UICheckBoxGroup_Internal implements com.onwbp.core.ui.component.UIComponentOnOneAspect
{
}
