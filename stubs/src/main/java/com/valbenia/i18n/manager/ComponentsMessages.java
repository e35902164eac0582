// Stand-in for the host's ComponentsMessages: only the members this module calls.
package com.valbenia.i18n.manager;

import com.onwbp.base.text.UserMessageRef;

public class ComponentsMessages
{
	public static UserMessageRef get_Breadcrumb_Separator(Object... arguments)
	{
		return new UserMessageRef("Breadcrumb_Separator", arguments);
	}

	public static UserMessageRef get_Calendar_Cancel_Label(Object... arguments)
	{
		return new UserMessageRef("Calendar_Cancel_Label", arguments);
	}

	public static UserMessageRef get_Calendar_Close_Label(Object... arguments)
	{
		return new UserMessageRef("Calendar_Close_Label", arguments);
	}

	public static UserMessageRef get_Calendar_Month_Label(Object... arguments)
	{
		return new UserMessageRef("Calendar_Month_Label", arguments);
	}

	public static UserMessageRef get_Calendar_Months_Long_April(Object... arguments)
	{
		return new UserMessageRef("Calendar_Months_Long_April", arguments);
	}

	public static UserMessageRef get_Calendar_Months_Long_August(Object... arguments)
	{
		return new UserMessageRef("Calendar_Months_Long_August", arguments);
	}

	public static UserMessageRef get_Calendar_Months_Long_December(Object... arguments)
	{
		return new UserMessageRef("Calendar_Months_Long_December", arguments);
	}

	public static UserMessageRef get_Calendar_Months_Long_February(Object... arguments)
	{
		return new UserMessageRef("Calendar_Months_Long_February", arguments);
	}

	public static UserMessageRef get_Calendar_Months_Long_January(Object... arguments)
	{
		return new UserMessageRef("Calendar_Months_Long_January", arguments);
	}

	public static UserMessageRef get_Calendar_Months_Long_July(Object... arguments)
	{
		return new UserMessageRef("Calendar_Months_Long_July", arguments);
	}

	public static UserMessageRef get_Calendar_Months_Long_June(Object... arguments)
	{
		return new UserMessageRef("Calendar_Months_Long_June", arguments);
	}

	public static UserMessageRef get_Calendar_Months_Long_March(Object... arguments)
	{
		return new UserMessageRef("Calendar_Months_Long_March", arguments);
	}

	public static UserMessageRef get_Calendar_Months_Long_May(Object... arguments)
	{
		return new UserMessageRef("Calendar_Months_Long_May", arguments);
	}

	public static UserMessageRef get_Calendar_Months_Long_November(Object... arguments)
	{
		return new UserMessageRef("Calendar_Months_Long_November", arguments);
	}

	public static UserMessageRef get_Calendar_Months_Long_October(Object... arguments)
	{
		return new UserMessageRef("Calendar_Months_Long_October", arguments);
	}

	public static UserMessageRef get_Calendar_Months_Long_September(Object... arguments)
	{
		return new UserMessageRef("Calendar_Months_Long_September", arguments);
	}

	public static UserMessageRef get_Calendar_NextMonth_Label(Object... arguments)
	{
		return new UserMessageRef("Calendar_NextMonth_Label", arguments);
	}

	public static UserMessageRef get_Calendar_Now(Object... arguments)
	{
		return new UserMessageRef("Calendar_Now", arguments);
	}

	public static UserMessageRef get_Calendar_PreviousMonth_Label(Object... arguments)
	{
		return new UserMessageRef("Calendar_PreviousMonth_Label", arguments);
	}

	public static UserMessageRef get_Calendar_StartWeekday(Object... arguments)
	{
		return new UserMessageRef("Calendar_StartWeekday", arguments);
	}

	public static UserMessageRef get_Calendar_Submit_Label(Object... arguments)
	{
		return new UserMessageRef("Calendar_Submit_Label", arguments);
	}

	public static UserMessageRef get_Calendar_Title_Label(Object... arguments)
	{
		return new UserMessageRef("Calendar_Title_Label", arguments);
	}

	public static UserMessageRef get_Calendar_Today(Object... arguments)
	{
		return new UserMessageRef("Calendar_Today", arguments);
	}

	public static UserMessageRef get_Calendar_Weekdays_Long_Friday(Object... arguments)
	{
		return new UserMessageRef("Calendar_Weekdays_Long_Friday", arguments);
	}

	public static UserMessageRef get_Calendar_Weekdays_Long_Monday(Object... arguments)
	{
		return new UserMessageRef("Calendar_Weekdays_Long_Monday", arguments);
	}

	public static UserMessageRef get_Calendar_Weekdays_Long_Saturday(Object... arguments)
	{
		return new UserMessageRef("Calendar_Weekdays_Long_Saturday", arguments);
	}

