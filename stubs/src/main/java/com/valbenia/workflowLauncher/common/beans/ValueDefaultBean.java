// Stand-in for the host's ValueDefaultBean: only the members this module calls.
package com.valbenia.workflowLauncher.common.beans;

public class ValueDefaultBean
{
	public String getValue()
	{
		return null;
	}

	public String getName()
	{
		return null;
	}

	public boolean getIsDefault()
	{
		return false;
	}

	public String getDefaultValue()
	{
		return null;
	}
}
