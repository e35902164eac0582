// Stand-in for the host's DscContextImpl: only the members this module calls.
package com.valbenia.dataservices.impl;

public class DscContextImpl
{
	public com.valbenia.dataservices.WebService getWebService()
	{
		return null;
	}

	public java.lang.String getNamespaceURI()
	{
		return null;
	}

	public com.valbenia.dataservices.util.wsdl.DscWSDLGeneratorSpec getGeneratorSpec(com.valbenia.dataservices.util.ServiceURLSpec serviceURLSpec, String string)
	{
		return null;
	}

	public java.util.Iterator<com.valbenia.dataservices.WebServiceOperation> getOperationsIterator()
	{
		return null;
	}
}
