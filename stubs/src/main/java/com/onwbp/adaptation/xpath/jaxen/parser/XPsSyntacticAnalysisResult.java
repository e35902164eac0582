// Stand-in for the host's XPsSyntacticAnalysisResult: only the members this module calls.
package com.onwbp.adaptation.xpath.jaxen.parser;

public class XPsSyntacticAnalysisResult
{
	public boolean isFormula()
	{
		return false;
	}
}
