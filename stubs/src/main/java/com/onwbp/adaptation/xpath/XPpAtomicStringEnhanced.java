// Stand-in for the host's XPpAtomicStringEnhanced: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPpAtomicStringEnhanced
{
	public boolean checkString(String a, com.onwbp.base.schema.instance.Context b)
	{
		return false;
	}
}
