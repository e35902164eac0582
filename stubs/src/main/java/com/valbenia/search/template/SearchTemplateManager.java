// Stand-in for the host's SearchTemplateManager: only the members this module calls.
package com.valbenia.search.template;

public class SearchTemplateManager
{
	public static SearchTemplateManager getInstance()
	{
		return null;
	}

	public SearchTemplate getDefaultTemplate()
	{
		return null;
	}
}
