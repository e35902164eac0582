// Stand-in for the host's DwfWorkItemCommentsBeanEditor: only the members this module calls.
package com.valbenia.workflow.impl.execution.ui.views;

public class DwfWorkItemCommentsBeanEditor
{
	public static void addButtonHTMLTextOnRight(com.valbenia.workflow.ProcessInstanceKey aProcessInstanceKey, com.valbenia.ui.toolbar.internal.CtbUIToolbar aCtbUIToolbar, com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
	}

	public static Object addButtonHTML(Object object, boolean flag, com.valbenia.ui.toolbar.internal.CtbUIToolbar ctbUIToolbar, com.onwbp.core.ui.UIBuilder uIBuilder)
	{
		return null;
	}
}
