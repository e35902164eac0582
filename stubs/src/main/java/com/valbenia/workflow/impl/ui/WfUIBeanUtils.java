// Stand-in for the host's WfUIBeanUtils: only the members this module calls.
package com.valbenia.workflow.impl.ui;

public class WfUIBeanUtils
{
	public static com.valbenia.manager.workflow.context.WorkflowContext getWorkflowContext(com.valbenia.service.Session session)
	{
		return null;
	}
}
