// Stand-in for the host's UIPasswordInputField: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIPasswordInputField
{
}
