// Stand-in for the host's Request: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.schema.SchemaNode;
import java.util.Map;

public class Request
{
	public RequestResult execute()
	{
		return null;
	}

	public Map<SchemaNode, Adaptation> checkForbiddenNodes()
	{
		return new java.util.HashMap<>();
	}

	public void setXPathFilter(XPathFilter aXPathFilter)
	{
	}

	public void setXPathParameter(String aString, String aString2)
	{
	}

	public void setSession(com.onwbp.adaptation.SessionImpl aSessionImpl)
	{
	}

	public void setSortCriteria(com.onwbp.adaptation.RequestSortCriteria a0)
	{
	}

	public void setIncludeOcculting(boolean a0)
	{
	}

	public void setOrderByPrimaryKey()
	{
	}

	public void setLocale(java.util.Locale a0)
	{
	}

	public void setSpecificFilter(com.onwbp.adaptation.AdaptationFilter a0)
	{
	}

	public Object getSpecificFilter()
	{
		return null;
	}

	public com.onwbp.adaptation.RequestSortCriteria getSortCriteria()
	{
		return null;
	}

	public void setXPathFilter(String aXPathFilter)
	{
	}
}
