// Stand-in for the host's CoreSchemasMessages: only the members this module calls.
package com.valbenia.i18n;

import com.onwbp.base.text.UserMessageRef;

public class CoreSchemasMessages
{
	public static UserMessageRef get_HeaderSchemaDefinition_Reference_Label(Object... arguments)
	{
		return new UserMessageRef("HeaderSchemaDefinition_Reference_Label", arguments);
	}

	public static UserMessageRef get_HeaderSchemaDefinition_Schema_Label(Object... arguments)
	{
		return new UserMessageRef("HeaderSchemaDefinition_Schema_Label", arguments);
	}

	public static UserMessageRef get_LabelDescriptionForLocale_Description_Label(Object... arguments)
	{
		return new UserMessageRef("LabelDescriptionForLocale_Description_Label", arguments);
	}

	public static UserMessageRef get_LabelDescriptionForLocale_Label_Label(Object... arguments)
	{
		return new UserMessageRef("LabelDescriptionForLocale_Label_Label", arguments);
	}

	public static UserMessageRef get_LabelDescriptionForLocale_Locale_Label(Object... arguments)
	{
		return new UserMessageRef("LabelDescriptionForLocale_Locale_Label", arguments);
	}

	public static UserMessageRef get_LabelDescription_LocalizedDocumentation_Label(Object... arguments)
	{
		return new UserMessageRef("LabelDescription_LocalizedDocumentation_Label", arguments);
	}

	public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Description(Object... arguments)
	{
		return new UserMessageRef("RtaSchemaDefinition_TableBranch_ChildMergePolicy_Description", arguments);
	}

	public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Label(Object... arguments)
	{
		return new UserMessageRef("RtaSchemaDefinition_TableBranch_ChildMergePolicy_Label", arguments);
	}

	public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_EnsureValidation(Object... arguments)
	{
		return new UserMessageRef("RtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_EnsureValidation", arguments);
	}

	public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_None(Object... arguments)
	{
		return new UserMessageRef("RtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_None", arguments);
	}

	public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_Description(Object... arguments)
	{
		return new UserMessageRef("RtaSchemaDefinition_TableBranch_ChildSortPolicy_Description", arguments);
	}

	public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_Label(Object... arguments)
	{
		return new UserMessageRef("RtaSchemaDefinition_TableBranch_ChildSortPolicy_Label", arguments);
	}

	public static UserMessageRef get_SchedulerSchemaDefinition_CronTable_Label(Object... arguments)
	{
		return new UserMessageRef("SchedulerSchemaDefinition_CronTable_Label", arguments);
	}

	public static UserMessageRef get_ScriptUserMessage_Message_Label(Object... arguments)
	{
		return new UserMessageRef("ScriptUserMessage_Message_Label", arguments);
	}

	public static UserMessageRef get_ScriptUserMessage_Severitylabel(Object... arguments)
	{
		return new UserMessageRef("ScriptUserMessage_Severitylabel", arguments);
	}
}
