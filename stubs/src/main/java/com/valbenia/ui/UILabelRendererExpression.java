// Stand-in for the host's UILabelRendererExpression: only the members this module calls.
package com.valbenia.ui;

import com.valbenia.hierarchy.DimensionLevel;

public class UILabelRendererExpression
{
	public UILabelRendererExpression(boolean aBoolean, String aString)
	{
	}

	public String removeHiddenNodeInViewsFromExpressionIfAny(DimensionLevel aDimensionLevel)
	{
		return null;
	}

	public String getExpression()
	{
		return null;
	}
	public static final String VAR_DELIM_START = null;
}
