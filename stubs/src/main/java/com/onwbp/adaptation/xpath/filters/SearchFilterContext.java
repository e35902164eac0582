// Stand-in for the host's SearchFilterContext: only the members this module calls.
package com.onwbp.adaptation.xpath.filters;

public class SearchFilterContext
{
	public SearchFilterContext(com.onwbp.adaptation.Adaptation a, com.onwbp.base.text.DisplayPolicyImpl b, java.util.Locale c, boolean d)
	{
	}
}
