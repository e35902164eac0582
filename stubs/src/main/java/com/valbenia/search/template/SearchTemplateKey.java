// Stand-in for the host's SearchTemplateKey: only the members this module calls.
package com.valbenia.search.template;

public class SearchTemplateKey
{
	public String format()
	{
		return null;
	}
}
