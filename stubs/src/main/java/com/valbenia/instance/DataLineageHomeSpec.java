// Stand-in for the host's DataLineageHomeSpec: only the members this module calls.
package com.valbenia.instance;

public class DataLineageHomeSpec
{
	public static final Object BRANCH = null;

	public static final com.onwbp.adaptation.AdaptationReference INSTANCE = null;
}
