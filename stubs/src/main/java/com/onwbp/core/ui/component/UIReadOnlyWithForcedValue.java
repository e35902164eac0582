// Stand-in for the host's UIReadOnlyWithForcedValue: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIReadOnlyWithForcedValue
{
}
