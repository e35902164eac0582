// Stand-in for the host's UIColorPickerComponent: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIColorPickerComponent
{
}
