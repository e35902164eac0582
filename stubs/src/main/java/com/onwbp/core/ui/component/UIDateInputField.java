// Stand-in for the host's UIDateInputField: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIDateInputField implements com.onwbp.core.ui.component.UIComponentChangingValue
{
}
