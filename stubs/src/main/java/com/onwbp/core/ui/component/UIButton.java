// Stand-in for the host's UIButton: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIButton
{
}
