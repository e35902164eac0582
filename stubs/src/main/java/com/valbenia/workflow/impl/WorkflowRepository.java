// Stand-in for the host's WorkflowRepository: only the members this module calls.
package com.valbenia.workflow.impl;

import com.valbenia.instance.Repository;

public class WorkflowRepository
{
	public Object getWorkItemHelper()
	{
		return null;
	}

	public Object getUIHttpComponentHelper()
	{
		return null;
	}

	public static WorkflowRepository getRepository(Repository repository)
	{
		return null;
	}

	public Object getProcessInstanceHelper()
	{
		return null;
	}

	public Object getProcessPublicationHelper()
	{
		return null;
	}

	public Object getPriorityHelper()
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

	public Object getProcessDefinitionHelper()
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
}
