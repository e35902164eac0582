// Stand-in for the host's URLBuilder: only the members this module calls.
package com.valbenia.service;

public class URLBuilder
{
	public URLBuilder(java.lang.String string)
	{
	}

	public void addQuery(com.valbenia.service.URLQuery uRLQuery)
	{
	}

	public java.lang.String format()
	{
		return null;
	}

	public void addQueryParameter(com.onwbp.base.schema.path.ParameterName parameterName, java.lang.String string)
	{
	}
}
