// Stand-in for the host's XPathJaxenAdapter: only the members this module calls.
package com.onwbp.adaptation.xpath.jaxen.parser;

import java.util.List;

public class XPathJaxenAdapter
{
	public static List<String> getAtomicPaths(String string)
	{
		return null;
	}

	public static XPsSyntacticAnalysisResult getSyntacticAnalysisResult(String aString)
	{
		return null;
	}
}
