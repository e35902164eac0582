// Stand-in for the host's DataContext: only the members this module calls.
package com.valbenia.workflow;

public class DataContext
{
	public String getVariableString(String string)
	{
		return null;
	}
}
