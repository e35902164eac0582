// Stand-in for the host's EbxMessages: only the members this module calls.
package com.valbenia.i18n;

import com.onwbp.base.text.UserMessageRef;

public class EbxMessages
{
	public static UserMessageRef get_Adaptation_LabelExtended(Object... arguments)
	{
		return new UserMessageRef("Adaptation_LabelExtended", arguments);
	}

	public static UserMessageRef get_Basic_Home_Branch(Object... arguments)
	{
		return new UserMessageRef("Basic_Home_Branch", arguments);
	}

	public static UserMessageRef get_Basic_Home_Version(Object... arguments)
	{
		return new UserMessageRef("Basic_Home_Version", arguments);
	}

	public static UserMessageRef get_DataSpaceSelectorUIBean_DataSpaceClose(Object... arguments)
	{
		return new UserMessageRef("DataSpaceSelectorUIBean_DataSpaceClose", arguments);
	}

	public static UserMessageRef get_DataSpaceSelectorUIBean_DataSpaceMandatory(Object... arguments)
	{
		return new UserMessageRef("DataSpaceSelectorUIBean_DataSpaceMandatory", arguments);
	}

	public static UserMessageRef get_DataSpaceSelectorUIBean_DataSpaceNotFound(Object... arguments)
	{
		return new UserMessageRef("DataSpaceSelectorUIBean_DataSpaceNotFound", arguments);
	}

	public static UserMessageRef get_Filter_Ssf_Boolean_Label_False(Object... arguments)
	{
		return new UserMessageRef("Filter_Ssf_Boolean_Label_False", arguments);
	}

	public static UserMessageRef get_Filter_Ssf_Boolean_Label_HasValue(Object... arguments)
	{
		return new UserMessageRef("Filter_Ssf_Boolean_Label_HasValue", arguments);
	}

	public static UserMessageRef get_Filter_Ssf_Boolean_Label_True(Object... arguments)
	{
		return new UserMessageRef("Filter_Ssf_Boolean_Label_True", arguments);
	}

	public static UserMessageRef get_Filter_Ssf_Boolean_Label_Undefined(Object... arguments)
	{
		return new UserMessageRef("Filter_Ssf_Boolean_Label_Undefined", arguments);
	}

	public static UserMessageRef get_Filter_Ssf_Boolean_TypedCriterionName(Object... arguments)
	{
		return new UserMessageRef("Filter_Ssf_Boolean_TypedCriterionName", arguments);
	}

	public static UserMessageRef get_Filter_Ssf_Datetime_Label_IncorrectDate(Object... arguments)
	{
		return new UserMessageRef("Filter_Ssf_Datetime_Label_IncorrectDate", arguments);
	}

	public static UserMessageRef get_Filter_Ssf_Datetime_Label_IncorrectTime(Object... arguments)
	{
		return new UserMessageRef("Filter_Ssf_Datetime_Label_IncorrectTime", arguments);
	}

	public static UserMessageRef get_Filter_Ssf_Enum_Label_AdvancedInput(Object... arguments)
	{
		return new UserMessageRef("Filter_Ssf_Enum_Label_AdvancedInput", arguments);
	}

	public static UserMessageRef get_Filter_Ssf_Enum_Label_SimpleInput(Object... arguments)
	{
		return new UserMessageRef("Filter_Ssf_Enum_Label_SimpleInput", arguments);
	}

	public static UserMessageRef get_Filter_Ssf_Generic_Label_CannotBeEmpty(Object... arguments)
	{
		return new UserMessageRef("Filter_Ssf_Generic_Label_CannotBeEmpty", arguments);
	}

	public static UserMessageRef get_Filter_Ssf_Numeric_Label_IncorrectNumeric(Object... arguments)
	{
		return new UserMessageRef("Filter_Ssf_Numeric_Label_IncorrectNumeric", arguments);
	}

	public static UserMessageRef get_Filter_Ssf_String_Label_IncorrectPattern(Object... arguments)
	{
		return new UserMessageRef("Filter_Ssf_String_Label_IncorrectPattern", arguments);
	}

	public static UserMessageRef get_Filter_Target_Field(Object... arguments)
	{
		return new UserMessageRef("Filter_Target_Field", arguments);
	}

	public static UserMessageRef get_Filter_Target_Field_Empty(Object... arguments)
	{
		return new UserMessageRef("Filter_Target_Field_Empty", arguments);
	}

	public static UserMessageRef get_Filter_Target_Validation(Object... arguments)
	{
		return new UserMessageRef("Filter_Target_Validation", arguments);
	}

