// Stand-in for the host's OResourceInternal: only the members this module calls.
package com.onwbp.base.repository;

public class OResourceInternal extends com.onwbp.base.repository.OResource
{
	public ResourceFile getResourceFile()
	{
		return null;
	}
}
