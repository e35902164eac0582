// Stand-in for the host's DataLineageHomeSpec: only the members this module calls.
package com.valbenia.instance;

public class DataLineageHomeSpec
{
	public static final com.valbenia.instance.HomeKey BRANCH = null;

	public static final com.onwbp.adaptation.AdaptationReference INSTANCE = null;
}
