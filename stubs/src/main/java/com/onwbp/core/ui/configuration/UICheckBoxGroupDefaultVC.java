// Stand-in for the host's UICheckBoxGroupDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UICheckBoxGroupDefaultVC
{
}
