// Stand-in for the host's ManagerSchemaMessages: only the members this module calls.
package com.valbenia.i18n.manager;

import com.onwbp.base.text.UserMessageRef;

/**
 * Every static method returns a new UserMessageRef made from one fixed key and the caller's
 * varargs, with the key being the method name minus its "get_" prefix. The methods share no state
 * and keep no cache, so they can be called in any order and two calls never return the same
 * object. No locale, lookup or formatting happens in this class, and the arguments reach the
 * message reference as given.
 */
public class ManagerSchemaMessages
{
	public static UserMessageRef get_ManagerAdminContext_CurrentSessionsTimeStamp_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerAdminContext_CurrentSessionsTimeStamp_Label", arguments);
	}

	public static UserMessageRef get_ManagerAdminContext_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerAdminContext_Label", arguments);
	}

	public static UserMessageRef get_ManagerAdminContext_Module_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerAdminContext_Module_Label", arguments);
	}

	public static UserMessageRef get_ManagerAdminContext_Module_Mandatory_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("ManagerAdminContext_Module_Mandatory_ErrorMessage", arguments);
	}

	public static UserMessageRef get_ManagerAdminContext_Schema_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerAdminContext_Schema_Label", arguments);
	}

	public static UserMessageRef get_ManagerAdminContext_Schema_Mandatory_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("ManagerAdminContext_Schema_Mandatory_ErrorMessage", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_AMixOfXandY(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_AMixOfXandY", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_BorderColor_Buttons_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_BorderColor_Buttons_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_BorderColor_Buttons_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_BorderColor_Buttons_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_BorderColor_OnlyForAssociation_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_BorderColor_OnlyForAssociation_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_ColorPicker(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_ColorPicker", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_ButtonsHighlight_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_ButtonsHighlight_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_ButtonsHighlight_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_ButtonsHighlight_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_ButtonsLinkStyleText_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_ButtonsLinkStyleText_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_ButtonsLinkStyleText_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_ButtonsLinkStyleText_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Focus_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Focus_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Focus_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Focus_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Header_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Header_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Header_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Header_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Main_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Main_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Main_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Main_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneSelected_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneSelected_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneSelected_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneSelected_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Second_Header_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Second_Header_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Second_Header_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Second_Header_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Table_Border_Body_InnerHorizontal_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Table_Border_Body_InnerHorizontal_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Table_Border_Body_InnerVertical_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Table_Border_Body_InnerVertical_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Table_Border_Body_Outer_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Table_Border_Body_Outer_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Table_Border_Header_Bottom_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Table_Border_Header_Bottom_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Table_Border_Header_Inner_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Table_Border_Header_Inner_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Table_Border_Header_Sides_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Table_Border_Header_Sides_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Table_Border_Header_Top_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Table_Border_Header_Top_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Table_Border_Scroll_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Table_Border_Scroll_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Table_Border_Scroll_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Table_Border_Scroll_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Table_EvenSelected_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Table_EvenSelected_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Table_Even_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Table_Even_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Table_Header_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Table_Header_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Table_OddSelected_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Table_OddSelected_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Table_Odd_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Table_Odd_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_TabsSelectedBorder_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_TabsSelectedBorder_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_TabsSelectedBorder_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_TabsSelectedBorder_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_Badge_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Workflow_Badge_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_Badge_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Workflow_Badge_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_Badge_TextBorderColor(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Workflow_Badge_TextBorderColor", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateComplete_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Workflow_History_StateComplete_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateComplete_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Workflow_History_StateComplete_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateError_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Workflow_History_StateError_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateError_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Workflow_History_StateError_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateInProgress_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Workflow_History_StateInProgress_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateInProgress_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Workflow_History_StateInProgress_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StatePending_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Workflow_History_StatePending_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StatePending_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Color_Workflow_History_StatePending_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_HtmlEditorHeight_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Form_HtmlEditorHeight_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_HtmlEditorHeight_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Form_HtmlEditorHeight_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_HtmlEditorWidth_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Form_HtmlEditorWidth_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_HtmlEditorWidth_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Form_HtmlEditorWidth_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_InputWidth_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Form_InputWidth_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_InputWidth_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Form_InputWidth_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_LabelWidth_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Form_LabelWidth_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_LabelWidth_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Form_LabelWidth_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_TextareaHeight_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Form_TextareaHeight_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_TextareaHeight_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Form_TextareaHeight_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_HtmlColorConstraint_Error(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_HtmlColorConstraint_Error", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Icon_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Icon_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Icon_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Icon_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Compatibility_Url_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Logo_Compatibility_Url_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Compatibility_Url_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Logo_Compatibility_Url_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Png_Url_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Logo_Png_Url_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Png_Url_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Logo_Png_Url_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Svg_Url_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Logo_Svg_Url_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Svg_Url_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_Logo_Svg_Url_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_PreviewText(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_PreviewText", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_ResetColor(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_ResetColor", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_ResetColorBrightness(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_ResetColorBrightness", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_ResetColors(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_ResetColors", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Creation_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Creation_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Creation_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Creation_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Deletion_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Deletion_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Deletion_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Deletion_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Technical_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Technical_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Technical_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Technical_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Update_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Update_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Update_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Update_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TextBrightness(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_TextBrightness", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TextIconBrightness(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_TextIconBrightness", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TextIconBrightness_Dark(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_TextIconBrightness_Dark", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TextIconBrightness_Light(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_TextIconBrightness_Light", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TextIconBrightness_Medium(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_TextIconBrightness_Medium", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_UiBean_SetNull(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_UiBean_SetNull", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_CustomCSS_UiBean_SetValue(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_CustomCSS_UiBean_SetValue", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_AccessibilityModeActive_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_AccessibilityModeActive_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_AccessibilityModeActive_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_AccessibilityModeActive_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_Avatar_Header_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_Avatar_Header_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_Avatar_Header_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_Avatar_Header_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_Avatar_History_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_Avatar_History_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_Avatar_History_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_Avatar_History_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_Avatar_Value_AvatarOnly(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_Avatar_Value_AvatarOnly", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_Avatar_Value_UserNameAndAvatarLeft(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_Avatar_Value_UserNameAndAvatarLeft", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_Avatar_Value_UserNameAndAvatarRight(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_Avatar_Value_UserNameAndAvatarRight", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_Avatar_Value_UserNameOnly(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_Avatar_Value_UserNameOnly", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_Avatar_Workflow_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_Avatar_Workflow_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_Avatar_Workflow_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_Avatar_Workflow_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_Close(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_Close", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_Revert(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_Revert", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_SaveAndClose(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_SaveAndClose", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_SaveAndStay(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_SaveAndStay", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_DefaultFilter_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_DefaultFilter_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_DefaultFilter_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_DefaultFilter_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_DisplayDensity_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_DisplayDensity_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_DisplayDensity_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_DisplayDensity_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_DisplayDensity_Value_COMFORTABLE(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_DisplayDensity_Value_COMFORTABLE", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_DisplayDensity_Value_COMPACT(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_DisplayDensity_Value_COMPACT", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_EnableDisplayOfSelectionAndAssociationNodeInCreation_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_EnableDisplayOfSelectionAndAssociationNodeInCreation_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_EnableDisplayOfSelectionAndAssociationNodeInCreation_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_EnableDisplayOfSelectionAndAssociationNodeInCreation_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_HierarchyExpandAllThreshold_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_HierarchyExpandAllThreshold_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_HierarchyExpandAllThreshold_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_HierarchyExpandAllThreshold_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_IECompatibilityMode_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_IECompatibilityMode_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_IECompatibilityMode_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_IECompatibilityMode_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexTypeEmbedded_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexTypeEmbedded_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexTypeEmbedded_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexTypeEmbedded_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexType_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexType_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexType_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexType_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_ListEditor_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_ListEditor_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_SimpleType_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_ListEditor_SimpleType_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_SimpleType_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_ListEditor_SimpleType_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_Warning_Advice(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_ListEditor_Warning_Advice", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_Warning_Message(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_ListEditor_Warning_Message", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_LoginPage_WelcomeLabel(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_LoginPage_WelcomeLabel", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_OpenUrl_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_OpenUrl_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_OpenUrl_InTab(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_OpenUrl_InTab", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_OpenUrl_InWindow(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_OpenUrl_InWindow", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_OpenUrl_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_OpenUrl_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Collapsed(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Collapsed", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Expanded(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Expanded", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_TableColumnsMaxAutoWidth_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_TableColumnsMaxAutoWidth_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_TableColumnsMaxAutoWidth_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_TableColumnsMaxAutoWidth_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_TableRecordColumnsMaxPolicy_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_TableRecordColumnsMaxPolicy_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_TableRecordColumnsMaxPolicy_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_TableRecordColumnsMaxPolicy_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_UiListSearch_PageSize_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_UiListSearch_PageSize_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_UiListSearch_PageSize_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_UiListSearch_PageSize_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_Window_Name_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_ErgonomicPolicy_Window_Name_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_Form_Textarea_MaxLength_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_Form_Textarea_MaxLength_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_Form_Textarea_MaxLength_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_Form_Textarea_MaxLength_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_OptionsDefault_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_Form_HtmlEditor_Spellcheck_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_OptionsDefault_Form_HtmlEditor_Spellcheck_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_Form_HtmlEditor_Spellcheck_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_OptionsDefault_Form_HtmlEditor_Spellcheck_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvEncoding_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_OptionsDefault_ImportExport_CsvEncoding_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvEncoding_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_OptionsDefault_ImportExport_CsvEncoding_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Error_Constraint(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Error_Constraint", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvSeparator_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_OptionsDefault_ImportExport_CsvSeparator_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvSeparator_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_OptionsDefault_ImportExport_CsvSeparator_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_ImportMode_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_OptionsDefault_ImportExport_ImportMode_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_OptionsDefault_ImportExport_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_XmlIgnoreExtraColumns_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_OptionsDefault_ImportExport_XmlIgnoreExtraColumns_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_XmlIgnoreExtraColumns_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_OptionsDefault_ImportExport_XmlIgnoreExtraColumns_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_XmlMissingValues_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_OptionsDefault_ImportExport_XmlMissingValues_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_XmlMissingValues_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_OptionsDefault_ImportExport_XmlMissingValues_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_OptionsDefault_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_SecurityPolicy_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_IpRestrictionPattern_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_SecurityPolicy_IpRestrictionPattern_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_IpRestrictionPattern_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_SecurityPolicy_IpRestrictionPattern_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_IpRestriction_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_SecurityPolicy_IpRestriction_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_IpRestriction_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_SecurityPolicy_IpRestriction_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_SecurityPolicy_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_UniqueSession_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_SecurityPolicy_UniqueSession_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_UniqueSession_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_SecurityPolicy_UniqueSession_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_Value_No(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_SecurityPolicy_Value_No", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_Value_Yes(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_SecurityPolicy_Value_Yes", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_Status_Availability_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_Status_Availability_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_Status_Availability_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_Status_Availability_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_Status_Availability_Value_False(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_Status_Availability_Value_False", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_Status_Availability_Value_True(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_Status_Availability_Value_True", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_Status_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_Status_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_Status_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_Status_Label", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_Status_UnavailabilityMessage_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_Status_UnavailabilityMessage_Description", arguments);
	}

	public static UserMessageRef get_ManagerConfiguration_Status_UnavailabilityMessage_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerConfiguration_Status_UnavailabilityMessage_Label", arguments);
	}

	public static UserMessageRef get_ManagerContext_ChangePasswordConfirm_Facet_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("ManagerContext_ChangePasswordConfirm_Facet_ErrorMessage", arguments);
	}

	public static UserMessageRef get_ManagerContext_ChangePasswordConfirm_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerContext_ChangePasswordConfirm_Label", arguments);
	}

	public static UserMessageRef get_ManagerContext_ChangePassword_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerContext_ChangePassword_Label", arguments);
	}

	public static UserMessageRef get_ManagerContext_ChangePassword_Mandatory_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("ManagerContext_ChangePassword_Mandatory_ErrorMessage", arguments);
	}

	public static UserMessageRef get_ManagerContext_Login_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerContext_Login_Label", arguments);
	}

	public static UserMessageRef get_ManagerContext_Login_Mandatory_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("ManagerContext_Login_Mandatory_ErrorMessage", arguments);
	}

	public static UserMessageRef get_ManagerContext_Manager_ErgonomicPolicy_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerContext_Manager_ErgonomicPolicy_Description", arguments);
	}

	public static UserMessageRef get_ManagerContext_Manager_ErgonomicPolicy_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerContext_Manager_ErgonomicPolicy_Label", arguments);
	}

	public static UserMessageRef get_ManagerContext_Password_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerContext_Password_Label", arguments);
	}

	public static UserMessageRef get_ManagerContext_Password_Mandatory_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("ManagerContext_Password_Mandatory_ErrorMessage", arguments);
	}

	public static UserMessageRef get_ManagerContext_RemindPassword_Email_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerContext_RemindPassword_Email_Label", arguments);
	}

	public static UserMessageRef get_ManagerContext_RemindPassword_Email_Mandatory_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("ManagerContext_RemindPassword_Email_Mandatory_ErrorMessage", arguments);
	}

	public static UserMessageRef get_ManagerContext_SessionLocale_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerContext_SessionLocale_Description", arguments);
	}

	public static UserMessageRef get_ManagerContext_SessionLocale_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerContext_SessionLocale_Label", arguments);
	}

	public static UserMessageRef get_ManagerContext_UserContext_Description(Object... arguments)
	{
		return new UserMessageRef("ManagerContext_UserContext_Description", arguments);
	}

	public static UserMessageRef get_ManagerContext_UserContext_Label(Object... arguments)
	{
		return new UserMessageRef("ManagerContext_UserContext_Label", arguments);
	}

	public static UserMessageRef get_PredicateEditorContext_AdvancedFilter_Label(Object... arguments)
	{
		return new UserMessageRef("PredicateEditorContext_AdvancedFilter_Label", arguments);
	}

	public static UserMessageRef get_PredicateEditorContext_SimpleFilter_Label(Object... arguments)
	{
		return new UserMessageRef("PredicateEditorContext_SimpleFilter_Label", arguments);
	}

	public static UserMessageRef get_Table_Action_Export_FileName_Description(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Export_FileName_Description", arguments);
	}

	public static UserMessageRef get_Table_Action_Export_FileName_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Export_FileName_Label", arguments);
	}

	public static UserMessageRef get_Table_Action_Export_Hierarchy_RecursiveMode_Description(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Export_Hierarchy_RecursiveMode_Description", arguments);
	}

	public static UserMessageRef get_Table_Action_Export_Hierarchy_RecursiveMode_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Export_Hierarchy_RecursiveMode_Label", arguments);
	}

	public static UserMessageRef get_Table_Action_Export_IsComputedValuesIncluded_Description(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Export_IsComputedValuesIncluded_Description", arguments);
	}

	public static UserMessageRef get_Table_Action_Export_IsComputedValuesIncluded_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Export_IsComputedValuesIncluded_Label", arguments);
	}

	public static UserMessageRef get_Table_Action_Export_IsIndented_Description(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Export_IsIndented_Description", arguments);
	}

	public static UserMessageRef get_Table_Action_Export_IsIndented_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Export_IsIndented_Label", arguments);
	}

	public static UserMessageRef get_Table_Action_Export_IsInheritanceEnabled_Description(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Export_IsInheritanceEnabled_Description", arguments);
	}

	public static UserMessageRef get_Table_Action_Export_IsInheritanceEnabled_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Export_IsInheritanceEnabled_Label", arguments);
	}

	public static UserMessageRef get_Table_Action_Export_IsOmitXMLComment_Description(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Export_IsOmitXMLComment_Description", arguments);
	}

	public static UserMessageRef get_Table_Action_Export_IsOmitXMLComment_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Export_IsOmitXMLComment_Label", arguments);
	}

	public static UserMessageRef get_Table_Action_Export_IsSessionDependingDisplay_Description(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Export_IsSessionDependingDisplay_Description", arguments);
	}

	public static UserMessageRef get_Table_Action_Export_IsSessionDependingDisplay_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Export_IsSessionDependingDisplay_Label", arguments);
	}

	public static UserMessageRef get_Table_Action_Export_IsTechDataIncluded_Description(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Export_IsTechDataIncluded_Description", arguments);
	}

	public static UserMessageRef get_Table_Action_Export_IsTechDataIncluded_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Export_IsTechDataIncluded_Label", arguments);
	}

	public static UserMessageRef get_Table_Action_ImportExport_CsvEncoding_Description(Object... arguments)
	{
		return new UserMessageRef("Table_Action_ImportExport_CsvEncoding_Description", arguments);
	}

	public static UserMessageRef get_Table_Action_ImportExport_CsvEncoding_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Action_ImportExport_CsvEncoding_Label", arguments);
	}

	public static UserMessageRef get_Table_Action_ImportExport_CsvListSeparator_Description(Object... arguments)
	{
		return new UserMessageRef("Table_Action_ImportExport_CsvListSeparator_Description", arguments);
	}

	public static UserMessageRef get_Table_Action_ImportExport_CsvListSeparator_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Action_ImportExport_CsvListSeparator_Label", arguments);
	}

	public static UserMessageRef get_Table_Action_ImportExport_CsvSeparator_Description(Object... arguments)
	{
		return new UserMessageRef("Table_Action_ImportExport_CsvSeparator_Description", arguments);
	}

	public static UserMessageRef get_Table_Action_ImportExport_CsvSeparator_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Action_ImportExport_CsvSeparator_Label", arguments);
	}

	public static UserMessageRef get_Table_Action_Import_BlockingConstraints_Description(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Import_BlockingConstraints_Description", arguments);
	}

	public static UserMessageRef get_Table_Action_Import_BlockingConstraints_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Import_BlockingConstraints_Label", arguments);
	}

	public static UserMessageRef get_Table_Action_Import_FileName_Description(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Import_FileName_Description", arguments);
	}

	public static UserMessageRef get_Table_Action_Import_FileName_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Import_FileName_Label", arguments);
	}

	public static UserMessageRef get_Table_Action_Import_IsComputedValuesIncluded_Description(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Import_IsComputedValuesIncluded_Description", arguments);
	}

	public static UserMessageRef get_Table_Action_Import_IsComputedValuesIncluded_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Import_IsComputedValuesIncluded_Label", arguments);
	}

	public static UserMessageRef get_Table_Action_Import_IsInheritanceEnabled_Description(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Import_IsInheritanceEnabled_Description", arguments);
	}

	public static UserMessageRef get_Table_Action_Import_IsInheritanceEnabled_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Import_IsInheritanceEnabled_Label", arguments);
	}

	public static UserMessageRef get_Table_Action_Import_MissingIsNull_Description(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Import_MissingIsNull_Description", arguments);
	}

	public static UserMessageRef get_Table_Action_Import_MissingIsNull_Label(Object... arguments)
	{
		return new UserMessageRef("Table_Action_Import_MissingIsNull_Label", arguments);
	}

	public static UserMessageRef get_TreeCreationContext_AdaptationName_Label(Object... arguments)
	{
		return new UserMessageRef("TreeCreationContext_AdaptationName_Label", arguments);
	}

	public static UserMessageRef get_TreeCreationContext_AdaptationName_Mandatory_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("TreeCreationContext_AdaptationName_Mandatory_ErrorMessage", arguments);
	}

	public static UserMessageRef get_TreeCreationContext_ModuleName_Label(Object... arguments)
	{
		return new UserMessageRef("TreeCreationContext_ModuleName_Label", arguments);
	}

	public static UserMessageRef get_TreeCreationContext_SchemaName_Label(Object... arguments)
	{
		return new UserMessageRef("TreeCreationContext_SchemaName_Label", arguments);
	}

	public static UserMessageRef get_TreeCreationContext_SchemaName_Mandatory_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("TreeCreationContext_SchemaName_Mandatory_ErrorMessage", arguments);
	}

	public static UserMessageRef get_TreeCreationContext_SchemaRepository_Label(Object... arguments)
	{
		return new UserMessageRef("TreeCreationContext_SchemaRepository_Label", arguments);
	}

	public static UserMessageRef get_TreeCreationContext_SchemaRepository_Mandatory_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("TreeCreationContext_SchemaRepository_Mandatory_ErrorMessage", arguments);
	}

	public static UserMessageRef get_TreeCreationContext_SchemaUri_Mandatory_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("TreeCreationContext_SchemaUri_Mandatory_ErrorMessage", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Documentation_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Documentation_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Documentation_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Documentation_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Group_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Group_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Group_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Group_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_AdvancedProperties_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_AdvancedProperties_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_AllowIncompleteTernaryJointLinkDimension_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_AllowIncompleteTernaryJointLinkDimension_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_AllowIncompleteTernaryJointLinkDimension_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_AllowIncompleteTernaryJointLinkDimension_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_Dimension_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_Dimension_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_Dimension_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_Dimension_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsChildrenCountDetection_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_IsChildrenCountDetection_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsChildrenCountDetection_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_IsChildrenCountDetection_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsDetectingCycle_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_IsDetectingCycle_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsDetectingCycle_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_IsDetectingCycle_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsDisplayingChildrenOfFilteredNodes_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_IsDisplayingChildrenOfFilteredNodes_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsDisplayingChildrenOfFilteredNodes_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_IsDisplayingChildrenOfFilteredNodes_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsDisplayingOrphans_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_IsDisplayingOrphans_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsDisplayingOrphans_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_IsDisplayingOrphans_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsLeafDetection_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_IsLeafDetection_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsLeafDetection_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_IsLeafDetection_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsPopup_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_IsPopup_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsPopup_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_IsPopup_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsPruned_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_IsPruned_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsPruned_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_IsPruned_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsPruningRecursiveOrphanLeaves_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_IsPruningRecursiveOrphanLeaves_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsPruningRecursiveOrphanLeaves_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_IsPruningRecursiveOrphanLeaves_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_NotRecommendedAllow_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_NotRecommendedAllow_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_IsDisplayingRootNode_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_IsDisplayingRootNode_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_IsDisplayingRootNode_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_IsDisplayingRootNode_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_RootNodeLabel_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_RootNodeLabel_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_RootNodeLabel_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_RootNodeLabel_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_ToolbarHierarchyTop_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_ToolbarHierarchyTop_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_ToolbarHierarchyTop_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Hierarchy_ToolbarHierarchyTop_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_ManageDefaultViews_ProfilesInput(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_ManageDefaultViews_ProfilesInput", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_ManageDefaultViews_ViewInput(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_ManageDefaultViews_ViewInput", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Owner_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Owner_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Owner_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Owner_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_PublicationName_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_PublicationName_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_PublicationName_Tip(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_PublicationName_Tip", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Reader_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Reader_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Reader_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Reader_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_AllowGridEdit_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_AllowGridEdit_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_AllowGridEdit_Disabled_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_AllowGridEdit_Disabled_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_AllowGridEdit_Enabled_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_AllowGridEdit_Enabled_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_AllowGridEdit_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_AllowGridEdit_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_DisableCreateAndDuplicateInGridEdit_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_DisableCreateAndDuplicateInGridEdit_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_DisableCreateAndDuplicateInGridEdit_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_DisableCreateAndDuplicateInGridEdit_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_InitialQuery_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_InitialQuery_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_InitialQuery_Disabled_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_InitialQuery_Disabled_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_InitialQuery_Enabled_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_InitialQuery_Enabled_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_InitialQuery_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_InitialQuery_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_PaginationLimit_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_PaginationLimit_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_PaginationLimit_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_PaginationLimit_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_ToolbarTableRow_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_ToolbarTableRow_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_ToolbarTableRow_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_ToolbarTableRow_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_ToolbarTableTop_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_ToolbarTableTop_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_ToolbarTableTop_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_ToolbarTableTop_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_UsingDataModelOrdering_Description(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_UsingDataModelOrdering_Description", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Tabular_UsingDataModelOrdering_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Tabular_UsingDataModelOrdering_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Type_Hierarchy(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Type_Hierarchy", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Type_Label(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Type_Label", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Type_MultiTableTabular(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Type_MultiTableTabular", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Type_SimpleTabular(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Type_SimpleTabular", arguments);
	}

	public static UserMessageRef get_ViewsConfigurationContext_Type_Unknown(Object... arguments)
	{
		return new UserMessageRef("ViewsConfigurationContext_Type_Unknown", arguments);
	}
}
