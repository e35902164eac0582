// Stand-in for the host's UITableFilterRequestContext: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

/**
 * Inert stub: every getter returns null and setTableFilter stores nothing.
 */
public class UITableFilterRequestContext
{
	public void setTableFilter(AdaptationFilter aFilter)
	{
	}

	public String getParameter(String aString)
	{
		return null;
	}

	public String[] getParameterValues(String aString)
	{
		return null;
	}

	public SchemaNode getNode()
	{
		return null;
	}

	public com.onwbp.adaptation.AdaptationFilter getTableFilter()
	{
		return null;
	}

	public Session getSession()
	{
		return null;
	}
}
