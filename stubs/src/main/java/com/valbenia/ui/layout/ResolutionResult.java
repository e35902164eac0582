// Stand-in for the host's ResolutionResult: only the members this module calls.
package com.valbenia.ui.layout;

import com.valbenia.ui.layout.resolved.ResolvedLayout;
import java.util.List;

public class ResolutionResult<T>
{
	public ResolvedLayout getValue()
	{
		return null;
	}

	public List<String> getScripts()
	{
		return null;
	}

	public static <T> ResolutionResult<T> getInstance(T aValue)
	{
		return null;
	}
}