	public static UserMessageRef get_Calendar_Weekdays_Long_Sunday(Object... arguments)
	{
		return new UserMessageRef("Calendar_Weekdays_Long_Sunday", arguments);
	}

	public static UserMessageRef get_Calendar_Weekdays_Long_Thursday(Object... arguments)
	{
		return new UserMessageRef("Calendar_Weekdays_Long_Thursday", arguments);
	}

	public static UserMessageRef get_Calendar_Weekdays_Long_Tuesday(Object... arguments)
	{
		return new UserMessageRef("Calendar_Weekdays_Long_Tuesday", arguments);
	}

	public static UserMessageRef get_Calendar_Weekdays_Long_Wednesday(Object... arguments)
	{
		return new UserMessageRef("Calendar_Weekdays_Long_Wednesday", arguments);
	}

	public static UserMessageRef get_Calendar_Weekdays_Short_Friday(Object... arguments)
	{
		return new UserMessageRef("Calendar_Weekdays_Short_Friday", arguments);
	}

	public static UserMessageRef get_Calendar_Weekdays_Short_Monday(Object... arguments)
	{
		return new UserMessageRef("Calendar_Weekdays_Short_Monday", arguments);
	}

	public static UserMessageRef get_Calendar_Weekdays_Short_Saturday(Object... arguments)
	{
		return new UserMessageRef("Calendar_Weekdays_Short_Saturday", arguments);
	}

	public static UserMessageRef get_Calendar_Weekdays_Short_Sunday(Object... arguments)
	{
		return new UserMessageRef("Calendar_Weekdays_Short_Sunday", arguments);
	}

	public static UserMessageRef get_Calendar_Weekdays_Short_Thursday(Object... arguments)
	{
		return new UserMessageRef("Calendar_Weekdays_Short_Thursday", arguments);
	}

	public static UserMessageRef get_Calendar_Weekdays_Short_Tuesday(Object... arguments)
	{
		return new UserMessageRef("Calendar_Weekdays_Short_Tuesday", arguments);
	}

	public static UserMessageRef get_Calendar_Weekdays_Short_Wednesday(Object... arguments)
	{
		return new UserMessageRef("Calendar_Weekdays_Short_Wednesday", arguments);
	}

	public static UserMessageRef get_Calendar_Year_Invalid_Message(Object... arguments)
	{
		return new UserMessageRef("Calendar_Year_Invalid_Message", arguments);
	}

	public static UserMessageRef get_Calendar_Year_Label(Object... arguments)
	{
		return new UserMessageRef("Calendar_Year_Label", arguments);
	}

	public static UserMessageRef get_ComboBox_AdvancedSelector(Object... arguments)
	{
		return new UserMessageRef("ComboBox_AdvancedSelector", arguments);
	}

	public static UserMessageRef get_ComboBox_Create(Object... arguments)
	{
		return new UserMessageRef("ComboBox_Create", arguments);
	}

	public static UserMessageRef get_ComboBox_Empty(Object... arguments)
	{
		return new UserMessageRef("ComboBox_Empty", arguments);
	}

	public static UserMessageRef get_ComboBox_Loading(Object... arguments)
	{
		return new UserMessageRef("ComboBox_Loading", arguments);
	}

	public static UserMessageRef get_ComboBox_More(Object... arguments)
	{
		return new UserMessageRef("ComboBox_More", arguments);
	}

	public static UserMessageRef get_ComboBox_PressEnterToSearch(Object... arguments)
	{
		return new UserMessageRef("ComboBox_PressEnterToSearch", arguments);
	}

	public static UserMessageRef get_ComboBox_SelectItemToAdd(Object... arguments)
	{
		return new UserMessageRef("ComboBox_SelectItemToAdd", arguments);
	}

	public static UserMessageRef get_ComboBox_WaitingInput(Object... arguments)
	{
		return new UserMessageRef("ComboBox_WaitingInput", arguments);
	}

	public static UserMessageRef get_DataSpaceSelectorUIBean_ModeUndefined(Object... arguments)
	{
		return new UserMessageRef("DataSpaceSelectorUIBean_ModeUndefined", arguments);
	}

	public static UserMessageRef get_DialogBox_Alert_Ok(Object... arguments)
	{
		return new UserMessageRef("DialogBox_Alert_Ok", arguments);
	}

	public static UserMessageRef get_DialogBox_Confirm_No(Object... arguments)
	{
		return new UserMessageRef("DialogBox_Confirm_No", arguments);
	}

	public static UserMessageRef get_DialogBox_Confirm_Yes(Object... arguments)
	{
		return new UserMessageRef("DialogBox_Confirm_Yes", arguments);
	}

	public static UserMessageRef get_DialogBox_MaskTooltip(Object... arguments)
	{
		return new UserMessageRef("DialogBox_MaskTooltip", arguments);
	}

