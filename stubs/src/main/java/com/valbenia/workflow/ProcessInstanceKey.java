// Stand-in for the host's ProcessInstanceKey: only the members this module calls.
package com.valbenia.workflow;

public class ProcessInstanceKey
{
	public Object getId()
	{
		return null;
	}
}
