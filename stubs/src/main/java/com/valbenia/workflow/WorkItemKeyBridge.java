// Stand-in for the host's WorkItemKeyBridge: only the members this module calls.
package com.valbenia.workflow;

public class WorkItemKeyBridge
{
	public static java.lang.String getURLForSelection(com.valbenia.workflow.WorkItemKey workItemKey, boolean aBoolean, com.onwbp.core.ui.UIBuilder uIBuilder)
	{
		return null;
	}

	public static String getXPathExpression(com.valbenia.workflow.WorkItemKey workItemKey)
	{
		return null;
	}
}
