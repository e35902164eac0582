// Stand-in for the host's WSDLGeneratorHelper: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class WSDLGeneratorHelper
{
	public Object getURL()
	{
		return null;
	}

	public Object getSchemaLocation()
	{
		return null;
	}

	public WSDLGeneratorHelper(com.valbenia.dataservices.util.ServiceURLSpec serviceURLSpec)
	{
	}
}
