// Stand-in for the host's WorkflowExecutionsHomeSpec: only the members this module calls.
package com.valbenia.workflow;

import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.onwbp.adaptation.Adaptation;

public class WorkflowExecutionsHomeSpec
{
	public static boolean isDedicatedBranch(DspDataspace dspDataspace)
	{
		return false;
	}

	public static boolean isDedicatedInstance(Adaptation adaptation)
	{
		return false;
	}

	public static final com.valbenia.instance.BranchKey BRANCH = null;

	public static final com.onwbp.adaptation.AdaptationReference INSTANCE = null;

	public static final WorkflowExecutionsHomeSpec SCHEMA_NAME = new WorkflowExecutionsHomeSpec();
}
