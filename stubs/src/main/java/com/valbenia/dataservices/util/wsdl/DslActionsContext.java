// Stand-in for the host's DslActionsContext: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class DslActionsContext
{
	public DslActionsContext(java.util.SortedSet<String> sortedSet)
	{
	}
}
