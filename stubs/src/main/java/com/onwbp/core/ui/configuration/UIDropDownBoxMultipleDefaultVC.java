// Stand-in for the host's UIDropDownBoxMultipleDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIDropDownBoxMultipleDefaultVC
{
}
