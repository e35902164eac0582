// Stand-in for the host's UIRadioButtonDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIRadioButtonDefaultVC
{
}
