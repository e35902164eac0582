// Stand-in for the host's WfiPriority: only the members this module calls.
package com.valbenia.workflow.impl.execution;

public class WfiPriority
{
	public String getLevel()
	{
		return null;
	}
}
