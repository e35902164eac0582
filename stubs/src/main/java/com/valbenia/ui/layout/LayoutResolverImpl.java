// Stand-in for the host's LayoutResolverImpl: only the members this module calls.
package com.valbenia.ui.layout;

import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.ui.layout.resolved.ResolvedLayout;
import java.util.Map;
import com.onwbp.adaptation.Adaptation;

public class LayoutResolverImpl
{
	public ResolutionResult<ResolvedLayout> resolveLayout(LayoutDefinition aLayoutDefinition, Map aMap, ResolverContextImpl aResolverContextImpl)
	{
		return null;
	}

	public static LayoutResolverImpl forCustomLayoutDataset(Adaptation aAdaptation)
	{
		return null;
	}
}
