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

	public void setSortCriteria(com.onwbp.adaptation.RequestSortCriteria aSortCriteria)
	{
	}

	public void setIncludeOcculting(boolean aIncludeOcculting)
	{
	}

	public void setOrderByPrimaryKey()
	{
	}

	public void setLocale(java.util.Locale aLocale)
	{
	}

	public void setSpecificFilter(com.onwbp.adaptation.AdaptationFilter aFilter)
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
