// Stand-in for the host's XPsInstructionSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsInstructionSpec implements com.onwbp.adaptation.xpath.XPsSpec
{
	public boolean match()
	{
		return false;
	}

	public boolean isEmpty()
	{
		return false;
	}
}
