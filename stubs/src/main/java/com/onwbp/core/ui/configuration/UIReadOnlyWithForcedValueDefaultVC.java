// Stand-in for the host's UIReadOnlyWithForcedValueDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIReadOnlyWithForcedValueDefaultVC
{
}
