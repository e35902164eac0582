// Stand-in for the host's DMAMessages: only the members this module calls.
package com.valbenia.i18n;

import com.onwbp.base.text.UserMessageRef;

public class DMAMessages
{
	public static UserMessageRef get_DataModel_Creation_Name_SamePublicationName_Error(Object... arguments)
	{
		return new UserMessageRef("DataModel_Creation_Name_SamePublicationName_Error", arguments);
	}

	public static UserMessageRef get_DataModel_Export(Object... arguments)
	{
		return new UserMessageRef("DataModel_Export", arguments);
	}

	public static UserMessageRef get_DataModel_Export_Failed(Object... arguments)
	{
		return new UserMessageRef("DataModel_Export_Failed", arguments);
	}

	public static UserMessageRef get_DataModel_Export_FileName_Description(Object... arguments)
	{
		return new UserMessageRef("DataModel_Export_FileName_Description", arguments);
	}

	public static UserMessageRef get_DataModel_Export_FileName_Label(Object... arguments)
	{
		return new UserMessageRef("DataModel_Export_FileName_Label", arguments);
	}

	public static UserMessageRef get_DataModel_Export_Processing_Text(Object... arguments)
	{
		return new UserMessageRef("DataModel_Export_Processing_Text", arguments);
	}

	public static UserMessageRef get_DataModel_Export_Subtitle(Object... arguments)
	{
		return new UserMessageRef("DataModel_Export_Subtitle", arguments);
	}

	public static UserMessageRef get_DataModel_Export_Title(Object... arguments)
	{
		return new UserMessageRef("DataModel_Export_Title", arguments);
	}

	public static UserMessageRef get_DataModel_Export_ValidationFailed_Text(Object... arguments)
	{
		return new UserMessageRef("DataModel_Export_ValidationFailed_Text", arguments);
	}

	public static UserMessageRef get_DataModel_Import(Object... arguments)
	{
		return new UserMessageRef("DataModel_Import", arguments);
	}

	public static UserMessageRef get_DataModel_Import_Confirmation(Object... arguments)
	{
		return new UserMessageRef("DataModel_Import_Confirmation", arguments);
	}

	public static UserMessageRef get_DataModel_Import_FileName_Datamodel_Description(Object... arguments)
	{
		return new UserMessageRef("DataModel_Import_FileName_Datamodel_Description", arguments);
	}

	public static UserMessageRef get_DataModel_Import_FileName_Datamodel_Label(Object... arguments)
	{
		return new UserMessageRef("DataModel_Import_FileName_Datamodel_Label", arguments);
	}

	public static UserMessageRef get_DataModel_Import_FileName_EntityMappings_Description(Object... arguments)
	{
		return new UserMessageRef("DataModel_Import_FileName_EntityMappings_Description", arguments);
	}

	public static UserMessageRef get_DataModel_Import_FileName_EntityMappings_Label(Object... arguments)
	{
		return new UserMessageRef("DataModel_Import_FileName_EntityMappings_Label", arguments);
	}

	public static UserMessageRef get_DataModel_Import_FileName_Services_Description(Object... arguments)
	{
		return new UserMessageRef("DataModel_Import_FileName_Services_Description", arguments);
	}

	public static UserMessageRef get_DataModel_Import_FileName_Services_Label(Object... arguments)
	{
		return new UserMessageRef("DataModel_Import_FileName_Services_Label", arguments);
	}

	public static UserMessageRef get_DataModel_Import_FileName_Toolbars_Description(Object... arguments)
	{
		return new UserMessageRef("DataModel_Import_FileName_Toolbars_Description", arguments);
	}

	public static UserMessageRef get_DataModel_Import_FileName_Toolbars_Label(Object... arguments)
	{
		return new UserMessageRef("DataModel_Import_FileName_Toolbars_Label", arguments);
	}

	public static UserMessageRef get_DataModel_Import_Processing_Text(Object... arguments)
	{
		return new UserMessageRef("DataModel_Import_Processing_Text", arguments);
	}

	public static UserMessageRef get_DataModel_Import_Title(Object... arguments)
	{
		return new UserMessageRef("DataModel_Import_Title", arguments);
	}

