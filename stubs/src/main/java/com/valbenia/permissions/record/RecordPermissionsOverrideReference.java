// Stand-in for the host's RecordPermissionsOverrideReference: only the members this module calls.
package com.valbenia.permissions.record;

public class RecordPermissionsOverrideReference
{
	public com.valbenia.instance.HomeKey getHomeKey()
	{
		return null;
	}

	public com.onwbp.adaptation.AdaptationName getDatasetReference()
	{
		return null;
	}

	public com.valbenia.schema.Path getTablePath()
	{
		return null;
	}
}
