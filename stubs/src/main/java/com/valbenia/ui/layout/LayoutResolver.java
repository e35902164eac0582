// Stand-in for the host's LayoutResolver: only the members this module calls.
package com.valbenia.ui.layout;

import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.ui.layout.resolved.ResolvedLayout;
import java.util.Map;

public class LayoutResolver
{
	public ResolutionResult<ResolvedLayout> resolveLayout(LayoutDefinition aLayoutDefinition, Map aMap, ResolverContextImpl aResolverContextImpl)
	{
		return null;
	}
}
