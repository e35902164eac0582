// Stand-in for the host's ValueDefaultBean: only the members this module calls.
package com.valbenia.workflowLauncher.common.beans;

public class ValueDefaultBean
{
	public Object getValue()
	{
		return null;
	}

	public String getName()
	{
		return null;
	}

	public Object getIsDefault()
	{
		return null;
	}

	public boolean getDefaultValue()
	{
		return null;
	}
}
