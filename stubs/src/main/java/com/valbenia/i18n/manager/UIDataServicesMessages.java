// Stand-in for the host's UIDataServicesMessages: only the members this module calls.
package com.valbenia.i18n.manager;

import com.onwbp.base.text.UserMessageRef;

/**
 * Each static method builds a new UserMessageRef from one fixed message key plus whatever
 * arguments the caller passes, so it returns a fresh reference on every call. No text is looked up
 * or formatted here.
 */
public class UIDataServicesMessages
{
	public static UserMessageRef get_Ds_Administration(Object... arguments)
	{
		return new UserMessageRef("Ds_Administration", arguments);
	}

	public static UserMessageRef get_Ds_Administration_Description(Object... arguments)
	{
		return new UserMessageRef("Ds_Administration_Description", arguments);
	}

	public static UserMessageRef get_Ds_Administration_SystemInformation_Operations_Get(Object... arguments)
	{
		return new UserMessageRef("Ds_Administration_SystemInformation_Operations_Get", arguments);
	}

	public static UserMessageRef get_Ds_Administration_UserInterface_Operations_Close(Object... arguments)
	{
		return new UserMessageRef("Ds_Administration_UserInterface_Operations_Close", arguments);
	}

	public static UserMessageRef get_Ds_Administration_UserInterface_Operations_Open(Object... arguments)
	{
		return new UserMessageRef("Ds_Administration_UserInterface_Operations_Open", arguments);
	}

	public static UserMessageRef get_Ds_Button_GetWSDL(Object... arguments)
	{
		return new UserMessageRef("Ds_Button_GetWSDL", arguments);
	}

	public static UserMessageRef get_Ds_Common_AdvancedConfiguration(Object... arguments)
	{
		return new UserMessageRef("Ds_Common_AdvancedConfiguration", arguments);
	}

	public static UserMessageRef get_Ds_Custom(Object... arguments)
	{
		return new UserMessageRef("Ds_Custom", arguments);
	}

	public static UserMessageRef get_Ds_Custom_Service_Operations(Object... arguments)
	{
		return new UserMessageRef("Ds_Custom_Service_Operations", arguments);
	}

	public static UserMessageRef get_Ds_Custom_Service_Unknown(Object... arguments)
	{
		return new UserMessageRef("Ds_Custom_Service_Unknown", arguments);
	}

	public static UserMessageRef get_Ds_Custom_Service_Wsdl_Description(Object... arguments)
	{
		return new UserMessageRef("Ds_Custom_Service_Wsdl_Description", arguments);
	}

	public static UserMessageRef get_Ds_Custom_Service_Wsdl_Label(Object... arguments)
	{
		return new UserMessageRef("Ds_Custom_Service_Wsdl_Label", arguments);
	}

	public static UserMessageRef get_Ds_Data(Object... arguments)
	{
		return new UserMessageRef("Ds_Data", arguments);
	}

	public static UserMessageRef get_Ds_DataSpace(Object... arguments)
	{
		return new UserMessageRef("Ds_DataSpace", arguments);
	}

	public static UserMessageRef get_Ds_DataSpace_Operations(Object... arguments)
	{
		return new UserMessageRef("Ds_DataSpace_Operations", arguments);
	}

	public static UserMessageRef get_Ds_DataSpace_Operations_CloseDataSpace(Object... arguments)
	{
		return new UserMessageRef("Ds_DataSpace_Operations_CloseDataSpace", arguments);
	}

	public static UserMessageRef get_Ds_DataSpace_Operations_CloseSnapshot(Object... arguments)
	{
		return new UserMessageRef("Ds_DataSpace_Operations_CloseSnapshot", arguments);
	}

	public static UserMessageRef get_Ds_DataSpace_Operations_CreateDataSpace(Object... arguments)
	{
		return new UserMessageRef("Ds_DataSpace_Operations_CreateDataSpace", arguments);
	}

	public static UserMessageRef get_Ds_DataSpace_Operations_CreateSnapshot(Object... arguments)
	{
		return new UserMessageRef("Ds_DataSpace_Operations_CreateSnapshot", arguments);
	}

