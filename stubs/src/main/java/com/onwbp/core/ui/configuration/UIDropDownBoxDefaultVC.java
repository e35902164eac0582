// Stand-in for the host's UIDropDownBoxDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIDropDownBoxDefaultVC
{
}