	public static UserMessageRef get_Filter_Target_Validation_Message(Object... arguments)
	{
		return new UserMessageRef("Filter_Target_Validation_Message", arguments);
	}

	public static UserMessageRef get_Filter_Target_Validation_Severity(Object... arguments)
	{
		return new UserMessageRef("Filter_Target_Validation_Severity", arguments);
	}

	public static UserMessageRef get_FunctionalCategory_Modeling_DataModel_Label(Object... arguments)
	{
		return new UserMessageRef("FunctionalCategory_Modeling_DataModel_Label", arguments);
	}

	public static UserMessageRef get_FunctionalCategory_Modeling_WorkflowModel_Label(Object... arguments)
	{
		return new UserMessageRef("FunctionalCategory_Modeling_WorkflowModel_Label", arguments);
	}

	public static UserMessageRef get_FunctionalCategory_Workflow_Label_WithOverdueTasks(Object... arguments)
	{
		return new UserMessageRef("FunctionalCategory_Workflow_Label_WithOverdueTasks", arguments);
	}

	public static UserMessageRef get_Home_Status_Display_Reason_Label(Object... arguments)
	{
		return new UserMessageRef("Home_Status_Display_Reason_Label", arguments);
	}

	public static UserMessageRef get_Home_Status_Display_Reason_Merged(Object... arguments)
	{
		return new UserMessageRef("Home_Status_Display_Reason_Merged", arguments);
	}

	public static UserMessageRef get_Lock_Unable_Unlocked_RetrieveMergeValidationSource(Object... arguments)
	{
		return new UserMessageRef("Lock_Unable_Unlocked_RetrieveMergeValidationSource", arguments);
	}

	public static UserMessageRef get_Password_Ask_Confirm(Object... arguments)
	{
		return new UserMessageRef("Password_Ask_Confirm", arguments);
	}

	public static UserMessageRef get_Password_Match(Object... arguments)
	{
		return new UserMessageRef("Password_Match", arguments);
	}

	public static UserMessageRef get_Password_Revert(Object... arguments)
	{
		return new UserMessageRef("Password_Revert", arguments);
	}

	public static UserMessageRef get_Password_Set_New(Object... arguments)
	{
		return new UserMessageRef("Password_Set_New", arguments);
	}

	public static UserMessageRef get_Password_Show(Object... arguments)
	{
		return new UserMessageRef("Password_Show", arguments);
	}

	public static UserMessageRef get_Service_ExportTable_Csv_Comma(Object... arguments)
	{
		return new UserMessageRef("Service_ExportTable_Csv_Comma", arguments);
	}

	public static UserMessageRef get_Service_ExportTable_Csv_LineSeparator(Object... arguments)
	{
		return new UserMessageRef("Service_ExportTable_Csv_LineSeparator", arguments);
	}

	public static UserMessageRef get_Service_ExportTable_Csv_Null_Error(Object... arguments)
	{
		return new UserMessageRef("Service_ExportTable_Csv_Null_Error", arguments);
	}

	public static UserMessageRef get_Service_ExportTable_Csv_Other(Object... arguments)
	{
		return new UserMessageRef("Service_ExportTable_Csv_Other", arguments);
	}

	public static UserMessageRef get_Service_ExportTable_Csv_SemiColon(Object... arguments)
	{
		return new UserMessageRef("Service_ExportTable_Csv_SemiColon", arguments);
	}

	public static UserMessageRef get_Service_ExportTable_Csv_Space(Object... arguments)
	{
		return new UserMessageRef("Service_ExportTable_Csv_Space", arguments);
	}

	public static UserMessageRef get_Service_ExportTable_Csv_Tabulation(Object... arguments)
	{
		return new UserMessageRef("Service_ExportTable_Csv_Tabulation", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Path_Helper_Insert(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Path_Helper_Insert", arguments);
	}

	public static UserMessageRef get__general_Collapse(Object... arguments)
	{
		return new UserMessageRef("_general_Collapse", arguments);
	}

	public static UserMessageRef get__general_Description(Object... arguments)
	{
		return new UserMessageRef("_general_Description", arguments);
	}

	public static UserMessageRef get__general_Expand(Object... arguments)
	{
		return new UserMessageRef("_general_Expand", arguments);
	}

	public static UserMessageRef get__general_PleaseWait(Object... arguments)
	{
		return new UserMessageRef("_general_PleaseWait", arguments);
	}

	public static UserMessageRef get__general_SeeDetails(Object... arguments)
	{
		return new UserMessageRef("_general_SeeDetails", arguments);
	}

	public static UserMessageRef get__general_Select_SelectAll(Object... arguments)
	{
		return new UserMessageRef("_general_Select_SelectAll", arguments);
	}
}
