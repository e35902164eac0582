// Stand-in for the host's WfiWorkItem: only the members this module calls.
package com.valbenia.workflow.impl.execution;

import com.valbenia.workflow.impl.definition.WfbComponentInvocation;

public class WfiWorkItem
{
	public static class State
	{

		public boolean isOffered()
		{
			return false;
		}

		public boolean isAllocated()
		{
			return false;
		}

		public boolean isStarted()
		{
			return false;
		}

		public static State parse(String string)
		{
			return null;
		}

		public boolean isCompleted()
		{
			return false;
		}

		public boolean isError()
		{
			return false;
		}
	}

	public WfbComponentInvocation getUserTaskAction()
	{
		return null;
	}

	public com.valbenia.workflow.impl.execution.WfiWorkItem.State getState()
	{
		return null;
	}

	public void allocate(com.valbenia.service.UserReference userReference, com.onwbp.adaptation.SessionImpl sessionImpl, boolean flag)
	{
	}

	public void reallocate(com.valbenia.service.UserReference userReference, com.onwbp.adaptation.SessionImpl sessionImpl)
	{
	}

	public Object getStateString()
	{
		return null;
	}

	public com.valbenia.workflow.impl.execution.WfiToken getToken()
	{
		return null;
	}

	public void deallocate(com.onwbp.adaptation.SessionImpl sessionImpl)
	{
	}

	public boolean isOfferedToCurrentUser(com.valbenia.service.Session session)
	{
		return false;
	}

	public com.valbenia.service.UserReference getAllocatedTo()
	{
		return null;
	}

	public void start(com.onwbp.adaptation.SessionImpl sessionImpl)
	{
	}

	public com.valbenia.workflow.impl.execution.WfiProcessPublication getProcessDefinitionPublished()
	{
		return null;
	}

	public java.util.List<com.valbenia.service.UserReference> getUsersForAllocation(com.onwbp.adaptation.SessionImpl sessionImpl)
	{
		return null;
	}

	public boolean isReachedDeadline()
	{
		return false;
	}

	public com.valbenia.workflow.impl.execution.WfiProcessInstance getProcessInstanceOrNull()
	{
		return null;
	}

	public boolean isOfferedOrAllocatedToCurrentUser(com.valbenia.service.Session session)
	{
		return false;
	}

	public com.valbenia.persistence.MdpAdapterToOccurrence mdpAdapter()
	{
		return null;
	}

	public java.util.List<com.valbenia.service.UserReference> getUsersForAllocation(com.valbenia.service.Session session)
	{
		return null;
	}

	public com.valbenia.interactions.InteractionKey getInteractionKey()
	{
		return null;
	}

	public com.valbenia.service.Profile getOfferedTo()
	{
		return null;
	}

	public com.valbenia.workflow.UserTask.WorkItem getWorkItemInfos()
	{
		return null;
	}
}
