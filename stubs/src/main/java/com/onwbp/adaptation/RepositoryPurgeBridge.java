// Stand-in for the host's RepositoryPurgeBridge: only the members this module calls.
package com.onwbp.adaptation;

public class RepositoryPurgeBridge
{
	public static java.util.List computeDeletedHomesWithHistory(com.valbenia.instance.Repository repository)
	{
		return null;
	}
}
