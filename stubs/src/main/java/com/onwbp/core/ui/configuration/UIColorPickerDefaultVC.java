// Stand-in for the host's UIColorPickerDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIColorPickerDefaultVC
{
}
