// Stand-in for the host's WorkflowHelper: only the members this module calls.
package com.valbenia.workflow;

import com.onwbp.adaptation.AdaptationHome;

public class WorkflowHelper
{
	public static boolean isPublishedWorkflowsInVersion(AdaptationHome adaptationHome)
	{
		return false;
	}
}
