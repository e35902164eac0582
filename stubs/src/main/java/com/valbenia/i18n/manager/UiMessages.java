// Stand-in for the host's UiMessages: only the members this module calls.
package com.valbenia.i18n.manager;

import com.onwbp.base.text.UserMessageRef;

/**
 * Each static method builds a new UserMessageRef from its own fixed key string and passes the
 * caller's varargs on unchanged, so every call returns a fresh object and no state is shared
 * between calls.
 */
public class UiMessages
{
	public static UserMessageRef get_AdvancedQuickSearch_ActivateAll(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_ActivateAll", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_AppliedFilterTooltip(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_AppliedFilterTooltip", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_AppliedFiltersTooltip(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_AppliedFiltersTooltip", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_BadRequest_MalformedFilterOrEmpty(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_BadRequest_MalformedFilterOrEmpty", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_Criterion_HiddenField(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_Criterion_HiddenField", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_FilterName(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_FilterName", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_FilterNotFound(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_FilterNotFound", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_Hide(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_Hide", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_Input_Label(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_Input_Label", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_RemoveFailed(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_RemoveFailed", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_RemoveSuccess(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_RemoveSuccess", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_RemoveTitle(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_RemoveTitle", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_Save(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_Save", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_SaveFailed(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_SaveFailed", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_SaveInfoCreation(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_SaveInfoCreation", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_SaveInfoOverwrite(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_SaveInfoOverwrite", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_SaveWarningDeactivated(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_SaveWarningDeactivated", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_Show(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_Show", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_Submit_Tooltip_NoSearch_NoCriteria_Disabled(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_Submit_Tooltip_NoSearch_NoCriteria_Disabled", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_Submit_Tooltip_NoSearch_NoCriteria_Enabled(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_Submit_Tooltip_NoSearch_NoCriteria_Enabled", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_Submit_Tooltip_NoSearch_SomeCriteria_Disabled(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_Submit_Tooltip_NoSearch_SomeCriteria_Disabled", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_Submit_Tooltip_NoSearch_SomeCriteria_Enabled(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_Submit_Tooltip_NoSearch_SomeCriteria_Enabled", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_Submit_Tooltip_SomeErrors(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_Submit_Tooltip_SomeErrors", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_Submit_Tooltip_SomeSearch_NoCriteria_Disabled(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_Submit_Tooltip_SomeSearch_NoCriteria_Disabled", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_Submit_Tooltip_SomeSearch_NoCriteria_Enabled(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_Submit_Tooltip_SomeSearch_NoCriteria_Enabled", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_Submit_Tooltip_SomeSearch_SomeCriteria_Disabled(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_Submit_Tooltip_SomeSearch_SomeCriteria_Disabled", arguments);
	}

	public static UserMessageRef get_AdvancedQuickSearch_Submit_Tooltip_SomeSearch_SomeCriteria_Enabled(Object... arguments)
	{
		return new UserMessageRef("AdvancedQuickSearch_Submit_Tooltip_SomeSearch_SomeCriteria_Enabled", arguments);
	}

	public static UserMessageRef get_Button_Actions(Object... arguments)
	{
		return new UserMessageRef("Button_Actions", arguments);
	}

	public static UserMessageRef get_CustomLayout_ComponentDeleteService_DependencyWarning(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_ComponentDeleteService_DependencyWarning", arguments);
	}

	public static UserMessageRef get_CustomLayout_ComponentEditorService_DependencyWarning(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_ComponentEditorService_DependencyWarning", arguments);
	}

	public static UserMessageRef get_CustomLayout_ComponentEditorService_DependencyWarning_Component(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_ComponentEditorService_DependencyWarning_Component", arguments);
	}

	public static UserMessageRef get_CustomLayout_ComponentEditorService_DependencyWarning_Layout(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_ComponentEditorService_DependencyWarning_Layout", arguments);
	}

	public static UserMessageRef get_CustomLayout_ComponentEditorService_Label(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_ComponentEditorService_Label", arguments);
	}

	public static UserMessageRef get_CustomLayout_DefaultLayoutService_Label(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_DefaultLayoutService_Label", arguments);
	}

	public static UserMessageRef get_CustomLayout_DefaultLayoutService_Layout_Description(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_DefaultLayoutService_Layout_Description", arguments);
	}

	public static UserMessageRef get_CustomLayout_DefaultLayoutService_Layout_Label(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_DefaultLayoutService_Layout_Label", arguments);
	}

	public static UserMessageRef get_CustomLayout_GenerateStubServiceService_Confirm(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_GenerateStubServiceService_Confirm", arguments);
	}

	public static UserMessageRef get_CustomLayout_GenerateStubServiceService_Error_NoModel(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_GenerateStubServiceService_Error_NoModel", arguments);
	}

	public static UserMessageRef get_CustomLayout_GenerateStubServiceService_Label(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_GenerateStubServiceService_Label", arguments);
	}

	public static UserMessageRef get_CustomLayout_Label(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_Label", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Label(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Label", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Category_Component(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Category_Component", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Category_ComponentTemplates(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Category_ComponentTemplates", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Category_Context(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Category_Context", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Category_Data(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Category_Data", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Category_DataTemplates(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Category_DataTemplates", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Category_Declaration(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Category_Declaration", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Category_DeclarationTemplates(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Category_DeclarationTemplates", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Category_Layout(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Category_Layout", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Category_LayoutTemplates(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Category_LayoutTemplates", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Category_Operators(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Category_Operators", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Category_OperatorsTemplates(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Category_OperatorsTemplates", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_ActionBar(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_ActionBar", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Array(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Array", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Boolean(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Boolean", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Button(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Button", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Common(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Common", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Custom(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Custom", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_ExpandCollapse(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_ExpandCollapse", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Flow(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Flow", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Form(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Form", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Function(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Function", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Grid(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Grid", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Html(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Html", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Layout(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Layout", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Node(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Node", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Number(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Number", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Object(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Object", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_String(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_String", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Tab(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Tab", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Text(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Text", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Toolbar(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Toolbar", arguments);
	}

	public static UserMessageRef get_CustomLayout_LayoutEditorService_Toolbox_Component_Widget(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_LayoutEditorService_Toolbox_Component_Widget", arguments);
	}

	public static UserMessageRef get_CustomLayout_PreviewConfiguration_Label(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_PreviewConfiguration_Label", arguments);
	}

	public static UserMessageRef get_CustomLayout_PreviewService_DefaultToolbar_Alert(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_PreviewService_DefaultToolbar_Alert", arguments);
	}

	public static UserMessageRef get_CustomLayout_PreviewService_DefaultToolbar_Label(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_PreviewService_DefaultToolbar_Label", arguments);
	}

	public static UserMessageRef get_CustomLayout_PreviewService_Label(Object... arguments)
	{
		return new UserMessageRef("CustomLayout_PreviewService_Label", arguments);
	}

	public static UserMessageRef get_ExtensionSearch_AdditionalTemplates_Label(Object... arguments)
	{
		return new UserMessageRef("ExtensionSearch_AdditionalTemplates_Label", arguments);
	}

	public static UserMessageRef get_ExtensionSearch_InheritFromDefault(Object... arguments)
	{
		return new UserMessageRef("ExtensionSearch_InheritFromDefault", arguments);
	}

	public static UserMessageRef get_ExtensionSearch_IntroductionToTemplates_Plural(Object... arguments)
	{
		return new UserMessageRef("ExtensionSearch_IntroductionToTemplates_Plural", arguments);
	}

	public static UserMessageRef get_ExtensionSearch_IntroductionToTemplates_Singular(Object... arguments)
	{
		return new UserMessageRef("ExtensionSearch_IntroductionToTemplates_Singular", arguments);
	}

	public static UserMessageRef get_ExtensionSearch_OverwriteDefault(Object... arguments)
	{
		return new UserMessageRef("ExtensionSearch_OverwriteDefault", arguments);
	}

	public static UserMessageRef get_ExtensionSearch_SearchStrategy_Error(Object... arguments)
	{
		return new UserMessageRef("ExtensionSearch_SearchStrategy_Error", arguments);
	}

	public static UserMessageRef get_ExtensionSearch_Title(Object... arguments)
	{
		return new UserMessageRef("ExtensionSearch_Title", arguments);
	}

	public static UserMessageRef get_ExtensionTab_CustomButtonLabel_CustomLayoutExtension_Revert(Object... arguments)
	{
		return new UserMessageRef("ExtensionTab_CustomButtonLabel_CustomLayoutExtension_Revert", arguments);
	}

	public static UserMessageRef get_ExtensionTab_CustomButtonLabel_CustomLayoutExtension_Save(Object... arguments)
	{
		return new UserMessageRef("ExtensionTab_CustomButtonLabel_CustomLayoutExtension_Save", arguments);
	}

	public static UserMessageRef get_ExtensionTab_CustomButtonLabel_PermissionsExtension_Revert(Object... arguments)
	{
		return new UserMessageRef("ExtensionTab_CustomButtonLabel_PermissionsExtension_Revert", arguments);
	}

	public static UserMessageRef get_ExtensionTab_CustomButtonLabel_PermissionsExtension_Save(Object... arguments)
	{
		return new UserMessageRef("ExtensionTab_CustomButtonLabel_PermissionsExtension_Save", arguments);
	}

	public static UserMessageRef get_ExtensionTab_CustomButtonLabel_SearchExtension_Revert(Object... arguments)
	{
		return new UserMessageRef("ExtensionTab_CustomButtonLabel_SearchExtension_Revert", arguments);
	}

	public static UserMessageRef get_ExtensionTab_CustomButtonLabel_SearchExtension_Save(Object... arguments)
	{
		return new UserMessageRef("ExtensionTab_CustomButtonLabel_SearchExtension_Save", arguments);
	}

	public static UserMessageRef get_Field_Mandatory_Error_Message(Object... arguments)
	{
		return new UserMessageRef("Field_Mandatory_Error_Message", arguments);
	}

	public static UserMessageRef get_Form_ConfirmLine2Popup(Object... arguments)
	{
		return new UserMessageRef("Form_ConfirmLine2Popup", arguments);
	}

	public static UserMessageRef get_Form_ConfirmLosingModifications(Object... arguments)
	{
		return new UserMessageRef("Form_ConfirmLosingModifications", arguments);
	}

	public static UserMessageRef get_Form_ConfirmLosingModificationsTitle(Object... arguments)
	{
		return new UserMessageRef("Form_ConfirmLosingModificationsTitle", arguments);
	}

	public static UserMessageRef get_Form_Create_ForbiddenLink_Line1(Object... arguments)
	{
		return new UserMessageRef("Form_Create_ForbiddenLink_Line1", arguments);
	}

	public static UserMessageRef get_Form_Create_ForbiddenLink_Line2(Object... arguments)
	{
		return new UserMessageRef("Form_Create_ForbiddenLink_Line2", arguments);
	}

	public static UserMessageRef get_Hierarchy_Find_Empty(Object... arguments)
	{
		return new UserMessageRef("Hierarchy_Find_Empty", arguments);
	}

	public static UserMessageRef get_Instance_Edit_Header(Object... arguments)
	{
		return new UserMessageRef("Instance_Edit_Header", arguments);
	}

	public static UserMessageRef get_Instance_Edit_History(Object... arguments)
	{
		return new UserMessageRef("Instance_Edit_History", arguments);
	}

	public static UserMessageRef get_Instance_Edit_Permissions(Object... arguments)
	{
		return new UserMessageRef("Instance_Edit_Permissions", arguments);
	}

	public static UserMessageRef get_Instance_Node_NotFound(Object... arguments)
	{
		return new UserMessageRef("Instance_Node_NotFound", arguments);
	}

	public static UserMessageRef get_Json_Error(Object... arguments)
	{
		return new UserMessageRef("Json_Error", arguments);
	}

	public static UserMessageRef get_Label_ObjectNotFound(Object... arguments)
	{
		return new UserMessageRef("Label_ObjectNotFound", arguments);
	}

	public static UserMessageRef get_Label_ShowDetails(Object... arguments)
	{
		return new UserMessageRef("Label_ShowDetails", arguments);
	}

	public static UserMessageRef get_MenuButton_CategoryFiltering(Object... arguments)
	{
		return new UserMessageRef("MenuButton_CategoryFiltering", arguments);
	}

	public static UserMessageRef get_MenuButton_FavoritePerspective_Set(Object... arguments)
	{
		return new UserMessageRef("MenuButton_FavoritePerspective_Set", arguments);
	}

	public static UserMessageRef get_MenuButton_FavoritePerspective_Unset(Object... arguments)
	{
		return new UserMessageRef("MenuButton_FavoritePerspective_Unset", arguments);
	}

	public static UserMessageRef get_MenuButton_ProfileSettings(Object... arguments)
	{
		return new UserMessageRef("MenuButton_ProfileSettings", arguments);
	}

	public static UserMessageRef get_MenuButton_SelectPerspective(Object... arguments)
	{
		return new UserMessageRef("MenuButton_SelectPerspective", arguments);
	}

	public static UserMessageRef get_MenuButton_SwitchDensity(Object... arguments)
	{
		return new UserMessageRef("MenuButton_SwitchDensity", arguments);
	}

	public static UserMessageRef get_MenuButton_SwitchLocale(Object... arguments)
	{
		return new UserMessageRef("MenuButton_SwitchLocale", arguments);
	}

	public static UserMessageRef get_MenuButton_UserPane(Object... arguments)
	{
		return new UserMessageRef("MenuButton_UserPane", arguments);
	}

	public static UserMessageRef get_Model_Extensions_FullscreenOff(Object... arguments)
	{
		return new UserMessageRef("Model_Extensions_FullscreenOff", arguments);
	}

	public static UserMessageRef get_Model_Extensions_FullscreenOn(Object... arguments)
	{
		return new UserMessageRef("Model_Extensions_FullscreenOn", arguments);
	}

	public static UserMessageRef get_Noscript_DocLink(Object... arguments)
	{
		return new UserMessageRef("Noscript_DocLink", arguments);
	}

	public static UserMessageRef get_Noscript_Message(Object... arguments)
	{
		return new UserMessageRef("Noscript_Message", arguments);
	}

	public static UserMessageRef get_Pagination_Action_ComputeSize(Object... arguments)
	{
		return new UserMessageRef("Pagination_Action_ComputeSize", arguments);
	}

	public static UserMessageRef get_Pagination_Action_ComputingSize_Text(Object... arguments)
	{
		return new UserMessageRef("Pagination_Action_ComputingSize_Text", arguments);
	}

	public static UserMessageRef get_Pagination_Action_ComputingSize_Title(Object... arguments)
	{
		return new UserMessageRef("Pagination_Action_ComputingSize_Title", arguments);
	}

	public static UserMessageRef get_Pagination_EmptyView(Object... arguments)
	{
		return new UserMessageRef("Pagination_EmptyView", arguments);
	}

	public static UserMessageRef get_Pagination_PositionUnknown(Object... arguments)
	{
		return new UserMessageRef("Pagination_PositionUnknown", arguments);
	}

	public static UserMessageRef get_Pagination_PositionsAndSize(Object... arguments)
	{
		return new UserMessageRef("Pagination_PositionsAndSize", arguments);
	}

	public static UserMessageRef get_Pagination_PositionsOnly(Object... arguments)
	{
		return new UserMessageRef("Pagination_PositionsOnly", arguments);
	}

	public static UserMessageRef get_Pagination_QueryDisabled(Object... arguments)
	{
		return new UserMessageRef("Pagination_QueryDisabled", arguments);
	}

	public static UserMessageRef get_Pagination_Title(Object... arguments)
	{
		return new UserMessageRef("Pagination_Title", arguments);
	}

	public static UserMessageRef get_Perspectives_Action_Error_ScopeNotSupported(Object... arguments)
	{
		return new UserMessageRef("Perspectives_Action_Error_ScopeNotSupported", arguments);
	}

	public static UserMessageRef get_Perspectives_Action_Error_WebComponent(Object... arguments)
	{
		return new UserMessageRef("Perspectives_Action_Error_WebComponent", arguments);
	}

	public static UserMessageRef get_Perspectives_Action_None(Object... arguments)
	{
		return new UserMessageRef("Perspectives_Action_None", arguments);
	}

	public static UserMessageRef get_QuickSearch_ClearSearch(Object... arguments)
	{
		return new UserMessageRef("QuickSearch_ClearSearch", arguments);
	}

	public static UserMessageRef get_QuickSearch_Input_Tooltip(Object... arguments)
	{
		return new UserMessageRef("QuickSearch_Input_Tooltip", arguments);
	}

	public static UserMessageRef get_QuickSearch_Search(Object... arguments)
	{
		return new UserMessageRef("QuickSearch_Search", arguments);
	}

	public static UserMessageRef get_QuickSearch_Submit_Tooltip_NoSearch_NoCriteria_Disabled(Object... arguments)
	{
		return new UserMessageRef("QuickSearch_Submit_Tooltip_NoSearch_NoCriteria_Disabled", arguments);
	}

	public static UserMessageRef get_QuickSearch_Submit_Tooltip_NoSearch_NoCriteria_Enabled(Object... arguments)
	{
		return new UserMessageRef("QuickSearch_Submit_Tooltip_NoSearch_NoCriteria_Enabled", arguments);
	}

	public static UserMessageRef get_QuickSearch_Submit_Tooltip_NoSearch_SomeCriteria_Disabled(Object... arguments)
	{
		return new UserMessageRef("QuickSearch_Submit_Tooltip_NoSearch_SomeCriteria_Disabled", arguments);
	}

	public static UserMessageRef get_QuickSearch_Submit_Tooltip_NoSearch_SomeCriteria_Enabled(Object... arguments)
	{
		return new UserMessageRef("QuickSearch_Submit_Tooltip_NoSearch_SomeCriteria_Enabled", arguments);
	}

	public static UserMessageRef get_QuickSearch_Submit_Tooltip_SomeErrors(Object... arguments)
	{
		return new UserMessageRef("QuickSearch_Submit_Tooltip_SomeErrors", arguments);
	}

	public static UserMessageRef get_QuickSearch_Submit_Tooltip_SomeSearch_NoCriteria_Disabled(Object... arguments)
	{
		return new UserMessageRef("QuickSearch_Submit_Tooltip_SomeSearch_NoCriteria_Disabled", arguments);
	}

	public static UserMessageRef get_QuickSearch_Submit_Tooltip_SomeSearch_NoCriteria_Enabled(Object... arguments)
	{
		return new UserMessageRef("QuickSearch_Submit_Tooltip_SomeSearch_NoCriteria_Enabled", arguments);
	}

	public static UserMessageRef get_QuickSearch_Submit_Tooltip_SomeSearch_SomeCriteria_Disabled(Object... arguments)
	{
		return new UserMessageRef("QuickSearch_Submit_Tooltip_SomeSearch_SomeCriteria_Disabled", arguments);
	}

	public static UserMessageRef get_QuickSearch_Submit_Tooltip_SomeSearch_SomeCriteria_Enabled(Object... arguments)
	{
		return new UserMessageRef("QuickSearch_Submit_Tooltip_SomeSearch_SomeCriteria_Enabled", arguments);
	}

	public static UserMessageRef get_Record_Unavailable(Object... arguments)
	{
		return new UserMessageRef("Record_Unavailable", arguments);
	}

	public static UserMessageRef get_RescueMode_Text(Object... arguments)
	{
		return new UserMessageRef("RescueMode_Text", arguments);
	}

	public static UserMessageRef get_RescueMode_Title(Object... arguments)
	{
		return new UserMessageRef("RescueMode_Title", arguments);
	}

	public static UserMessageRef get_Services_Menu_Category_Common(Object... arguments)
	{
		return new UserMessageRef("Services_Menu_Category_Common", arguments);
	}

	public static UserMessageRef get_Services_Menu_Category_DevTools(Object... arguments)
	{
		return new UserMessageRef("Services_Menu_Category_DevTools", arguments);
	}

	public static UserMessageRef get_Services_Menu_Category_DevTools_RefreshSchemaAll(Object... arguments)
	{
		return new UserMessageRef("Services_Menu_Category_DevTools_RefreshSchemaAll", arguments);
	}

	public static UserMessageRef get_Services_Menu_Category_DevTools_RefreshSchemaUpdated(Object... arguments)
	{
		return new UserMessageRef("Services_Menu_Category_DevTools_RefreshSchemaUpdated", arguments);
	}

	public static UserMessageRef get_Services_Menu_Category_OnInstance_DevTools(Object... arguments)
	{
		return new UserMessageRef("Services_Menu_Category_OnInstance_DevTools", arguments);
	}

	public static UserMessageRef get_Services_Menu_Category_OnInstance_DevTools_RefreshSchemaAll(Object... arguments)
	{
		return new UserMessageRef("Services_Menu_Category_OnInstance_DevTools_RefreshSchemaAll", arguments);
	}

	public static UserMessageRef get_Services_Menu_Category_OnInstance_DevTools_RefreshSchemaUpdated(Object... arguments)
	{
		return new UserMessageRef("Services_Menu_Category_OnInstance_DevTools_RefreshSchemaUpdated", arguments);
	}

	public static UserMessageRef get_Services_Menu_Category_OnSelectedRecord(Object... arguments)
	{
		return new UserMessageRef("Services_Menu_Category_OnSelectedRecord", arguments);
	}

	public static UserMessageRef get_Services_Title(Object... arguments)
	{
		return new UserMessageRef("Services_Title", arguments);
	}

	public static UserMessageRef get_Table_AdvancedSearch_CancelTooltip(Object... arguments)
	{
		return new UserMessageRef("Table_AdvancedSearch_CancelTooltip", arguments);
	}

	public static UserMessageRef get_Table_Cancelled(Object... arguments)
	{
		return new UserMessageRef("Table_Cancelled", arguments);
	}

	public static UserMessageRef get_Table_DeleteRecord_Action(Object... arguments)
	{
		return new UserMessageRef("Table_DeleteRecord_Action", arguments);
	}

	public static UserMessageRef get_Table_DeleteRecord_Confirm(Object... arguments)
	{
		return new UserMessageRef("Table_DeleteRecord_Confirm", arguments);
	}

	public static UserMessageRef get_Table_Empty(Object... arguments)
	{
		return new UserMessageRef("Table_Empty", arguments);
	}

	public static UserMessageRef get_Table_Error(Object... arguments)
	{
		return new UserMessageRef("Table_Error", arguments);
	}

	public static UserMessageRef get_Table_Error_TableNameParameterMissing(Object... arguments)
	{
		return new UserMessageRef("Table_Error_TableNameParameterMissing", arguments);
	}

	public static UserMessageRef get_Table_Error_TableNotFound(Object... arguments)
	{
		return new UserMessageRef("Table_Error_TableNotFound", arguments);
	}

	public static UserMessageRef get_Table_Forbidden(Object... arguments)
	{
		return new UserMessageRef("Table_Forbidden", arguments);
	}

	public static UserMessageRef get_Table_HiddenCellValue_Title(Object... arguments)
	{
		return new UserMessageRef("Table_HiddenCellValue_Title", arguments);
	}

	public static UserMessageRef get_Table_Inheritance_Inherit_Action(Object... arguments)
	{
		return new UserMessageRef("Table_Inheritance_Inherit_Action", arguments);
	}

	public static UserMessageRef get_Table_Inheritance_Inherit_Confirm(Object... arguments)
	{
		return new UserMessageRef("Table_Inheritance_Inherit_Confirm", arguments);
	}

	public static UserMessageRef get_Table_Inheritance_Inherit_RecordLabel(Object... arguments)
	{
		return new UserMessageRef("Table_Inheritance_Inherit_RecordLabel", arguments);
	}

	public static UserMessageRef get_Table_Inheritance_Occult_RecordLabel(Object... arguments)
	{
		return new UserMessageRef("Table_Inheritance_Occult_RecordLabel", arguments);
	}

	public static UserMessageRef get_Table_Inheritance_Overwrite_Action(Object... arguments)
	{
		return new UserMessageRef("Table_Inheritance_Overwrite_Action", arguments);
	}

	public static UserMessageRef get_Table_Inheritance_Overwrite_Confirm(Object... arguments)
	{
		return new UserMessageRef("Table_Inheritance_Overwrite_Confirm", arguments);
	}

	public static UserMessageRef get_Table_Inheritance_Overwrite_RecordLabel(Object... arguments)
	{
		return new UserMessageRef("Table_Inheritance_Overwrite_RecordLabel", arguments);
	}

	public static UserMessageRef get_Table_Inheritance_ToInherit(Object... arguments)
	{
		return new UserMessageRef("Table_Inheritance_ToInherit", arguments);
	}

	public static UserMessageRef get_Table_Inheritance_ToOverwrite(Object... arguments)
	{
		return new UserMessageRef("Table_Inheritance_ToOverwrite", arguments);
	}

	public static UserMessageRef get_Table_InheritedCellValue_Title(Object... arguments)
	{
		return new UserMessageRef("Table_InheritedCellValue_Title", arguments);
	}

	public static UserMessageRef get_Table_Loading(Object... arguments)
	{
		return new UserMessageRef("Table_Loading", arguments);
	}

	public static UserMessageRef get_Table_Logout(Object... arguments)
	{
		return new UserMessageRef("Table_Logout", arguments);
	}

	public static UserMessageRef get_Table_NoDisplayableColumns(Object... arguments)
	{
		return new UserMessageRef("Table_NoDisplayableColumns", arguments);
	}

	public static UserMessageRef get_Table_NotAvailableCell(Object... arguments)
	{
		return new UserMessageRef("Table_NotAvailableCell", arguments);
	}

	public static UserMessageRef get_Table_QuickSearch_CancelTooltip(Object... arguments)
	{
		return new UserMessageRef("Table_QuickSearch_CancelTooltip", arguments);
	}

	public static UserMessageRef get_Table_ReadOnlyCell(Object... arguments)
	{
		return new UserMessageRef("Table_ReadOnlyCell", arguments);
	}

	public static UserMessageRef get_Table_SeverityIcon_ConcurrentUpdate(Object... arguments)
	{
		return new UserMessageRef("Table_SeverityIcon_ConcurrentUpdate", arguments);
	}

	public static UserMessageRef get_Table_SeverityIcon_Error(Object... arguments)
	{
		return new UserMessageRef("Table_SeverityIcon_Error", arguments);
	}

	public static UserMessageRef get_Table_SeverityIcon_Info(Object... arguments)
	{
		return new UserMessageRef("Table_SeverityIcon_Info", arguments);
	}

	public static UserMessageRef get_Table_SeverityIcon_Warning(Object... arguments)
	{
		return new UserMessageRef("Table_SeverityIcon_Warning", arguments);
	}

	public static UserMessageRef get_Table_Sort_CancelTooltip(Object... arguments)
	{
		return new UserMessageRef("Table_Sort_CancelTooltip", arguments);
	}

	public static UserMessageRef get_Table_Sort_RelevancyTooltip(Object... arguments)
	{
		return new UserMessageRef("Table_Sort_RelevancyTooltip", arguments);
	}

	public static UserMessageRef get_Table_Sortasc_Action(Object... arguments)
	{
		return new UserMessageRef("Table_Sortasc_Action", arguments);
	}

	public static UserMessageRef get_Table_Sortasc_Info(Object... arguments)
	{
		return new UserMessageRef("Table_Sortasc_Info", arguments);
	}

	public static UserMessageRef get_Table_Sortdesc_Action(Object... arguments)
	{
		return new UserMessageRef("Table_Sortdesc_Action", arguments);
	}

	public static UserMessageRef get_Table_Sortdesc_Info(Object... arguments)
	{
		return new UserMessageRef("Table_Sortdesc_Info", arguments);
	}

	public static UserMessageRef get_Table_Warning_Select_PageChanged(Object... arguments)
	{
		return new UserMessageRef("Table_Warning_Select_PageChanged", arguments);
	}

	public static UserMessageRef get_Tree_Loading_Items(Object... arguments)
	{
		return new UserMessageRef("Tree_Loading_Items", arguments);
	}

	public static UserMessageRef get_UIAccessDenied_Reason(Object... arguments)
	{
		return new UserMessageRef("UIAccessDenied_Reason", arguments);
	}

	public static UserMessageRef get_UIAccessDenied_Title(Object... arguments)
	{
		return new UserMessageRef("UIAccessDenied_Title", arguments);
	}

	public static UserMessageRef get_UIAdaptationInformation_Actions_EditHistory(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationInformation_Actions_EditHistory", arguments);
	}

	public static UserMessageRef get_UIAdaptationInformation_Actions_EditInformations(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationInformation_Actions_EditInformations", arguments);
	}

	public static UserMessageRef get_UIAdaptationInformation_Actions_EditPermissions(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationInformation_Actions_EditPermissions", arguments);
	}

	public static UserMessageRef get_UIAdaptationInformation_Actions_EditValues(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationInformation_Actions_EditValues", arguments);
	}

	public static UserMessageRef get_UIAdaptationInformation_Ower(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationInformation_Ower", arguments);
	}

	public static UserMessageRef get_UIAdaptationTabs_Option_Data(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTabs_Option_Data", arguments);
	}

	public static UserMessageRef get_UIAdaptationTabs_Option_Infos(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTabs_Option_Infos", arguments);
	}

	public static UserMessageRef get_UIAdaptationTabs_Option_Permissions(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTabs_Option_Permissions", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_Subtitle(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_Subtitle", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_Title(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_Title", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Semantic_Subtitle(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationDMAFinalStep_Mode_Semantic_Subtitle", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Semantic_Title(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationDMAFinalStep_Mode_Semantic_Title", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Subtitle(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationDMAFinalStep_Mode_Subtitle", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Title(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationDMAFinalStep_Title", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_Errors_Bottom(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationFinalStep_Errors_Bottom", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_Errors_Subtitle(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationFinalStep_Errors_Subtitle", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_NoRootType_Code(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationFinalStep_NoRootType_Code", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_NoRootType_Subtitle(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationFinalStep_NoRootType_Subtitle", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_NoRootType_Todo(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationFinalStep_NoRootType_Todo", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_Ok_Reference_Comment(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationFinalStep_Ok_Reference_Comment", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_Title(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationFinalStep_Title", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_Wait_Label(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationFinalStep_Wait_Label", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationMenu_Intro(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationMenu_Intro", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPathInModule_Comment(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationMenu_SchemaPathInModule_Comment", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPathInModule_NoModule(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationMenu_SchemaPathInModule_NoModule", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPathInModule_Text(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationMenu_SchemaPathInModule_Text", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPathInModule_Title(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationMenu_SchemaPathInModule_Title", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPublication_Comment(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationMenu_SchemaPublication_Comment", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPublication_Text(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationMenu_SchemaPublication_Text", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPublication_Title(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationMenu_SchemaPublication_Title", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaRepository_Comment(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationMenu_SchemaRepository_Comment", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaRepository_Text(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationMenu_SchemaRepository_Text", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaRepository_Title(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationMenu_SchemaRepository_Title", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaURI_Comment(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationMenu_SchemaURI_Comment", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaURI_Text(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationMenu_SchemaURI_Text", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaURI_Title(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationMenu_SchemaURI_Title", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationMenu_Text(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationMenu_Text", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationMenu_Title(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationMenu_Title", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationSchemaPathInModule_Instruction(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationSchemaPathInModule_Instruction", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationSchemaPathInModule_NoSchemaDefined(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationSchemaPathInModule_NoSchemaDefined", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationSchemaPathInModule_Processing_Text(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationSchemaPathInModule_Processing_Text", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationSchemaPathInModule_Title(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationSchemaPathInModule_Title", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Comment_Detail1(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationSchemaURI_Comment_Detail1", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Comment_Detail2(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationSchemaURI_Comment_Detail2", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Comment_Detail3(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationSchemaURI_Comment_Detail3", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Comment_Detail4(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationSchemaURI_Comment_Detail4", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Processing_Text(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationSchemaURI_Processing_Text", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Subtitle(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationSchemaURI_Subtitle", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Title(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreationSchemaURI_Title", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreation_SchemaPublication_Processing_Text(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreation_SchemaPublication_Processing_Text", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreation_SchemaPublication_Subtitle(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreation_SchemaPublication_Subtitle", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreation_SchemaPublication_Title(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreation_SchemaPublication_Title", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreation_SchemaRepository_Processing_Text(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreation_SchemaRepository_Processing_Text", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreation_SchemaRepository_Subtitle(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreation_SchemaRepository_Subtitle", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeCreation_SchemaRepository_Title(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeCreation_SchemaRepository_Title", arguments);
	}

	public static UserMessageRef get_UIAdaptationTreeDuplicate_Title(Object... arguments)
	{
		return new UserMessageRef("UIAdaptationTreeDuplicate_Title", arguments);
	}

	public static UserMessageRef get_UIAjaxComponent_Component_Undefined(Object... arguments)
	{
		return new UserMessageRef("UIAjaxComponent_Component_Undefined", arguments);
	}

	public static UserMessageRef get_UIAjaxComponent_Name_Undefined(Object... arguments)
	{
		return new UserMessageRef("UIAjaxComponent_Name_Undefined", arguments);
	}

	public static UserMessageRef get_UIAssociationNode_Action_Attach_Button_DoAttach(Object... arguments)
	{
		return new UserMessageRef("UIAssociationNode_Action_Attach_Button_DoAttach", arguments);
	}

	public static UserMessageRef get_UIAssociationNode_Action_Attach_Confirm(Object... arguments)
	{
		return new UserMessageRef("UIAssociationNode_Action_Attach_Confirm", arguments);
	}

	public static UserMessageRef get_UIAssociationNode_Action_Attach_Title(Object... arguments)
	{
		return new UserMessageRef("UIAssociationNode_Action_Attach_Title", arguments);
	}

	public static UserMessageRef get_UIAssociationNode_Action_Delete_Confirm(Object... arguments)
	{
		return new UserMessageRef("UIAssociationNode_Action_Delete_Confirm", arguments);
	}

	public static UserMessageRef get_UIAssociationNode_Action_Delete_Title(Object... arguments)
	{
		return new UserMessageRef("UIAssociationNode_Action_Delete_Title", arguments);
	}

	public static UserMessageRef get_UIAssociationNode_Action_Detach_Confirm(Object... arguments)
	{
		return new UserMessageRef("UIAssociationNode_Action_Detach_Confirm", arguments);
	}

	public static UserMessageRef get_UIAssociationNode_Action_Detach_Title(Object... arguments)
	{
		return new UserMessageRef("UIAssociationNode_Action_Detach_Title", arguments);
	}

	public static UserMessageRef get_UIAssociationNode_Action_Duplicate_Title(Object... arguments)
	{
		return new UserMessageRef("UIAssociationNode_Action_Duplicate_Title", arguments);
	}

	public static UserMessageRef get_UIAssociationNode_Action_Move_Button_DoMove(Object... arguments)
	{
		return new UserMessageRef("UIAssociationNode_Action_Move_Button_DoMove", arguments);
	}

	public static UserMessageRef get_UIAssociationNode_Action_Move_Confirm(Object... arguments)
	{
		return new UserMessageRef("UIAssociationNode_Action_Move_Confirm", arguments);
	}

	public static UserMessageRef get_UIAssociationNode_Action_Move_Title(Object... arguments)
	{
		return new UserMessageRef("UIAssociationNode_Action_Move_Title", arguments);
	}

	public static UserMessageRef get_UIAssociationNode_AttachForm_RecordToAttachSelector(Object... arguments)
	{
		return new UserMessageRef("UIAssociationNode_AttachForm_RecordToAttachSelector", arguments);
	}

	public static UserMessageRef get_UIBreadcrumb_ViewHistory_CustomLabel(Object... arguments)
	{
		return new UserMessageRef("UIBreadcrumb_ViewHistory_CustomLabel", arguments);
	}

	public static UserMessageRef get_UIChangePassword_Text(Object... arguments)
	{
		return new UserMessageRef("UIChangePassword_Text", arguments);
	}

	public static UserMessageRef get_UIChangePassword_Title(Object... arguments)
	{
		return new UserMessageRef("UIChangePassword_Title", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Add(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Add", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Apply(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Apply", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Back(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Back", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Cancel(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Cancel", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Close(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Close", arguments);
	}

	public static UserMessageRef get_UICommon_Button_ContextSensitiveHelp(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_ContextSensitiveHelp", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Copy(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Copy", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Create(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Create", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Delete(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Delete", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Duplicate(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Duplicate", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Edit(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Edit", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Find(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Find", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Find_Next(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Find_Next", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Find_Previous(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Find_Previous", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Finish(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Finish", arguments);
	}

	public static UserMessageRef get_UICommon_Button_FullscreenOff(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_FullscreenOff", arguments);
	}

	public static UserMessageRef get_UICommon_Button_FullscreenOn(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_FullscreenOn", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Help(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Help", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Load(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Load", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Logout(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Logout", arguments);
	}

	public static UserMessageRef get_UICommon_Button_MoveAllLeft(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_MoveAllLeft", arguments);
	}

	public static UserMessageRef get_UICommon_Button_MoveAllRight(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_MoveAllRight", arguments);
	}

	public static UserMessageRef get_UICommon_Button_MoveBottom(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_MoveBottom", arguments);
	}

	public static UserMessageRef get_UICommon_Button_MoveDown(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_MoveDown", arguments);
	}

	public static UserMessageRef get_UICommon_Button_MoveLeft(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_MoveLeft", arguments);
	}

	public static UserMessageRef get_UICommon_Button_MoveRight(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_MoveRight", arguments);
	}

	public static UserMessageRef get_UICommon_Button_MoveTop(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_MoveTop", arguments);
	}

	public static UserMessageRef get_UICommon_Button_MoveUp(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_MoveUp", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Next(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Next", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Open(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Open", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Paste(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Paste", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Refresh(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Refresh", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Remove(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Remove", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Reset(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Reset", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Revert(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Revert", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Save(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Save", arguments);
	}

	public static UserMessageRef get_UICommon_Button_SaveAsEllipsis(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_SaveAsEllipsis", arguments);
	}

	public static UserMessageRef get_UICommon_Button_Submit(Object... arguments)
	{
		return new UserMessageRef("UICommon_Button_Submit", arguments);
	}

	public static UserMessageRef get_UICommon_Id(Object... arguments)
	{
		return new UserMessageRef("UICommon_Id", arguments);
	}

	public static UserMessageRef get_UICommon_Label(Object... arguments)
	{
		return new UserMessageRef("UICommon_Label", arguments);
	}

	public static UserMessageRef get_UICommon_Menu_Edit(Object... arguments)
	{
		return new UserMessageRef("UICommon_Menu_Edit", arguments);
	}

	public static UserMessageRef get_UICommon_Request_Invalid(Object... arguments)
	{
		return new UserMessageRef("UICommon_Request_Invalid", arguments);
	}

	public static UserMessageRef get_UICompare_Adaptation_Title(Object... arguments)
	{
		return new UserMessageRef("UICompare_Adaptation_Title", arguments);
	}

	public static UserMessageRef get_UICompare_Adaptation_TitleVsTitle(Object... arguments)
	{
		return new UserMessageRef("UICompare_Adaptation_TitleVsTitle", arguments);
	}

	public static UserMessageRef get_UICompare_Archive_Subtitle(Object... arguments)
	{
		return new UserMessageRef("UICompare_Archive_Subtitle", arguments);
	}

	public static UserMessageRef get_UICompare_Computing_Default(Object... arguments)
	{
		return new UserMessageRef("UICompare_Computing_Default", arguments);
	}

	public static UserMessageRef get_UICompare_Computing_Error_SourceFatalError(Object... arguments)
	{
		return new UserMessageRef("UICompare_Computing_Error_SourceFatalError", arguments);
	}

	public static UserMessageRef get_UICompare_Computing_Error_SourceNotFound(Object... arguments)
	{
		return new UserMessageRef("UICompare_Computing_Error_SourceNotFound", arguments);
	}

	public static UserMessageRef get_UICompare_Computing_Error_TargetFatalError(Object... arguments)
	{
		return new UserMessageRef("UICompare_Computing_Error_TargetFatalError", arguments);
	}

	public static UserMessageRef get_UICompare_Computing_Error_TargetNotFound(Object... arguments)
	{
		return new UserMessageRef("UICompare_Computing_Error_TargetNotFound", arguments);
	}

	public static UserMessageRef get_UICompare_Computing_Import(Object... arguments)
	{
		return new UserMessageRef("UICompare_Computing_Import", arguments);
	}

	public static UserMessageRef get_UICompare_Confirm_Merge(Object... arguments)
	{
		return new UserMessageRef("UICompare_Confirm_Merge", arguments);
	}

	public static UserMessageRef get_UICompare_Confirm_Merge_Uncheck(Object... arguments)
	{
		return new UserMessageRef("UICompare_Confirm_Merge_Uncheck", arguments);
	}

	public static UserMessageRef get_UICompare_DataSpace_Compare_MissingArgument(Object... arguments)
	{
		return new UserMessageRef("UICompare_DataSpace_Compare_MissingArgument", arguments);
	}

	public static UserMessageRef get_UICompare_DataSpace_SelectTarget(Object... arguments)
	{
		return new UserMessageRef("UICompare_DataSpace_SelectTarget", arguments);
	}

	public static UserMessageRef get_UICompare_DataSpace_SelectTarget_DataSpace(Object... arguments)
	{
		return new UserMessageRef("UICompare_DataSpace_SelectTarget_DataSpace", arguments);
	}

	public static UserMessageRef get_UICompare_DataSpace_Text(Object... arguments)
	{
		return new UserMessageRef("UICompare_DataSpace_Text", arguments);
	}

	public static UserMessageRef get_UICompare_DataSpace_Title(Object... arguments)
	{
		return new UserMessageRef("UICompare_DataSpace_Title", arguments);
	}

	public static UserMessageRef get_UICompare_Extra(Object... arguments)
	{
		return new UserMessageRef("UICompare_Extra", arguments);
	}

	public static UserMessageRef get_UICompare_Filter_Conflicts_Hide(Object... arguments)
	{
		return new UserMessageRef("UICompare_Filter_Conflicts_Hide", arguments);
	}

	public static UserMessageRef get_UICompare_Filter_Conflicts_Show(Object... arguments)
	{
		return new UserMessageRef("UICompare_Filter_Conflicts_Show", arguments);
	}

	public static UserMessageRef get_UICompare_Filter_Created_Hide(Object... arguments)
	{
		return new UserMessageRef("UICompare_Filter_Created_Hide", arguments);
	}

	public static UserMessageRef get_UICompare_Filter_Created_Show(Object... arguments)
	{
		return new UserMessageRef("UICompare_Filter_Created_Show", arguments);
	}

	public static UserMessageRef get_UICompare_Filter_Deleted_Hide(Object... arguments)
	{
		return new UserMessageRef("UICompare_Filter_Deleted_Hide", arguments);
	}

	public static UserMessageRef get_UICompare_Filter_Deleted_Show(Object... arguments)
	{
		return new UserMessageRef("UICompare_Filter_Deleted_Show", arguments);
	}

	public static UserMessageRef get_UICompare_Filter_Delta_Hide(Object... arguments)
	{
		return new UserMessageRef("UICompare_Filter_Delta_Hide", arguments);
	}

	public static UserMessageRef get_UICompare_Filter_Delta_Show(Object... arguments)
	{
		return new UserMessageRef("UICompare_Filter_Delta_Show", arguments);
	}

	public static UserMessageRef get_UICompare_Filter_ExtraOnLeft_Hide(Object... arguments)
	{
		return new UserMessageRef("UICompare_Filter_ExtraOnLeft_Hide", arguments);
	}

	public static UserMessageRef get_UICompare_Filter_ExtraOnLeft_Show(Object... arguments)
	{
		return new UserMessageRef("UICompare_Filter_ExtraOnLeft_Show", arguments);
	}

	public static UserMessageRef get_UICompare_Filter_ExtraOnRight_Hide(Object... arguments)
	{
		return new UserMessageRef("UICompare_Filter_ExtraOnRight_Hide", arguments);
	}

	public static UserMessageRef get_UICompare_Filter_ExtraOnRight_Show(Object... arguments)
	{
		return new UserMessageRef("UICompare_Filter_ExtraOnRight_Show", arguments);
	}

	public static UserMessageRef get_UICompare_Filter_ShowAll(Object... arguments)
	{
		return new UserMessageRef("UICompare_Filter_ShowAll", arguments);
	}

	public static UserMessageRef get_UICompare_Filter_Similarities_Hide(Object... arguments)
	{
		return new UserMessageRef("UICompare_Filter_Similarities_Hide", arguments);
	}

	public static UserMessageRef get_UICompare_Filter_Similarities_Show(Object... arguments)
	{
		return new UserMessageRef("UICompare_Filter_Similarities_Show", arguments);
	}

	public static UserMessageRef get_UICompare_Icons_Tooltip_State_AddAdd(Object... arguments)
	{
		return new UserMessageRef("UICompare_Icons_Tooltip_State_AddAdd", arguments);
	}

	public static UserMessageRef get_UICompare_Icons_Tooltip_State_AddVoid(Object... arguments)
	{
		return new UserMessageRef("UICompare_Icons_Tooltip_State_AddVoid", arguments);
	}

	public static UserMessageRef get_UICompare_Icons_Tooltip_State_Decided(Object... arguments)
	{
		return new UserMessageRef("UICompare_Icons_Tooltip_State_Decided", arguments);
	}

	public static UserMessageRef get_UICompare_Icons_Tooltip_State_DeleteDelete(Object... arguments)
	{
		return new UserMessageRef("UICompare_Icons_Tooltip_State_DeleteDelete", arguments);
	}

	public static UserMessageRef get_UICompare_Icons_Tooltip_State_DeleteModify(Object... arguments)
	{
		return new UserMessageRef("UICompare_Icons_Tooltip_State_DeleteModify", arguments);
	}

	public static UserMessageRef get_UICompare_Icons_Tooltip_State_DeleteVoid(Object... arguments)
	{
		return new UserMessageRef("UICompare_Icons_Tooltip_State_DeleteVoid", arguments);
	}

	public static UserMessageRef get_UICompare_Icons_Tooltip_State_Difference(Object... arguments)
	{
		return new UserMessageRef("UICompare_Icons_Tooltip_State_Difference", arguments);
	}

	public static UserMessageRef get_UICompare_Icons_Tooltip_State_ModifyDelete(Object... arguments)
	{
		return new UserMessageRef("UICompare_Icons_Tooltip_State_ModifyDelete", arguments);
	}

	public static UserMessageRef get_UICompare_Icons_Tooltip_State_ModifyModify(Object... arguments)
	{
		return new UserMessageRef("UICompare_Icons_Tooltip_State_ModifyModify", arguments);
	}

	public static UserMessageRef get_UICompare_Icons_Tooltip_State_ModifyVoid(Object... arguments)
	{
		return new UserMessageRef("UICompare_Icons_Tooltip_State_ModifyVoid", arguments);
	}

	public static UserMessageRef get_UICompare_Icons_Tooltip_State_NoChangeDecided(Object... arguments)
	{
		return new UserMessageRef("UICompare_Icons_Tooltip_State_NoChangeDecided", arguments);
	}

	public static UserMessageRef get_UICompare_Icons_Tooltip_State_NotDecided(Object... arguments)
	{
		return new UserMessageRef("UICompare_Icons_Tooltip_State_NotDecided", arguments);
	}

	public static UserMessageRef get_UICompare_Icons_Tooltip_State_OverwriteDecided(Object... arguments)
	{
		return new UserMessageRef("UICompare_Icons_Tooltip_State_OverwriteDecided", arguments);
	}

	public static UserMessageRef get_UICompare_Icons_Tooltip_State_PartialOverwriteDecided(Object... arguments)
	{
		return new UserMessageRef("UICompare_Icons_Tooltip_State_PartialOverwriteDecided", arguments);
	}

	public static UserMessageRef get_UICompare_Icons_Tooltip_State_VoidAdd(Object... arguments)
	{
		return new UserMessageRef("UICompare_Icons_Tooltip_State_VoidAdd", arguments);
	}

	public static UserMessageRef get_UICompare_Icons_Tooltip_State_VoidDelete(Object... arguments)
	{
		return new UserMessageRef("UICompare_Icons_Tooltip_State_VoidDelete", arguments);
	}

	public static UserMessageRef get_UICompare_Icons_Tooltip_State_VoidModify(Object... arguments)
	{
		return new UserMessageRef("UICompare_Icons_Tooltip_State_VoidModify", arguments);
	}

	public static UserMessageRef get_UICompare_InstanceSchema_Different(Object... arguments)
	{
		return new UserMessageRef("UICompare_InstanceSchema_Different", arguments);
	}

	public static UserMessageRef get_UICompare_MarkAsDecidedButton(Object... arguments)
	{
		return new UserMessageRef("UICompare_MarkAsDecidedButton", arguments);
	}

	public static UserMessageRef get_UICompare_MergeButton(Object... arguments)
	{
		return new UserMessageRef("UICompare_MergeButton", arguments);
	}

	public static UserMessageRef get_UICompare_NoDiff_Default(Object... arguments)
	{
		return new UserMessageRef("UICompare_NoDiff_Default", arguments);
	}

	public static UserMessageRef get_UICompare_NoDiff_Export(Object... arguments)
	{
		return new UserMessageRef("UICompare_NoDiff_Export", arguments);
	}

	public static UserMessageRef get_UICompare_NoDiff_Import(Object... arguments)
	{
		return new UserMessageRef("UICompare_NoDiff_Import", arguments);
	}

	public static UserMessageRef get_UICompare_NoDiff_Merge(Object... arguments)
	{
		return new UserMessageRef("UICompare_NoDiff_Merge", arguments);
	}

	public static UserMessageRef get_UICompare_PagingLine_Adaptations(Object... arguments)
	{
		return new UserMessageRef("UICompare_PagingLine_Adaptations", arguments);
	}

	public static UserMessageRef get_UICompare_PagingLine_Nodes(Object... arguments)
	{
		return new UserMessageRef("UICompare_PagingLine_Nodes", arguments);
	}

	public static UserMessageRef get_UICompare_PagingLine_NodesAndOrTables(Object... arguments)
	{
		return new UserMessageRef("UICompare_PagingLine_NodesAndOrTables", arguments);
	}

	public static UserMessageRef get_UICompare_PagingLine_Records(Object... arguments)
	{
		return new UserMessageRef("UICompare_PagingLine_Records", arguments);
	}

	public static UserMessageRef get_UICompare_ProgressBar_Default(Object... arguments)
	{
		return new UserMessageRef("UICompare_ProgressBar_Default", arguments);
	}

	public static UserMessageRef get_UICompare_ProgressBar_Export(Object... arguments)
	{
		return new UserMessageRef("UICompare_ProgressBar_Export", arguments);
	}

	public static UserMessageRef get_UICompare_ProgressBar_Import(Object... arguments)
	{
		return new UserMessageRef("UICompare_ProgressBar_Import", arguments);
	}

	public static UserMessageRef get_UICompare_ProgressBar_Merge(Object... arguments)
	{
		return new UserMessageRef("UICompare_ProgressBar_Merge", arguments);
	}

	public static UserMessageRef get_UICompare_Record_Home(Object... arguments)
	{
		return new UserMessageRef("UICompare_Record_Home", arguments);
	}

	public static UserMessageRef get_UICompare_Record_Instance(Object... arguments)
	{
		return new UserMessageRef("UICompare_Record_Instance", arguments);
	}

	public static UserMessageRef get_UICompare_Record_RecordID(Object... arguments)
	{
		return new UserMessageRef("UICompare_Record_RecordID", arguments);
	}

	public static UserMessageRef get_UICompare_Record_RecordTemplate(Object... arguments)
	{
		return new UserMessageRef("UICompare_Record_RecordTemplate", arguments);
	}

	public static UserMessageRef get_UICompare_Record_Table(Object... arguments)
	{
		return new UserMessageRef("UICompare_Record_Table", arguments);
	}

	public static UserMessageRef get_UICompare_Record_Text(Object... arguments)
	{
		return new UserMessageRef("UICompare_Record_Text", arguments);
	}

	public static UserMessageRef get_UICompare_Record_Title(Object... arguments)
	{
		return new UserMessageRef("UICompare_Record_Title", arguments);
	}

	public static UserMessageRef get_UICompare_SeeDetails_Confirm(Object... arguments)
	{
		return new UserMessageRef("UICompare_SeeDetails_Confirm", arguments);
	}

	public static UserMessageRef get_UICompare_Snapshot_Text(Object... arguments)
	{
		return new UserMessageRef("UICompare_Snapshot_Text", arguments);
	}

	public static UserMessageRef get_UICompare_Table_Text(Object... arguments)
	{
		return new UserMessageRef("UICompare_Table_Text", arguments);
	}

	public static UserMessageRef get_UICompare_Title_Default(Object... arguments)
	{
		return new UserMessageRef("UICompare_Title_Default", arguments);
	}

	public static UserMessageRef get_UICompare_Title_Import(Object... arguments)
	{
		return new UserMessageRef("UICompare_Title_Import", arguments);
	}

	public static UserMessageRef get_UICompare_Title_Merge(Object... arguments)
	{
		return new UserMessageRef("UICompare_Title_Merge", arguments);
	}

	public static UserMessageRef get_UICompare_Tree_Root_Text(Object... arguments)
	{
		return new UserMessageRef("UICompare_Tree_Root_Text", arguments);
	}

	public static UserMessageRef get_UICompare_UnexistingOnTarget(Object... arguments)
	{
		return new UserMessageRef("UICompare_UnexistingOnTarget", arguments);
	}

	public static UserMessageRef get_UIComponentVC_CheckBoxGroup_Void(Object... arguments)
	{
		return new UserMessageRef("UIComponentVC_CheckBoxGroup_Void", arguments);
	}

	public static UserMessageRef get_UIComponentVC_DateInput_OpenCalendar(Object... arguments)
	{
		return new UserMessageRef("UIComponentVC_DateInput_OpenCalendar", arguments);
	}

	public static UserMessageRef get_UIComponentVC_TextArea_ActualLength(Object... arguments)
	{
		return new UserMessageRef("UIComponentVC_TextArea_ActualLength", arguments);
	}

	public static UserMessageRef get_UIComponentVC_TextArea_MaxLength(Object... arguments)
	{
		return new UserMessageRef("UIComponentVC_TextArea_MaxLength", arguments);
	}

	public static UserMessageRef get_UIComponentVC_TextArea_ValueTooLong(Object... arguments)
	{
		return new UserMessageRef("UIComponentVC_TextArea_ValueTooLong", arguments);
	}

	public static UserMessageRef get_UIComponent_UIDropDownBox_AdvancedSelector_Multiple_Label(Object... arguments)
	{
		return new UserMessageRef("UIComponent_UIDropDownBox_AdvancedSelector_Multiple_Label", arguments);
	}

	public static UserMessageRef get_UIComponent_UIDropDownBox_AdvancedSelector_Simple_Label(Object... arguments)
	{
		return new UserMessageRef("UIComponent_UIDropDownBox_AdvancedSelector_Simple_Label", arguments);
	}

	public static UserMessageRef get_UIComponent_UIDropDownBox_SelectedValueMissing(Object... arguments)
	{
		return new UserMessageRef("UIComponent_UIDropDownBox_SelectedValueMissing", arguments);
	}

	public static UserMessageRef get_UIComponent_UIMultiOccurrencesEditor_AddOccurrence(Object... arguments)
	{
		return new UserMessageRef("UIComponent_UIMultiOccurrencesEditor_AddOccurrence", arguments);
	}

	public static UserMessageRef get_UIComponent_UIMultiOccurrencesEditor_AddOccurrence_Disable(Object... arguments)
	{
		return new UserMessageRef("UIComponent_UIMultiOccurrencesEditor_AddOccurrence_Disable", arguments);
	}

	public static UserMessageRef get_UIComponent_UIMultiOccurrencesEditor_NoOccurrence(Object... arguments)
	{
		return new UserMessageRef("UIComponent_UIMultiOccurrencesEditor_NoOccurrence", arguments);
	}

	public static UserMessageRef get_UIComponent_UIOccurrenceEditor_DeleteOccurrence(Object... arguments)
	{
		return new UserMessageRef("UIComponent_UIOccurrenceEditor_DeleteOccurrence", arguments);
	}

	public static UserMessageRef get_UIDataSpaceClose_Confirm_Body(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceClose_Confirm_Body", arguments);
	}

	public static UserMessageRef get_UIDataSpaceClose_Confirm_Title(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceClose_Confirm_Title", arguments);
	}

	public static UserMessageRef get_UIDataSpaceClose_Ok(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceClose_Ok", arguments);
	}

	public static UserMessageRef get_UIDataSpaceClose_UnauthorizedProcedure(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceClose_UnauthorizedProcedure", arguments);
	}

	public static UserMessageRef get_UIDataSpaceCreation_Advice(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceCreation_Advice", arguments);
	}

	public static UserMessageRef get_UIDataSpaceCreation_Ko(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceCreation_Ko", arguments);
	}

	public static UserMessageRef get_UIDataSpaceCreation_Ok(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceCreation_Ok", arguments);
	}

	public static UserMessageRef get_UIDataSpaceCreation_SubmitButton(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceCreation_SubmitButton", arguments);
	}

	public static UserMessageRef get_UIDataSpaceCreation_Subtitle(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceCreation_Subtitle", arguments);
	}

	public static UserMessageRef get_UIDataSpaceCreation_Text(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceCreation_Text", arguments);
	}

	public static UserMessageRef get_UIDataSpaceCreation_Title(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceCreation_Title", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_CloseDataSpace(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_CloseDataSpace", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_CloseSnapshot(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_CloseSnapshot", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_Compare(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_Compare", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_CreateDataSpace(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_CreateDataSpace", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_CreateSnapshot(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_CreateSnapshot", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_D3(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_D3", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_D3_Broadcast", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_DataSpace_Confirm(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_D3_Broadcast_DataSpace_Confirm", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_DataSpace_Validation(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_D3_Broadcast_DataSpace_Validation", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Failed_Expected(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_D3_Broadcast_Failed_Expected", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Failed_Unexpected(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_D3_Broadcast_Failed_Unexpected", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Snapshot_Confirm(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_D3_Broadcast_Snapshot_Confirm", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Snapshot_Validation(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_D3_Broadcast_Snapshot_Validation", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Success_DataSpace(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_D3_Broadcast_Success_DataSpace", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Success_Snapshot(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_D3_Broadcast_Success_Snapshot", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_EditDataSpace(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_EditDataSpace", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_MergeDataSpace(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_MergeDataSpace", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_MergeInProgress_Cancel(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_MergeInProgress_Cancel", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_MergeInProgress_Cancel_Confirm(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_MergeInProgress_Cancel_Confirm", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_MergeInProgress_Continue(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_MergeInProgress_Continue", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_MergeInProgress_Title(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_MergeInProgress_Title", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_ModifyInfo(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_ModifyInfo", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_Permissions(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_Permissions", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_ViewDataSpace(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_ViewDataSpace", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Actions_ViewSnapshot(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Actions_ViewSnapshot", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Cartouche_CreatorNull(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Cartouche_CreatorNull", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Cartouche_HistoryPurge(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Cartouche_HistoryPurge", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Cartouche_Id(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Cartouche_Id", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Cartouche_Owner(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Cartouche_Owner", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Cartouche_ReferenceDesc(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Cartouche_ReferenceDesc", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Cartouche_Status(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Cartouche_Status", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Cartouche_StatusClosedDetails(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Cartouche_StatusClosedDetails", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Cartouche_StatusOpen(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Cartouche_StatusOpen", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Children_Title_Snapshot(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Children_Title_Snapshot", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Snapshot_Date(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Snapshot_Date", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Snapshot_Description(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Snapshot_Description", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Snapshot_Label(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Snapshot_Label", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Snapshot_LastBroadcastSnapshot(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Snapshot_LastBroadcastSnapshot", arguments);
	}

	public static UserMessageRef get_UIDataSpaceInformations_Snapshot_None(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceInformations_Snapshot_None", arguments);
	}

	public static UserMessageRef get_UIDataSpaceLockedForMerge_Text(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceLockedForMerge_Text", arguments);
	}

	public static UserMessageRef get_UIDataSpaceLocked_ConfirmUnlock(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceLocked_ConfirmUnlock", arguments);
	}

	public static UserMessageRef get_UIDataSpaceLocked_ForMerge_Warning(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceLocked_ForMerge_Warning", arguments);
	}

	public static UserMessageRef get_UIDataSpaceLocked_Text(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceLocked_Text", arguments);
	}

	public static UserMessageRef get_UIDataSpaceLocked_UnlockButton_Label(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceLocked_UnlockButton_Label", arguments);
	}

	public static UserMessageRef get_UIDataSpaceLocked_UnlockError(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceLocked_UnlockError", arguments);
	}

	public static UserMessageRef get_UIDataSpaceLocked_UnlockForMergeError(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceLocked_UnlockForMergeError", arguments);
	}

	public static UserMessageRef get_UIDataSpaceMerge_Error_UnlockedForMerge(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceMerge_Error_UnlockedForMerge", arguments);
	}

	public static UserMessageRef get_UIDataSpaceMerge_Ok(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceMerge_Ok", arguments);
	}

	public static UserMessageRef get_UIDataSpaceMerge_Processing_Text(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceMerge_Processing_Text", arguments);
	}

	public static UserMessageRef get_UIDataSpaceServices_Permission_Forbidden(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceServices_Permission_Forbidden", arguments);
	}

	public static UserMessageRef get_UIDataSpaceUnlocked_LockError(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceUnlocked_LockError", arguments);
	}

	public static UserMessageRef get_UIDataSpaceUnlocked_LockForMergeError(Object... arguments)
	{
		return new UserMessageRef("UIDataSpaceUnlocked_LockForMergeError", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_AdaptationTreeSelector(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_AdaptationTreeSelector", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_AdaptationTreeSelector_NoDataSet(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_AdaptationTreeSelector_NoDataSet", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_Archive_Invalid(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_Archive_Invalid", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_Archive_NoSelectedContent(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_Archive_NoSelectedContent", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_Button(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_Button", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_Compare_Confirmation(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_Compare_Confirmation", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_Compare_Missing_Parent(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_Compare_Missing_Parent", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_Compare_NoDifference(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_Compare_NoDifference", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_Compare_NoInstance(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_Compare_NoInstance", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_Failed(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_Failed", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_Options(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_Options", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_Options_DataSpaceChangeSet(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_Options_DataSpaceChangeSet", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_Options_DataSpaceChangeSetWithContent(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_Options_DataSpaceChangeSetWithContent", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_Options_DataSpaceContent(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_Options_DataSpaceContent", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_Options_SelectionText(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_Options_SelectionText", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_Options_SnapshotContent(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_Options_SnapshotContent", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_Processing_Text(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_Processing_Text", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_SelectLocation_AlreadyExist_Confirm(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_SelectLocation_AlreadyExist_Confirm", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_SelectLocation_Label(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_SelectLocation_Label", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_SelectLocation_Mandatory(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_SelectLocation_Mandatory", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_Success(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_Success", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Export_Title(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Export_Title", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_Button(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_Button", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_ChangeSetOnly_Title(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_ChangeSetOnly_Title", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_ChangeSet_Title(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_ChangeSet_Title", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_Compare_Confirmation(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_Compare_Confirmation", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_Compare_NoChangeSet(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_Compare_NoChangeSet", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_Compare_UnableToRead(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_Compare_UnableToRead", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_Confirm_Button_SeeControl(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_Confirm_Button_SeeControl", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_Confirm_Button_SeeData(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_Confirm_Button_SeeData", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_Confirm_Text(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_Confirm_Text", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_Empty(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_Empty", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_Error_NonValidDataSet_InArchive(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_Error_NonValidDataSet_InArchive", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_Error_NonValidDataSet_InBranch(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_Error_NonValidDataSet_InBranch", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_Error_Unlocked(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_Error_Unlocked", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_Failed(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_Failed", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_Processing_Text(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_Processing_Text", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_SelectLocation_Label(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_SelectLocation_Label", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_Success(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_Success", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_Title(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_Title", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Import_WithChangeSet_Label(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Import_WithChangeSet_Label", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Main_Export(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Main_Export", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Main_Export_Label(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Main_Export_Label", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Main_Export_Label_Snapshot(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Main_Export_Label_Snapshot", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Main_Import(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Main_Import", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Main_Import_Label(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Main_Import_Label", arguments);
	}

	public static UserMessageRef get_UIDataSpace_Archive_Main_Title(Object... arguments)
	{
		return new UserMessageRef("UIDataSpace_Archive_Main_Title", arguments);
	}

	public static UserMessageRef get_UIDevelopmentTools_Button_GenerateJava(Object... arguments)
	{
		return new UserMessageRef("UIDevelopmentTools_Button_GenerateJava", arguments);
	}

	public static UserMessageRef get_UIDevelopmentTools_Button_GenerateJava_Confirm(Object... arguments)
	{
		return new UserMessageRef("UIDevelopmentTools_Button_GenerateJava_Confirm", arguments);
	}

	public static UserMessageRef get_UIDownload_DownloadInProgress(Object... arguments)
	{
		return new UserMessageRef("UIDownload_DownloadInProgress", arguments);
	}

	public static UserMessageRef get_UIDownload_RelaunchDownload(Object... arguments)
	{
		return new UserMessageRef("UIDownload_RelaunchDownload", arguments);
	}

	public static UserMessageRef get_UIDownload_StartInProgress(Object... arguments)
	{
		return new UserMessageRef("UIDownload_StartInProgress", arguments);
	}

	public static UserMessageRef get_UIFatalError_Button(Object... arguments)
	{
		return new UserMessageRef("UIFatalError_Button", arguments);
	}

	public static UserMessageRef get_UIFatalError_LogAgain(Object... arguments)
	{
		return new UserMessageRef("UIFatalError_LogAgain", arguments);
	}

	public static UserMessageRef get_UIFatalError_Subsession_ContactAdministrator(Object... arguments)
	{
		return new UserMessageRef("UIFatalError_Subsession_ContactAdministrator", arguments);
	}

	public static UserMessageRef get_UIFatalError_Subsession_Text(Object... arguments)
	{
		return new UserMessageRef("UIFatalError_Subsession_Text", arguments);
	}

	public static UserMessageRef get_UIFatalError_Text(Object... arguments)
	{
		return new UserMessageRef("UIFatalError_Text", arguments);
	}

	public static UserMessageRef get_UIFatalError_Title(Object... arguments)
	{
		return new UserMessageRef("UIFatalError_Title", arguments);
	}

	public static UserMessageRef get_UIGlobalHeader_DataSpaceMergeCancelled(Object... arguments)
	{
		return new UserMessageRef("UIGlobalHeader_DataSpaceMergeCancelled", arguments);
	}

	public static UserMessageRef get_UIGlobalHeader_DataSpaceMerged(Object... arguments)
	{
		return new UserMessageRef("UIGlobalHeader_DataSpaceMerged", arguments);
	}

	public static UserMessageRef get_UIGlobalHeader_LoggedOut(Object... arguments)
	{
		return new UserMessageRef("UIGlobalHeader_LoggedOut", arguments);
	}

	public static UserMessageRef get_UIGlobalHeader_RecordDeleted(Object... arguments)
	{
		return new UserMessageRef("UIGlobalHeader_RecordDeleted", arguments);
	}

	public static UserMessageRef get_UIHttpManagerComponent_Error(Object... arguments)
	{
		return new UserMessageRef("UIHttpManagerComponent_Error", arguments);
	}

	public static UserMessageRef get_UILayout_TitleForAccessibility_Menu(Object... arguments)
	{
		return new UserMessageRef("UILayout_TitleForAccessibility_Menu", arguments);
	}

	public static UserMessageRef get_UILayout_TitleForAccessibility_Navigation(Object... arguments)
	{
		return new UserMessageRef("UILayout_TitleForAccessibility_Navigation", arguments);
	}

	public static UserMessageRef get_UILayout_TitleForAccessibility_User(Object... arguments)
	{
		return new UserMessageRef("UILayout_TitleForAccessibility_User", arguments);
	}

	public static UserMessageRef get_UILayout_TitleForAccessibility_Workspace(Object... arguments)
	{
		return new UserMessageRef("UILayout_TitleForAccessibility_Workspace", arguments);
	}

	public static UserMessageRef get_UILicenseExpired_Renew(Object... arguments)
	{
		return new UserMessageRef("UILicenseExpired_Renew", arguments);
	}

	public static UserMessageRef get_UILicenseExpired_Text_Subscription(Object... arguments)
	{
		return new UserMessageRef("UILicenseExpired_Text_Subscription", arguments);
	}

	public static UserMessageRef get_UILicenseExpired_Text_Trial(Object... arguments)
	{
		return new UserMessageRef("UILicenseExpired_Text_Trial", arguments);
	}

	public static UserMessageRef get_UILicenseExpired_Title_Subscription(Object... arguments)
	{
		return new UserMessageRef("UILicenseExpired_Title_Subscription", arguments);
	}

	public static UserMessageRef get_UILicenseExpired_Title_Trial(Object... arguments)
	{
		return new UserMessageRef("UILicenseExpired_Title_Trial", arguments);
	}

	public static UserMessageRef get_UILoginForm_BuiltOn(Object... arguments)
	{
		return new UserMessageRef("UILoginForm_BuiltOn", arguments);
	}

	public static UserMessageRef get_UILoginForm_Button(Object... arguments)
	{
		return new UserMessageRef("UILoginForm_Button", arguments);
	}

	public static UserMessageRef get_UILoginForm_ForgottenPassword(Object... arguments)
	{
		return new UserMessageRef("UILoginForm_ForgottenPassword", arguments);
	}

	public static UserMessageRef get_UILoginForm_Text(Object... arguments)
	{
		return new UserMessageRef("UILoginForm_Text", arguments);
	}

	public static UserMessageRef get_UILoginForm_Title(Object... arguments)
	{
		return new UserMessageRef("UILoginForm_Title", arguments);
	}

	public static UserMessageRef get_UIMDMComponent_Button_Comment(Object... arguments)
	{
		return new UserMessageRef("UIMDMComponent_Button_Comment", arguments);
	}

	public static UserMessageRef get_UIMDMComponent_Default_Label(Object... arguments)
	{
		return new UserMessageRef("UIMDMComponent_Default_Label", arguments);
	}

	public static UserMessageRef get_UIMDMComponent_Title(Object... arguments)
	{
		return new UserMessageRef("UIMDMComponent_Title", arguments);
	}

	public static UserMessageRef get_UINavigationTree_DisplayNode_Error_Label(Object... arguments)
	{
		return new UserMessageRef("UINavigationTree_DisplayNode_Error_Label", arguments);
	}

	public static UserMessageRef get_UIOutOfSequence_Message_1(Object... arguments)
	{
		return new UserMessageRef("UIOutOfSequence_Message_1", arguments);
	}

	public static UserMessageRef get_UIOutOfSequence_Message_2(Object... arguments)
	{
		return new UserMessageRef("UIOutOfSequence_Message_2", arguments);
	}

	public static UserMessageRef get_UIOutOfSequence_Message_3(Object... arguments)
	{
		return new UserMessageRef("UIOutOfSequence_Message_3", arguments);
	}

	public static UserMessageRef get_UIOutOfSequence_Title(Object... arguments)
	{
		return new UserMessageRef("UIOutOfSequence_Title", arguments);
	}

	public static UserMessageRef get_UIPasswordReminded_AdminCalled_Text2(Object... arguments)
	{
		return new UserMessageRef("UIPasswordReminded_AdminCalled_Text2", arguments);
	}

	public static UserMessageRef get_UIPasswordReminded_AdminCalled_Title(Object... arguments)
	{
		return new UserMessageRef("UIPasswordReminded_AdminCalled_Title", arguments);
	}

	public static UserMessageRef get_UIPasswordReminded_Button(Object... arguments)
	{
		return new UserMessageRef("UIPasswordReminded_Button", arguments);
	}

	public static UserMessageRef get_UIPasswordReminded_Text(Object... arguments)
	{
		return new UserMessageRef("UIPasswordReminded_Text", arguments);
	}

	public static UserMessageRef get_UIPasswordReminded_Text2(Object... arguments)
	{
		return new UserMessageRef("UIPasswordReminded_Text2", arguments);
	}

	public static UserMessageRef get_UIPasswordReminded_Title(Object... arguments)
	{
		return new UserMessageRef("UIPasswordReminded_Title", arguments);
	}

	public static UserMessageRef get_UIPasswordReminder_Info(Object... arguments)
	{
		return new UserMessageRef("UIPasswordReminder_Info", arguments);
	}

	public static UserMessageRef get_UIPasswordReminder_Prompt(Object... arguments)
	{
		return new UserMessageRef("UIPasswordReminder_Prompt", arguments);
	}

	public static UserMessageRef get_UIPasswordReminder_Title(Object... arguments)
	{
		return new UserMessageRef("UIPasswordReminder_Title", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Button_Add(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Button_Add", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Button_Modify(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Button_Modify", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Criterion_Formula(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Criterion_Formula", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Criterion_Node(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Criterion_Node", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Criterion_Operator(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Criterion_Operator", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Criterion_Options(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Criterion_Options", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Criterion_Value(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Criterion_Value", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Service_AddCondition(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Service_AddCondition", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Service_AddCriterion(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Service_AddCriterion", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Service_AddFormula(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Service_AddFormula", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Service_AddLogicalBloc(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Service_AddLogicalBloc", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Service_Delete(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Service_Delete", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Service_Delete_Confirm(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Service_Delete_Confirm", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Service_Duplicate(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Service_Duplicate", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Service_ModifyLogicalBloc(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Service_ModifyLogicalBloc", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Service_Move(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Service_Move", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Services(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Services", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_SimpleFilter_DeleteFilter(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_SimpleFilter_DeleteFilter", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_SimpleFilter_SaveAs_Title(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_SimpleFilter_SaveAs_Title", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Tree_Logical_And(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Tree_Logical_And", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Tree_Logical_AndNot(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Tree_Logical_AndNot", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Tree_Logical_Or(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Tree_Logical_Or", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Tree_Logical_OrNot(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Tree_Logical_OrNot", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Tree_Root(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Tree_Root", arguments);
	}

	public static UserMessageRef get_UIPredicateEditor_Xpath_Invalid(Object... arguments)
	{
		return new UserMessageRef("UIPredicateEditor_Xpath_Invalid", arguments);
	}

	public static UserMessageRef get_UIRecordForm_Button_SaveAndClose(Object... arguments)
	{
		return new UserMessageRef("UIRecordForm_Button_SaveAndClose", arguments);
	}

	public static UserMessageRef get_UIRecordForm_Button_SaveAndClose_Tooltip(Object... arguments)
	{
		return new UserMessageRef("UIRecordForm_Button_SaveAndClose_Tooltip", arguments);
	}

	public static UserMessageRef get_UIRecordForm_Button_SaveAndStay(Object... arguments)
	{
		return new UserMessageRef("UIRecordForm_Button_SaveAndStay", arguments);
	}

	public static UserMessageRef get_UIRecordForm_Button_SaveAndStay_Tooltip(Object... arguments)
	{
		return new UserMessageRef("UIRecordForm_Button_SaveAndStay_Tooltip", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Button_Cancel(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Button_Cancel", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Button_ChangeSelection(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Button_ChangeSelection", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Button_Proceed(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Button_Proceed", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Button_Refresh(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Button_Refresh", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Chart_ReplicationUnits(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Chart_ReplicationUnits", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Chart_TableName(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Chart_TableName", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Chart_TableNameInDB(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Chart_TableNameInDB", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Chart_TablePath(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Chart_TablePath", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Chart_Tables(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Chart_Tables", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Confirm_Question(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Confirm_Question", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Error_Forbidden(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Error_Forbidden", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Menu_Action(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Menu_Action", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Menu_Group(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Menu_Group", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Message_Success(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Message_Success", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Steps_Step1(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Steps_Step1", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Steps_Step2(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Steps_Step2", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Steps_Step3(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Steps_Step3", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Text_Selection(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Text_Selection", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Text_Summary(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Text_Summary", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Title_Selection(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Title_Selection", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Title_Success(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Title_Success", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Title_Summary(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Title_Summary", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Wait_Text(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Wait_Text", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Wait_Title", arguments);
	}

	public static UserMessageRef get_UIRefreshReplication_Warn_SelectAtLeastOneElement(Object... arguments)
	{
		return new UserMessageRef("UIRefreshReplication_Warn_SelectAtLeastOneElement", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Button_Cancel(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Button_Cancel", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Button_Proceed(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Button_Proceed", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Confirm_Question(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Confirm_Question", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Confirm_Warning(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Confirm_Warning", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Message_Success(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Message_Success", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_Creation(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Text_Summary_Creation", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_NotWritableField(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Text_Summary_NotWritableField", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_NothingToDo(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Text_Summary_NothingToDo", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_ComputedValue(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_ComputedValue", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Disabled(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Disabled", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Encrypted(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Encrypted", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Unreadable(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Unreadable", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_Update(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Text_Summary_Update", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_Update_Header_CurrentValues(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Text_Summary_Update_Header_CurrentValues", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_Update_Header_ValuesTobeRestored(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Text_Summary_Update_Header_ValuesTobeRestored", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Title_Summary(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Title_Summary", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Wait_Text(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Wait_Text", arguments);
	}

	public static UserMessageRef get_UIRestoreFromHistory_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("UIRestoreFromHistory_Wait_Title", arguments);
	}

	public static UserMessageRef get_UIServiceExtension_Error_IOException_Builder(Object... arguments)
	{
		return new UserMessageRef("UIServiceExtension_Error_IOException_Builder", arguments);
	}

	public static UserMessageRef get_UIServiceExtension_Error_IOException_Log(Object... arguments)
	{
		return new UserMessageRef("UIServiceExtension_Error_IOException_Log", arguments);
	}

	public static UserMessageRef get_UIServiceExtension_Error_NullRequestDispatcher(Object... arguments)
	{
		return new UserMessageRef("UIServiceExtension_Error_NullRequestDispatcher", arguments);
	}

	public static UserMessageRef get_UIServiceExtension_Error_Service_Unexist_Parameters(Object... arguments)
	{
		return new UserMessageRef("UIServiceExtension_Error_Service_Unexist_Parameters", arguments);
	}

	public static UserMessageRef get_UIServiceExtension_Error_Service_Unexist_Request(Object... arguments)
	{
		return new UserMessageRef("UIServiceExtension_Error_Service_Unexist_Request", arguments);
	}

	public static UserMessageRef get_UIServiceExtension_Error_ServletException_Builder(Object... arguments)
	{
		return new UserMessageRef("UIServiceExtension_Error_ServletException_Builder", arguments);
	}

	public static UserMessageRef get_UIServiceExtension_Error_ServletException_Log(Object... arguments)
	{
		return new UserMessageRef("UIServiceExtension_Error_ServletException_Log", arguments);
	}

	public static UserMessageRef get_UIServiceExtension_Error_TargetContext(Object... arguments)
	{
		return new UserMessageRef("UIServiceExtension_Error_TargetContext", arguments);
	}

	public static UserMessageRef get_UIServiceExtension_Error_Webapp_Notfound(Object... arguments)
	{
		return new UserMessageRef("UIServiceExtension_Error_Webapp_Notfound", arguments);
	}

	public static UserMessageRef get_UISnapshotClose_Confirm(Object... arguments)
	{
		return new UserMessageRef("UISnapshotClose_Confirm", arguments);
	}

	public static UserMessageRef get_UISnapshotClose_Disabled_Reason_WorkflowPublications(Object... arguments)
	{
		return new UserMessageRef("UISnapshotClose_Disabled_Reason_WorkflowPublications", arguments);
	}

	public static UserMessageRef get_UISnapshotClose_Ok(Object... arguments)
	{
		return new UserMessageRef("UISnapshotClose_Ok", arguments);
	}

	public static UserMessageRef get_UISnapshotCreation_Ko(Object... arguments)
	{
		return new UserMessageRef("UISnapshotCreation_Ko", arguments);
	}

	public static UserMessageRef get_UISnapshotCreation_Ok(Object... arguments)
	{
		return new UserMessageRef("UISnapshotCreation_Ok", arguments);
	}

	public static UserMessageRef get_UISnapshotCreation_Processing_Text(Object... arguments)
	{
		return new UserMessageRef("UISnapshotCreation_Processing_Text", arguments);
	}

	public static UserMessageRef get_UISnapshotCreation_Processing_Title(Object... arguments)
	{
		return new UserMessageRef("UISnapshotCreation_Processing_Title", arguments);
	}

	public static UserMessageRef get_UISnapshotCreation_SubTitle(Object... arguments)
	{
		return new UserMessageRef("UISnapshotCreation_SubTitle", arguments);
	}

	public static UserMessageRef get_UISnapshotCreation_Text(Object... arguments)
	{
		return new UserMessageRef("UISnapshotCreation_Text", arguments);
	}

	public static UserMessageRef get_UISnapshotCreation_Title(Object... arguments)
	{
		return new UserMessageRef("UISnapshotCreation_Title", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_DoSelect_Title(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_DoSelect_Title", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassDelete_Applying_Text_Plurial(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassDelete_Applying_Text_Plurial", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassDelete_Applying_Text_Single(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassDelete_Applying_Text_Single", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassDelete_Applying_Title(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassDelete_Applying_Title", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassDelete_Problem(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassDelete_Problem", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassUpdateReport_Text(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassUpdateReport_Text", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassUpdateReport_Title(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassUpdateReport_Title", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassUpdate_Applied_Success(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassUpdate_Applied_Success", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassUpdate_Apply_Confirm(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassUpdate_Apply_Confirm", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassUpdate_Applying_Text(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassUpdate_Applying_Text", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassUpdate_Applying_Title(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassUpdate_Applying_Title", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassUpdate_DeletedRecord_Error(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassUpdate_DeletedRecord_Error", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassUpdate_Forbidden(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassUpdate_Forbidden", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassUpdate_NbChanges1Modif1Record(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassUpdate_NbChanges1Modif1Record", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassUpdate_NbChanges1ModifXRecords(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassUpdate_NbChanges1ModifXRecords", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassUpdate_NbChangesXModifs1Record(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassUpdate_NbChangesXModifs1Record", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassUpdate_NbChangesXModifsXRecords(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassUpdate_NbChangesXModifsXRecords", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassUpdate_NoChanges_Error(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassUpdate_NoChanges_Error", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassUpdate_Select(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassUpdate_Select", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassUpdate_Select_Mandatory(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassUpdate_Select_Mandatory", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassUpdate_SuspiciousModifications(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassUpdate_SuspiciousModifications", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_MassUpdate_Title(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_MassUpdate_Title", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_Qty_NumberList_Error(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_Qty_NumberList_Error", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_Qty_Number_Error(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_Qty_Number_Error", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_Qty_OneOrMore_Error(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_Qty_OneOrMore_Error", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_Qty_One_Error(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_Qty_One_Error", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_Qty_Two_Error(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_Qty_Two_Error", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_Select_All(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_Select_All", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_Select_None(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_Select_None", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_Select_Title(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_Select_Title", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_Selected_Many(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_Selected_Many", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_Selected_One(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_Selected_One", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnRecord_Export_Description(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnRecord_Export_Description", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnSelection_MassDelete_Confirm(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnSelection_MassDelete_Confirm", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnSelection_MassUpdate(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnSelection_MassUpdate", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnSelection_Restore(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnSelection_Restore", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Export_ColumnHeader", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Description(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Description", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Label(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Label", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Label_Description(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Label_Description", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_None(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_None", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_None_Description(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_None_Description", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Path(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Path", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Path_Description(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Path_Description", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_Hierarchy_Description_HierarchyNode(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Export_Hierarchy_Description_HierarchyNode", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_Hierarchy_RecursiveMode_Flat(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Export_Hierarchy_RecursiveMode_Flat", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_Hierarchy_RecursiveMode_Indented(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Export_Hierarchy_RecursiveMode_Indented", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_Table_Description_SelectedRecords(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Export_Table_Description_SelectedRecords", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_Table_Description_WholeTable(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Export_Table_Description_WholeTable", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_View_Description_SelectedRecords(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Export_View_Description_SelectedRecords", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_View_Description_WholeTable(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Export_View_Description_WholeTable", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Import_ImportMode", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Description(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Import_ImportMode_Description", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Insert(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Import_ImportMode_Insert", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Insert_Description(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Import_ImportMode_Insert_Description", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Replace(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Import_ImportMode_Replace", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Replace_Description(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Import_ImportMode_Replace_Description", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Update(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Import_ImportMode_Update", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_UpdateOrInsert(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Import_ImportMode_UpdateOrInsert", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_UpdateOrInsert_Description(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Import_ImportMode_UpdateOrInsert_Description", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Update_Description(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_ServiceOnTable_Import_ImportMode_Update_Description", arguments);
	}

	public static UserMessageRef get_UITableEditor_Action_UnSelect_Title(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Action_UnSelect_Title", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Applying_Label(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Applying_Label", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Applying_Title(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Applying_Title", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_KO(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_KO", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_KeepFiltersPaneOpen(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_KeepFiltersPaneOpen", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_QuickFilterAccess(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_QuickFilterAccess", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Removing_Label(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Removing_Label", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Removing_Title(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Removing_Title", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_ResettingAll_Label(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_ResettingAll_Label", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_ResettingAll_Title(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_ResettingAll_Title", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Resetting_Label(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Resetting_Label", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Resetting_Title(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Resetting_Title", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Search_CheckBoxLabel(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Search_CheckBoxLabel", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Search_ContainsDisabledFields(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Search_ContainsDisabledFields", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Search_DisabledFieldsDetails(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Search_DisabledFieldsDetails", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Search_DisabledFieldsList(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Search_DisabledFieldsList", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Search_FilterHasNoFields(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Search_FilterHasNoFields", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Search_SearchCriteria_FieldContains(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Search_SearchCriteria_FieldContains", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Search_SearchOpt_CS(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Search_SearchOpt_CS", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Search_Simple_AddBlockOption(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Search_Simple_AddBlockOption", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Search_Simple_BlockCreationTitle(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Search_Simple_BlockCreationTitle", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Search_Simple_BlockEditionTitle(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Search_Simple_BlockEditionTitle", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Search_Simple_BlockLevelTitle(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Search_Simple_BlockLevelTitle", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Search_Simple_RemoveAllCriteria(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Search_Simple_RemoveAllCriteria", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Search_Simple_SwitchToAdvanced(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Search_Simple_SwitchToAdvanced", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Validation_Message_Description(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Validation_Message_Description", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Validation_Severity_Errors(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Validation_Severity_Errors", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Validation_Severity_Infos(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Validation_Severity_Infos", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Validation_Severity_MessageContains(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Validation_Severity_MessageContains", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filter_Validation_Severity_Warnings(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filter_Validation_Severity_Warnings", arguments);
	}

	public static UserMessageRef get_UITableEditor_Filters(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Filters", arguments);
	}

	public static UserMessageRef get_UITableEditor_GridEdit_Description(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_GridEdit_Description", arguments);
	}

	public static UserMessageRef get_UITableEditor_GridEdit_DisableInternalPopupMessage(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_GridEdit_DisableInternalPopupMessage", arguments);
	}

	public static UserMessageRef get_UITableEditor_GridEdit_Error_PrimaryKeyUsed(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_GridEdit_Error_PrimaryKeyUsed", arguments);
	}

	public static UserMessageRef get_UITableEditor_GridEdit_FormNotSavedError(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_GridEdit_FormNotSavedError", arguments);
	}

	public static UserMessageRef get_UITableEditor_GridEdit_HaveToBeReloadedError(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_GridEdit_HaveToBeReloadedError", arguments);
	}

	public static UserMessageRef get_UITableEditor_GridEdit_Label(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_GridEdit_Label", arguments);
	}

	public static UserMessageRef get_UITableEditor_GridEdit_NewRecordNumber(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_GridEdit_NewRecordNumber", arguments);
	}

	public static UserMessageRef get_UITableEditor_Inheritance_Cell_Title(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Inheritance_Cell_Title", arguments);
	}

	public static UserMessageRef get_UITableEditor_Occurrence(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Occurrence", arguments);
	}

	public static UserMessageRef get_UITableEditor_Occurrences_List_Errors(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Occurrences_List_Errors", arguments);
	}

	public static UserMessageRef get_UITableEditor_Raw_Add_Label(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Raw_Add_Label", arguments);
	}

	public static UserMessageRef get_UITableEditor_Raw_Duplicate_Confirm(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Raw_Duplicate_Confirm", arguments);
	}

	public static UserMessageRef get_UITableEditor_Raw_Duplicate_Label(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Raw_Duplicate_Label", arguments);
	}

	public static UserMessageRef get_UITableEditor_SelectAndDisplay_Menu_Tooltip(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_SelectAndDisplay_Menu_Tooltip", arguments);
	}

	public static UserMessageRef get_UITableEditor_SelectAndSort_Menu_Tooltip(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_SelectAndSort_Menu_Tooltip", arguments);
	}

	public static UserMessageRef get_UITableEditor_SelectAndSort_Selection_GroupLabel(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_SelectAndSort_Selection_GroupLabel", arguments);
	}

	public static UserMessageRef get_UITableEditor_SelectAndSort_Selection_SelectAllInPage(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_SelectAndSort_Selection_SelectAllInPage", arguments);
	}

	public static UserMessageRef get_UITableEditor_SelectAndSort_Selection_SelectAllInView(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_SelectAndSort_Selection_SelectAllInView", arguments);
	}

	public static UserMessageRef get_UITableEditor_SelectAndSort_Selection_UnselectAll(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_SelectAndSort_Selection_UnselectAll", arguments);
	}

	public static UserMessageRef get_UITableEditor_SelectAndSort_Selection_UnselectAllInPage(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_SelectAndSort_Selection_UnselectAllInPage", arguments);
	}

	public static UserMessageRef get_UITableEditor_SelectAndSort_Selection_UnselectAll_Tooltip(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_SelectAndSort_Selection_UnselectAll_Tooltip", arguments);
	}

	public static UserMessageRef get_UITableEditor_Severity_Cell_Title(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Severity_Cell_Title", arguments);
	}

	public static UserMessageRef get_UITableEditor_Value_Occurrence_New(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Value_Occurrence_New", arguments);
	}

	public static UserMessageRef get_UITableEditor_Value_Occurrence_NewLink(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Value_Occurrence_NewLink", arguments);
	}

	public static UserMessageRef get_UITableEditor_Value_Table_Filtered(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_Value_Table_Filtered", arguments);
	}

	public static UserMessageRef get_UITableEditor_View_Display(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_View_Display", arguments);
	}

	public static UserMessageRef get_UITableEditor_View_PrunedMode_Set(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_View_PrunedMode_Set", arguments);
	}

	public static UserMessageRef get_UITableEditor_View_PrunedMode_Unset(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_View_PrunedMode_Unset", arguments);
	}

	public static UserMessageRef get_UITableEditor_View_SetAsDefaultView_Success(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_View_SetAsDefaultView_Success", arguments);
	}

	public static UserMessageRef get_UITableEditor_View_Show_Qty(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_View_Show_Qty", arguments);
	}

	public static UserMessageRef get_UITableEditor_View_Show_Title(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_View_Show_Title", arguments);
	}

	public static UserMessageRef get_UITableEditor_View_Sort_Manage(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_View_Sort_Manage", arguments);
	}

	public static UserMessageRef get_UITableEditor_View_Sort_Relevancy(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_View_Sort_Relevancy", arguments);
	}

	public static UserMessageRef get_UITableEditor_View_Sort_Title(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_View_Sort_Title", arguments);
	}

	public static UserMessageRef get_UITableEditor_View_SwitchToHierarchy(Object... arguments)
	{
		return new UserMessageRef("UITableEditor_View_SwitchToHierarchy", arguments);
	}

	public static UserMessageRef get_UITableExport_Button(Object... arguments)
	{
		return new UserMessageRef("UITableExport_Button", arguments);
	}

	public static UserMessageRef get_UITableExport_Failed(Object... arguments)
	{
		return new UserMessageRef("UITableExport_Failed", arguments);
	}

	public static UserMessageRef get_UITableExport_Processing_Text(Object... arguments)
	{
		return new UserMessageRef("UITableExport_Processing_Text", arguments);
	}

	public static UserMessageRef get_UITableExport_Success(Object... arguments)
	{
		return new UserMessageRef("UITableExport_Success", arguments);
	}

	public static UserMessageRef get_UITableExport_Title(Object... arguments)
	{
		return new UserMessageRef("UITableExport_Title", arguments);
	}

	public static UserMessageRef get_UITableImport_Button(Object... arguments)
	{
		return new UserMessageRef("UITableImport_Button", arguments);
	}

	public static UserMessageRef get_UITableImport_Empty(Object... arguments)
	{
		return new UserMessageRef("UITableImport_Empty", arguments);
	}

	public static UserMessageRef get_UITableImport_Failed(Object... arguments)
	{
		return new UserMessageRef("UITableImport_Failed", arguments);
	}

	public static UserMessageRef get_UITableImport_Processing_Text(Object... arguments)
	{
		return new UserMessageRef("UITableImport_Processing_Text", arguments);
	}

	public static UserMessageRef get_UITableImport_Success(Object... arguments)
	{
		return new UserMessageRef("UITableImport_Success", arguments);
	}

	public static UserMessageRef get_UITimeOut_Button(Object... arguments)
	{
		return new UserMessageRef("UITimeOut_Button", arguments);
	}

	public static UserMessageRef get_UITimeOut_LogAgain(Object... arguments)
	{
		return new UserMessageRef("UITimeOut_LogAgain", arguments);
	}

	public static UserMessageRef get_UITimeOut_Text(Object... arguments)
	{
		return new UserMessageRef("UITimeOut_Text", arguments);
	}

	public static UserMessageRef get_UITimeOut_Title(Object... arguments)
	{
		return new UserMessageRef("UITimeOut_Title", arguments);
	}

	public static UserMessageRef get_UITreeForm_MainTab(Object... arguments)
	{
		return new UserMessageRef("UITreeForm_MainTab", arguments);
	}

	public static UserMessageRef get_UIUnavailable_DefaultMessage(Object... arguments)
	{
		return new UserMessageRef("UIUnavailable_DefaultMessage", arguments);
	}

	public static UserMessageRef get_UIUnavailable_NonAdministratorSessions_Kill_Button(Object... arguments)
	{
		return new UserMessageRef("UIUnavailable_NonAdministratorSessions_Kill_Button", arguments);
	}

	public static UserMessageRef get_UIUnavailable_NonAdministratorSessions_Kill_Done(Object... arguments)
	{
		return new UserMessageRef("UIUnavailable_NonAdministratorSessions_Kill_Done", arguments);
	}

	public static UserMessageRef get_UIUnavailable_NonAdministratorSessions_Kill_Error(Object... arguments)
	{
		return new UserMessageRef("UIUnavailable_NonAdministratorSessions_Kill_Error", arguments);
	}

	public static UserMessageRef get_UIUnavailable_NonAdministratorSessions_Text(Object... arguments)
	{
		return new UserMessageRef("UIUnavailable_NonAdministratorSessions_Text", arguments);
	}

	public static UserMessageRef get_UIUserBackupSelection_LogAsBackUp_Button(Object... arguments)
	{
		return new UserMessageRef("UIUserBackupSelection_LogAsBackUp_Button", arguments);
	}

	public static UserMessageRef get_UIUserBackupSelection_LogAsBackUp_Text(Object... arguments)
	{
		return new UserMessageRef("UIUserBackupSelection_LogAsBackUp_Text", arguments);
	}

	public static UserMessageRef get_UIUserBackupSelection_LogMe_Button(Object... arguments)
	{
		return new UserMessageRef("UIUserBackupSelection_LogMe_Button", arguments);
	}

	public static UserMessageRef get_UIUserBackupSelection_LogMe_Text(Object... arguments)
	{
		return new UserMessageRef("UIUserBackupSelection_LogMe_Text", arguments);
	}

	public static UserMessageRef get_UIUserBackupSelection_Text(Object... arguments)
	{
		return new UserMessageRef("UIUserBackupSelection_Text", arguments);
	}

	public static UserMessageRef get_UIViewsConfiguration_Column(Object... arguments)
	{
		return new UserMessageRef("UIViewsConfiguration_Column", arguments);
	}

	public static UserMessageRef get_UIViewsConfiguration_Filter(Object... arguments)
	{
		return new UserMessageRef("UIViewsConfiguration_Filter", arguments);
	}

	public static UserMessageRef get_UIViewsConfiguration_Filter_LinkTable(Object... arguments)
	{
		return new UserMessageRef("UIViewsConfiguration_Filter_LinkTable", arguments);
	}

	public static UserMessageRef get_UIViewsConfiguration_Labels(Object... arguments)
	{
		return new UserMessageRef("UIViewsConfiguration_Labels", arguments);
	}

	public static UserMessageRef get_UIViewsConfiguration_Performances(Object... arguments)
	{
		return new UserMessageRef("UIViewsConfiguration_Performances", arguments);
	}

	public static UserMessageRef get_UIViewsConfiguration_PublicationName_Uniqueness_Error(Object... arguments)
	{
		return new UserMessageRef("UIViewsConfiguration_PublicationName_Uniqueness_Error", arguments);
	}

	public static UserMessageRef get_UIViewsConfiguration_Publication_Title(Object... arguments)
	{
		return new UserMessageRef("UIViewsConfiguration_Publication_Title", arguments);
	}

	public static UserMessageRef get_UIViewsConfiguration_Sort(Object... arguments)
	{
		return new UserMessageRef("UIViewsConfiguration_Sort", arguments);
	}

	public static UserMessageRef get_UIViewsConfiguration_Toolbar(Object... arguments)
	{
		return new UserMessageRef("UIViewsConfiguration_Toolbar", arguments);
	}

	public static UserMessageRef get_UIViews_Button_CreateAndApply(Object... arguments)
	{
		return new UserMessageRef("UIViews_Button_CreateAndApply", arguments);
	}

	public static UserMessageRef get_UIViews_Button_Save(Object... arguments)
	{
		return new UserMessageRef("UIViews_Button_Save", arguments);
	}

	public static UserMessageRef get_UIViews_Button_SaveAndQuit(Object... arguments)
	{
		return new UserMessageRef("UIViews_Button_SaveAndQuit", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_Creation_Title(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_Creation_Title", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_Duplication_Title(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_Duplication_Title", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_Error_ModelHasChanged(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_Error_ModelHasChanged", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_FixedColumns_FixFirstColumn(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_FixedColumns_FixFirstColumn", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_FixedColumns_FixManyColumns(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_FixedColumns_FixManyColumns", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_FixedColumns_NoFixedColumn(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_FixedColumns_NoFixedColumn", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_ListItemTitle_NodeRemovedFromModel(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_ListItemTitle_NodeRemovedFromModel", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_ListItemTitle_UnderNode(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_ListItemTitle_UnderNode", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_MessageWarning_SchemaUpdateNewOrder(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_MessageWarning_SchemaUpdateNewOrder", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_Modify_Title(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_Modify_Title", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_SortingOrder_AscendingButtonLabel(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_SortingOrder_AscendingButtonLabel", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_SortingOrder_DescendingButtonLabel(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_SortingOrder_DescendingButtonLabel", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_Title_Displayable(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_Title_Displayable", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_Title_Displayed(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_Title_Displayed", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_Title_DisplayedColumns(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_Title_DisplayedColumns", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_Title_Sortable(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_Title_Sortable", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_Title_Sorted(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_Title_Sorted", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_Title_SortedColumns(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_Title_SortedColumns", arguments);
	}

	public static UserMessageRef get_UIViews_CustomView_UsingDataModelOrdering(Object... arguments)
	{
		return new UserMessageRef("UIViews_CustomView_UsingDataModelOrdering", arguments);
	}

	public static UserMessageRef get_UIViews_Error_NoAdaptation(Object... arguments)
	{
		return new UserMessageRef("UIViews_Error_NoAdaptation", arguments);
	}

	public static UserMessageRef get_UIViews_Error_TableUnreachable(Object... arguments)
	{
		return new UserMessageRef("UIViews_Error_TableUnreachable", arguments);
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_Cancel(Object... arguments)
	{
		return new UserMessageRef("UIViews_Favorite_ManageRecommendedViews_Cancel", arguments);
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_Create(Object... arguments)
	{
		return new UserMessageRef("UIViews_Favorite_ManageRecommendedViews_Create", arguments);
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_CreateNewAssignment(Object... arguments)
	{
		return new UserMessageRef("UIViews_Favorite_ManageRecommendedViews_CreateNewAssignment", arguments);
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_Disclaimer(Object... arguments)
	{
		return new UserMessageRef("UIViews_Favorite_ManageRecommendedViews_Disclaimer", arguments);
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_DisclaimerDetails(Object... arguments)
	{
		return new UserMessageRef("UIViews_Favorite_ManageRecommendedViews_DisclaimerDetails", arguments);
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_EditAssignment(Object... arguments)
	{
		return new UserMessageRef("UIViews_Favorite_ManageRecommendedViews_EditAssignment", arguments);
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_IsAssignedTo(Object... arguments)
	{
		return new UserMessageRef("UIViews_Favorite_ManageRecommendedViews_IsAssignedTo", arguments);
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_ManageRecommendedViews(Object... arguments)
	{
		return new UserMessageRef("UIViews_Favorite_ManageRecommendedViews_ManageRecommendedViews", arguments);
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_Modify(Object... arguments)
	{
		return new UserMessageRef("UIViews_Favorite_ManageRecommendedViews_Modify", arguments);
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_Profiles(Object... arguments)
	{
		return new UserMessageRef("UIViews_Favorite_ManageRecommendedViews_Profiles", arguments);
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_View(Object... arguments)
	{
		return new UserMessageRef("UIViews_Favorite_ManageRecommendedViews_View", arguments);
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_ViewDeleted(Object... arguments)
	{
		return new UserMessageRef("UIViews_Favorite_ManageRecommendedViews_ViewDeleted", arguments);
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_ViewDeletedLabel(Object... arguments)
	{
		return new UserMessageRef("UIViews_Favorite_ManageRecommendedViews_ViewDeletedLabel", arguments);
	}

	public static UserMessageRef get_UIViews_Favorite_ResetFavoriteView(Object... arguments)
	{
		return new UserMessageRef("UIViews_Favorite_ResetFavoriteView", arguments);
	}

	public static UserMessageRef get_UIViews_Favorite_RestoreFavorite(Object... arguments)
	{
		return new UserMessageRef("UIViews_Favorite_RestoreFavorite", arguments);
	}

	public static UserMessageRef get_UIViews_Favorite_RestoreRecommended(Object... arguments)
	{
		return new UserMessageRef("UIViews_Favorite_RestoreRecommended", arguments);
	}

	public static UserMessageRef get_UIViews_Favorite_SetFavorite(Object... arguments)
	{
		return new UserMessageRef("UIViews_Favorite_SetFavorite", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_DimensionPath_Separator(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_DimensionPath_Separator", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Attach(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_Attach", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_AttachToConfirm(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_AttachToConfirm", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_CollapseAll(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_CollapseAll", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Create_Choices(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_Create_Choices", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Create_Title(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_Create_Title", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_DeleteConfirm(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_DeleteConfirm", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Delete_Title(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_Delete_Title", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Detach_Confirm(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_Detach_Confirm", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Detach_Title(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_Detach_Title", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_EditLinkRecord(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_EditLinkRecord", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Error(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_Error", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_ExpandAll(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_ExpandAll", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_ExpandAllWithThreshold(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_ExpandAllWithThreshold", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MassMoveTo(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_MassMoveTo", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MassMoveToConfirm(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_MassMoveToConfirm", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Move(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_Move", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveDown(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_MoveDown", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveTo(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_MoveTo", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveToConfirm(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_MoveToConfirm", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveToPosition(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_MoveToPosition", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveToPosition_Confirm(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_MoveToPosition_Confirm", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveToPosition_Failed(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_MoveToPosition_Failed", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveToPosition_Target(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_MoveToPosition_Target", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveUp(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_MoveUp", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_SelectAll(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_SelectAll", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Services_NoServices(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_Services_NoServices", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_UnselectAll(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Display_UnselectAll", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Error_GlobalError(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Error_GlobalError", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Error_HierarchyNotExist(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Error_HierarchyNotExist", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Error_NoSelectedNode(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Error_NoSelectedNode", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_LevelsConfiguration_OrderingNode(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_LevelsConfiguration_OrderingNode", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_LevelsConfiguration_SortStrategy", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy_Default(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_LevelsConfiguration_SortStrategy_Default", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy_Default_Desc(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_LevelsConfiguration_SortStrategy_Default_Desc", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy_SortByColumns(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_LevelsConfiguration_SortStrategy_SortByColumns", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy_SortByColumns_Desc(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_LevelsConfiguration_SortStrategy_SortByColumns_Desc", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy_SortByOrderingField(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_LevelsConfiguration_SortStrategy_SortByOrderingField", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy_SortByOrderingField_Desc(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_LevelsConfiguration_SortStrategy_SortByOrderingField_Desc", arguments);
	}

	public static UserMessageRef get_UIViews_Hierarchy_Modify_Error_UnknownDimension(Object... arguments)
	{
		return new UserMessageRef("UIViews_Hierarchy_Modify_Error_UnknownDimension", arguments);
	}

	public static UserMessageRef get_UIViews_Main_ApplyView(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_ApplyView", arguments);
	}

	public static UserMessageRef get_UIViews_Main_Button_Delete(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_Button_Delete", arguments);
	}

	public static UserMessageRef get_UIViews_Main_Button_Duplicate(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_Button_Duplicate", arguments);
	}

	public static UserMessageRef get_UIViews_Main_Button_Modify(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_Button_Modify", arguments);
	}

	public static UserMessageRef get_UIViews_Main_Button_Publish(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_Button_Publish", arguments);
	}

	public static UserMessageRef get_UIViews_Main_Button_Unpublish(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_Button_Unpublish", arguments);
	}

	public static UserMessageRef get_UIViews_Main_DefaultView(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_DefaultView", arguments);
	}

	public static UserMessageRef get_UIViews_Main_History_Group_Label(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_History_Group_Label", arguments);
	}

	public static UserMessageRef get_UIViews_Main_History_Item_Label(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_History_Item_Label", arguments);
	}

	public static UserMessageRef get_UIViews_Main_History_Record_Column_OperationTypeInfo_Deleted(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_History_Record_Column_OperationTypeInfo_Deleted", arguments);
	}

	public static UserMessageRef get_UIViews_Main_OpenLinkRecord_Hierarchy_Label(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_OpenLinkRecord_Hierarchy_Label", arguments);
	}

	public static UserMessageRef get_UIViews_Main_Root(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_Root", arguments);
	}

	public static UserMessageRef get_UIViews_Main_TabularView_Create(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_TabularView_Create", arguments);
	}

	public static UserMessageRef get_UIViews_Main_TabularView_Delete_Confirm(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_TabularView_Delete_Confirm", arguments);
	}

	public static UserMessageRef get_UIViews_Main_TabularViews_CustomViewsManagement(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_TabularViews_CustomViewsManagement", arguments);
	}

	public static UserMessageRef get_UIViews_Main_TabularViews_Views(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_TabularViews_Views", arguments);
	}

	public static UserMessageRef get_UIViews_Main_TabularViews_ViewsGroups(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_TabularViews_ViewsGroups", arguments);
	}

	public static UserMessageRef get_UIViews_Main_WithdrawView(Object... arguments)
	{
		return new UserMessageRef("UIViews_Main_WithdrawView", arguments);
	}

	public static UserMessageRef get_UIViews_Publish_Description(Object... arguments)
	{
		return new UserMessageRef("UIViews_Publish_Description", arguments);
	}

	public static UserMessageRef get_UIViews_Refresh_Wait_Text(Object... arguments)
	{
		return new UserMessageRef("UIViews_Refresh_Wait_Text", arguments);
	}

	public static UserMessageRef get_UIViews_Refresh_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("UIViews_Refresh_Wait_Title", arguments);
	}

	public static UserMessageRef get_UIViews_TabularView_Display_Wait_Text(Object... arguments)
	{
		return new UserMessageRef("UIViews_TabularView_Display_Wait_Text", arguments);
	}

	public static UserMessageRef get_UIViews_TabularView_Display_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("UIViews_TabularView_Display_Wait_Title", arguments);
	}

	public static UserMessageRef get_UIViews_TabularView_Error_ViewNotExist(Object... arguments)
	{
		return new UserMessageRef("UIViews_TabularView_Error_ViewNotExist", arguments);
	}

	public static UserMessageRef get_UIViews_TabularView_InvalidFilter(Object... arguments)
	{
		return new UserMessageRef("UIViews_TabularView_InvalidFilter", arguments);
	}

	public static UserMessageRef get_UIViews_TabularView_TableFieldColumnConfiguration_AddRemoveLinks(Object... arguments)
	{
		return new UserMessageRef("UIViews_TabularView_TableFieldColumnConfiguration_AddRemoveLinks", arguments);
	}

	public static UserMessageRef get_UIViews_TabularView_TableFieldColumnConfiguration_SortAscending(Object... arguments)
	{
		return new UserMessageRef("UIViews_TabularView_TableFieldColumnConfiguration_SortAscending", arguments);
	}

	public static UserMessageRef get_UIViews_TabularView_TableFieldColumnConfiguration_SortCriteria(Object... arguments)
	{
		return new UserMessageRef("UIViews_TabularView_TableFieldColumnConfiguration_SortCriteria", arguments);
	}

	public static UserMessageRef get_UIViews_TabularView_TableFieldColumnConfiguration_SortDescending(Object... arguments)
	{
		return new UserMessageRef("UIViews_TabularView_TableFieldColumnConfiguration_SortDescending", arguments);
	}

	public static UserMessageRef get_UIViews_TabularView_TableFieldColumnConfiguration_SortLinks(Object... arguments)
	{
		return new UserMessageRef("UIViews_TabularView_TableFieldColumnConfiguration_SortLinks", arguments);
	}

	public static UserMessageRef get_UIWorkflowModelSnapshot_Actions_ViewWorkflowModels(Object... arguments)
	{
		return new UserMessageRef("UIWorkflowModelSnapshot_Actions_ViewWorkflowModels", arguments);
	}

	public static UserMessageRef get_UIWorkflowModels_Actions_MessageTemplates(Object... arguments)
	{
		return new UserMessageRef("UIWorkflowModels_Actions_MessageTemplates", arguments);
	}

	public static UserMessageRef get_UserPanel_Profile(Object... arguments)
	{
		return new UserMessageRef("UserPanel_Profile", arguments);
	}

	public static UserMessageRef get_UserPanel_ShowDocumentationPanels(Object... arguments)
	{
		return new UserMessageRef("UserPanel_ShowDocumentationPanels", arguments);
	}

	public static UserMessageRef get_UserService_Ajax_Callback_Failed(Object... arguments)
	{
		return new UserMessageRef("UserService_Ajax_Callback_Failed", arguments);
	}

	public static UserMessageRef get_Validation_Common_Action_ReportReseted(Object... arguments)
	{
		return new UserMessageRef("Validation_Common_Action_ReportReseted", arguments);
	}

	public static UserMessageRef get_Validation_Common_Action_ResetReport_Label(Object... arguments)
	{
		return new UserMessageRef("Validation_Common_Action_ResetReport_Label", arguments);
	}

	public static UserMessageRef get_Validation_Common_Action_ResetReport_Question(Object... arguments)
	{
		return new UserMessageRef("Validation_Common_Action_ResetReport_Question", arguments);
	}

	public static UserMessageRef get_Validation_Common_Action_ResetReport_Warning(Object... arguments)
	{
		return new UserMessageRef("Validation_Common_Action_ResetReport_Warning", arguments);
	}

	public static UserMessageRef get_Validation_Common_Action_Revalidate_Label(Object... arguments)
	{
		return new UserMessageRef("Validation_Common_Action_Revalidate_Label", arguments);
	}

	public static UserMessageRef get_Validation_Common_Action_Validate_Label(Object... arguments)
	{
		return new UserMessageRef("Validation_Common_Action_Validate_Label", arguments);
	}

	public static UserMessageRef get_Validation_Common_Action_ViewReport_Label(Object... arguments)
	{
		return new UserMessageRef("Validation_Common_Action_ViewReport_Label", arguments);
	}

	public static UserMessageRef get_Validation_Common_Group_Label(Object... arguments)
	{
		return new UserMessageRef("Validation_Common_Group_Label", arguments);
	}

	public static UserMessageRef get_Validation_Common_HasError(Object... arguments)
	{
		return new UserMessageRef("Validation_Common_HasError", arguments);
	}

	public static UserMessageRef get_Validation_Common_HasFatal(Object... arguments)
	{
		return new UserMessageRef("Validation_Common_HasFatal", arguments);
	}

	public static UserMessageRef get_Validation_Common_HasInfo(Object... arguments)
	{
		return new UserMessageRef("Validation_Common_HasInfo", arguments);
	}

	public static UserMessageRef get_Validation_Common_HasWarning(Object... arguments)
	{
		return new UserMessageRef("Validation_Common_HasWarning", arguments);
	}

	public static UserMessageRef get_Validation_DataSet_Validating(Object... arguments)
	{
		return new UserMessageRef("Validation_DataSet_Validating", arguments);
	}

	public static UserMessageRef get_Validation_DataSpace_Validating(Object... arguments)
	{
		return new UserMessageRef("Validation_DataSpace_Validating", arguments);
	}

	public static UserMessageRef get_Validation_Record_Validating(Object... arguments)
	{
		return new UserMessageRef("Validation_Record_Validating", arguments);
	}

	public static UserMessageRef get_Validation_Report_AdaptationUnavailable(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_AdaptationUnavailable", arguments);
	}

	public static UserMessageRef get_Validation_Report_DataModel_Extension_Title(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_DataModel_Extension_Title", arguments);
	}

	public static UserMessageRef get_Validation_Report_DataModel_Title(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_DataModel_Title", arguments);
	}

	public static UserMessageRef get_Validation_Report_DataSet_Title(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_DataSet_Title", arguments);
	}

	public static UserMessageRef get_Validation_Report_DataSpace_Error(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_DataSpace_Error", arguments);
	}

	public static UserMessageRef get_Validation_Report_DataSpace_Fatal(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_DataSpace_Fatal", arguments);
	}

	public static UserMessageRef get_Validation_Report_DataSpace_NoError(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_DataSpace_NoError", arguments);
	}

	public static UserMessageRef get_Validation_Report_DataSpace_Warning(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_DataSpace_Warning", arguments);
	}

	public static UserMessageRef get_Validation_Report_HiddenMessageInList_Many(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_HiddenMessageInList_Many", arguments);
	}

	public static UserMessageRef get_Validation_Report_HiddenMessageInList_One(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_HiddenMessageInList_One", arguments);
	}

	public static UserMessageRef get_Validation_Report_Module_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_Module_Subtitle", arguments);
	}

	public static UserMessageRef get_Validation_Report_Module_Title(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_Module_Title", arguments);
	}

	public static UserMessageRef get_Validation_Report_NoMessage(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_NoMessage", arguments);
	}

	public static UserMessageRef get_Validation_Report_Record_Title(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_Record_Title", arguments);
	}

	public static UserMessageRef get_Validation_Report_Schema_Title(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_Schema_Title", arguments);
	}

	public static UserMessageRef get_Validation_Report_Snapshot_Error(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_Snapshot_Error", arguments);
	}

	public static UserMessageRef get_Validation_Report_Snapshot_Fatal(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_Snapshot_Fatal", arguments);
	}

	public static UserMessageRef get_Validation_Report_Snapshot_NoError(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_Snapshot_NoError", arguments);
	}

	public static UserMessageRef get_Validation_Report_Snapshot_Warning(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_Snapshot_Warning", arguments);
	}

	public static UserMessageRef get_Validation_Report_Table_Title(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_Table_Title", arguments);
	}

	public static UserMessageRef get_Validation_Report_Title(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_Title", arguments);
	}

	public static UserMessageRef get_Validation_Report_TooManyMessages(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_TooManyMessages", arguments);
	}

	public static UserMessageRef get_Validation_Report_ValidationInfo_Time(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_ValidationInfo_Time", arguments);
	}

	public static UserMessageRef get_Validation_Report_WorkflowModel_Title(Object... arguments)
	{
		return new UserMessageRef("Validation_Report_WorkflowModel_Title", arguments);
	}

	public static UserMessageRef get_Validation_Snapshot_Validating(Object... arguments)
	{
		return new UserMessageRef("Validation_Snapshot_Validating", arguments);
	}

	public static UserMessageRef get_Validation_Table_Validating(Object... arguments)
	{
		return new UserMessageRef("Validation_Table_Validating", arguments);
	}

	public static UserMessageRef get_ViewportSize_Button(Object... arguments)
	{
		return new UserMessageRef("ViewportSize_Button", arguments);
	}

	public static UserMessageRef get_ViewportSize_Size_Big(Object... arguments)
	{
		return new UserMessageRef("ViewportSize_Size_Big", arguments);
	}

	public static UserMessageRef get_ViewportSize_Size_Bigger(Object... arguments)
	{
		return new UserMessageRef("ViewportSize_Size_Bigger", arguments);
	}

	public static UserMessageRef get_ViewportSize_Size_Normal(Object... arguments)
	{
		return new UserMessageRef("ViewportSize_Size_Normal", arguments);
	}

	public static UserMessageRef get_Wcg_Group_ComponentParameters(Object... arguments)
	{
		return new UserMessageRef("Wcg_Group_ComponentParameters", arguments);
	}

	public static UserMessageRef get_Wcg_Group_ServiceParameters(Object... arguments)
	{
		return new UserMessageRef("Wcg_Group_ServiceParameters", arguments);
	}

	public static UserMessageRef get_Wcg_Param_CloseButton_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_CloseButton_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_CloseButton_Enum_Cross(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_CloseButton_Enum_Cross", arguments);
	}

	public static UserMessageRef get_Wcg_Param_CloseButton_Enum_Logout(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_CloseButton_Enum_Logout", arguments);
	}

	public static UserMessageRef get_Wcg_Param_CloseButton_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_CloseButton_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_DatasetFeatureValues_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_DatasetFeatureValues_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_DatasetFeatureValues_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_DatasetFeatureValues_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_DatasetFeature_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_DatasetFeature_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_DatasetFeature_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_DatasetFeature_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_FeatureType_Enum_HideAll(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_FeatureType_Enum_HideAll", arguments);
	}

	public static UserMessageRef get_Wcg_Param_FeatureType_Enum_HideSelection(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_FeatureType_Enum_HideSelection", arguments);
	}

	public static UserMessageRef get_Wcg_Param_FeatureType_Enum_ShowAll(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_FeatureType_Enum_ShowAll", arguments);
	}

	public static UserMessageRef get_Wcg_Param_FeatureType_Enum_ShowSelection(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_FeatureType_Enum_ShowSelection", arguments);
	}

	public static UserMessageRef get_Wcg_Param_FirstCallDisplayPredicate_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_FirstCallDisplayPredicate_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_FirstCallDisplayPredicate_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_FirstCallDisplayPredicate_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_FirstCallDisplayType_Enum_Record(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_FirstCallDisplayType_Enum_Record", arguments);
	}

	public static UserMessageRef get_Wcg_Param_FirstCallDisplayType_Enum_View(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_FirstCallDisplayType_Enum_View", arguments);
	}

	public static UserMessageRef get_Wcg_Param_Locale_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_Locale_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_Locale_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_Locale_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_PageSize_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_PageSize_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_PageSize_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_PageSize_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_Password_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_Password_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_Password_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_Password_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_PerspectiveActionId_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_PerspectiveActionId_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_PerspectiveActionId_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_PerspectiveActionId_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_PerspectiveActionName_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_PerspectiveActionName_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_PerspectiveActionName_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_PerspectiveActionName_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_PerspectiveName_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_PerspectiveName_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_PerspectiveName_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_PerspectiveName_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_RecordFeatureValues_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_RecordFeatureValues_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_RecordFeatureValues_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_RecordFeatureValues_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_RecordFeature_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_RecordFeature_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_RecordFeature_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_RecordFeature_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_RedirectionUrl_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_RedirectionUrl_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_RedirectionUrl_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_RedirectionUrl_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_Service_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_Service_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_Service_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_Service_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_SessionType_Enum_Root(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_SessionType_Enum_Root", arguments);
	}

	public static UserMessageRef get_Wcg_Param_SessionType_Enum_Sub(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_SessionType_Enum_Sub", arguments);
	}

	public static UserMessageRef get_Wcg_Param_Session_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_Session_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_Session_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_Session_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_StartWorkItem_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_StartWorkItem_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_StartWorkItem_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_StartWorkItem_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_Username_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_Username_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_Username_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_Username_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_ViewFeatureValues_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_ViewFeatureValues_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_ViewFeatureValues_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_ViewFeatureValues_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_ViewFeature_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_ViewFeature_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_ViewFeature_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_ViewFeature_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_ViewType_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_ViewType_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Param_ViewType_Enum_Perspective(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_ViewType_Enum_Perspective", arguments);
	}

	public static UserMessageRef get_Wcg_Param_ViewType_Enum_Service(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_ViewType_Enum_Service", arguments);
	}

	public static UserMessageRef get_Wcg_Param_ViewType_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_ViewType_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Param_Xpath_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Param_Xpath_Label", arguments);
	}

	public static UserMessageRef get_Wcg_Service_Description(Object... arguments)
	{
		return new UserMessageRef("Wcg_Service_Description", arguments);
	}

	public static UserMessageRef get_Wcg_Service_Label(Object... arguments)
	{
		return new UserMessageRef("Wcg_Service_Label", arguments);
	}

	public static UserMessageRef get_WorkItem_Logout_Content_ImportExportCancelled(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Logout_Content_ImportExportCancelled", arguments);
	}

	public static UserMessageRef get_WorkItem_Logout_Title_ImportExportCancelled(Object... arguments)
	{
		return new UserMessageRef("WorkItem_Logout_Title_ImportExportCancelled", arguments);
	}

	public static UserMessageRef get_WorkflowLauncher_Service_Description(Object... arguments)
	{
		return new UserMessageRef("WorkflowLauncher_Service_Description", arguments);
	}

	public static UserMessageRef get_WorkflowLauncher_Service_Label(Object... arguments)
	{
		return new UserMessageRef("WorkflowLauncher_Service_Label", arguments);
	}

	public static UserMessageRef get_WorkflowLauncher_UserService_Confirmation(Object... arguments)
	{
		return new UserMessageRef("WorkflowLauncher_UserService_Confirmation", arguments);
	}

	public static UserMessageRef get_WorkflowLauncher_UserService_Outcome_InvalidPublicationName(Object... arguments)
	{
		return new UserMessageRef("WorkflowLauncher_UserService_Outcome_InvalidPublicationName", arguments);
	}

	public static UserMessageRef get_WorkflowLauncher_UserService_Outcome_MaxNumberSelectedRecordIsExceeded(Object... arguments)
	{
		return new UserMessageRef("WorkflowLauncher_UserService_Outcome_MaxNumberSelectedRecordIsExceeded", arguments);
	}

	public static UserMessageRef get_WorkflowLauncher_UserService_Outcome_RecordShouldBeSelected(Object... arguments)
	{
		return new UserMessageRef("WorkflowLauncher_UserService_Outcome_RecordShouldBeSelected", arguments);
	}

	public static UserMessageRef get_WorkflowLauncher_UserService_Outcome_WorkItemAllocatedToOthers(Object... arguments)
	{
		return new UserMessageRef("WorkflowLauncher_UserService_Outcome_WorkItemAllocatedToOthers", arguments);
	}

	public static UserMessageRef get_WorkflowLauncher_UserService_Outcome_WorkItemSentToInbox(Object... arguments)
	{
		return new UserMessageRef("WorkflowLauncher_UserService_Outcome_WorkItemSentToInbox", arguments);
	}

	public static UserMessageRef get_WorkflowLauncher_UserService_Outcome_WorkItemsSentToInbox(Object... arguments)
	{
		return new UserMessageRef("WorkflowLauncher_UserService_Outcome_WorkItemsSentToInbox", arguments);
	}
}
