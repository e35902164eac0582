// Stand-in for the host's XPathAccessException: only the members this module calls.
package com.onwbp.adaptation.xpath.jaxen.exceptions;

public class XPathAccessException extends com.onwbp.org.jaxen.saxpath.SAXPathException
{
	public XPathAccessException(String string, String string2)
	{
	}
}
