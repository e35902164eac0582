// Stand-in for the host's UIStaticText: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIStaticText
{
}
