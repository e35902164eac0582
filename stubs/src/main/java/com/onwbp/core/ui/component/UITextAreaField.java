// Stand-in for the host's UITextAreaField: only the members this module calls.
package com.onwbp.core.ui.component;

public class UITextAreaField implements com.onwbp.core.ui.component.UIComponentOnOneAspect
{
}
