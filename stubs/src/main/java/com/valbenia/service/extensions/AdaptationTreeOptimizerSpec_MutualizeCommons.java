// Stand-in for the host's AdaptationTreeOptimizerSpec_MutualizeCommons: only the members this module calls.
package com.valbenia.service.extensions;

public class AdaptationTreeOptimizerSpec_MutualizeCommons
{

	public com.valbenia.service.extensions.AdaptationTreeOptimizerIterator createOptimizerIterator(com.onwbp.adaptation.SessionImpl session)
	{
		return null;
	}

	public AdaptationTreeOptimizerSpec_MutualizeCommons(com.onwbp.adaptation.CfContent content, boolean applyForAllDescendants)
	{
	}
}
