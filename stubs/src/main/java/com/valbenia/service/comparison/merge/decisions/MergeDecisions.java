// Stand-in for the host's MergeDecisions: only the members this module calls.
package com.valbenia.service.comparison.merge.decisions;

import com.onwbp.adaptation.AdaptationName;
import java.util.List;

public class MergeDecisions
{
	public MergeDecisionOnInstance getAddedInstance(AdaptationName aAdaptationName)
	{
		return null;
	}

	public MergeDecisionOnInstance getDeletedInstance(AdaptationName aAdaptationName)
	{
		return null;
	}

	public MergeInstance getModifiedInstances(AdaptationName aAdaptationName)
	{
		return null;
	}

	public MergeInstance getModifiedAccessRights(AdaptationName aAdaptationName)
	{
		return null;
	}

	public MergeInstance getModifiedHeader(AdaptationName aAdaptationName)
	{
		return null;
	}

	public List<MergeDecisionOnInstance> getDeletedInstances()
	{
		return null;
	}

	public List<MergeDecisionOnInstance> getAddedInstances()
	{
		return null;
	}

	public List<MergeInstance> getModifiedInstances()
	{
		return null;
	}

	public List<MergeInstance> getModifiedAccessRights()
	{
		return null;
	}

	public List<MergeInstance> getModifiedHeader()
	{
		return null;
	}
}
