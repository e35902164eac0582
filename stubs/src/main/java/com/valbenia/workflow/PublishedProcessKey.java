// Stand-in for the host's PublishedProcessKey: only the members this module calls.
package com.valbenia.workflow;

public class PublishedProcessKey
{
	public String getName()
	{
		return null;
	}

	public static com.valbenia.workflow.PublishedProcessKey forName(String string)
	{
		return null;
	}
}
