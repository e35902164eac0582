// Stand-in for the host's UIDropDownBoxMultiple: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIDropDownBoxMultiple
{
}
