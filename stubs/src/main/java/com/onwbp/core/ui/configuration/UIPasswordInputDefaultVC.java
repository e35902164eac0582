// Stand-in for the host's UIPasswordInputDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIPasswordInputDefaultVC
{
}
