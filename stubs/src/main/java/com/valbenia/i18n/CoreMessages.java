// Stand-in for the host's CoreMessages: only the members this module calls.
package com.valbenia.i18n;

import com.onwbp.base.text.UserMessageRef;

public class CoreMessages
{
	public static UserMessageRef get_Branch_MergeValidation_Description(Object... arguments)
	{
		return new UserMessageRef("Branch_MergeValidation_Description", arguments);
	}

	public static UserMessageRef get_Branch_MergeValidation_Label(Object... arguments)
	{
		return new UserMessageRef("Branch_MergeValidation_Label", arguments);
	}

	public static UserMessageRef get_CompareFilter_Description(Object... arguments)
	{
		return new UserMessageRef("CompareFilter_Description", arguments);
	}

	public static UserMessageRef get_CompareFilter_Label(Object... arguments)
	{
		return new UserMessageRef("CompareFilter_Label", arguments);
	}

	public static UserMessageRef get_CompareFilter_PersistedValuesOnly_Label(Object... arguments)
	{
		return new UserMessageRef("CompareFilter_PersistedValuesOnly_Label", arguments);
	}

	public static UserMessageRef get_D3_Permissions_Branch_Lock_Reason(Object... arguments)
	{
		return new UserMessageRef("D3_Permissions_Branch_Lock_Reason", arguments);
	}

	public static UserMessageRef get_D3_Version_Description(Object... arguments)
	{
		return new UserMessageRef("D3_Version_Description", arguments);
	}

	public static UserMessageRef get_D3_Version_Label(Object... arguments)
	{
		return new UserMessageRef("D3_Version_Label", arguments);
	}

	public static UserMessageRef get_DataModelPublications_Versions_Table_VersionDescription_Description(Object... arguments)
	{
		return new UserMessageRef("DataModelPublications_Versions_Table_VersionDescription_Description", arguments);
	}

	public static UserMessageRef get_DataModelPublications_Versions_Table_VersionDescription_Label(Object... arguments)
	{
		return new UserMessageRef("DataModelPublications_Versions_Table_VersionDescription_Label", arguments);
	}

	public static UserMessageRef get_DataModelPublications_Versions_Table_VersionName_Description(Object... arguments)
	{
		return new UserMessageRef("DataModelPublications_Versions_Table_VersionName_Description", arguments);
	}

	public static UserMessageRef get_DataModelPublications_Versions_Table_VersionName_Label(Object... arguments)
	{
		return new UserMessageRef("DataModelPublications_Versions_Table_VersionName_Label", arguments);
	}

	public static UserMessageRef get_DataSet_DataSpaces_Label(Object... arguments)
	{
		return new UserMessageRef("DataSet_DataSpaces_Label", arguments);
	}

	public static UserMessageRef get_DataSet_UiConfiguration_Label(Object... arguments)
	{
		return new UserMessageRef("DataSet_UiConfiguration_Label", arguments);
	}

	public static UserMessageRef get_Scheduler_Cron_Activate_Confirm(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Cron_Activate_Confirm", arguments);
	}

	public static UserMessageRef get_Scheduler_Cron_Activate_Title(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Cron_Activate_Title", arguments);
	}

	public static UserMessageRef get_Scheduler_Cron_Deactivate_Confirm(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Cron_Deactivate_Confirm", arguments);
	}

	public static UserMessageRef get_Scheduler_Cron_Deactivate_Title(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Cron_Deactivate_Title", arguments);
	}

	public static UserMessageRef get_Scheduler_Task_Interrupt_Confirm(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Task_Interrupt_Confirm", arguments);
	}

	public static UserMessageRef get_Scheduler_Task_Interrupt_Error(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Task_Interrupt_Error", arguments);
	}

	public static UserMessageRef get_Scheduler_Task_Interrupt_Title(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Task_Interrupt_Title", arguments);
	}

	public static UserMessageRef get_Scheduler_Task_Pause_Confirm(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Task_Pause_Confirm", arguments);
	}

	public static UserMessageRef get_Scheduler_Task_Pause_Title(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Task_Pause_Title", arguments);
	}

	public static UserMessageRef get_Scheduler_Task_Resume_Confirm(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Task_Resume_Confirm", arguments);
	}

	public static UserMessageRef get_Scheduler_Task_Resume_Error(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Task_Resume_Error", arguments);
	}

	public static UserMessageRef get_Scheduler_Task_Resume_Title(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Task_Resume_Title", arguments);
	}

	public static UserMessageRef get_Scheduler_Task_RunOnce_Confirm(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Task_RunOnce_Confirm", arguments);
	}

	public static UserMessageRef get_Scheduler_Task_RunOnce_Error(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Task_RunOnce_Error", arguments);
	}

	public static UserMessageRef get_Scheduler_Task_RunOnce_Invalid(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Task_RunOnce_Invalid", arguments);
	}

	public static UserMessageRef get_Scheduler_Task_RunOnce_Selection_Confirm(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Task_RunOnce_Selection_Confirm", arguments);
	}

	public static UserMessageRef get_Scheduler_Task_RunOnce_Success(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Task_RunOnce_Success", arguments);
	}

	public static UserMessageRef get_Scheduler_Task_RunOnce_Title(Object... arguments)
	{
		return new UserMessageRef("Scheduler_Task_RunOnce_Title", arguments);
	}

	public static UserMessageRef get_Severity_Type_Error(Object... arguments)
	{
		return new UserMessageRef("Severity_Type_Error", arguments);
	}

	public static UserMessageRef get_Severity_Type_Info(Object... arguments)
	{
		return new UserMessageRef("Severity_Type_Info", arguments);
	}

	public static UserMessageRef get_Severity_Type_Warning(Object... arguments)
	{
		return new UserMessageRef("Severity_Type_Warning", arguments);
	}
}
