// Stand-in for the host's WorkflowRulesMessages: only the members this module calls.
package com.valbenia.i18n.manager;

import com.onwbp.base.text.UserMessageRef;

public class WorkflowRulesMessages
{
	public static UserMessageRef get_AllocateWorkItem_Failed(Object... arguments)
	{
		return new UserMessageRef("AllocateWorkItem_Failed", arguments);
	}

	public static UserMessageRef get_AllocateWorkItem_Failed_NotWorkItem(Object... arguments)
	{
		return new UserMessageRef("AllocateWorkItem_Failed_NotWorkItem", arguments);
	}

	public static UserMessageRef get_AllocateWorkItem_Failed_State(Object... arguments)
	{
		return new UserMessageRef("AllocateWorkItem_Failed_State", arguments);
	}

	public static UserMessageRef get_AllocateWorkItem_Failed_WithReason(Object... arguments)
	{
		return new UserMessageRef("AllocateWorkItem_Failed_WithReason", arguments);
	}

	public static UserMessageRef get_DeallocateWorkItem_Failed(Object... arguments)
	{
		return new UserMessageRef("DeallocateWorkItem_Failed", arguments);
	}

	public static UserMessageRef get_DeallocateWorkItem_Failed_NotWorkItem(Object... arguments)
	{
		return new UserMessageRef("DeallocateWorkItem_Failed_NotWorkItem", arguments);
	}

	public static UserMessageRef get_DeallocateWorkItem_Failed_State(Object... arguments)
	{
		return new UserMessageRef("DeallocateWorkItem_Failed_State", arguments);
	}

	public static UserMessageRef get_DeallocateWorkItem_Failed_WithReason(Object... arguments)
	{
		return new UserMessageRef("DeallocateWorkItem_Failed_WithReason", arguments);
	}

	public static UserMessageRef get_DeallocateWorkItem_Success(Object... arguments)
	{
		return new UserMessageRef("DeallocateWorkItem_Success", arguments);
	}

	public static UserMessageRef get_ProcessDefinitionPublished_disable_Fail(Object... arguments)
	{
		return new UserMessageRef("ProcessDefinitionPublished_disable_Fail", arguments);
	}

	public static UserMessageRef get_ProcessDefinitionPublished_disable_Success(Object... arguments)
	{
		return new UserMessageRef("ProcessDefinitionPublished_disable_Success", arguments);
	}

	public static UserMessageRef get_ProcessDefinitionPublished_unpublish_Fail(Object... arguments)
	{
		return new UserMessageRef("ProcessDefinitionPublished_unpublish_Fail", arguments);
	}

	public static UserMessageRef get_ProcessDefinitionPublished_unpublish_Success(Object... arguments)
	{
		return new UserMessageRef("ProcessDefinitionPublished_unpublish_Success", arguments);
	}

	public static UserMessageRef get_ProcessInstance_changePriority_Fail(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_changePriority_Fail", arguments);
	}

	public static UserMessageRef get_ProcessInstance_changePriority_NoProcessInstance(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_changePriority_NoProcessInstance", arguments);
	}

	public static UserMessageRef get_ProcessInstance_changePriority_Success(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_changePriority_Success", arguments);
	}

	public static UserMessageRef get_ProcessInstance_create_Error(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_create_Error", arguments);
	}

	public static UserMessageRef get_ProcessInstance_create_Error_WithCause(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_create_Error_WithCause", arguments);
	}

	public static UserMessageRef get_ProcessInstance_create_Failed_NotProcessDefinition(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_create_Failed_NotProcessDefinition", arguments);
	}

	public static UserMessageRef get_ProcessInstance_create_Success(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_create_Success", arguments);
	}

	public static UserMessageRef get_ProcessInstance_restartToken_Failed(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_restartToken_Failed", arguments);
	}

	public static UserMessageRef get_ProcessInstance_restartToken_Success(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_restartToken_Success", arguments);
	}

	public static UserMessageRef get_ProcessInstance_terminateAndClean_Fail(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_terminateAndClean_Fail", arguments);
	}

	public static UserMessageRef get_ProcessInstance_terminateAndClean_Success(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_terminateAndClean_Success", arguments);
	}

	public static UserMessageRef get_ProcessInstance_terminate_Fail(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_terminate_Fail", arguments);
	}

	public static UserMessageRef get_ProcessInstance_terminate_Success(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_terminate_Success", arguments);
	}

	public static UserMessageRef get_ReallocateWorkItem_Failed(Object... arguments)
	{
		return new UserMessageRef("ReallocateWorkItem_Failed", arguments);
	}

	public static UserMessageRef get_ReallocateWorkItem_Failed_WithReason(Object... arguments)
	{
		return new UserMessageRef("ReallocateWorkItem_Failed_WithReason", arguments);
	}

	public static UserMessageRef get_StartWorkItem_Failed(Object... arguments)
	{
		return new UserMessageRef("StartWorkItem_Failed", arguments);
	}

	public static UserMessageRef get_StartWorkItem_Failed_IllegalState(Object... arguments)
	{
		return new UserMessageRef("StartWorkItem_Failed_IllegalState", arguments);
	}

	public static UserMessageRef get_StartWorkItem_Failed_Unauthorized(Object... arguments)
	{
		return new UserMessageRef("StartWorkItem_Failed_Unauthorized", arguments);
	}

	public static UserMessageRef get_StartWorkItem_Failed_WithReason(Object... arguments)
	{
		return new UserMessageRef("StartWorkItem_Failed_WithReason", arguments);
	}

	public static UserMessageRef get_TakeAndStartWorkItem_Failed_IllegalState(Object... arguments)
	{
		return new UserMessageRef("TakeAndStartWorkItem_Failed_IllegalState", arguments);
	}

	public static UserMessageRef get_TerminateWorkItem_Failed(Object... arguments)
	{
		return new UserMessageRef("TerminateWorkItem_Failed", arguments);
	}

	public static UserMessageRef get_TerminateWorkItem_Failed_WithReason(Object... arguments)
	{
		return new UserMessageRef("TerminateWorkItem_Failed_WithReason", arguments);
	}

	public static UserMessageRef get_WorkList_Filter_MissingStateParameter(Object... arguments)
	{
		return new UserMessageRef("WorkList_Filter_MissingStateParameter", arguments);
	}
}
