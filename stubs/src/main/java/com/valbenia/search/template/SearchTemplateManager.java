// Stand-in for the host's SearchTemplateManager: only the members this module calls.
package com.valbenia.search.template;

import java.util.List;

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

	public List<SearchTemplate> getTemplates()
	{
		return null;
	}
}
