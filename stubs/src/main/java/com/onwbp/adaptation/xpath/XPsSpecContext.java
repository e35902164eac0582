// Stand-in for the host's XPsSpecContext: only the members this module calls.
package com.onwbp.adaptation.xpath;

import java.util.Map;

public class XPsSpecContext
{
	public XPsSpecContext(Map map)
	{
	}

	public XPsSpecContext(com.onwbp.base.schema.definition.TNode aTableOccurrenceRootNode)
	{
	}

	public static XPsSpecContext getContextForFormulaOrLiteral()
	{
		return null;
	}
}
