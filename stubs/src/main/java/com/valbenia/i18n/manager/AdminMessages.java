// Stand-in for the host's AdminMessages: only the members this module calls.
package com.valbenia.i18n.manager;

import com.onwbp.base.text.UserMessageRef;

public class AdminMessages
{
	public static UserMessageRef get_Admin_ActionsMenu_AdminTools(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsMenu_AdminTools", arguments);
	}

	public static UserMessageRef get_Admin_ActionsMenu_CleanUpObsoleteBlocks(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsMenu_CleanUpObsoleteBlocks", arguments);
	}

	public static UserMessageRef get_Admin_ActionsMenu_CleanUpTools(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsMenu_CleanUpTools", arguments);
	}

	public static UserMessageRef get_Admin_ActionsMenu_DefinePurgeRequests(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsMenu_DefinePurgeRequests", arguments);
	}

	public static UserMessageRef get_Admin_ActionsMenu_LaunchCleanUp(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsMenu_LaunchCleanUp", arguments);
	}

	public static UserMessageRef get_Admin_ActionsMenu_LaunchCleanUp_Confirm_Question(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsMenu_LaunchCleanUp_Confirm_Question", arguments);
	}

	public static UserMessageRef get_Admin_ActionsMenu_LaunchCleanUp_Confirm_Warning(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsMenu_LaunchCleanUp_Confirm_Warning", arguments);
	}

	public static UserMessageRef get_Admin_ActionsMenu_LaunchCleanUp_Confirm_Yes(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsMenu_LaunchCleanUp_Confirm_Yes", arguments);
	}

	public static UserMessageRef get_Admin_ActionsOnDataSpaces_Button_Proceed(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsOnDataSpaces_Button_Proceed", arguments);
	}

	public static UserMessageRef get_Admin_ActionsOnDataSpaces_Confirm_Close_Question(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsOnDataSpaces_Confirm_Close_Question", arguments);
	}

	public static UserMessageRef get_Admin_ActionsOnDataSpaces_Confirm_Delete_Question(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsOnDataSpaces_Confirm_Delete_Question", arguments);
	}

	public static UserMessageRef get_Admin_ActionsOnDataSpaces_Confirm_Reopen_Question(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsOnDataSpaces_Confirm_Reopen_Question", arguments);
	}

	public static UserMessageRef get_Admin_ActionsOnDataSpaces_Confirm_Warning(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsOnDataSpaces_Confirm_Warning", arguments);
	}

