// Stand-in for the host's AdaptationTreeOptimizerIterator: only the members this module calls.
package com.valbenia.service.extensions;

public class AdaptationTreeOptimizerIterator
{
	public boolean hasNext()
	{
		return false;
	}

	public void executeCurrent()
	{
	}
}
