// Stand-in for the host's UIRadioButtonGroupDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIRadioButtonGroupDefaultVC
{
}
