// Stand-in for the host's ProcessInstanceStep: only the members this module calls.
package com.valbenia.workflow;

public class ProcessInstanceStep
{
	public static class WaitTaskState
	{
		public com.onwbp.base.text.UserMessageRef getLabel()
		{
			return null;
		}
	}
}