	public static UserMessageRef get_Enumeration_CreatedRecordNotSelectable(Object... arguments)
	{
		return new UserMessageRef("Enumeration_CreatedRecordNotSelectable", arguments);
	}

	public static UserMessageRef get_Enumeration_GetValues_Error(Object... arguments)
	{
		return new UserMessageRef("Enumeration_GetValues_Error", arguments);
	}

	public static UserMessageRef get_Enumeration_OpenDropDownList(Object... arguments)
	{
		return new UserMessageRef("Enumeration_OpenDropDownList", arguments);
	}

	public static UserMessageRef get_Enumeration_SelectValue_Alert(Object... arguments)
	{
		return new UserMessageRef("Enumeration_SelectValue_Alert", arguments);
	}

	public static UserMessageRef get_Enumeration_ValuePicking_Text(Object... arguments)
	{
		return new UserMessageRef("Enumeration_ValuePicking_Text", arguments);
	}

	public static UserMessageRef get_Error_Information(Object... arguments)
	{
		return new UserMessageRef("Error_Information", arguments);
	}

	public static UserMessageRef get_Error_Title(Object... arguments)
	{
		return new UserMessageRef("Error_Title", arguments);
	}

	public static UserMessageRef get_Form_WaitingForAPV(Object... arguments)
	{
		return new UserMessageRef("Form_WaitingForAPV", arguments);
	}

	public static UserMessageRef get_Hierarchy_Member_Find_Label(Object... arguments)
	{
		return new UserMessageRef("Hierarchy_Member_Find_Label", arguments);
	}

	public static UserMessageRef get_InnerPopup_ReturnToThisScreen(Object... arguments)
	{
		return new UserMessageRef("InnerPopup_ReturnToThisScreen", arguments);
	}

	public static UserMessageRef get_Layout_Header_Hide(Object... arguments)
	{
		return new UserMessageRef("Layout_Header_Hide", arguments);
	}

	public static UserMessageRef get_Layout_Header_Show(Object... arguments)
	{
		return new UserMessageRef("Layout_Header_Show", arguments);
	}

	public static String get_Layout_Navigation_Show(Object... arguments)
	{
		return new UserMessageRef("Layout_Navigation_Show", arguments).toString();
	}

	public static UserMessageRef get_ListComboBox_DeleteLine(Object... arguments)
	{
		return new UserMessageRef("ListComboBox_DeleteLine", arguments);
	}

	public static UserMessageRef get_ListComboBox_EmptyList(Object... arguments)
	{
		return new UserMessageRef("ListComboBox_EmptyList", arguments);
	}

	public static UserMessageRef get_Locales_Available_Label(Object... arguments)
	{
		return new UserMessageRef("Locales_Available_Label", arguments);
	}

	public static UserMessageRef get_MessageBox_Button_Display(Object... arguments)
	{
		return new UserMessageRef("MessageBox_Button_Display", arguments);
	}

	public static UserMessageRef get_MessageBox_Error_One(Object... arguments)
	{
		return new UserMessageRef("MessageBox_Error_One", arguments);
	}

	public static UserMessageRef get_MessageBox_Error_Several(Object... arguments)
	{
		return new UserMessageRef("MessageBox_Error_Several", arguments);
	}

	public static UserMessageRef get_MessageBox_Info_One(Object... arguments)
	{
		return new UserMessageRef("MessageBox_Info_One", arguments);
	}

	public static UserMessageRef get_MessageBox_Info_Several(Object... arguments)
	{
		return new UserMessageRef("MessageBox_Info_Several", arguments);
	}

	public static UserMessageRef get_MessageBox_SeveritySetting_Title(Object... arguments)
	{
		return new UserMessageRef("MessageBox_SeveritySetting_Title", arguments);
	}

	public static UserMessageRef get_MessageBox_SeveritySetting_WhenError(Object... arguments)
	{
		return new UserMessageRef("MessageBox_SeveritySetting_WhenError", arguments);
	}

	public static UserMessageRef get_MessageBox_SeveritySetting_WhenErrorWarning(Object... arguments)
	{
		return new UserMessageRef("MessageBox_SeveritySetting_WhenErrorWarning", arguments);
	}

	public static UserMessageRef get_MessageBox_SeveritySetting_WhenErrorWarningInfo(Object... arguments)
	{
		return new UserMessageRef("MessageBox_SeveritySetting_WhenErrorWarningInfo", arguments);
	}

	public static UserMessageRef get_MessageBox_Title(Object... arguments)
	{
		return new UserMessageRef("MessageBox_Title", arguments);
	}

	public static UserMessageRef get_MessageBox_UnreadMessage_Tooltip(Object... arguments)
	{
		return new UserMessageRef("MessageBox_UnreadMessage_Tooltip", arguments);
	}

