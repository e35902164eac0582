// Stand-in for the host's XMLUtils: only the members this module calls.
package com.onwbp.base.misc;

public class XMLUtils
{
	public static boolean isValidUri(String string)
	{
		return false;
	}

	public static org.jdom.Document buildDocument(java.io.StringReader aStringReader) throws org.jdom.JDOMException, java.io.IOException
	{
		return null;
	}
}