	public static UserMessageRef get_DataModel_Tree_Navigation_ComplexTypes_Label(Object... arguments)
	{
		return new UserMessageRef("DataModel_Tree_Navigation_ComplexTypes_Label", arguments);
	}

	public static UserMessageRef get_DataModel_Tree_Navigation_Type_Included_Label(Object... arguments)
	{
		return new UserMessageRef("DataModel_Tree_Navigation_Type_Included_Label", arguments);
	}

	public static UserMessageRef get_DataModel_Tree_Navigation_Type_Label(Object... arguments)
	{
		return new UserMessageRef("DataModel_Tree_Navigation_Type_Label", arguments);
	}

	public static UserMessageRef get_DataModel_Type_Snapshot(Object... arguments)
	{
		return new UserMessageRef("DataModel_Type_Snapshot", arguments);
	}

	public static UserMessageRef get_DataModel_Type_Snapshot_Description(Object... arguments)
	{
		return new UserMessageRef("DataModel_Type_Snapshot_Description", arguments);
	}

	public static UserMessageRef get_DataModel_Type_Snapshot_Name(Object... arguments)
	{
		return new UserMessageRef("DataModel_Type_Snapshot_Name", arguments);
	}

	public static UserMessageRef get_DataModel_Type_Version(Object... arguments)
	{
		return new UserMessageRef("DataModel_Type_Version", arguments);
	}

	public static UserMessageRef get_DataModel_Type_Version_CreationDate(Object... arguments)
	{
		return new UserMessageRef("DataModel_Type_Version_CreationDate", arguments);
	}

	public static UserMessageRef get_DataModel_Validation_Processing_Text(Object... arguments)
	{
		return new UserMessageRef("DataModel_Validation_Processing_Text", arguments);
	}

	public static UserMessageRef get_DataModel_Validation_Report_ExtensionsWithNoBlockingErrors(Object... arguments)
	{
		return new UserMessageRef("DataModel_Validation_Report_ExtensionsWithNoBlockingErrors", arguments);
	}

	public static UserMessageRef get_DataModel_Validation_Report_ExtensionsWithNoBlockingMessages(Object... arguments)
	{
		return new UserMessageRef("DataModel_Validation_Report_ExtensionsWithNoBlockingMessages", arguments);
	}

