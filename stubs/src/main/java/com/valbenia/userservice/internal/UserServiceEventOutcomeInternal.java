// Stand-in for the host's UserServiceEventOutcomeInternal: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceEventOutcomeInternal
{
	public enum Mode
	{
		CLOSE, SERVICE_DEFAULT, SERVICE_DATA_SPACE_OR_SNAPSHOT, SERVICE_DATA_SET, SERVICE_TABLE, SERVICE_RECORD, TABLE_VIEW, WORK_ITEM, WORKFLOW_VIEW, URL
	}

	public com.valbenia.userservice.internal.UserServiceEventOutcomeInternal.Mode getMode()
	{
		return null;
	}

	public static class JavaScriptEnabledDisplayType
	{
		public static final com.valbenia.userservice.internal.UserServiceEventOutcomeInternal.JavaScriptEnabledDisplayType NotModal = new JavaScriptEnabledDisplayType();
	}

	public com.valbenia.service.ServiceKey getServiceKey()
	{
		return null;
	}

	public com.onwbp.adaptation.AdaptationHome getDataSpaceOrSnapshot()
	{
		return null;
	}

	public com.onwbp.adaptation.CfContent getDataSet()
	{
		return null;
	}

	public com.onwbp.adaptation.AdaptationTable getTable()
	{
		return null;
	}

	public com.valbenia.cce.cache.table.CfOccurrence getRecord()
	{
		return null;
	}

	public java.lang.String getTableViewPublicationId()
	{
		return null;
	}

	public com.valbenia.workflow.WorkItemKey getWorkItemKey()
	{
		return null;
	}

	public boolean isStartWorkItem()
	{
		return false;
	}

	public com.valbenia.workflow.WorkflowView getWorkflowView()
	{
		return null;
	}

	public java.lang.String getURL()
	{
		return null;
	}

	public java.lang.String getJavaScriptCommand()
	{
		return null;
	}

	public com.valbenia.userservice.internal.UserServiceEventOutcomeInternal.JavaScriptEnabledDisplayType getJsEnabledDisplayType()
	{
		return null;
	}
}
