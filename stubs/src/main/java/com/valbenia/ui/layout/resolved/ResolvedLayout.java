// Stand-in for the host's ResolvedLayout: only the members this module calls.
package com.valbenia.ui.layout.resolved;

public class ResolvedLayout
{
	public Object getBody()
	{
		return null;
	}

	public ResolvedActionBar getActionBar()
	{
		return null;
	}

	public String getContextualHelpUrl()
	{
		return null;
	}

	public ResolvedToolbar getToolbar()
	{
		return null;
	}
}
