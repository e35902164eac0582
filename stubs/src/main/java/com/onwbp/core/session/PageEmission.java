// Stand-in for the host's PageEmission: only the members this module calls.
package com.onwbp.core.session;

public class PageEmission
{
	public Object getPrevalidatingComponent(com.onwbp.base.schema.path.ParameterName aParameterName)
	{
		return null;
	}

	public boolean isSubPage()
	{
		return false;
	}
}
