// Stand-in for the host's UICheckBoxDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UICheckBoxDefaultVC
{
}
