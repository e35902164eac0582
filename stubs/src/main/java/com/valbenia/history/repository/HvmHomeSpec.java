// Stand-in for the host's HvmHomeSpec: only the members this module calls.
package com.valbenia.history.repository;

public class HvmHomeSpec
{
	public static final com.valbenia.instance.HomeKey BRANCH = null;

	public static final com.onwbp.adaptation.AdaptationReference INSTANCE = null;
}
