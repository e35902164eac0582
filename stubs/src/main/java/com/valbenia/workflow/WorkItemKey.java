// Stand-in for the host's WorkItemKey: only the members this module calls.
package com.valbenia.workflow;

public class WorkItemKey
{
	public String getXPathPredicate()
	{
		return null;
	}
}