	public static UserMessageRef get_Dma_Actions_Menu_Configuration_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Actions_Menu_Configuration_Label", arguments);
	}

	public static UserMessageRef get_Dma_Actions_Menu_LifeCycle_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Actions_Menu_LifeCycle_Label", arguments);
	}

	public static UserMessageRef get_Dma_Actions_Menu_LifeCycle_Publication_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Actions_Menu_LifeCycle_Publication_Label", arguments);
	}

	public static UserMessageRef get_Dma_Actions_Menu_LifeCycle_Versions_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Actions_Menu_LifeCycle_Versions_Label", arguments);
	}

	public static UserMessageRef get_Dma_Button_CreateInstance(Object... arguments)
	{
		return new UserMessageRef("Dma_Button_CreateInstance", arguments);
	}

	public static UserMessageRef get_Dma_Button_Submit(Object... arguments)
	{
		return new UserMessageRef("Dma_Button_Submit", arguments);
	}

	public static UserMessageRef get_Dma_History_NoPublications(Object... arguments)
	{
		return new UserMessageRef("Dma_History_NoPublications", arguments);
	}

	public static UserMessageRef get_Dma_History_NoVersions(Object... arguments)
	{
		return new UserMessageRef("Dma_History_NoVersions", arguments);
	}

	public static UserMessageRef get_Dma_History_Publication_Actions(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Publication_Actions", arguments);
	}

	public static UserMessageRef get_Dma_History_Publication_Actions_ByUser(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Publication_Actions_ByUser", arguments);
	}

	public static UserMessageRef get_Dma_History_Publication_Button_CreatePublication(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Publication_Button_CreatePublication", arguments);
	}

	public static UserMessageRef get_Dma_History_Publication_Button_CreatePublication_Confirm_Question(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Publication_Button_CreatePublication_Confirm_Question", arguments);
	}

	public static UserMessageRef get_Dma_History_Publication_Button_CreatePublication_Confirm_Text(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Publication_Button_CreatePublication_Confirm_Text", arguments);
	}

	public static UserMessageRef get_Dma_History_Publication_CreationDate(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Publication_CreationDate", arguments);
	}

	public static UserMessageRef get_Dma_History_Publication_Datasets(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Publication_Datasets", arguments);
	}

	public static UserMessageRef get_Dma_History_Publication_Datasets_Empty(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Publication_Datasets_Empty", arguments);
	}

	public static UserMessageRef get_Dma_History_Publication_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Publication_Description", arguments);
	}

	public static UserMessageRef get_Dma_History_Publication_LastUpdateDate(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Publication_LastUpdateDate", arguments);
	}

	public static UserMessageRef get_Dma_History_Publication_Name_Many(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Publication_Name_Many", arguments);
	}

	public static UserMessageRef get_Dma_History_Publication_Name_One(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Publication_Name_One", arguments);
	}

	public static UserMessageRef get_Dma_History_Publication_PublicationName(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Publication_PublicationName", arguments);
	}

	public static UserMessageRef get_Dma_History_Publication_Service_EditDescription(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Publication_Service_EditDescription", arguments);
	}

	public static UserMessageRef get_Dma_History_Publication_Version(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Publication_Version", arguments);
	}

	public static UserMessageRef get_Dma_History_Publications_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Publications_Subtitle", arguments);
	}

	public static UserMessageRef get_Dma_History_Publications_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Publications_Title", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Actions_Compare(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Actions_Compare", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Actions_CreateVersion(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Actions_CreateVersion", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Actions_CreateVersion_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Actions_CreateVersion_Subtitle", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Actions_DefineAsCurrentVersion(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Actions_DefineAsCurrentVersion", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Actions_DefineAsCurrentVersion_Confirm(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Actions_DefineAsCurrentVersion_Confirm", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Actions_ViewContent(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Actions_ViewContent", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Create_Ok(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Create_Ok", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Delete_Button_Confirm(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Delete_Button_Confirm", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Delete_Button_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Delete_Button_Title", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Delete_Ok(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Delete_Ok", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Error(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Error", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Compare_Model_Content_Error(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Compare_Model_Content_Error", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Compare_Model_Deleted(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Compare_Model_Deleted", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Compare_NoDifferences_Text(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Compare_NoDifferences_Text", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Compare_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Compare_Subtitle", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Compare_Text(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Compare_Text", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Delete_BranchWithChildren_NotAllowed(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Delete_BranchWithChildren_NotAllowed", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Delete_Branch_Published(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Delete_Branch_Published", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Delete_DmaBranch_NotAllowed(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Delete_DmaBranch_NotAllowed", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Delete_Selection_Empty(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Delete_Selection_Empty", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Export_Error_VersionDeleted(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Export_Error_VersionDeleted", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Export_Execute_Error(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Export_Execute_Error", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Export_Execute_Success(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Export_Execute_Success", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Export_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Export_Subtitle", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Import_Confirmation(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Import_Confirmation", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Import_Error_VersionDeleted(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Import_Error_VersionDeleted", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Import_Execute_Error(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Import_Execute_Error", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Import_Execute_Error_NoDataModel(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Import_Execute_Error_NoDataModel", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Import_Execute_Error_WrongSchema(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Import_Execute_Error_WrongSchema", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Import_Execute_Success(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Import_Execute_Success", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Import_Execute_Success_Text(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Import_Execute_Success_Text", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Service_Import_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Service_Import_Subtitle", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Subtitle", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Title", arguments);
	}

	public static UserMessageRef get_Dma_History_Versions_Version_Current_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_History_Versions_Version_Current_Label", arguments);
	}

	public static UserMessageRef get_Dma_Node_Documentation_Path_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Node_Documentation_Path_Label", arguments);
	}

	public static UserMessageRef get_Dma_Publication_Compare_Text(Object... arguments)
	{
		return new UserMessageRef("Dma_Publication_Compare_Text", arguments);
	}

	public static UserMessageRef get_Dma_Publication_Create_Confirmation(Object... arguments)
	{
		return new UserMessageRef("Dma_Publication_Create_Confirmation", arguments);
	}

	public static UserMessageRef get_Dma_Publication_Create_Error(Object... arguments)
	{
		return new UserMessageRef("Dma_Publication_Create_Error", arguments);
	}

	public static UserMessageRef get_Dma_Publication_Create_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Publication_Create_Title", arguments);
	}

	public static UserMessageRef get_Dma_Publication_Edit_Confirmation(Object... arguments)
	{
		return new UserMessageRef("Dma_Publication_Edit_Confirmation", arguments);
	}

	public static UserMessageRef get_Dma_Publication_Edit_Error(Object... arguments)
	{
		return new UserMessageRef("Dma_Publication_Edit_Error", arguments);
	}

	public static UserMessageRef get_Dma_Publication_Edit_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Publication_Edit_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_AssociateService_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_AssociateService_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_AssociateService_OneOrMore(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_AssociateService_OneOrMore", arguments);
	}

	public static UserMessageRef get_Dma_Service_AssociateService_Records(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_AssociateService_Records", arguments);
	}

	public static UserMessageRef get_Dma_Service_AssociateService_ServiceName(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_AssociateService_ServiceName", arguments);
	}

	public static UserMessageRef get_Dma_Service_AssociateService_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_AssociateService_Subtitle", arguments);
	}

	public static UserMessageRef get_Dma_Service_AssociateToolbar_End_NoResult(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_AssociateToolbar_End_NoResult", arguments);
	}

	public static UserMessageRef get_Dma_Service_AssociateToolbar_End_Tables_Result(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_AssociateToolbar_End_Tables_Result", arguments);
	}

	public static UserMessageRef get_Dma_Service_AssociateToolbar_End_Types_Result(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_AssociateToolbar_End_Types_Result", arguments);
	}

	public static UserMessageRef get_Dma_Service_AssociateToolbar_NoAvailableTables(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_AssociateToolbar_NoAvailableTables", arguments);
	}

	public static UserMessageRef get_Dma_Service_AssociateToolbar_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_AssociateToolbar_Subtitle", arguments);
	}

	public static UserMessageRef get_Dma_Service_AssociateToolbar_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_AssociateToolbar_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_Button_Convert_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_ConvertAnonymousComplex_Button_Convert_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_CopyProperties_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_ConvertAnonymousComplex_CopyProperties_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_CopyProperties_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_ConvertAnonymousComplex_CopyProperties_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_Execute_Success(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_ConvertAnonymousComplex_Execute_Success", arguments);
	}

	public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_ConvertAnonymousComplex_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CopyAttribute_SubTitle(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CopyAttribute_SubTitle", arguments);
	}

	public static UserMessageRef get_Dma_Service_CopyType_Button_Duplicate_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CopyType_Button_Duplicate_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_CopyType_Service_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CopyType_Service_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CopyType_SubTitle(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CopyType_SubTitle", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateAfter_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateAfter_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateBefore_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateBefore_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateChild_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateChild_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateComplexType_Reuse_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateComplexType_Reuse_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateComplexType_Reuse_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateComplexType_Reuse_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateComplexType_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateComplexType_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Execute_Success(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Execute_Success", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Kind_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Kind_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Kind_Field_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Kind_Field_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Kind_ForeignKey_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Kind_ForeignKey_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Kind_ForeignKey_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Kind_ForeignKey_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Kind_Group_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Kind_Group_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Kind_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Kind_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Kind_PrimaryKey_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Kind_PrimaryKey_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Kind_PrimaryKey_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Kind_PrimaryKey_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Kind_Table_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Kind_Table_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Name_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Name_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Name_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Name_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Type_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Type_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Type_Included_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Type_Included_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Type_Included_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Type_Included_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Type_Internal_False_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Type_Internal_False_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Type_Internal_True_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Type_Internal_True_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateElement_Type_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateElement_Type_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateModelInstance_Copy_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateModelInstance_Copy_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateModelInstance_Copy_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateModelInstance_Copy_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateModelInstance_Element_Adaptation(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateModelInstance_Element_Adaptation", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateModelInstance_Element_Adaptation_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateModelInstance_Element_Adaptation_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateModelInstance_Element_Adaptation_Documentation_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateModelInstance_Element_Adaptation_Documentation_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateModelInstance_Element_Adaptation_Documentation_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateModelInstance_Element_Adaptation_Documentation_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateModelInstance_Element_BranchName(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateModelInstance_Element_BranchName", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateModelInstance_Element_BranchName_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateModelInstance_Element_BranchName_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateModelInstance_Fail(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateModelInstance_Fail", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateModelInstance_Success(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateModelInstance_Success", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateModelInstance_Text_Line1(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateModelInstance_Text_Line1", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateModelInstance_Text_Line2(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateModelInstance_Text_Line2", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateModelInstance_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateModelInstance_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateRoot_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateRoot_Subtitle", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateRoot_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateRoot_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateSimpleType_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateSimpleType_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateTableAttribute_Mandatory_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateTableAttribute_Mandatory_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateTableAttribute_Mandatory_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateTableAttribute_Mandatory_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateTableAttribute_TableRef_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateTableAttribute_TableRef_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateTableAttribute_TableRef_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateTableAttribute_TableRef_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateType_BaseType_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateType_BaseType_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateType_BaseType_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateType_BaseType_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateType_Documentation_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateType_Documentation_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateType_Documentation_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateType_Documentation_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateType_Execute_Success(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateType_Execute_Success", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateType_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateType_Subtitle", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateType_TypeName_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateType_TypeName_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateType_TypeName_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateType_TypeName_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateUDA_CatalogPath_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateUDA_CatalogPath_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_CreateUDA_CatalogPath_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_CreateUDA_CatalogPath_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_DeleteType_Many_Success(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_DeleteType_Many_Success", arguments);
	}

	public static UserMessageRef get_Dma_Service_DeleteType_One_Success(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_DeleteType_One_Success", arguments);
	}

	public static UserMessageRef get_Dma_Service_DeleteType_Type_Used(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_DeleteType_Type_Used", arguments);
	}

	public static UserMessageRef get_Dma_Service_DisableExtension_Confirmation(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_DisableExtension_Confirmation", arguments);
	}

	public static UserMessageRef get_Dma_Service_Duplicate_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Duplicate_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_Adaptations_Refresh_Many(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_Adaptations_Refresh_Many", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_Adaptations_Refresh_Many_Confirmation(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_Adaptations_Refresh_Many_Confirmation", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_Adaptations_Refresh_One(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_Adaptations_Refresh_One", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_Adaptations_Refresh_One_Confirmation(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_Adaptations_Refresh_One_Confirmation", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_Configuration(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_Configuration", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_Configuration_Change(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_Configuration_Change", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_Configuration_Change_Link(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_Configuration_Change_Link", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_Confirmation_Expert_InModule(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_Confirmation_Expert_InModule", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_CreateInstance(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_CreateInstance", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_CreateNewDataSet(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_CreateNewDataSet", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_Element_ModelPath(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_Element_ModelPath", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_Element_Module(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_Element_Module", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_Errors_Bottom(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_Errors_Bottom", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_Errors_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_Errors_Subtitle", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_FileAlreadyExist(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_FileAlreadyExist", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_NoDatasetFound(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_NoDatasetFound", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_NoRoots(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_NoRoots", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_Preparing(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_Preparing", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_Success(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_Success", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateModel_Warnings(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateModel_Warnings", arguments);
	}

	public static UserMessageRef get_Dma_Service_GenerateSchema_XSDGenerationEndSubTitle(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_GenerateSchema_XSDGenerationEndSubTitle", arguments);
	}

	public static UserMessageRef get_Dma_Service_MoveElement_Execute_Failed(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_MoveElement_Execute_Failed", arguments);
	}

	public static UserMessageRef get_Dma_Service_MoveElement_Execute_Failed_TargetElementDeleted(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_MoveElement_Execute_Failed_TargetElementDeleted", arguments);
	}

	public static UserMessageRef get_Dma_Service_MoveElement_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_MoveElement_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_MoveElement_Target(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_MoveElement_Target", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Button(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Button", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_DataSetCreation_Copy_Error_DataSpaceInvalid(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_DataSetCreation_Copy_Error_DataSpaceInvalid", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_DataSetCreation_Copy_Error_ReferenceInvalid(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_DataSetCreation_Copy_Error_ReferenceInvalid", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_DataSetCreation_Error(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_DataSetCreation_Error", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Filters_NoFilters(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Filters_NoFilters", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Filters_OnlyUpdates(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Filters_OnlyUpdates", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Menu_DisplayIds(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Menu_DisplayIds", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Menu_DisplayLabels(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Menu_DisplayLabels", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Menu_ShowAll(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Menu_ShowAll", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Menu_ShowOnlyUpdates(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Menu_ShowOnlyUpdates", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Model_Current_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Model_Current_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Model_Previous_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Model_Previous_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_NoCreations(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_NoCreations", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_NoDeletions(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_NoDeletions", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Pk_Confirmation(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Pk_Confirmation", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Pk_Impacts_Datasets(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Pk_Impacts_Datasets", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Pk_Impacts_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Pk_Impacts_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Pk_New_Part1(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Pk_New_Part1", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Pk_New_Part2(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Pk_New_Part2", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Pk_New_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Pk_New_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Pk_Previous_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Pk_Previous_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Pk_Rollback_Part1(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Pk_Rollback_Part1", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Pk_Rollback_Part2(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Pk_Rollback_Part2", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Pk_Table_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Pk_Table_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Pk_Warning(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Pk_Warning", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Evolutions_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Option(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Option", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Option_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Option_Subtitle", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Option_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Option_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Previous(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Previous", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Previous_PublicationTime(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Previous_PublicationTime", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Information(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Information", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Information_Name(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Information_Name", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode_New(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode_New", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode_Update(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode_Update", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_ToUpdate(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Mode_Embedded_Form_Publication_ToUpdate", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Snapshot_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Mode_Embedded_Form_Snapshot_Subtitle", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Version_Comment_Default(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Mode_Embedded_Form_Version_Comment_Default", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Name_Constraint_NotUnique(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Mode_Embedded_Name_Constraint_NotUnique", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Prepare_Error(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Prepare_Error", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Publication_Copy_Dataset_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Publication_Copy_Dataset_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Publication_Copy_Publication_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Publication_Copy_Publication_Label", arguments);
	}

	public static UserMessageRef get_Dma_Service_Publish_Publication_Datasets_Children_Update(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Publish_Publication_Datasets_Children_Update", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_FileName(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_FileName", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_FromLocal_Button(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_FromLocal_Button", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_FromLocal_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_FromLocal_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_FromLocal_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_FromLocal_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_FromModule_Button(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_FromModule_Button", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_FromModule_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_FromModule_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_FromModule_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_FromModule_Subtitle", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_FromModule_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_FromModule_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_FromRepository_Button(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_FromRepository_Button", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_FromRepository_Description(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_FromRepository_Description", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_FromRepository_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_FromRepository_Subtitle", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_FromRepository_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_FromRepository_Title", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_Module(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_Module", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_Module_Path(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_Module_Path", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_SchemaPath(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_SchemaPath", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_SrcPath(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_SrcPath", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_SrcPath_Help(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_SrcPath_Help", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_SubTitle(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_SubTitle", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_Success_Link_Text(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_Success_Link_Text", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_Success_Text(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_Success_Text", arguments);
	}

	public static UserMessageRef get_Dma_Service_Reverse_Success_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Service_Reverse_Success_Title", arguments);
	}

	public static UserMessageRef get_Dma_Uibean_OsdSelect_TargetTable_Helper_Title(Object... arguments)
	{
		return new UserMessageRef("Dma_Uibean_OsdSelect_TargetTable_Helper_Title", arguments);
	}
}
