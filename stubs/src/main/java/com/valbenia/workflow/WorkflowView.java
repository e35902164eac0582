// Stand-in for the host's WorkflowView: only the members this module calls.
package com.valbenia.workflow;

public class WorkflowView
{
	public static final WorkflowView INBOX = new WorkflowView();

	public static WorkflowView parse(String aString)
	{
		return null;
	}

	public boolean isInbox()
	{
		return false;
	}

	public static final Object LAUNCHER = null;

	public static final Object MONITORING_PUBLICATIONS = null;

	public static final Object MONITORING_WORKFLOWS = null;

	public static final Object MONITORING_WORKITEMS = null;

	public static final Object COMPLETED_WORKFLOWS = null;

	public String format()
	{
		return null;
	}
}
