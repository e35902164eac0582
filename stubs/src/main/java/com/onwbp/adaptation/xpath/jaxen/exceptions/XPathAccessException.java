// Stand-in for the host's XPathAccessException: only the members this module calls.
package com.onwbp.adaptation.xpath.jaxen.exceptions;

public class XPathAccessException extends org.jaxen.saxpath.SAXPathException
{
	public XPathAccessException(String string, String string2)
	{
		super(string);
	}

	public String getInvalidPath()
	{
		return null;
	}
}
