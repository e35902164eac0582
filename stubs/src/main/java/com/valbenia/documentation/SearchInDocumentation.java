// Stand-in for the host's SearchInDocumentation: only the members this module calls.
package com.valbenia.documentation;

public class SearchInDocumentation
{

	public static void startThreadForIndexing(com.onwbp.base.repository.Module module)
	{
	}
}
