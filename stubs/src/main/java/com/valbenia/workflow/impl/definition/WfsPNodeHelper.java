// Stand-in for the host's WfsPNodeHelper: only the members this module calls.
package com.valbenia.workflow.impl.definition;

public class WfsPNodeHelper
{
	public static com.valbenia.workflow.impl.definition.WfsPNode newPNodeForAdaptation(com.onwbp.adaptation.Adaptation a)
	{
		return null;
	}
}