	public static UserMessageRef get_Ds_DataSpace_Operations_LockDataSpace(Object... arguments)
	{
		return new UserMessageRef("Ds_DataSpace_Operations_LockDataSpace", arguments);
	}

	public static UserMessageRef get_Ds_DataSpace_Operations_MergeDataSpace(Object... arguments)
	{
		return new UserMessageRef("Ds_DataSpace_Operations_MergeDataSpace", arguments);
	}

	public static UserMessageRef get_Ds_DataSpace_Operations_UnlockDataSpace(Object... arguments)
	{
		return new UserMessageRef("Ds_DataSpace_Operations_UnlockDataSpace", arguments);
	}

	public static UserMessageRef get_Ds_DataSpace_Operations_ValidateDataSet(Object... arguments)
	{
		return new UserMessageRef("Ds_DataSpace_Operations_ValidateDataSet", arguments);
	}

	public static UserMessageRef get_Ds_DataSpace_Operations_ValidateDataSpace(Object... arguments)
	{
		return new UserMessageRef("Ds_DataSpace_Operations_ValidateDataSpace", arguments);
	}

	public static UserMessageRef get_Ds_Data_Form_DataSetKey(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Form_DataSetKey", arguments);
	}

	public static UserMessageRef get_Ds_Data_Form_DataSetKey_Description(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Form_DataSetKey_Description", arguments);
	}

	public static UserMessageRef get_Ds_Data_Form_DataSetKey_Error_HiddenDataSet(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Form_DataSetKey_Error_HiddenDataSet", arguments);
	}

	public static UserMessageRef get_Ds_Data_Form_DataSetKey_Error_NoDataSet(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Form_DataSetKey_Error_NoDataSet", arguments);
	}

	public static UserMessageRef get_Ds_Data_Form_DataSetKey_Error_NoSelectedDataSet(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Form_DataSetKey_Error_NoSelectedDataSet", arguments);
	}

	public static UserMessageRef get_Ds_Data_Form_DataSetKey_Error_NoSelectedDataSpace(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Form_DataSetKey_Error_NoSelectedDataSpace", arguments);
	}

	public static UserMessageRef get_Ds_Data_Form_DataSetKey_Error_SevereErrorInDataSet(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Form_DataSetKey_Error_SevereErrorInDataSet", arguments);
	}

	public static UserMessageRef get_Ds_Data_Form_DataSpaceKey(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Form_DataSpaceKey", arguments);
	}

	public static UserMessageRef get_Ds_Data_Form_DataSpaceKey_Description(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Form_DataSpaceKey_Description", arguments);
	}

	public static UserMessageRef get_Ds_Data_Form_DataSpaceKey_Error_NoDataSet(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Form_DataSpaceKey_Error_NoDataSet", arguments);
	}

	public static UserMessageRef get_Ds_Data_Form_Operations(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Form_Operations", arguments);
	}

	public static UserMessageRef get_Ds_Data_Form_OperationsLevel(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Form_OperationsLevel", arguments);
	}

	public static UserMessageRef get_Ds_Data_Form_Operations_Description(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Form_Operations_Description", arguments);
	}

	public static UserMessageRef get_Ds_Data_Form_Tables(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Form_Tables", arguments);
	}

	public static UserMessageRef get_Ds_Data_Form_TargetNamespace(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Form_TargetNamespace", arguments);
	}

	public static UserMessageRef get_Ds_Data_Form_TargetNamespace_Description(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Form_TargetNamespace_Description", arguments);
	}

	public static UserMessageRef get_Ds_Data_OperationType_OnDataset(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_OperationType_OnDataset", arguments);
	}

	public static UserMessageRef get_Ds_Data_OperationType_OnTable(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_OperationType_OnTable", arguments);
	}

	public static UserMessageRef get_Ds_Data_Operations_CountRecords(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Operations_CountRecords", arguments);
	}

	public static UserMessageRef get_Ds_Data_Operations_Credentials(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Operations_Credentials", arguments);
	}

	public static UserMessageRef get_Ds_Data_Operations_DeleteRecord(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Operations_DeleteRecord", arguments);
	}

