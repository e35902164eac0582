// Stand-in for the host's UIListComboBox: only the members this module calls.
package com.onwbp.core.ui.component;

public interface UIListComboBox extends com.onwbp.core.ui.component.UIComponentOnOneAspect
{
}
