// Stand-in for the host's UILabel: only the members this module calls.
package com.onwbp.core.ui.component;

public class UILabel
{
}