	public static UserMessageRef get_MessageBox_Unread_One(Object... arguments)
	{
		return new UserMessageRef("MessageBox_Unread_One", arguments);
	}

	public static UserMessageRef get_MessageBox_Unread_Several(Object... arguments)
	{
		return new UserMessageRef("MessageBox_Unread_Several", arguments);
	}

	public static UserMessageRef get_MessageBox_Warning_One(Object... arguments)
	{
		return new UserMessageRef("MessageBox_Warning_One", arguments);
	}

	public static UserMessageRef get_MessageBox_Warning_Several(Object... arguments)
	{
		return new UserMessageRef("MessageBox_Warning_Several", arguments);
	}

	public static UserMessageRef get_OpenURLInNewWindow_UrlError(Object... arguments)
	{
		return new UserMessageRef("OpenURLInNewWindow_UrlError", arguments);
	}

	public static UserMessageRef get_Permalink_CloseButton(Object... arguments)
	{
		return new UserMessageRef("Permalink_CloseButton", arguments);
	}

	public static UserMessageRef get_Permalink_CloseButton_Cross(Object... arguments)
	{
		return new UserMessageRef("Permalink_CloseButton_Cross", arguments);
	}

	public static UserMessageRef get_Permalink_CloseButton_Logout(Object... arguments)
	{
		return new UserMessageRef("Permalink_CloseButton_Logout", arguments);
	}

	public static UserMessageRef get_Permalink_CloseButton_None(Object... arguments)
	{
		return new UserMessageRef("Permalink_CloseButton_None", arguments);
	}

	public static UserMessageRef get_Permalink_CopyToClipboard(Object... arguments)
	{
		return new UserMessageRef("Permalink_CopyToClipboard", arguments);
	}

	public static UserMessageRef get_Permalink_GenerateButton(Object... arguments)
	{
		return new UserMessageRef("Permalink_GenerateButton", arguments);
	}

	public static UserMessageRef get_Permalink_LinkTooltip(Object... arguments)
	{
		return new UserMessageRef("Permalink_LinkTooltip", arguments);
	}

	public static UserMessageRef get_Permalink_Parameter_LabelDefault(Object... arguments)
	{
		return new UserMessageRef("Permalink_Parameter_LabelDefault", arguments);
	}

	public static UserMessageRef get_Permalink_Parameters(Object... arguments)
	{
		return new UserMessageRef("Permalink_Parameters", arguments);
	}

	public static UserMessageRef get_Permalink_ScopeAuto(Object... arguments)
	{
		return new UserMessageRef("Permalink_ScopeAuto", arguments);
	}

	public static UserMessageRef get_Permalink_SendFromEmailClient(Object... arguments)
	{
		return new UserMessageRef("Permalink_SendFromEmailClient", arguments);
	}

	public static UserMessageRef get_Permalink_Title(Object... arguments)
	{
		return new UserMessageRef("Permalink_Title", arguments);
	}

	public static UserMessageRef get_SelectionAndSnc_UnableToCompute(Object... arguments)
	{
		return new UserMessageRef("SelectionAndSnc_UnableToCompute", arguments);
	}

	public static UserMessageRef get_Snc_Error_TargetTableNotVisible(Object... arguments)
	{
		return new UserMessageRef("Snc_Error_TargetTableNotVisible", arguments);
	}

	public static UserMessageRef get_Table_Search_Severity_LabelApplied(Object... arguments)
	{
		return new UserMessageRef("Table_Search_Severity_LabelApplied", arguments);
	}

	public static UserMessageRef get_Table_Search_Severity_TableNotValidated(Object... arguments)
	{
		return new UserMessageRef("Table_Search_Severity_TableNotValidated", arguments);
	}

	public static UserMessageRef get_Table_Search_Severity_Table_TooManyMessages(Object... arguments)
	{
		return new UserMessageRef("Table_Search_Severity_Table_TooManyMessages", arguments);
	}

	public static UserMessageRef get_Table_Search_Simple_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Search_Simple_Label", arguments);
	}

	public static UserMessageRef get_Table_Search_Text_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Search_Text_Label", arguments);
	}

	public static UserMessageRef get_Tree_Init_Wait(Object... arguments)
	{
		return new UserMessageRef("Tree_Init_Wait", arguments);
	}

	public static UserMessageRef get_Widget_Editor_Grammar_Mandatory_Label(Object... arguments)
	{
		return new UserMessageRef("Widget_Editor_Grammar_Mandatory_Label", arguments);
	}

	public static UserMessageRef get_Widget_Editor_Has_Errors(Object... arguments)
	{
		return new UserMessageRef("Widget_Editor_Has_Errors", arguments);
	}

	public static UserMessageRef get_Widget_Editor_Type_Invalid(Object... arguments)
	{
		return new UserMessageRef("Widget_Editor_Type_Invalid", arguments);
	}
}
