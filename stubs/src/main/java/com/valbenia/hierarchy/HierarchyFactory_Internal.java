// Stand-in for the host's HierarchyFactory_Internal: only the members this module calls.
package com.valbenia.hierarchy;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;

public class HierarchyFactory_Internal
{
	public static boolean isDimensionLevelExpressionValid(String aString, Adaptation anAdaptation, SessionImpl aSessionImpl)
	{
		return false;
	}

	public static Dimension convertExpression(String aDimensionReference, com.onwbp.adaptation.Adaptation aDataset, com.onwbp.adaptation.SessionImpl aSession)
	{
		return null;
	}
}
