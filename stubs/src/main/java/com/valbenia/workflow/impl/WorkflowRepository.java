// Stand-in for the host's WorkflowRepository: only the members this module calls.
package com.valbenia.workflow.impl;

import com.valbenia.instance.Repository;
import com.onwbp.adaptation.AdaptationName;
import com.valbenia.instance.VersionKey;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import java.util.List;

public class WorkflowRepository
{
	public WorkflowRepository getWorkItemHelper()
	{
		return null;
	}

	public WorkflowRepository getUIHttpComponentHelper()
	{
		return null;
	}

	public static WorkflowRepository getRepository(Repository repository)
	{
		return null;
	}

	public WorkflowRepository getProcessInstanceHelper()
	{
		return null;
	}

	public WorkflowRepository getProcessPublicationHelper()
	{
		return null;
	}

	public WorkflowRepository getPriorityHelper()
	{
		return null;
	}

	public com.onwbp.adaptation.Adaptation getWorkflowExecutionsAdaptation()
	{
		return null;
	}

	public com.onwbp.adaptation.AdaptationHome getWorkflowExecutionsHome()
	{
		return null;
	}

	public WorkflowRepository getProcessDefinitionHelper()
	{
		return null;
	}
	public static com.valbenia.workflow.impl.WorkflowRepository getRepositoryForHome(com.onwbp.adaptation.AdaptationHome a)
	{
		return null;
	}
	public void getPNodeHelper()
	{
	}

	public static WorkflowRepository getRepository()
	{
		return null;
	}

	public com.valbenia.workflow.impl.execution.WfiWorkItem getWorkItem(com.valbenia.interactions.InteractionKey interactionKey)
	{
		return null;
	}

	public com.valbenia.workflow.impl.execution.WfiWorkItem newWorkItemForAdaptation(com.onwbp.adaptation.Adaptation adaptation)
	{
		return null;
	}

	public com.valbenia.workflow.impl.execution.WfiWorkItem newWorkItemForKey(com.onwbp.adaptation.PrimaryKey primaryKey)
	{
		return null;
	}

	public com.valbenia.workflow.impl.execution.WfiProcessInstance newProcessInstanceForAdaptation(com.onwbp.adaptation.Adaptation adaptation)
	{
		return null;
	}

	public com.valbenia.workflow.impl.execution.WfiProcessInstance newProcessInstanceForKey(com.onwbp.adaptation.PrimaryKey primaryKey)
	{
		return null;
	}

	public com.valbenia.workflow.impl.execution.WfiProcessPublication newProcessPublicationForAdaptation(com.onwbp.adaptation.Adaptation adaptation)
	{
		return null;
	}

	public java.util.List<com.valbenia.workflow.impl.execution.WfiPriority> getAllPriorities()
	{
		return new java.util.ArrayList<>();
	}

	public WfiProcessPublication getProcessPublication(VersionKey versionKey, AdaptationName adaptationName)
	{
		return null;
	}

	public java.util.List<com.valbenia.workflow.PublishedProcessKey> getAllPublishedKeys(boolean flag)
	{
		return null;
	}

	public boolean isPublicationNameUsed(String string)
	{
		return false;
	}

	public List<DspDataspace> getHistoryWorkflowModels(Repository repository, AdaptationName adaptationName)
	{
		return null;
	}

	public com.valbenia.workflow.impl.definition.WfsProcessDefinition newProcessDefinitionForRead(com.valbenia.workflow.ProcessDefinitionKey processDefinitionKey)
	{
		return null;
	}

	public void populateUiHttpManagerComponent(com.valbenia.ui.UIHttpManagerComponent uIHttpManagerComponent, com.valbenia.interactions.InteractionKey interactionKey, com.onwbp.core.ui.UIBuilder uIBuilder)
	{
	}

	public boolean isAdaptationAlreadyPublished(AdaptationName anAdaptationName, VersionKey aVersionKey)
	{
		return false;
	}
}
