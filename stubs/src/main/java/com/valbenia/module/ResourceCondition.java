// Stand-in for the host's ResourceCondition: only the members this module calls.
package com.valbenia.module;

public class ResourceCondition
{
	public boolean shouldBeIncluded(com.valbenia.module.ResourceConditionContext aResourceConditionContext)
	{
		return false;
	}
}
