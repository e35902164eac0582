// Stand-in for the host's UILabelDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UILabelDefaultVC
{
}
