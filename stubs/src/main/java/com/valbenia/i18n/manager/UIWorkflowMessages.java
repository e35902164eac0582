// Stand-in for the host's UIWorkflowMessages: only the members this module calls.
package com.valbenia.i18n.manager;

import com.onwbp.base.text.UserMessageRef;

/**
 * Each static method builds a new UserMessageRef from its own fixed key string and passes the
 * caller's varargs on unchanged, so every call returns a fresh object and no state is shared
 * between calls.
 */
public class UIWorkflowMessages
{
	public static UserMessageRef get_Dataworkflow_Filters_All(Object... arguments)
	{
		return new UserMessageRef("Dataworkflow_Filters_All", arguments);
	}

	public static UserMessageRef get_Dataworkflow_Mode_Monitoring_All(Object... arguments)
	{
		return new UserMessageRef("Dataworkflow_Mode_Monitoring_All", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_Button_ShowHiddenTasks(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_Button_ShowHiddenTasks", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_DataContext_Title(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_DataContext_Title", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_DataContext_VariableName(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_DataContext_VariableName", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_DataContext_VariableValueAfter(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_DataContext_VariableValueAfter", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_DataContext_VariableValueBefore(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_DataContext_VariableValueBefore", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_DataContext_VariableValueHasChanged(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_DataContext_VariableValueHasChanged", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_IconMeaning_AfterFutureCondition(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_IconMeaning_AfterFutureCondition", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_DateStartEnd_Sentence(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_DateStartEnd_Sentence", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_DateStartEnd_Sentence_WithForcedTermination(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_DateStartEnd_Sentence_WithForcedTermination", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_DateStart_Sentence(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_DateStart_Sentence", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_AllocatedTo(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_AllocatedTo", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_ConditionResult(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_ConditionResult", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_DateEnd(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_DateEnd", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_DateStart(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_DateStart", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Decision(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_Decision", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_ErrorMessage", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Id(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_Id", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Iteration(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_Iteration", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_OfferedTo(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_OfferedTo", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Profiles(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_Profiles", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_ProfilesColons(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_ProfilesColons", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_StateTime(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_StateTime", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Strategy(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_Strategy", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskExpectedProfile(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskExpectedProfile", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskExpectedProfileColons(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskExpectedProfileColons", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskForceResumeInfo(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskForceResumeInfo", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskResumeId(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskResumeId", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskResumeIdColons(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskResumeIdColons", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskState(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskState", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskStateColons(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskStateColons", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WorkitemState(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Label_WorkitemState", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Value_Accepted(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Value_Accepted", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Value_Rejected(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_InfoPanel_LineInfo_Value_Rejected", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_Loading_Error_InconsistentDataStructure(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_Loading_Error_InconsistentDataStructure", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_Task_Canceled(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_Task_Canceled", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_Task_Terminated_Forced(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_Task_Terminated_Forced", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_Usertask_Status_Error(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_Usertask_Status_Error", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_Usertask_Status_IfFalse(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_Usertask_Status_IfFalse", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_Usertask_Status_IfTrue(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_Usertask_Status_IfTrue", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_WorkItem_Comment_Surround(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_WorkItem_Comment_Surround", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_WorkItem_Decision_Accepted(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_WorkItem_Decision_Accepted", arguments);
	}

	public static UserMessageRef get_GraphicalWorkflow_WorkItem_Decision_Rejected(Object... arguments)
	{
		return new UserMessageRef("GraphicalWorkflow_WorkItem_Decision_Rejected", arguments);
	}

	public static UserMessageRef get_ProcessDefinition_Button_CreateAndStart(Object... arguments)
	{
		return new UserMessageRef("ProcessDefinition_Button_CreateAndStart", arguments);
	}

	public static UserMessageRef get_ProcessDefinition_Create_Documentation_Description(Object... arguments)
	{
		return new UserMessageRef("ProcessDefinition_Create_Documentation_Description", arguments);
	}

	public static UserMessageRef get_ProcessDefinition_Create_Documentation_Label(Object... arguments)
	{
		return new UserMessageRef("ProcessDefinition_Create_Documentation_Label", arguments);
	}

	public static UserMessageRef get_ProcessInstance_Button_UpdatePriority(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_Button_UpdatePriority", arguments);
	}

	public static UserMessageRef get_ProcessInstance_Button_UpdatePriority_Confirm(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_Button_UpdatePriority_Confirm", arguments);
	}

	public static UserMessageRef get_ProcessInstance_Create_Wait(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_Create_Wait", arguments);
	}

	public static UserMessageRef get_ProcessInstance_Create_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_Create_Wait_Title", arguments);
	}

	public static UserMessageRef get_ProcessInstance_Priorities(Object... arguments)
	{
		return new UserMessageRef("ProcessInstance_Priorities", arguments);
	}

	public static UserMessageRef get_WorkItem_AllocateOrReallocateTo(Object... arguments)
	{
		return new UserMessageRef("WorkItem_AllocateOrReallocateTo", arguments);
	}

	public static UserMessageRef get_WorkItem_Allocate_Error(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Allocate_Error", arguments);
	}

	public static UserMessageRef get_WorkItem_Allocate_NoUser(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Allocate_NoUser", arguments);
	}

	public static UserMessageRef get_WorkItem_Allocate_NoWorkItem(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Allocate_NoWorkItem", arguments);
	}

	public static UserMessageRef get_WorkItem_Button_Allocate(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Button_Allocate", arguments);
	}

	public static UserMessageRef get_WorkItem_Button_Allocate_Confirm(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Button_Allocate_Confirm", arguments);
	}

	public static UserMessageRef get_WorkItem_Button_Deallocate(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Button_Deallocate", arguments);
	}

	public static UserMessageRef get_WorkItem_Button_Deallocate_Confirm(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Button_Deallocate_Confirm", arguments);
	}

	public static UserMessageRef get_WorkItem_Button_Open(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Button_Open", arguments);
	}

	public static UserMessageRef get_WorkItem_Button_Reallocate(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Button_Reallocate", arguments);
	}

	public static UserMessageRef get_WorkItem_Button_Reallocate_Confirm(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Button_Reallocate_Confirm", arguments);
	}

	public static UserMessageRef get_WorkItem_Button_TakeAndStart(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Button_TakeAndStart", arguments);
	}

	public static UserMessageRef get_WorkItem_Error_WebComponent(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Error_WebComponent", arguments);
	}

	public static UserMessageRef get_WorkItem_Reallocate_NoUser(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Reallocate_NoUser", arguments);
	}

	public static UserMessageRef get_WorkItem_Terminate_Accept_Wait(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Terminate_Accept_Wait", arguments);
	}

	public static UserMessageRef get_WorkItem_Terminate_Accept_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Terminate_Accept_Wait_Title", arguments);
	}

	public static UserMessageRef get_WorkItem_Terminate_Reject_Wait(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Terminate_Reject_Wait", arguments);
	}

	public static UserMessageRef get_WorkItem_Terminate_Reject_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Terminate_Reject_Wait_Title", arguments);
	}

	public static UserMessageRef get_WorkItem_Toolbar_Waiting(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Toolbar_Waiting", arguments);
	}

	public static UserMessageRef get_WorkItem_Warning_NotAvailable(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Warning_NotAvailable", arguments);
	}

	public static UserMessageRef get_WorkList_Title(Object... arguments)
	{
		return new UserMessageRef("WorkList_Title", arguments);
	}
}
