// Stand-in for the host's ViewCriteria: only the members this module calls.
package com.onwbp.adaptation.perspective.views;

public class ViewCriteria
{
	public ViewCriteria(String aString)
	{
	}

	public String getFilterExpression()
	{
		return null;
	}
}
