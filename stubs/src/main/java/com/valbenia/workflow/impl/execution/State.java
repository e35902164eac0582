// Stand-in for the host's State: only the members this module calls.
package com.valbenia.workflow.impl.execution;

public class State
{
	public boolean isAvailable()
	{
		return false;
	}
}
