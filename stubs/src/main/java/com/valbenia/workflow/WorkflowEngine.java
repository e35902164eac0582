// Stand-in for the host's WorkflowEngine: only the members this module calls.
package com.valbenia.workflow;

public class WorkflowEngine
{
	public static com.valbenia.workflow.WorkflowEngine getFromRepository(com.valbenia.instance.Repository repository, com.valbenia.service.Session session)
	{
		return null;
	}

	public static com.valbenia.workflow.WorkflowEngine getFromRepository(com.onwbp.adaptation.CfRepository cfRepository, com.onwbp.adaptation.SessionImpl sessionImpl)
	{
		return null;
	}

	public com.valbenia.workflow.ProcessLauncher getProcessLauncher(com.valbenia.workflow.PublishedProcessKey publishedProcessKey)
	{
		return null;
	}

	public java.util.List<com.valbenia.workflow.PublishedProcessKey> getPublishedKeys()
	{
		return null;
	}

	public com.valbenia.workflow.ProcessInstance getProcessInstance(com.valbenia.workflow.ProcessInstanceKey processInstanceKey)
	{
		return null;
	}
}
