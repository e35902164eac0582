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

	public static final WorkflowMode INCOMING_ALL = new WorkflowMode();

	public static final WorkflowMode INCOMING_OFFERED = new WorkflowMode();

	public static final WorkflowMode INCOMING_ALLOCATED = new WorkflowMode();

	public static final WorkflowMode INCOMING_STARTED = new WorkflowMode();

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

	public static final WorkflowMode MONITORED_ALL_WORKITEM = new WorkflowMode();

	public static final WorkflowMode MONITORED_WORKITEM_ALLOCATED = new WorkflowMode();

	public static final WorkflowMode MONITORED_WORKITEM_STARTED = new WorkflowMode();

	public static final WorkflowMode MONITORED_WORKITEM_OFFERED = new WorkflowMode();

	public static final WorkflowMode MONITORED_WORKITEM_COMPLETED = new WorkflowMode();

	public static final WorkflowMode MONITORED_WORKITEM_ERROR = new WorkflowMode();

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

	public static final WorkflowMode MONITORED_WORKFLOW = new WorkflowMode();

	public static final WorkflowMode MONITORED_WORKFLOW_ERROR = new WorkflowMode();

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

	public static final WorkflowMode WORKFLOW_LAUNCHER = new WorkflowMode();

	public boolean isMonitoredMode()
	{
		return false;
	}

	public boolean isMonitoredPublication()
	{
		return false;
	}

	public static final WorkflowMode MONITORED_PUBLICATION = new WorkflowMode();

	public static final WorkflowMode WORKFLOW_HISTORY = new WorkflowMode();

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
