// Stand-in for the host's CommonMessages: only the members this module calls.
package com.valbenia.i18n.manager;

import com.onwbp.base.text.UserMessageRef;

public class CommonMessages
{
	public static UserMessageRef get_AdaptationTreeCreationSchemaPathInModule_Error_CantGetSchema(Object... arguments)
	{
		return new UserMessageRef("AdaptationTreeCreationSchemaPathInModule_Error_CantGetSchema", arguments);
	}

	public static UserMessageRef get_AdaptationTree_Actions_DeleteAdaptation_Hover(Object... arguments)
	{
		return new UserMessageRef("AdaptationTree_Actions_DeleteAdaptation_Hover", arguments);
	}

	public static UserMessageRef get_AdaptationTree_Actions_DeleteAdaptation_Question(Object... arguments)
	{
		return new UserMessageRef("AdaptationTree_Actions_DeleteAdaptation_Question", arguments);
	}

	public static UserMessageRef get_AdaptationTree_Actions_Duplicate_Hover(Object... arguments)
	{
		return new UserMessageRef("AdaptationTree_Actions_Duplicate_Hover", arguments);
	}

	public static UserMessageRef get_AdaptationTree_Actions_Duplicate_Question(Object... arguments)
	{
		return new UserMessageRef("AdaptationTree_Actions_Duplicate_Question", arguments);
	}

	public static UserMessageRef get_AdaptationTree_Create_Error_DataSpaceInvalid(Object... arguments)
	{
		return new UserMessageRef("AdaptationTree_Create_Error_DataSpaceInvalid", arguments);
	}

	public static UserMessageRef get_AdaptationTree_Create_Error_FileName(Object... arguments)
	{
		return new UserMessageRef("AdaptationTree_Create_Error_FileName", arguments);
	}

	public static UserMessageRef get_AdaptationTree_Create_Error_MalformedURI(Object... arguments)
	{
		return new UserMessageRef("AdaptationTree_Create_Error_MalformedURI", arguments);
	}

	public static UserMessageRef get_AdaptationTree_Create_Error_PublicationName(Object... arguments)
	{
		return new UserMessageRef("AdaptationTree_Create_Error_PublicationName", arguments);
	}

	public static UserMessageRef get_AdaptationTree_Create_Error_ReferenceInvalid(Object... arguments)
	{
		return new UserMessageRef("AdaptationTree_Create_Error_ReferenceInvalid", arguments);
	}

