// Stand-in for the host's HelpButtonProperties: only the members this module calls.
package com.onwbp.boot;

public class HelpButtonProperties
{
	public boolean isContextualHelpEnabled()
	{
		return false;
	}
}
