// Stand-in for the host's PaneName: only the members this module calls.
package com.onwbp.core.ui;

public class PaneName
{
	public static class Pane_CSS_Constants
	{
	}
	public static class Pane_ComputedCSS
	{
	}
}
