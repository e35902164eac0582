// Stand-in for the host's DscRegistry: only the members this module calls.
package com.valbenia.dataservices.impl;

public class DscRegistry
{
	public static com.valbenia.dataservices.impl.DscRegistry getInstance()
	{
		return null;
	}

	public java.util.List<com.valbenia.dataservices.impl.DscContextImpl> getWebServiceContexts(com.onwbp.base.repository.ModuleName moduleName)
	{
		return null;
	}

	public com.valbenia.dataservices.WebServiceContext getWebServiceContext(com.valbenia.dataservices.impl.DscServiceKey dscServiceKey)
	{
		return null;
	}

	public java.util.List<com.valbenia.dataservices.impl.DscServiceKey> getWebServiceKeys()
	{
		return null;
	}
}
