// Stand-in for the host's DMAErrorMessages: only the members this module calls.
package com.valbenia.i18n;

import com.onwbp.base.text.UserMessageRef;

public class DMAErrorMessages
{
	public static UserMessageRef get_Dma_CreateElement_PrimaryKey_UnsupportedType(Object... arguments)
	{
		return new UserMessageRef("Dma_CreateElement_PrimaryKey_UnsupportedType", arguments);
	}

	public static UserMessageRef get_Dma_CreateModelInstance_AdaptationExist(Object... arguments)
	{
		return new UserMessageRef("Dma_CreateModelInstance_AdaptationExist", arguments);
	}

	public static UserMessageRef get_Dma_CreateNodeRef_NameNotUnique(Object... arguments)
	{
		return new UserMessageRef("Dma_CreateNodeRef_NameNotUnique", arguments);
	}

	public static UserMessageRef get_Dma_DataModelExtension_SevereError(Object... arguments)
	{
		return new UserMessageRef("Dma_DataModelExtension_SevereError", arguments);
	}

	public static UserMessageRef get_Dma_Errors_Constraint_Layout_TableMissing(Object... arguments)
	{
		return new UserMessageRef("Dma_Errors_Constraint_Layout_TableMissing", arguments);
	}

	public static UserMessageRef get_Dma_GenerateModel_ValidationFailed_Text(Object... arguments)
	{
		return new UserMessageRef("Dma_GenerateModel_ValidationFailed_Text", arguments);
	}

	public static UserMessageRef get_Dma_ImportSchema_Archive_NoXSD(Object... arguments)
	{
		return new UserMessageRef("Dma_ImportSchema_Archive_NoXSD", arguments);
	}

	public static UserMessageRef get_Dma_ImportSchema_ExtensionAndArchive(Object... arguments)
	{
		return new UserMessageRef("Dma_ImportSchema_ExtensionAndArchive", arguments);
	}

	public static UserMessageRef get_Dma_ImportSchema_File_Invalid(Object... arguments)
	{
		return new UserMessageRef("Dma_ImportSchema_File_Invalid", arguments);
	}

	public static UserMessageRef get_Dma_ImportSchema_File_Xml_Invalid(Object... arguments)
	{
		return new UserMessageRef("Dma_ImportSchema_File_Xml_Invalid", arguments);
	}

	public static UserMessageRef get_Dma_ImportSchema_ModelInvalid(Object... arguments)
	{
		return new UserMessageRef("Dma_ImportSchema_ModelInvalid", arguments);
	}

	public static UserMessageRef get_Dma_ImportSchema_NoFileName(Object... arguments)
	{
		return new UserMessageRef("Dma_ImportSchema_NoFileName", arguments);
	}

	public static UserMessageRef get_Dma_ModulePath_Module_Zipped(Object... arguments)
	{
		return new UserMessageRef("Dma_ModulePath_Module_Zipped", arguments);
	}

	public static UserMessageRef get_Dma_Publish_Error_Cause_InvalidModel(Object... arguments)
	{
		return new UserMessageRef("Dma_Publish_Error_Cause_InvalidModel", arguments);
	}

	public static UserMessageRef get_Dma_Publish_Error_Cause_Unknown(Object... arguments)
	{
		return new UserMessageRef("Dma_Publish_Error_Cause_Unknown", arguments);
	}

	public static UserMessageRef get_Dma_Publish_Evolutions_Error_Cause_PreviousModelInvalid(Object... arguments)
	{
		return new UserMessageRef("Dma_Publish_Evolutions_Error_Cause_PreviousModelInvalid", arguments);
	}

	public static UserMessageRef get_Dma_Script_Formula_Mandatory(Object... arguments)
	{
		return new UserMessageRef("Dma_Script_Formula_Mandatory", arguments);
	}

	public static UserMessageRef get_Dma_Script_Xpath_Axe_Unsupported(Object... arguments)
	{
		return new UserMessageRef("Dma_Script_Xpath_Axe_Unsupported", arguments);
	}

	public static UserMessageRef get_Dma_Script_Xpath_Formula_Invalid(Object... arguments)
	{
		return new UserMessageRef("Dma_Script_Xpath_Formula_Invalid", arguments);
	}

	public static UserMessageRef get_Dma_Script_Xpath_Path_Invalid(Object... arguments)
	{
		return new UserMessageRef("Dma_Script_Xpath_Path_Invalid", arguments);
	}

	public static UserMessageRef get_Dma_Script_Xpath_Result_Empty(Object... arguments)
	{
		return new UserMessageRef("Dma_Script_Xpath_Result_Empty", arguments);
	}

