// Stand-in for the host's OResourceType: only the members this module calls.
package com.onwbp.base.repository;

public class OResourceType extends com.valbenia.ui.ResourceType
{
	public com.onwbp.base.repository.OResource createResource(com.onwbp.base.repository.Module aModule, String aName)
	{
		return null;
	}

	public String getSubPathString()
	{
		return null;
	}
}
