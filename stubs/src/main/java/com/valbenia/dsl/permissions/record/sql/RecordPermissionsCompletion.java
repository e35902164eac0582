// Stand-in for the host's RecordPermissionsCompletion: only the members this module calls.
package com.valbenia.dsl.permissions.record.sql;

public class RecordPermissionsCompletion
{
	public static java.util.List<java.lang.String> getNextCandidates(com.onwbp.base.schema.definition.TNodeRootForOccurrence tNodeRootForOccurrence, java.lang.String string)
	{
		return null;
	}
}
