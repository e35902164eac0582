// Stand-in for the host's WfiWorkItems: only the members this module calls.
package com.valbenia.workflow.impl.execution;

public class WfiWorkItems
{
	public int getSize()
	{
		return 0;
	}

	public Boolean isReachedDeadline()
	{
		return null;
	}

	public static com.valbenia.workflow.impl.execution.WfiWorkItems collectWfiWorkItems(com.onwbp.adaptation.SessionImpl sessionImpl, boolean flag, com.valbenia.workflow.impl.WorkflowRepository workflowRepository, javax.servlet.http.HttpServletRequest httpServletRequest, com.onwbp.adaptation.AdaptationFilter adaptationFilter)
	{
		return null;
	}
}
