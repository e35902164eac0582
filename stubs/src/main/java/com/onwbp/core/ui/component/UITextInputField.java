// Stand-in for the host's UITextInputField: only the members this module calls.
package com.onwbp.core.ui.component;

public class UITextInputField implements com.onwbp.core.ui.component.UIComponentChangingValue, com.onwbp.core.ui.component.UIComponentOnOneAspect
{
}