	public static UserMessageRef get_Adaptation_CreationSuccess(Object... arguments)
	{
		return new UserMessageRef("Adaptation_CreationSuccess", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_Association_Bounded(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_Association_Bounded", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_Association_Max_Bounded(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_Association_Max_Bounded", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_Association_Min_Bounded(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_Association_Min_Bounded", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_Association_Notbounded(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_Association_Notbounded", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_List_Bounded(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_List_Bounded", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_List_Max_Bounded(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_List_Max_Bounded", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_List_Min_Bounded(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_List_Min_Bounded", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_List_Notbounded(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_List_Notbounded", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_Mandatory(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_Mandatory", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_Optional(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_Optional", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_Select_Bounded(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_Select_Bounded", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_Select_Max_Bounded(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_Select_Max_Bounded", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_Select_Min_Bounded(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_Select_Min_Bounded", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_Select_Notbounded(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_Select_Notbounded", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_Table_Bounded(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_Table_Bounded", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_Table_Max_Bounded(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_Table_Max_Bounded", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_Table_Min_Bounded(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_Table_Min_Bounded", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Cardinality_Table_Notbounded(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Cardinality_Table_Notbounded", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Constraints(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Constraints", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_DataObjectName(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_DataObjectName", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_DataPath(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_DataPath", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Editor_Html_Error(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Editor_Html_Error", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Format(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Format", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_HistoryProfile(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_HistoryProfile", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_History_List(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_History_List", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_History_Table(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_History_Table", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_History_Table_NotActivated(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_History_Table_NotActivated", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Ina_Description(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Ina_Description", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Ina_Description_Dimension(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Ina_Description_Dimension", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Ina_Label(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Ina_Label", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Information(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Information", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_ParentOfTerminal(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_ParentOfTerminal", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_ReferredIntance(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_ReferredIntance", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Replication(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Replication", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_SetFieldEmpty(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_SetFieldEmpty", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_SetInheritedField_ToInherit(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_SetInheritedField_ToInherit", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_SetInheritedField_ToOverwrite(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_SetInheritedField_ToOverwrite", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_SetInherited_ToInherit(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_SetInherited_ToInherit", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_SetInherited_ToOverwrite(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_SetInherited_ToOverwrite", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_SetNull(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_SetNull", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_SetValue(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_SetValue", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_TableNameInDatabase(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_TableNameInDatabase", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Table_Columns_Limitation(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Table_Columns_Limitation", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Type(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Type", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Type_Complex(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Type_Complex", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Type_PrimaryKey(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Type_PrimaryKey", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_Type_TableRef(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_Type_TableRef", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_ValueCalculated(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_ValueCalculated", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_ValueInherited(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_ValueInherited", arguments);
	}

	public static UserMessageRef get_Adaptation_Node_ValueNull(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Node_ValueNull", arguments);
	}

	public static UserMessageRef get_Adaptation_Removed(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Removed", arguments);
	}

	public static UserMessageRef get_Adaptation_Select(Object... arguments)
	{
		return new UserMessageRef("Adaptation_Select", arguments);
	}

	public static UserMessageRef get_Adaptation_SevereError(Object... arguments)
	{
		return new UserMessageRef("Adaptation_SevereError", arguments);
	}

	public static UserMessageRef get_Autoincrement_Label(Object... arguments)
	{
		return new UserMessageRef("Autoincrement_Label", arguments);
	}

	public static UserMessageRef get_Copy_Prefix_Label(Object... arguments)
	{
		return new UserMessageRef("Copy_Prefix_Label", arguments);
	}

	public static UserMessageRef get_DataSpace_Type(Object... arguments)
	{
		return new UserMessageRef("DataSpace_Type", arguments);
	}

	public static UserMessageRef get_DataSpace_TypeDataspace(Object... arguments)
	{
		return new UserMessageRef("DataSpace_TypeDataspace", arguments);
	}

	public static UserMessageRef get_DataSpace_TypeSnapshot(Object... arguments)
	{
		return new UserMessageRef("DataSpace_TypeSnapshot", arguments);
	}

	public static UserMessageRef get_DataSpace_Unknown(Object... arguments)
	{
		return new UserMessageRef("DataSpace_Unknown", arguments);
	}

	public static UserMessageRef get_Image_ClickToView(Object... arguments)
	{
		return new UserMessageRef("Image_ClickToView", arguments);
	}

	public static UserMessageRef get_Nomenclature_Separator_Line(Object... arguments)
	{
		return new UserMessageRef("Nomenclature_Separator_Line", arguments);
	}

	public static UserMessageRef get_Password_FieldsUnmatched(Object... arguments)
	{
		return new UserMessageRef("Password_FieldsUnmatched", arguments);
	}

	public static UserMessageRef get_PersistenceInfo_DataSpace_PurgeDate(Object... arguments)
	{
		return new UserMessageRef("PersistenceInfo_DataSpace_PurgeDate", arguments);
	}

	public static UserMessageRef get_PersistenceInfo_DataSpace_PurgeDateAndProfile(Object... arguments)
	{
		return new UserMessageRef("PersistenceInfo_DataSpace_PurgeDateAndProfile", arguments);
	}

	public static UserMessageRef get_PersistenceInfo_Snapshot_PurgeDate(Object... arguments)
	{
		return new UserMessageRef("PersistenceInfo_Snapshot_PurgeDate", arguments);
	}

	public static UserMessageRef get_PersistenceInfo_Snapshot_PurgeDateAndProfile(Object... arguments)
	{
		return new UserMessageRef("PersistenceInfo_Snapshot_PurgeDateAndProfile", arguments);
	}

	public static UserMessageRef get_Request_Aborted(Object... arguments)
	{
		return new UserMessageRef("Request_Aborted", arguments);
	}

	public static UserMessageRef get_Request_Invalid(Object... arguments)
	{
		return new UserMessageRef("Request_Invalid", arguments);
	}

	public static UserMessageRef get_Request_Rejected(Object... arguments)
	{
		return new UserMessageRef("Request_Rejected", arguments);
	}

	public static UserMessageRef get__general_ColonSeparator(Object... arguments)
	{
		return new UserMessageRef("_general_ColonSeparator", arguments);
	}

	public static UserMessageRef get__general_CreationDate(Object... arguments)
	{
		return new UserMessageRef("_general_CreationDate", arguments);
	}

	public static UserMessageRef get__general_DateTime(Object... arguments)
	{
		return new UserMessageRef("_general_DateTime", arguments);
	}

	public static UserMessageRef get__general_DateTimeAuthor(Object... arguments)
	{
		return new UserMessageRef("_general_DateTimeAuthor", arguments);
	}

	public static UserMessageRef get__general_Error_One(Object... arguments)
	{
		return new UserMessageRef("_general_Error_One", arguments);
	}

	public static UserMessageRef get__general_Error_Several(Object... arguments)
	{
		return new UserMessageRef("_general_Error_Several", arguments);
	}

	public static UserMessageRef get__general_Fatal_One(Object... arguments)
	{
		return new UserMessageRef("_general_Fatal_One", arguments);
	}

	public static UserMessageRef get__general_Fatal_Several(Object... arguments)
	{
		return new UserMessageRef("_general_Fatal_Several", arguments);
	}

	public static UserMessageRef get__general_Info_One(Object... arguments)
	{
		return new UserMessageRef("_general_Info_One", arguments);
	}

	public static UserMessageRef get__general_Info_Several(Object... arguments)
	{
		return new UserMessageRef("_general_Info_Several", arguments);
	}

	public static UserMessageRef get__general_LastChange(Object... arguments)
	{
		return new UserMessageRef("_general_LastChange", arguments);
	}

	public static UserMessageRef get__general_None(Object... arguments)
	{
		return new UserMessageRef("_general_None", arguments);
	}

	public static UserMessageRef get__general_Page_First(Object... arguments)
	{
		return new UserMessageRef("_general_Page_First", arguments);
	}

	public static UserMessageRef get__general_Page_Last(Object... arguments)
	{
		return new UserMessageRef("_general_Page_Last", arguments);
	}

	public static UserMessageRef get__general_Page_Next(Object... arguments)
	{
		return new UserMessageRef("_general_Page_Next", arguments);
	}

	public static UserMessageRef get__general_Page_Previous(Object... arguments)
	{
		return new UserMessageRef("_general_Page_Previous", arguments);
	}

	public static UserMessageRef get__general_Preview(Object... arguments)
	{
		return new UserMessageRef("_general_Preview", arguments);
	}

	public static UserMessageRef get__general_Search(Object... arguments)
	{
		return new UserMessageRef("_general_Search", arguments);
	}

	public static UserMessageRef get__general_Unauthorized(Object... arguments)
	{
		return new UserMessageRef("_general_Unauthorized", arguments);
	}

	public static UserMessageRef get__general_Unknown(Object... arguments)
	{
		return new UserMessageRef("_general_Unknown", arguments);
	}

	public static UserMessageRef get__general_ValidationStatus(Object... arguments)
	{
		return new UserMessageRef("_general_ValidationStatus", arguments);
	}

	public static UserMessageRef get__general_Warning_One(Object... arguments)
	{
		return new UserMessageRef("_general_Warning_One", arguments);
	}

	public static UserMessageRef get__general_Warning_Several(Object... arguments)
	{
		return new UserMessageRef("_general_Warning_Several", arguments);
	}

	public static UserMessageRef get__general_Yes(Object... arguments)
	{
		return new UserMessageRef("_general_Yes", arguments);
	}
}
