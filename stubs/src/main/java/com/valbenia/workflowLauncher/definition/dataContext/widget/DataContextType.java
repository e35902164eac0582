// Stand-in for the host's DataContextType: only the members this module calls.
package com.valbenia.workflowLauncher.definition.dataContext.widget;

public class DataContextType
{
	public static com.valbenia.workflowLauncher.definition.dataContext.widget.DataContextType parse(String string)
	{
		return null;
	}

	public static final Object RECORD = null;
}
