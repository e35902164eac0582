// Stand-in for the host's ResolvedToolbarVisitor: only the members this module calls.
package com.valbenia.ui.layout.visitor;

import com.valbenia.ui.layout.resolved.ResolvedToolbar;

public class ResolvedToolbarVisitor<P, R>
{
	public R visit(ResolvedToolbar.DefaultToolbar aDefaultToolbar, P aParam)
	{
		return null;
	}

	public R visit(ResolvedToolbar.NamedToolbar aNamedToolbar, P aParam)
	{
		return null;
	}
}
