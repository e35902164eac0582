// Stand-in for the host's WorkflowHistoryHomeSpec: only the members this module calls.
package com.valbenia.workflow;

public class WorkflowHistoryHomeSpec
{
	public static final com.valbenia.instance.BranchKey BRANCH = null;

	public static final com.onwbp.adaptation.AdaptationReference INSTANCE = null;
}
