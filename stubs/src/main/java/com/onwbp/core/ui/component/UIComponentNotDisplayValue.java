// Stand-in for the host's UIComponentNotDisplayValue: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIComponentNotDisplayValue
{
}
