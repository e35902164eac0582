// Stand-in for the host's OResourceExternal: only the members this module calls.
package com.onwbp.base.repository;

public class OResourceExternal extends com.onwbp.base.repository.OResource
{
	public String getURLStringWithoutSubFolder(com.onwbp.core.ui.UIBuilder a, com.onwbp.base.schema.definition.TNode b)
	{
		return null;
	}

	public String getURLString(com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
		return null;
	}
	public com.onwbp.base.repository.OResourceType getResourceType()
	{
		return null;
	}
}
