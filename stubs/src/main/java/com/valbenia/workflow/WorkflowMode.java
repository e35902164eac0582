// Stand-in for the host's WorkflowMode: only the members this module calls.
package com.valbenia.workflow;

import com.onwbp.base.text.bean.Label;

public class WorkflowMode
{
	public boolean isIncomingAll()
	{
		return false;
	}

	public boolean isWorkflowHistory()
	{
		return false;
	}

	public boolean isMonitoredWorkflow()
	{
		return false;
	}

	public boolean isMonitoredWorkflowError()
	{
		return false;
	}

	public boolean isIncomingMode()
	{
		return false;
	}

	public static final WorkflowMode INCOMING_ALL = null;

	public static final WorkflowMode INCOMING_OFFERED = null;

	public static final WorkflowMode INCOMING_ALLOCATED = null;

	public static final WorkflowMode INCOMING_STARTED = null;

	public boolean isIncomingAllocated()
	{
		return false;
	}

	public boolean isIncomingStarted()
	{
		return false;
	}

	public boolean isIncomingOffered()
	{
		return false;
	}

	public boolean isMonitoredWorkItemMode()
	{
		return false;
	}

	public static final WorkflowMode MONITORED_ALL_WORKITEM = null;

	public static final WorkflowMode MONITORED_WORKITEM_ALLOCATED = null;

	public static final WorkflowMode MONITORED_WORKITEM_STARTED = null;

	public static final WorkflowMode MONITORED_WORKITEM_OFFERED = null;

	public static final WorkflowMode MONITORED_WORKITEM_COMPLETED = null;

	public static final WorkflowMode MONITORED_WORKITEM_ERROR = null;

	public boolean isMonitoredWorkItem()
	{
		return false;
	}

	public boolean isMonitoredWorkItemAllocated()
	{
		return false;
	}

	public boolean isMonitoredWorkItemStarted()
	{
		return false;
	}

	public boolean isMonitoredWorkItemOffered()
	{
		return false;
	}

	public boolean isMonitoredWorkItemCompleted()
	{
		return false;
	}

	public boolean isMonitoredWorkItemError()
	{
		return false;
	}

	public boolean isMonitoredWorkflowMode()
	{
		return false;
	}

	public static final WorkflowMode MONITORED_WORKFLOW = null;

	public static final WorkflowMode MONITORED_WORKFLOW_ERROR = null;

	public Label getLabel()
	{
		return null;
	}

	public String getXpath()
	{
		return null;
	}

	public static com.valbenia.workflow.WorkflowMode getDefault()
	{
		return null;
	}

	public com.valbenia.workflow.WorkflowMode getParentMode()
	{
		return null;
	}

	public boolean isWorkflowLauncher()
	{
		return false;
	}

	public static final com.valbenia.workflow.WorkflowMode WORKFLOW_LAUNCHER = null;

	public boolean isMonitoredMode()
	{
		return false;
	}

	public boolean isMonitoredPublication()
	{
		return false;
	}

	public static final com.valbenia.workflow.WorkflowMode MONITORED_PUBLICATION = null;

	public static final com.valbenia.workflow.WorkflowMode WORKFLOW_HISTORY = null;

	public boolean isWorkItemMode()
	{
		return false;
	}

	public static com.onwbp.adaptation.RequestSortCriteria getRequestCriteriaForWorkItems()
	{
		return null;
	}

	public boolean isWorkflowMode()
	{
		return false;
	}

	public boolean isPublicationMode()
	{
		return false;
	}

	public String format()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getDescription()
	{
		return null;
	}

	public boolean isDescendantMode()
	{
		return false;
	}
}
