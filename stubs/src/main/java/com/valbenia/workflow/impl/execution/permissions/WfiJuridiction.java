// Stand-in for the host's WfiJuridiction: only the members this module calls.
package com.valbenia.workflow.impl.execution.permissions;

public class WfiJuridiction
{
	public boolean isWorkflowAdministrator(com.valbenia.workflow.impl.definition.WfsProcessDefinition wfsProcessDefinition)
	{
		return false;
	}

	public boolean isShowHiddenStepsModeEnabled(com.valbenia.workflow.impl.execution.WfiProcessInstance wfiProcessInstance)
	{
		return false;
	}

	public com.valbenia.service.ActionPermission getActionPermissionToAllocate(com.valbenia.workflow.impl.execution.WfiWorkItem wfiWorkItem)
	{
		return null;
	}

	public com.valbenia.service.ActionPermission getActionPermissionToDeallocate(com.valbenia.workflow.impl.execution.WfiWorkItem wfiWorkItem)
	{
		return null;
	}

	public com.valbenia.service.ActionPermission getActionPermissionToReallocate(com.valbenia.workflow.impl.execution.WfiWorkItem wfiWorkItem)
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getAccessPermissionForWorkItem(com.valbenia.workflow.impl.execution.WfiWorkItem wfiWorkItem, com.valbenia.workflow.WorkflowMode workflowMode)
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getAccessPermissionForProcessInstance(com.valbenia.workflow.impl.execution.WfiProcessInstance wfiProcessInstance, com.valbenia.workflow.WorkflowMode workflowMode)
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getAccessPermissionForPublication(com.valbenia.workflow.impl.execution.WfiProcessPublication wfiProcessPublication, com.valbenia.workflow.WorkflowMode workflowMode)
	{
		return null;
	}

	public WfiJuridiction(com.valbenia.workflow.impl.WorkflowRepository workflowRepository, com.onwbp.adaptation.SessionImpl sessionImpl)
	{
	}
}
