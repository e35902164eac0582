// Stand-in for the host's UIBaseModelElementSelector: only the members this module calls.
package com.onwbp.core.ui.component.modelelement;

public class UIBaseModelElementSelector extends com.onwbp.core.ui.component.UIComponent implements com.onwbp.core.ui.component.UIComponentOnOneAspect
{
}
