// Stand-in for the host's UIComponentChangingValue: only the members this module calls.
package com.onwbp.core.ui.component;

public interface UIComponentChangingValue extends com.onwbp.core.ui.component.UIComponentOnOneAspect, com.onwbp.core.ui.component.UIListComboBox
{
}
