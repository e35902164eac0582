// Stand-in for the host's UIDisplayValue: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIDisplayValue
{
}
