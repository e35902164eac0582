// Stand-in for the host's InstanceContentSpec: only the members this module calls.
package com.valbenia.service;

public class InstanceContentSpec
{
	public void setIncludeAllDescendants(boolean flag)
	{
	}

	public void setIncludeValues(boolean flag)
	{
	}

	public void setIncludeHeader(boolean flag)
	{
	}

	public void setIncludeRights(boolean flag)
	{
	}
}
