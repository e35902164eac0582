// Stand-in for the host's WfiWorkItem: only the members this module calls.
package com.valbenia.workflow.impl.execution;

public class WfiWorkItem
{
	public static class State
	{
	}
}
