// Stand-in for the host's UIRadioButton_Internal: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIRadioButton_Internal
{
}
