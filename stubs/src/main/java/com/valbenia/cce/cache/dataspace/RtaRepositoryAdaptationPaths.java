// Stand-in for the host's RtaRepositoryAdaptationPaths: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class RtaRepositoryAdaptationPaths
{
	public static final com.valbenia.schema.Path _homesPath = null;

	public static final com.valbenia.schema.Path _deletedHomesPath = null;

	public static final com.valbenia.schema.Path _homes_homeKeyPath = null;

	public static final com.valbenia.schema.Path _deletedHomes_DocumentationPath = null;

	public static final com.valbenia.schema.Path _deletedHomes_HistoryPurgePath = null;

	public static final com.valbenia.schema.Path _deletedHomes_timestampPath = null;

	public static final com.valbenia.schema.Path _deletedHomes_profilePath = null;
	public static final com.valbenia.schema.Path _permissionsPath = null;
}
