// Stand-in for the host's SearchTemplate: only the members this module calls.
package com.valbenia.search.template;

public class SearchTemplate
{
	public SearchTemplateKey getTemplateKey()
	{
		return null;
	}

	public static SearchTemplateKey defaultKey()
	{
		return null;
	}
}