	public static UserMessageRef get_Ds_Data_Operations_GetChanges(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Operations_GetChanges", arguments);
	}

	public static UserMessageRef get_Ds_Data_Operations_GetChangesDataset(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Operations_GetChangesDataset", arguments);
	}

	public static UserMessageRef get_Ds_Data_Operations_InsertRecord(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Operations_InsertRecord", arguments);
	}

	public static UserMessageRef get_Ds_Data_Operations_OnRecords(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Operations_OnRecords", arguments);
	}

	public static UserMessageRef get_Ds_Data_Operations_ReplicationRefreshDataset(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Operations_ReplicationRefreshDataset", arguments);
	}

	public static UserMessageRef get_Ds_Data_Operations_SelectInstance(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Operations_SelectInstance", arguments);
	}

	public static UserMessageRef get_Ds_Data_Operations_SelectRecord(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Operations_SelectRecord", arguments);
	}

	public static UserMessageRef get_Ds_Data_Operations_UpdateRecord(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Operations_UpdateRecord", arguments);
	}

	public static UserMessageRef get_Ds_Data_Summary(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Summary", arguments);
	}

	public static UserMessageRef get_Ds_Data_Summary_SelectedDataModel(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Summary_SelectedDataModel", arguments);
	}

	public static UserMessageRef get_Ds_Data_Summary_SelectedOperations(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Summary_SelectedOperations", arguments);
	}

	public static UserMessageRef get_Ds_Data_Summary_SelectedTables(Object... arguments)
	{
		return new UserMessageRef("Ds_Data_Summary_SelectedTables", arguments);
	}

	public static UserMessageRef get_Ds_Directory(Object... arguments)
	{
		return new UserMessageRef("Ds_Directory", arguments);
	}

	public static UserMessageRef get_Ds_Directory_Description(Object... arguments)
	{
		return new UserMessageRef("Ds_Directory_Description", arguments);
	}

	public static UserMessageRef get_Ds_Lineage(Object... arguments)
	{
		return new UserMessageRef("Ds_Lineage", arguments);
	}

	public static UserMessageRef get_Ds_Lineage_History(Object... arguments)
	{
		return new UserMessageRef("Ds_Lineage_History", arguments);
	}

	public static UserMessageRef get_Ds_Lineage_Profile(Object... arguments)
	{
		return new UserMessageRef("Ds_Lineage_Profile", arguments);
	}

	public static UserMessageRef get_Ds_Lineage_SelectOperations(Object... arguments)
	{
		return new UserMessageRef("Ds_Lineage_SelectOperations", arguments);
	}

	public static UserMessageRef get_Ds_Lineage_SelectProfile(Object... arguments)
	{
		return new UserMessageRef("Ds_Lineage_SelectProfile", arguments);
	}

	public static UserMessageRef get_Ds_Lineage_Summary_SelectedProfile(Object... arguments)
	{
		return new UserMessageRef("Ds_Lineage_Summary_SelectedProfile", arguments);
	}

	public static UserMessageRef get_Ds_UserInterface(Object... arguments)
	{
		return new UserMessageRef("Ds_UserInterface", arguments);
	}

	public static UserMessageRef get_Ds_UserInterface_Description(Object... arguments)
	{
		return new UserMessageRef("Ds_UserInterface_Description", arguments);
	}

	public static UserMessageRef get_Ds_Workflow(Object... arguments)
	{
		return new UserMessageRef("Ds_Workflow", arguments);
	}

	public static UserMessageRef get_Ds_Workflow_Operations(Object... arguments)
	{
		return new UserMessageRef("Ds_Workflow_Operations", arguments);
	}

	public static UserMessageRef get_Ds_Workflow_Operations_End(Object... arguments)
	{
		return new UserMessageRef("Ds_Workflow_Operations_End", arguments);
	}

	public static UserMessageRef get_Ds_Workflow_Operations_Resume(Object... arguments)
	{
		return new UserMessageRef("Ds_Workflow_Operations_Resume", arguments);
	}

	public static UserMessageRef get_Ds_Workflow_Operations_Start(Object... arguments)
	{
		return new UserMessageRef("Ds_Workflow_Operations_Start", arguments);
	}
}
