// Stand-in for the host's RtaRepositoryAdaptationPaths: only the members this module calls.
package com.onwbp.adaptation;

public class RtaRepositoryAdaptationPaths
{
	public static final com.valbenia.schema.Path _deletedHomes_HistoryPurgePath = null;

	public static final com.valbenia.schema.Path _deletedHomes_homeKeyPath = null;
}
