// Stand-in for the host's DataContextType: only the members this module calls.
package com.valbenia.workflowLauncher.definition.dataContext.widget;

public enum DataContextType
{
	DATASPACE, DATASET, TABLE, RECORD;

	public static DataContextType parse(String string)
	{
		for (DataContextType type : values())
		{
			if (type.format().equals(string))
			{
				return type;
			}
		}
		return null;
	}

	public String format()
	{
		return name();
	}
}
