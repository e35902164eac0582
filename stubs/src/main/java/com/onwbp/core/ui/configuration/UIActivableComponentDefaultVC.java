// Stand-in for the host's UIActivableComponentDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIActivableComponentDefaultVC
{
}
