// Stand-in for the host's DirectoryDefaultHomeSpec: only the members this module calls.
package com.valbenia.service.directory;

public class DirectoryDefaultHomeSpec
{
	public static com.onwbp.adaptation.AdaptationHome getDedicatedBranch(com.onwbp.adaptation.CfRepository cfRepository)
	{
		return null;
	}

	public static final com.onwbp.adaptation.AdaptationReference INSTANCE = null;
	public static final com.valbenia.service.directory.DirectoryDefaultHomeSpec BRANCH = new com.valbenia.service.directory.DirectoryDefaultHomeSpec();
}
