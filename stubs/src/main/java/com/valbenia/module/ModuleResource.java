// Stand-in for the host's ModuleResource: only the members this module calls.
package com.valbenia.module;

public class ModuleResource
{
	public com.valbenia.module.ResourceCondition getCondition()
	{
		return null;
	}

	public String getResourceName()
	{
		return null;
	}
}
