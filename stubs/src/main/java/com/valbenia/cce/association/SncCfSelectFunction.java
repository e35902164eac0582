// Stand-in for the host's SncCfSelectFunction: only the members this module calls.
package com.valbenia.cce.association;

public class SncCfSelectFunction
{
	public String getResolvedXPathExpression(com.valbenia.cce.cache.table.CfOccurrence a)
	{
		return null;
	}

	public String getResolvedXPathExpression(com.onwbp.adaptation.Adaptation aAdaptation)
	{
		return null;
	}

	public com.onwbp.adaptation.AdaptationReference getContainerReference()
	{
		return null;
	}

	public int getMaxOccurs()
	{
		return 0;
	}

	public int getMinOccurs()
	{
		return 0;
	}
}