	public static UserMessageRef get_Admin_ActionsOnDataSpaces_Finish_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsOnDataSpaces_Finish_Title", arguments);
	}

	public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_Check(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsOnDataSpaces_Summary_Check", arguments);
	}

	public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_Check_Definitive(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsOnDataSpaces_Summary_Check_Definitive", arguments);
	}

	public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_DataSpacesColumn(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsOnDataSpaces_Summary_DataSpacesColumn", arguments);
	}

	public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_NoConcernedDataSpaces(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsOnDataSpaces_Summary_NoConcernedDataSpaces", arguments);
	}

	public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_NotesColumn(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsOnDataSpaces_Summary_NotesColumn", arguments);
	}

	public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_ReasonsColumn(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsOnDataSpaces_Summary_ReasonsColumn", arguments);
	}

	public static UserMessageRef get_Admin_ActionsOnDataSpaces_Warning_DataspaceHasNoHistory(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsOnDataSpaces_Warning_DataspaceHasNoHistory", arguments);
	}

	public static UserMessageRef get_Admin_ActionsOnDataSpaces_Warning_DeletedDataspaceHasNoHistory(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsOnDataSpaces_Warning_DeletedDataspaceHasNoHistory", arguments);
	}

	public static UserMessageRef get_Admin_ActionsOnDataSpaces_Warning_HomeNotFound(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsOnDataSpaces_Warning_HomeNotFound", arguments);
	}

	public static UserMessageRef get_Admin_ActionsOnDataSpaces_Warning_SnapshotsHaveNoHistory(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsOnDataSpaces_Warning_SnapshotsHaveNoHistory", arguments);
	}

	public static UserMessageRef get_Admin_ActionsOnDataSpaces_Warning_TechnicalBranch(Object... arguments)
	{
		return new UserMessageRef("Admin_ActionsOnDataSpaces_Warning_TechnicalBranch", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Button_ChangeSelecton(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Button_ChangeSelecton", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Button_DeleteDBTables(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Button_DeleteDBTables", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Button_DeleteData(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Button_DeleteData", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Button_DeleteDataSpaceAndHistory(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Button_DeleteDataSpaceAndHistory", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Button_DeleteHistory(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Button_DeleteHistory", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Button_ObsoleteBlocksCleanUp(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Button_ObsoleteBlocksCleanUp", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Button_Proceed(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Button_Proceed", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_DeleteForCleanUp_Confirm(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_DeleteForCleanUp_Confirm", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_DeleteForCleanUp_Confirm_Question(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_DeleteForCleanUp_Confirm_Question", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_DeleteForCleanUp_Confirm_Warning(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_DeleteForCleanUp_Confirm_Warning", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Error_DeleteHistory(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Error_DeleteHistory", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Error_Delete_DataSpace(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Error_Delete_DataSpace", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Error_Delete_Snapshot(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Error_Delete_Snapshot", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Error_EndDate_IsBeforeCreation(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Error_EndDate_IsBeforeCreation", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Error_EndDate_IsNullDate(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Error_EndDate_IsNullDate", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Finish(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Finish", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_History_AllHistory(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_History_AllHistory", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_History_EndDate(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_History_EndDate", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_LaunchCleanUp_RunningSince(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_LaunchCleanUp_RunningSince", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_LaunchCleanUp_Success(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_LaunchCleanUp_Success", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_LogFileLocation(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_LogFileLocation", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_LogFileLocation_AlreadyRunning(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_LogFileLocation_AlreadyRunning", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_NoItems_ClosedDataspaces(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_NoItems_ClosedDataspaces", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_NoItems_DeletedDataspaces(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_NoItems_DeletedDataspaces", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_NoItems_MappedTables(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_NoItems_MappedTables", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_NoItems_ObsoleteBlocks_Hint(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_NoItems_ObsoleteBlocks_Hint", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_NoItems_ObsoleteBlocks_Message(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_NoItems_ObsoleteBlocks_Message", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_NoItems_OpenDataspaces(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_NoItems_OpenDataspaces", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Status_MarkedForHistoryPurge(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Status_MarkedForHistoryPurge", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Status_MarkedForHistoryPurge_UnknownDate(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Status_MarkedForHistoryPurge_UnknownDate", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Status_MarkedForHistoryPurge_UnknownProfile(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Status_MarkedForHistoryPurge_UnknownProfile", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Status_MarkedForHistoryPurge_UnknownProfileAndDate(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Status_MarkedForHistoryPurge_UnknownProfileAndDate", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge_UnknownDate(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge_UnknownDate", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge_UnknownProfile(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge_UnknownProfile", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge_UnknownProfileAndDate(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge_UnknownProfileAndDate", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Step1(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Step1", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Step2(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Step2", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Step3(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Step3", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Summary_Check(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Summary_Check", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Summary_DataSpace(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Summary_DataSpace", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Summary_ObsoleteBlocks_InstanceRef(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Summary_ObsoleteBlocks_InstanceRef", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Summary_ObsoleteBlocks_SchemaName(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Summary_ObsoleteBlocks_SchemaName", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Summary_ObsoleteBlocks_TablePath(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Summary_ObsoleteBlocks_TablePath", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Summary_RequestedAction", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_DataspaceDeletion(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Summary_RequestedAction_DataspaceDeletion", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_HistoryDeletion(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Summary_RequestedAction_HistoryDeletion", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_HistoryTableDeletion(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Summary_RequestedAction_HistoryTableDeletion", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_RelationalTableDeletion(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Summary_RequestedAction_RelationalTableDeletion", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_SnapshotDeletion(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Summary_RequestedAction_SnapshotDeletion", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_Warning_DataspaceHasNoHistory(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Summary_RequestedAction_Warning_DataspaceHasNoHistory", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_Warning_IsFullyMarkedForHistoryPurge(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Summary_RequestedAction_Warning_IsFullyMarkedForHistoryPurge", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_Warning_SnapshotsHaveNoHistory(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Summary_RequestedAction_Warning_SnapshotsHaveNoHistory", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Summary_Table(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Summary_Table", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Title_ClosedDataSpaces(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Title_ClosedDataSpaces", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Title_Dataspaces(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Title_Dataspaces", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Title_DeletedDataSpaces(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Title_DeletedDataSpaces", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Title_DeletionRequests(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Title_DeletionRequests", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Title_Finish(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Title_Finish", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Title_MappedTables(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Title_MappedTables", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Title_ObsoleteBlocks(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Title_ObsoleteBlocks", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Title_ObsoleteBlocksCleanUpRequest(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Title_ObsoleteBlocksCleanUpRequest", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Title_OpenDataSpaces(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Title_OpenDataSpaces", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Title_Summary(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Title_Summary", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Title_Summary_ObsoleteBlocks(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Title_Summary_ObsoleteBlocks", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Tree_HistoryTablesRoot(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Tree_HistoryTablesRoot", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Tree_PurgedHomesRoot(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Tree_PurgedHomesRoot", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Tree_RelationalTablesRoot(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Tree_RelationalTablesRoot", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Wait_Text(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Wait_Text", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Wait_Title", arguments);
	}

	public static UserMessageRef get_Admin_CleanUp_Warn_SelectAtLeastOneElement(Object... arguments)
	{
		return new UserMessageRef("Admin_CleanUp_Warn_SelectAtLeastOneElement", arguments);
	}

	public static UserMessageRef get_Admin_CloseHomes_Fail_DataSpace(Object... arguments)
	{
		return new UserMessageRef("Admin_CloseHomes_Fail_DataSpace", arguments);
	}

	public static UserMessageRef get_Admin_CloseHomes_Fail_Snapshot(Object... arguments)
	{
		return new UserMessageRef("Admin_CloseHomes_Fail_Snapshot", arguments);
	}

	public static UserMessageRef get_Admin_CloseHomes_Finish_Fail(Object... arguments)
	{
		return new UserMessageRef("Admin_CloseHomes_Finish_Fail", arguments);
	}

	public static UserMessageRef get_Admin_CloseHomes_Finish_Success(Object... arguments)
	{
		return new UserMessageRef("Admin_CloseHomes_Finish_Success", arguments);
	}

	public static UserMessageRef get_Admin_CloseHomes_Summary_ChartName(Object... arguments)
	{
		return new UserMessageRef("Admin_CloseHomes_Summary_ChartName", arguments);
	}

	public static UserMessageRef get_Admin_CloseHomes_Summary_DataSpacesToIgnore(Object... arguments)
	{
		return new UserMessageRef("Admin_CloseHomes_Summary_DataSpacesToIgnore", arguments);
	}

	public static UserMessageRef get_Admin_CloseHomes_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_CloseHomes_Title", arguments);
	}

	public static UserMessageRef get_Admin_CloseHomes_Wait_Text(Object... arguments)
	{
		return new UserMessageRef("Admin_CloseHomes_Wait_Text", arguments);
	}

	public static UserMessageRef get_Admin_CloseHomes_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_CloseHomes_Wait_Title", arguments);
	}

	public static UserMessageRef get_Admin_CloseHomes_Warning_DataSpaceAlreadyClosed(Object... arguments)
	{
		return new UserMessageRef("Admin_CloseHomes_Warning_DataSpaceAlreadyClosed", arguments);
	}

	public static UserMessageRef get_Admin_CloseHomes_Warning_IsReferenceBranch(Object... arguments)
	{
		return new UserMessageRef("Admin_CloseHomes_Warning_IsReferenceBranch", arguments);
	}

	public static UserMessageRef get_Admin_CloseHomes_Warning_SnapshotAlreadyClosed(Object... arguments)
	{
		return new UserMessageRef("Admin_CloseHomes_Warning_SnapshotAlreadyClosed", arguments);
	}

	public static UserMessageRef get_Admin_DeleteDataAndHistory_Finish_Fail(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteDataAndHistory_Finish_Fail", arguments);
	}

	public static UserMessageRef get_Admin_DeleteDataAndHistory_Finish_Success(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteDataAndHistory_Finish_Success", arguments);
	}

	public static UserMessageRef get_Admin_DeleteDataAndHistory_Summary_ChartName(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteDataAndHistory_Summary_ChartName", arguments);
	}

	public static UserMessageRef get_Admin_DeleteDataAndHistory_Summary_DataSpacesToIgnore(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteDataAndHistory_Summary_DataSpacesToIgnore", arguments);
	}

	public static UserMessageRef get_Admin_DeleteDataAndHistory_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteDataAndHistory_Title", arguments);
	}

	public static UserMessageRef get_Admin_DeleteDataAndHistory_Wait_Text(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteDataAndHistory_Wait_Text", arguments);
	}

	public static UserMessageRef get_Admin_DeleteDataAndHistory_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteDataAndHistory_Wait_Title", arguments);
	}

	public static UserMessageRef get_Admin_DeleteDataAndHistory_Warning_IsFullyMarkedForHistoryPurge(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteDataAndHistory_Warning_IsFullyMarkedForHistoryPurge", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHistory_Fail_DataSpace(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHistory_Fail_DataSpace", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHistory_Finish_Fail(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHistory_Finish_Fail", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHistory_Finish_Success(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHistory_Finish_Success", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHistory_Summary_ChartName(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHistory_Summary_ChartName", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHistory_Summary_DataSpacesToIgnore(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHistory_Summary_DataSpacesToIgnore", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHistory_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHistory_Title", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHistory_Wait_Text(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHistory_Wait_Text", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHistory_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHistory_Wait_Title", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHistory_Warning_IsFullyMarkedForHistoryPurge(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHistory_Warning_IsFullyMarkedForHistoryPurge", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHomes_Fail_DataSpace(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHomes_Fail_DataSpace", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHomes_Fail_Snapshot(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHomes_Fail_Snapshot", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHomes_Finish_Fail(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHomes_Finish_Fail", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHomes_Finish_Success(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHomes_Finish_Success", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHomes_Summary_ChartName(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHomes_Summary_ChartName", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHomes_Summary_DataSpacesToIgnore(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHomes_Summary_DataSpacesToIgnore", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHomes_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHomes_Title", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHomes_Wait_Text(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHomes_Wait_Text", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHomes_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHomes_Wait_Title", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHomes_Warning_DataSpaceOpen(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHomes_Warning_DataSpaceOpen", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHomes_Warning_IsReferenceBranch(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHomes_Warning_IsReferenceBranch", arguments);
	}

	public static UserMessageRef get_Admin_DeleteHomes_Warning_SnapshotOpen(Object... arguments)
	{
		return new UserMessageRef("Admin_DeleteHomes_Warning_SnapshotOpen", arguments);
	}

	public static UserMessageRef get_Admin_Feature_Select(Object... arguments)
	{
		return new UserMessageRef("Admin_Feature_Select", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_Error_CxsPurged(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_Error_CxsPurged", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_Error_RecUnfound(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_Error_RecUnfound", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_Fail_Text(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_Fail_Text", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_Fail_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_Fail_Title", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_PurgeColumn_Action(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_PurgeColumn_Action", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_PurgeColumn_Finish(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_PurgeColumn_Finish", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_PurgeColumn_Summary_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_PurgeColumn_Summary_Title", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_PurgeColumn_Wait(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_PurgeColumn_Wait", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_PurgeColumn_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_PurgeColumn_Wait_Title", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_PurgeHGTable_Action(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_PurgeHGTable_Action", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_PurgeHGTable_Summary_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_PurgeHGTable_Summary_Title", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_PurgeHGTable_Wait(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_PurgeHGTable_Wait", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_PurgeHGTable_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_PurgeHGTable_Wait_Title", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_PurgeMappedTable_Finish(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_PurgeMappedTable_Finish", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_PurgeRMTable_Action(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_PurgeRMTable_Action", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_PurgeRMTable_Summary_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_PurgeRMTable_Summary_Title", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_PurgeRMTable_Wait(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_PurgeRMTable_Wait", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_PurgeRMTable_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_PurgeRMTable_Wait_Title", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameAuxiliaryTable_Action(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameAuxiliaryTable_Action", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameAuxiliaryTable_Summary_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameAuxiliaryTable_Summary_Title", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameAuxiliaryTable_Wait(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameAuxiliaryTable_Wait", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameAuxiliaryTable_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameAuxiliaryTable_Wait_Title", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameColumn_Action(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameColumn_Action", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameColumn_Error_NotValid_General(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameColumn_Error_NotValid_General", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameColumn_Error_NotValid_Reason_SameAsOld(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameColumn_Error_NotValid_Reason_SameAsOld", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameColumn_Finish(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameColumn_Finish", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameColumn_Input_Description(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameColumn_Input_Description", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameColumn_Input_Label(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameColumn_Input_Label", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameColumn_Input_Tip(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameColumn_Input_Tip", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameColumn_Summary_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameColumn_Summary_Title", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameColumn_Wait(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameColumn_Wait", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameColumn_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameColumn_Wait_Title", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameHistoryTable_Action(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameHistoryTable_Action", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameRelationalTable_Action(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameRelationalTable_Action", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameTable_Error_NotValid_General(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameTable_Error_NotValid_General", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameTable_Error_NotValid_Reason_SameAsOld(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameTable_Error_NotValid_Reason_SameAsOld", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameTable_Finish(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameTable_Finish", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameTable_Input_Description(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameTable_Input_Description", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameTable_Input_Label(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameTable_Input_Label", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameTable_Input_Tip(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameTable_Input_Tip", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameTable_Summary_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameTable_Summary_Title", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameTable_Wait(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameTable_Wait", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_RenameTable_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_RenameTable_Wait_Title", arguments);
	}

	public static UserMessageRef get_Admin_MappingDefinition_UpdateMetadata_Finish_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_MappingDefinition_UpdateMetadata_Finish_Title", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_Details_EventSubscribers(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_Details_EventSubscribers", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_Details_EventSubscribers_Class(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_Details_EventSubscribers_Class", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_Details_EventSubscribers_Description(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_Details_EventSubscribers_Description", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_Details_EventSubscribers_Link(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_Details_EventSubscribers_Link", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_Details_Module_RequestDone_Validate(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_Details_Module_RequestDone_Validate", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_Details_RestApplications(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_Details_RestApplications", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_Details_RestApplications_ApplicationPath(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_Details_RestApplications_ApplicationPath", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_Details_RestApplications_Class(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_Details_RestApplications_Class", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_Details_Services_Description(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_Details_Services_Description", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_Details_Services_Operation(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_Details_Services_Operation", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_Details_WebServices(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_Details_WebServices", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_Module(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_Module", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_ModuleAddon_BundleVersionInfo(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_ModuleAddon_BundleVersionInfo", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_ModuleAddon_VersionInfo(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_ModuleAddon_VersionInfo", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_Module_NotCompiled(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_Module_NotCompiled", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_Module_NotCompiled_LinkLabel(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_Module_NotCompiled_LinkLabel", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_ModulesAddon_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_ModulesAddon_Title", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_ModulesCore_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_ModulesCore_Title", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_ModulesOther_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_ModulesOther_Title", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_Schemas_Standalone(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_Schemas_Standalone", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_Schemas_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_Schemas_Title", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_ValidationInfo_Error(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_ValidationInfo_Error", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_ValidationInfo_Info(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_ValidationInfo_Info", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_ValidationInfo_Warning(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_ValidationInfo_Warning", arguments);
	}

	public static UserMessageRef get_Admin_ModulesAndSchemas_ValidationInfo_With(Object... arguments)
	{
		return new UserMessageRef("Admin_ModulesAndSchemas_ValidationInfo_With", arguments);
	}

	public static UserMessageRef get_Admin_ReopenHomes_Fail_DataSpace(Object... arguments)
	{
		return new UserMessageRef("Admin_ReopenHomes_Fail_DataSpace", arguments);
	}

	public static UserMessageRef get_Admin_ReopenHomes_Fail_Snapshot(Object... arguments)
	{
		return new UserMessageRef("Admin_ReopenHomes_Fail_Snapshot", arguments);
	}

	public static UserMessageRef get_Admin_ReopenHomes_Finish_Fail(Object... arguments)
	{
		return new UserMessageRef("Admin_ReopenHomes_Finish_Fail", arguments);
	}

	public static UserMessageRef get_Admin_ReopenHomes_Finish_Success(Object... arguments)
	{
		return new UserMessageRef("Admin_ReopenHomes_Finish_Success", arguments);
	}

	public static UserMessageRef get_Admin_ReopenHomes_Summary_ChartName(Object... arguments)
	{
		return new UserMessageRef("Admin_ReopenHomes_Summary_ChartName", arguments);
	}

	public static UserMessageRef get_Admin_ReopenHomes_Summary_DataSpacesToIgnore(Object... arguments)
	{
		return new UserMessageRef("Admin_ReopenHomes_Summary_DataSpacesToIgnore", arguments);
	}

	public static UserMessageRef get_Admin_ReopenHomes_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_ReopenHomes_Title", arguments);
	}

	public static UserMessageRef get_Admin_ReopenHomes_Wait_Text(Object... arguments)
	{
		return new UserMessageRef("Admin_ReopenHomes_Wait_Text", arguments);
	}

	public static UserMessageRef get_Admin_ReopenHomes_Wait_Title(Object... arguments)
	{
		return new UserMessageRef("Admin_ReopenHomes_Wait_Title", arguments);
	}

	public static UserMessageRef get_Admin_ReopenHomes_Warning_DataSpaceAlreadyOpen(Object... arguments)
	{
		return new UserMessageRef("Admin_ReopenHomes_Warning_DataSpaceAlreadyOpen", arguments);
	}

	public static UserMessageRef get_Admin_ReopenHomes_Warning_ParentDataSpaceClosed(Object... arguments)
	{
		return new UserMessageRef("Admin_ReopenHomes_Warning_ParentDataSpaceClosed", arguments);
	}

	public static UserMessageRef get_Admin_ReopenHomes_Warning_SnapshotAlreadyOpen(Object... arguments)
	{
		return new UserMessageRef("Admin_ReopenHomes_Warning_SnapshotAlreadyOpen", arguments);
	}

	public static UserMessageRef get_Admin_Reopen_Error_DataSpace(Object... arguments)
	{
		return new UserMessageRef("Admin_Reopen_Error_DataSpace", arguments);
	}

	public static UserMessageRef get_Admin_SystemInformation(Object... arguments)
	{
		return new UserMessageRef("Admin_SystemInformation", arguments);
	}

	public static UserMessageRef get_Admin_SystemInformation_Availability(Object... arguments)
	{
		return new UserMessageRef("Admin_SystemInformation_Availability", arguments);
	}

	public static UserMessageRef get_Admin_SystemInformation_Configuration(Object... arguments)
	{
		return new UserMessageRef("Admin_SystemInformation_Configuration", arguments);
	}

	public static UserMessageRef get_Admin_SystemInformation_Repository_Infos(Object... arguments)
	{
		return new UserMessageRef("Admin_SystemInformation_Repository_Infos", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_Destroy_Ko_CurrentUserSession(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_Destroy_Ko_CurrentUserSession", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_Destroy_Ok_AtMostOne(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_Destroy_Ok_AtMostOne", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_Destroy_Ok_Several(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_Destroy_Ok_Several", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_NextSession_Name(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_NextSession_Name", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_NoToken(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_NoToken", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_PreviousSession_Name(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_PreviousSession_Name", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_SessionTable_Column_Begin(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_SessionTable_Column_Begin", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_SessionTable_Column_Inactivity(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_SessionTable_Column_Inactivity", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_SessionTable_Column_LastRequest(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_SessionTable_Column_LastRequest", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_SessionTable_Column_Login(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_SessionTable_Column_Login", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_SessionTable_Column_NotLogged(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_SessionTable_Column_NotLogged", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_SessionTable_Column_Session(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_SessionTable_Column_Session", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_SessionTable_Column_SessionId(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_SessionTable_Column_SessionId", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_SessionTable_Column_Timeout(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_SessionTable_Column_Timeout", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_SessionTable_Column_Token(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_SessionTable_Column_Token", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_SessionTable_Column_TokenId(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_SessionTable_Column_TokenId", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_SessionTable_KillSession_KillSelection(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_SessionTable_KillSession_KillSelection", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_SessionTable_KillSession_KillSelection_Confirm(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_SessionTable_KillSession_KillSelection_Confirm", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_SessionTable_KillSession_SelectForKill(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_SessionTable_KillSession_SelectForKill", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_SessionTable_Title_NoSessions(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_SessionTable_Title_NoSessions", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_Timeout(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_Timeout", arguments);
	}

	public static UserMessageRef get_Admin_UserSessions_Unlimited(Object... arguments)
	{
		return new UserMessageRef("Admin_UserSessions_Unlimited", arguments);
	}
}
