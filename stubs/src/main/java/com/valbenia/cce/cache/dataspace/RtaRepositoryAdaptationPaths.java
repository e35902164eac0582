// Stand-in for the host's RtaRepositoryAdaptationPaths: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class RtaRepositoryAdaptationPaths
{
	public Object _homesPath;

	public Object _deletedHomesPath;

	public static final Object _homes_homeKeyPath = null;

	public static final Object _deletedHomes_DocumentationPath = null;

	public static final Object _deletedHomes_HistoryPurgePath = null;

	public static final Object _deletedHomes_timestampPath = null;

	public static final Object _deletedHomes_profilePath = null;
	public static final com.valbenia.schema.Path _permissionsPath = null;
}
