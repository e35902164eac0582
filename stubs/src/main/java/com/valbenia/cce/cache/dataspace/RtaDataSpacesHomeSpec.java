// Stand-in for the host's RtaDataSpacesHomeSpec: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class RtaDataSpacesHomeSpec
{
	public static final com.valbenia.instance.BranchKey BRANCH = null;

	public static final RtaDataSpacesHomeSpec INSTANCE = new RtaDataSpacesHomeSpec();
}
