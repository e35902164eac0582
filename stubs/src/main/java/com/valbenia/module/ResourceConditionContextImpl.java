// Stand-in for the host's ResourceConditionContextImpl: only the members this module calls.
package com.valbenia.module;

public class ResourceConditionContextImpl
{
	public ResourceConditionContextImpl()
	{
	}

	public ResourceConditionContextImpl(com.onwbp.core.ui.UIBuilder aBuilder)
	{
	}
}
