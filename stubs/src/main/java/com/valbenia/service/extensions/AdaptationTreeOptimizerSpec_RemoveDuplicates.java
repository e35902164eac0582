// Stand-in for the host's AdaptationTreeOptimizerSpec_RemoveDuplicates: only the members this module calls.
package com.valbenia.service.extensions;

public class AdaptationTreeOptimizerSpec_RemoveDuplicates
{

	public com.valbenia.service.extensions.AdaptationTreeOptimizerIterator createOptimizerIterator(com.onwbp.adaptation.SessionImpl session)
	{
		return null;
	}

	public AdaptationTreeOptimizerSpec_RemoveDuplicates(com.onwbp.adaptation.CfContent content, boolean applyForAllDescendants)
	{
	}
}
