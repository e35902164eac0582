// Stand-in for the host's WebService: only the members this module calls.
package com.valbenia.dataservices;

public class WebService
{
	public com.onwbp.base.service.ServiceName getServiceName()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getLabel()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getDescription()
	{
		return null;
	}

	public java.lang.String getNamespacePrefix()
	{
		return null;
	}

	public String getLabelOrName(java.util.Locale locale)
	{
		return null;
	}
}
