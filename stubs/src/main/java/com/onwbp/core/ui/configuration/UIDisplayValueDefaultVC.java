// Stand-in for the host's UIDisplayValueDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIDisplayValueDefaultVC
{
}