	public static UserMessageRef get_Dma_Script_Xpath_Result_Nan(Object... arguments)
	{
		return new UserMessageRef("Dma_Script_Xpath_Result_Nan", arguments);
	}

	public static UserMessageRef get_Dma_Script_Xpath_Syntax_Invalid(Object... arguments)
	{
		return new UserMessageRef("Dma_Script_Xpath_Syntax_Invalid", arguments);
	}

	public static UserMessageRef get_Dma_Service_AssociateToolbar_Execute_Error(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_AssociateToolbar_Execute_Error", arguments);
	}

	public static UserMessageRef get_Dma_Service_AssociateToolbar_UiBean_NoSelection(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_AssociateToolbar_UiBean_NoSelection", arguments);
	}

	public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_Execute_Error(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_ConvertAnonymousComplex_Execute_Error", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateComplexType_Execute_Error(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateComplexType_Execute_Error", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Execute_Error(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Execute_Error", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateRoot_Execute_ConcurrentCreation(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateRoot_Execute_ConcurrentCreation", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateSimpleType_Execute_Error(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateSimpleType_Execute_Error", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateSimpleType_Execute_Error_TypeDeleted(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateSimpleType_Execute_Error_TypeDeleted", arguments);
	}

	public static UserMessageRef get_Dma_Service_DeleteType_Error(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_DeleteType_Error", arguments);
	}

	public static UserMessageRef get_Dma_Service_DuplicateType_Execute_Error(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_DuplicateType_Execute_Error", arguments);
	}

	public static UserMessageRef get_Dma_Type_Create_Name_NotUnique(Object... arguments)
	{
		return new UserMessageRef("Dma_Type_Create_Name_NotUnique", arguments);
	}

	public static UserMessageRef get_Dma_Type_Create_Name_NotUniqueInIncludedSchemas(Object... arguments)
	{
		return new UserMessageRef("Dma_Type_Create_Name_NotUniqueInIncludedSchemas", arguments);
	}

	public static UserMessageRef get_Dma_Type_NotExist(Object... arguments)
	{
		return new UserMessageRef("Dma_Type_NotExist", arguments);
	}

	public static UserMessageRef get_Dma_Version_Compare_Error_Cause_ModelInvalid(Object... arguments)
	{
		return new UserMessageRef("Dma_Version_Compare_Error_Cause_ModelInvalid", arguments);
	}

	public static UserMessageRef get_Dma_Version_Compare_Home_Deleted(Object... arguments)
	{
		return new UserMessageRef("Dma_Version_Compare_Home_Deleted", arguments);
	}

	public static UserMessageRef get_Dma_Version_Compare_Model_Error(Object... arguments)
	{
		return new UserMessageRef("Dma_Version_Compare_Model_Error", arguments);
	}

	public static UserMessageRef get_Dma_Version_Compare_WrongSelection(Object... arguments)
	{
		return new UserMessageRef("Dma_Version_Compare_WrongSelection", arguments);
	}

	public static UserMessageRef get_Dma_Version_Create_Failed_UnknownError(Object... arguments)
	{
		return new UserMessageRef("Dma_Version_Create_Failed_UnknownError", arguments);
	}

	public static UserMessageRef get_Dma_Version_Create_Name_NotUnique(Object... arguments)
	{
		return new UserMessageRef("Dma_Version_Create_Name_NotUnique", arguments);
	}

	public static UserMessageRef get_Dma_Version_Delete_Failed_UnknownError(Object... arguments)
	{
		return new UserMessageRef("Dma_Version_Delete_Failed_UnknownError", arguments);
	}

	public static UserMessageRef get_Dma_Version_SetCurrentVersion_Failed_Unknown(Object... arguments)
	{
		return new UserMessageRef("Dma_Version_SetCurrentVersion_Failed_Unknown", arguments);
	}

	public static UserMessageRef get_Dma_version_create_failed_currentDataModel_undefined(Object... arguments)
	{
		return new UserMessageRef("Dma_version_create_failed_currentDataModel_undefined", arguments);
	}

	public static UserMessageRef get_Dma_version_create_failed_parentDataModel_undefined(Object... arguments)
	{
		return new UserMessageRef("Dma_version_create_failed_parentDataModel_undefined", arguments);
	}

	public static UserMessageRef get_Dma_version_create_failed_parentVersion_undefined(Object... arguments)
	{
		return new UserMessageRef("Dma_version_create_failed_parentVersion_undefined", arguments);
	}

	public static UserMessageRef get_Dma_version_deleted(Object... arguments)
	{
		return new UserMessageRef("Dma_version_deleted", arguments);
	}
}
