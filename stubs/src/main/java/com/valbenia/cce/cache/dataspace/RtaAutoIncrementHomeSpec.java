// Stand-in for the host's RtaAutoIncrementHomeSpec: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class RtaAutoIncrementHomeSpec
{
	public static final com.valbenia.cce.cache.dataspace.RtaAutoIncrementHomeSpec BRANCH = new com.valbenia.cce.cache.dataspace.RtaAutoIncrementHomeSpec();
}
