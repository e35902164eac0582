// Stand-in for the host's OResourceTypeExternal: only the members this module calls.
package com.onwbp.base.repository;

public class OResourceTypeExternal extends com.onwbp.base.repository.OResourceType
{
	@Override
	public com.onwbp.base.repository.OResourceExternal createResource(com.onwbp.base.repository.Module aModule, String aName)
	{
		return null;
	}

	public com.onwbp.base.repository.OResourceExternal createResource(com.onwbp.base.repository.Module aModule, com.onwbp.core.ui.PaneName aPaneName)
	{
		return null;
	}
}
