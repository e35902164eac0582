// Stand-in for the host's ResolvedToolbar: only the members this module calls.
package com.valbenia.ui.layout.resolved;

import com.valbenia.ui.layout.visitor.ResolvedToolbarVisitor;

public class ResolvedToolbar
{
	public static class DefaultToolbar extends ResolvedToolbar
	{
	}
	public static class NamedToolbar extends ResolvedToolbar
	{
		public String getName()
		{
			return null;
		}
	}

	public <P, R> R accept(ResolvedToolbarVisitor<P, R> aVisitor, P aParam)
	{
		return null;
	}
}
