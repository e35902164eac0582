// Stand-in for the host's UIActivableComponent: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIActivableComponent extends com.onwbp.core.ui.component.UIComponent implements com.onwbp.core.ui.component.UIComponentChangingValue
{
}
