// Stand-in for the host's XPsConditionalSpecBuilder: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsConditionalSpecBuilder
{
	public static XPsSpec buildInstructionSpec(boolean aBoolean)
	{
		return null;
	}

	public static XPsConditionalExpressionSpec buildConditionalExpressionSpec()
	{
		return null;
	}
}
