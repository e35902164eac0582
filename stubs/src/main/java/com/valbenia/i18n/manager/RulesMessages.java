// Stand-in for the host's RulesMessages: only the members this module calls.
package com.valbenia.i18n.manager;

import com.onwbp.base.text.UserMessageRef;

/**
 * Each static method returns a new UserMessageRef on every call, built from a fixed key that is
 * the method's name without its "get_" prefix, so "get__checkLogin_LoginPasswordFailure" keeps the
 * key's leading underscore as "_checkLogin_LoginPasswordFailure", with the varargs array passed
 * through as given.
 */
public class RulesMessages
{
	public static UserMessageRef get_AjaxUpdateFromSubSession_ConcurrentUpdate(Object... arguments)
	{
		return new UserMessageRef("AjaxUpdateFromSubSession_ConcurrentUpdate", arguments);
	}

	public static UserMessageRef get_AjaxUpdate_NodeHasBeenUpdated(Object... arguments)
	{
		return new UserMessageRef("AjaxUpdate_NodeHasBeenUpdated", arguments);
	}

	public static UserMessageRef get_AssociationNode_Error_ComponentNotFound(Object... arguments)
	{
		return new UserMessageRef("AssociationNode_Error_ComponentNotFound", arguments);
	}

	public static UserMessageRef get_Comparator_NoDecisionForInstance(Object... arguments)
	{
		return new UserMessageRef("Comparator_NoDecisionForInstance", arguments);
	}

	public static UserMessageRef get_Dataset_HasBeenDeleted(Object... arguments)
	{
		return new UserMessageRef("Dataset_HasBeenDeleted", arguments);
	}

	public static UserMessageRef get_Error_MissingParameter(Object... arguments)
	{
		return new UserMessageRef("Error_MissingParameter", arguments);
	}

	public static UserMessageRef get_HesChecker_DataSpace_Closed(Object... arguments)
	{
		return new UserMessageRef("HesChecker_DataSpace_Closed", arguments);
	}

	public static UserMessageRef get_HesChecker_DataSpace_Closed_SafeMerge(Object... arguments)
	{
		return new UserMessageRef("HesChecker_DataSpace_Closed_SafeMerge", arguments);
	}

	public static UserMessageRef get_HesChecker_DataSpace_NotAllowed(Object... arguments)
	{
		return new UserMessageRef("HesChecker_DataSpace_NotAllowed", arguments);
	}

	public static UserMessageRef get_HesChecker_DataSpace_NotExist(Object... arguments)
	{
		return new UserMessageRef("HesChecker_DataSpace_NotExist", arguments);
	}

	public static UserMessageRef get_HesChecker_Instance_HasError(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Instance_HasError", arguments);
	}

	public static UserMessageRef get_HesChecker_Instance_NotAllowed(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Instance_NotAllowed", arguments);
	}

	public static UserMessageRef get_HesChecker_Instance_NotExist(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Instance_NotExist", arguments);
	}

	public static UserMessageRef get_HesChecker_Node_NotAllowed(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Node_NotAllowed", arguments);
	}

	public static UserMessageRef get_HesChecker_Node_NotFoundInInstance(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Node_NotFoundInInstance", arguments);
	}

	public static UserMessageRef get_HesChecker_Node_NotFoundInRecord(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Node_NotFoundInRecord", arguments);
	}

	public static UserMessageRef get_HesChecker_RecordNode_NotAllowedInCreation(Object... arguments)
	{
		return new UserMessageRef("HesChecker_RecordNode_NotAllowedInCreation", arguments);
	}

	public static UserMessageRef get_HesChecker_Record_Inherit_ParentRecord_NotFound(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Record_Inherit_ParentRecord_NotFound", arguments);
	}

	public static UserMessageRef get_HesChecker_Record_NotAllowed(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Record_NotAllowed", arguments);
	}

	public static UserMessageRef get_HesChecker_Record_Overwrite_Error_OccultedRecord(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Record_Overwrite_Error_OccultedRecord", arguments);
	}

	public static UserMessageRef get_HesChecker_Record_WithPK_NotFound(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Record_WithPK_NotFound", arguments);
	}

	public static UserMessageRef get_HesChecker_Record_WithPredicate_NotFound(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Record_WithPredicate_NotFound", arguments);
	}

	public static UserMessageRef get_HesChecker_Snapshot_Closed(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Snapshot_Closed", arguments);
	}

	public static UserMessageRef get_HesChecker_Snapshot_NotAllowed(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Snapshot_NotAllowed", arguments);
	}

	public static UserMessageRef get_HesChecker_Snapshot_NotExist(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Snapshot_NotExist", arguments);
	}

	public static UserMessageRef get_HesChecker_TableNode_NotAllowed(Object... arguments)
	{
		return new UserMessageRef("HesChecker_TableNode_NotAllowed", arguments);
	}

	public static UserMessageRef get_HesChecker_WorkItem_NotFound(Object... arguments)
	{
		return new UserMessageRef("HesChecker_WorkItem_NotFound", arguments);
	}

	public static UserMessageRef get_HesChecker_Workflow_ProcessInstance_NotFound(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Workflow_ProcessInstance_NotFound", arguments);
	}

	public static UserMessageRef get_HesChecker_Workflow_Publication_NotFound(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Workflow_Publication_NotFound", arguments);
	}

	public static UserMessageRef get_HesChecker_Workflow_WorkItem_NotFound(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Workflow_WorkItem_NotFound", arguments);
	}

	public static UserMessageRef get_HesChecker_Workflow_WorkItem_WrongWorkflowMode(Object... arguments)
	{
		return new UserMessageRef("HesChecker_Workflow_WorkItem_WrongWorkflowMode", arguments);
	}

	public static UserMessageRef get_Perspective_Action_Select_Error(Object... arguments)
	{
		return new UserMessageRef("Perspective_Action_Select_Error", arguments);
	}

	public static UserMessageRef get_Perspective_Action_Select_Error_IdAndName(Object... arguments)
	{
		return new UserMessageRef("Perspective_Action_Select_Error_IdAndName", arguments);
	}

	public static UserMessageRef get_Perspective_Action_Select_Error_NonUniqueName(Object... arguments)
	{
		return new UserMessageRef("Perspective_Action_Select_Error_NonUniqueName", arguments);
	}

	public static UserMessageRef get_Perspective_Select_Error_DefaultIsAdvanced(Object... arguments)
	{
		return new UserMessageRef("Perspective_Select_Error_DefaultIsAdvanced", arguments);
	}

	public static UserMessageRef get_Perspective_Select_Error_DefaultIsFavorite(Object... arguments)
	{
		return new UserMessageRef("Perspective_Select_Error_DefaultIsFavorite", arguments);
	}

	public static UserMessageRef get_Perspective_Select_Error_DefaultIsFirst(Object... arguments)
	{
		return new UserMessageRef("Perspective_Select_Error_DefaultIsFirst", arguments);
	}

	public static UserMessageRef get_Perspective_Select_Error_DefaultIsRecommended(Object... arguments)
	{
		return new UserMessageRef("Perspective_Select_Error_DefaultIsRecommended", arguments);
	}

	public static UserMessageRef get_Perspective_Select_Error_NoDefault(Object... arguments)
	{
		return new UserMessageRef("Perspective_Select_Error_NoDefault", arguments);
	}

	public static UserMessageRef get_PredicateEditor_Condition_Creation_Failed_ParentIsAtomic(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_Condition_Creation_Failed_ParentIsAtomic", arguments);
	}

	public static UserMessageRef get_PredicateEditor_Criterion_Create_Failed_Attachement(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_Criterion_Create_Failed_Attachement", arguments);
	}

	public static UserMessageRef get_PredicateEditor_Criterion_Create_Failed_Creation(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_Criterion_Create_Failed_Creation", arguments);
	}

	public static UserMessageRef get_PredicateEditor_Criterion_Create_Success(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_Criterion_Create_Success", arguments);
	}

	public static UserMessageRef get_PredicateEditor_Criterion_Modify_Failed_LogicalFilter(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_Criterion_Modify_Failed_LogicalFilter", arguments);
	}

	public static UserMessageRef get_PredicateEditor_Criterion_Modify_Success(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_Criterion_Modify_Success", arguments);
	}

	public static UserMessageRef get_PredicateEditor_Filter_Delete_Failed_MalformedIndex(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_Filter_Delete_Failed_MalformedIndex", arguments);
	}

	public static UserMessageRef get_PredicateEditor_Filter_Move_Failed_NewParentIsADescendant(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_Filter_Move_Failed_NewParentIsADescendant", arguments);
	}

	public static UserMessageRef get_PredicateEditor_Filter_Move_Failed_NewParentNotFound(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_Filter_Move_Failed_NewParentNotFound", arguments);
	}

	public static UserMessageRef get_PredicateEditor_Filter_Move_Failed_NotLogicalFilter(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_Filter_Move_Failed_NotLogicalFilter", arguments);
	}

	public static UserMessageRef get_PredicateEditor_Filter_Move_Failed_OldParentNotFound(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_Filter_Move_Failed_OldParentNotFound", arguments);
	}

	public static UserMessageRef get_PredicateEditor_Formula_Create_Error(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_Formula_Create_Error", arguments);
	}

	public static UserMessageRef get_PredicateEditor_Formula_Create_Success(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_Formula_Create_Success", arguments);
	}

	public static UserMessageRef get_PredicateEditor_Formula_Modify_Error(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_Formula_Modify_Error", arguments);
	}

	public static UserMessageRef get_PredicateEditor_Formula_Modify_Success(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_Formula_Modify_Success", arguments);
	}

	public static UserMessageRef get_PredicateEditor_Formula_NotAFormula(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_Formula_NotAFormula", arguments);
	}

	public static UserMessageRef get_PredicateEditor_LogicalBloc_Creation_Failed_ParentIsAtomic(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_LogicalBloc_Creation_Failed_ParentIsAtomic", arguments);
	}

	public static UserMessageRef get_PredicateEditor_MalformedPredicateForLevel(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_MalformedPredicateForLevel", arguments);
	}

	public static UserMessageRef get_PredicateEditor_SelectContent_Error(Object... arguments)
	{
		return new UserMessageRef("PredicateEditor_SelectContent_Error", arguments);
	}

	public static UserMessageRef get_Record_HasBeenDeleted(Object... arguments)
	{
		return new UserMessageRef("Record_HasBeenDeleted", arguments);
	}

	public static UserMessageRef get_Table_Filter_ErrorOnSave(Object... arguments)
	{
		return new UserMessageRef("Table_Filter_ErrorOnSave", arguments);
	}

	public static UserMessageRef get_Table_Filter_IncorrectSaveLabel(Object... arguments)
	{
		return new UserMessageRef("Table_Filter_IncorrectSaveLabel", arguments);
	}

	public static UserMessageRef get_Table_Filter_NoFilterSelected(Object... arguments)
	{
		return new UserMessageRef("Table_Filter_NoFilterSelected", arguments);
	}

	public static UserMessageRef get_Table_Filter_WrongFilterIndex(Object... arguments)
	{
		return new UserMessageRef("Table_Filter_WrongFilterIndex", arguments);
	}

	public static UserMessageRef get_Table_Prefilter_Malformed(Object... arguments)
	{
		return new UserMessageRef("Table_Prefilter_Malformed", arguments);
	}

	public static UserMessageRef get_Theme_Select_Error_Invalid(Object... arguments)
	{
		return new UserMessageRef("Theme_Select_Error_Invalid", arguments);
	}

	public static UserMessageRef get_UIViews_Error_TableColumsToDisplayAtLeastOne(Object... arguments)
	{
		return new UserMessageRef("UIViews_Error_TableColumsToDisplayAtLeastOne", arguments);
	}

	public static UserMessageRef get_View_Filter_FilterNotFound(Object... arguments)
	{
		return new UserMessageRef("View_Filter_FilterNotFound", arguments);
	}

	public static UserMessageRef get_View_Filter_Save_EmptyPredicate(Object... arguments)
	{
		return new UserMessageRef("View_Filter_Save_EmptyPredicate", arguments);
	}

	public static UserMessageRef get_View_Filter_Save_MalformedPredicate(Object... arguments)
	{
		return new UserMessageRef("View_Filter_Save_MalformedPredicate", arguments);
	}

	public static UserMessageRef get_View_Filter_Simple_Save_MalformedPredicateOrEmpty(Object... arguments)
	{
		return new UserMessageRef("View_Filter_Simple_Save_MalformedPredicateOrEmpty", arguments);
	}

	public static UserMessageRef get_View_Tabular_TableColumnConfigurator_Error_NodeNotFound(Object... arguments)
	{
		return new UserMessageRef("View_Tabular_TableColumnConfigurator_Error_NodeNotFound", arguments);
	}

	public static UserMessageRef get_View_Tabular_ViewNotFound(Object... arguments)
	{
		return new UserMessageRef("View_Tabular_ViewNotFound", arguments);
	}

	public static UserMessageRef get_View_UnableToApplyOnSchema(Object... arguments)
	{
		return new UserMessageRef("View_UnableToApplyOnSchema", arguments);
	}

	public static UserMessageRef get__adaptationTableManager_Error_NoFocusedRecord(Object... arguments)
	{
		return new UserMessageRef("_adaptationTableManager_Error_NoFocusedRecord", arguments);
	}

	public static UserMessageRef get__adaptationTableManager_Error_NotTableNode(Object... arguments)
	{
		return new UserMessageRef("_adaptationTableManager_Error_NotTableNode", arguments);
	}

	public static UserMessageRef get__adaptationTableManager_Error_RecordNotFound(Object... arguments)
	{
		return new UserMessageRef("_adaptationTableManager_Error_RecordNotFound", arguments);
	}

	public static UserMessageRef get__ajaxTree_Error_NoTreeLineID(Object... arguments)
	{
		return new UserMessageRef("_ajaxTree_Error_NoTreeLineID", arguments);
	}

	public static UserMessageRef get__ajaxTree_Warn_NodeNotFound(Object... arguments)
	{
		return new UserMessageRef("_ajaxTree_Warn_NodeNotFound", arguments);
	}

	public static UserMessageRef get__checkLogAs_Failure(Object... arguments)
	{
		return new UserMessageRef("_checkLogAs_Failure", arguments);
	}

	public static UserMessageRef get__checkLogin_LoginPasswordFailure(Object... arguments)
	{
		return new UserMessageRef("_checkLogin_LoginPasswordFailure", arguments);
	}

	public static UserMessageRef get__checkLogin_UniqueSessionPolicy_ErrorMessage(Object... arguments)
	{
		return new UserMessageRef("_checkLogin_UniqueSessionPolicy_ErrorMessage", arguments);
	}

	public static UserMessageRef get__checkPasswordChanged_PasswordNotModified(Object... arguments)
	{
		return new UserMessageRef("_checkPasswordChanged_PasswordNotModified", arguments);
	}

	public static UserMessageRef get__checkRemindLogin_EmailVoid(Object... arguments)
	{
		return new UserMessageRef("_checkRemindLogin_EmailVoid", arguments);
	}

	public static UserMessageRef get__checkViews_HasBeenDeleted(Object... arguments)
	{
		return new UserMessageRef("_checkViews_HasBeenDeleted", arguments);
	}

	public static UserMessageRef get__computeHomesDifferences_Error_CannotCreateSafeMergeDataSpace(Object... arguments)
	{
		return new UserMessageRef("_computeHomesDifferences_Error_CannotCreateSafeMergeDataSpace", arguments);
	}

	public static UserMessageRef get__computeHomesDifferences_Error_UnavailableContent(Object... arguments)
	{
		return new UserMessageRef("_computeHomesDifferences_Error_UnavailableContent", arguments);
	}

	public static UserMessageRef get__generateCurrentSchemaBindings_Error(Object... arguments)
	{
		return new UserMessageRef("_generateCurrentSchemaBindings_Error", arguments);
	}

	public static UserMessageRef get__generateCurrentSchemaBindings_Success(Object... arguments)
	{
		return new UserMessageRef("_generateCurrentSchemaBindings_Success", arguments);
	}

	public static UserMessageRef get__generateCurrentSchemaBindings_Success_Detail(Object... arguments)
	{
		return new UserMessageRef("_generateCurrentSchemaBindings_Success_Detail", arguments);
	}

	public static UserMessageRef get__handleObsoleteContext_Message(Object... arguments)
	{
		return new UserMessageRef("_handleObsoleteContext_Message", arguments);
	}

	public static UserMessageRef get__handleObsoleteContext_UserService_Message(Object... arguments)
	{
		return new UserMessageRef("_handleObsoleteContext_UserService_Message", arguments);
	}

	public static UserMessageRef get__hierarchyAttach_TargetNotFound(Object... arguments)
	{
		return new UserMessageRef("_hierarchyAttach_TargetNotFound", arguments);
	}

	public static UserMessageRef get__hierarchyExpandCollapse_Error_NoCurrentHierarchy(Object... arguments)
	{
		return new UserMessageRef("_hierarchyExpandCollapse_Error_NoCurrentHierarchy", arguments);
	}

	public static UserMessageRef get__hierarchyLevelConfig_selectLevel_Error_DimensionPathInvalid(Object... arguments)
	{
		return new UserMessageRef("_hierarchyLevelConfig_selectLevel_Error_DimensionPathInvalid", arguments);
	}

	public static UserMessageRef get__hierarchyLevelConfig_selectLevel_Error_NoDimensionPath(Object... arguments)
	{
		return new UserMessageRef("_hierarchyLevelConfig_selectLevel_Error_NoDimensionPath", arguments);
	}

	public static UserMessageRef get__hierarchyServicesForNode_Error_MustRefresh(Object... arguments)
	{
		return new UserMessageRef("_hierarchyServicesForNode_Error_MustRefresh", arguments);
	}

	public static UserMessageRef get__initial_init_mdmComponent_Error_AlreadyTerminated(Object... arguments)
	{
		return new UserMessageRef("_initial_init_mdmComponent_Error_AlreadyTerminated", arguments);
	}

	public static UserMessageRef get__initial_init_mdmComponent_Error_Create(Object... arguments)
	{
		return new UserMessageRef("_initial_init_mdmComponent_Error_Create", arguments);
	}

	public static UserMessageRef get__initializeHybridMode_Error(Object... arguments)
	{
		return new UserMessageRef("_initializeHybridMode_Error", arguments);
	}

	public static UserMessageRef get__initializeNewUserSession_Error(Object... arguments)
	{
		return new UserMessageRef("_initializeNewUserSession_Error", arguments);
	}

	public static UserMessageRef get__isIPAuthorized_AccessDenied(Object... arguments)
	{
		return new UserMessageRef("_isIPAuthorized_AccessDenied", arguments);
	}

	public static UserMessageRef get__isInitialServiceCreate_Create_NoSelectedTable(Object... arguments)
	{
		return new UserMessageRef("_isInitialServiceCreate_Create_NoSelectedTable", arguments);
	}

	public static UserMessageRef get__isInitialServiceCreate_Create_NotATable(Object... arguments)
	{
		return new UserMessageRef("_isInitialServiceCreate_Create_NotATable", arguments);
	}

	public static UserMessageRef get__isInitialServiceCreate_Duplicate_NoSelectedTable(Object... arguments)
	{
		return new UserMessageRef("_isInitialServiceCreate_Duplicate_NoSelectedTable", arguments);
	}

	public static UserMessageRef get__isInitialServiceCreate_Duplicate_NotARecord(Object... arguments)
	{
		return new UserMessageRef("_isInitialServiceCreate_Duplicate_NotARecord", arguments);
	}

	public static UserMessageRef get__isInitialServiceCreate_Duplicate_NotATable(Object... arguments)
	{
		return new UserMessageRef("_isInitialServiceCreate_Duplicate_NotATable", arguments);
	}

	public static UserMessageRef get__mailLogin_Subject(Object... arguments)
	{
		return new UserMessageRef("_mailLogin_Subject", arguments);
	}

	public static UserMessageRef get__mdmComponent_Interaction_NotFound(Object... arguments)
	{
		return new UserMessageRef("_mdmComponent_Interaction_NotFound", arguments);
	}

	public static UserMessageRef get__mdmComponent_accept_Error(Object... arguments)
	{
		return new UserMessageRef("_mdmComponent_accept_Error", arguments);
	}

	public static UserMessageRef get__mdmComponent_accept_Error_CommentMandatory(Object... arguments)
	{
		return new UserMessageRef("_mdmComponent_accept_Error_CommentMandatory", arguments);
	}

	public static UserMessageRef get__mdmComponent_reject_Error(Object... arguments)
	{
		return new UserMessageRef("_mdmComponent_reject_Error", arguments);
	}

	public static UserMessageRef get__mdmComponent_reject_Error_CommentMandatory(Object... arguments)
	{
		return new UserMessageRef("_mdmComponent_reject_Error_CommentMandatory", arguments);
	}

	public static UserMessageRef get__mdmComponent_setComment_Error(Object... arguments)
	{
		return new UserMessageRef("_mdmComponent_setComment_Error", arguments);
	}

	public static UserMessageRef get__optimizeAndRefactorAdaptations_Error(Object... arguments)
	{
		return new UserMessageRef("_optimizeAndRefactorAdaptations_Error", arguments);
	}

	public static UserMessageRef get__parameter_TableExport_Run_UnknownFormat(Object... arguments)
	{
		return new UserMessageRef("_parameter_TableExport_Run_UnknownFormat", arguments);
	}

	public static UserMessageRef get__parameter_TableImport_Run_ErrorImporting(Object... arguments)
	{
		return new UserMessageRef("_parameter_TableImport_Run_ErrorImporting", arguments);
	}

	public static UserMessageRef get__parameter_TableImport_Run_ErrorUploading(Object... arguments)
	{
		return new UserMessageRef("_parameter_TableImport_Run_ErrorUploading", arguments);
	}

	public static UserMessageRef get__parameter_TableImport_Run_FileNotFound(Object... arguments)
	{
		return new UserMessageRef("_parameter_TableImport_Run_FileNotFound", arguments);
	}

	public static UserMessageRef get__parameter_TableImport_Run_FileTooLarge(Object... arguments)
	{
		return new UserMessageRef("_parameter_TableImport_Run_FileTooLarge", arguments);
	}

	public static UserMessageRef get__parameter_TableImport_Run_NotMultipart(Object... arguments)
	{
		return new UserMessageRef("_parameter_TableImport_Run_NotMultipart", arguments);
	}

	public static UserMessageRef get__parameter_TableImport_Run_SelectFile(Object... arguments)
	{
		return new UserMessageRef("_parameter_TableImport_Run_SelectFile", arguments);
	}

	public static UserMessageRef get__refreshSchemas_Done_0(Object... arguments)
	{
		return new UserMessageRef("_refreshSchemas_Done_0", arguments);
	}

	public static UserMessageRef get__refreshSchemas_Done_1(Object... arguments)
	{
		return new UserMessageRef("_refreshSchemas_Done_1", arguments);
	}

	public static UserMessageRef get__refreshSchemas_Done_N(Object... arguments)
	{
		return new UserMessageRef("_refreshSchemas_Done_N", arguments);
	}

	public static UserMessageRef get__refreshSchemas_Error_Compilation_1(Object... arguments)
	{
		return new UserMessageRef("_refreshSchemas_Error_Compilation_1", arguments);
	}

	public static UserMessageRef get__refreshSchemas_Error_Compilation_N(Object... arguments)
	{
		return new UserMessageRef("_refreshSchemas_Error_Compilation_N", arguments);
	}

	public static UserMessageRef get__refresh_DeletedContent(Object... arguments)
	{
		return new UserMessageRef("_refresh_DeletedContent", arguments);
	}

	public static UserMessageRef get__selectDifferenceStuff_Error(Object... arguments)
	{
		return new UserMessageRef("_selectDifferenceStuff_Error", arguments);
	}

	public static UserMessageRef get__selectDifferenceStuff_NoDifference_Instance(Object... arguments)
	{
		return new UserMessageRef("_selectDifferenceStuff_NoDifference_Instance", arguments);
	}

	public static UserMessageRef get__selectDifferenceStuff_NoDifference_Table(Object... arguments)
	{
		return new UserMessageRef("_selectDifferenceStuff_NoDifference_Table", arguments);
	}

	public static UserMessageRef get__selectDifferenceStuff_NoDifference_TableRecord(Object... arguments)
	{
		return new UserMessageRef("_selectDifferenceStuff_NoDifference_TableRecord", arguments);
	}

	public static UserMessageRef get__selectTModuleServiceSpecification_ModuleNotRegistered(Object... arguments)
	{
		return new UserMessageRef("_selectTModuleServiceSpecification_ModuleNotRegistered", arguments);
	}

	public static UserMessageRef get__selectTModuleServiceSpecification_ServiceNoModule(Object... arguments)
	{
		return new UserMessageRef("_selectTModuleServiceSpecification_ServiceNoModule", arguments);
	}

	public static UserMessageRef get__selectTServiceSpecification_InvalidCallMode(Object... arguments)
	{
		return new UserMessageRef("_selectTServiceSpecification_InvalidCallMode", arguments);
	}

	public static UserMessageRef get__selectTServiceSpecification_InvalidPathForAdaptation(Object... arguments)
	{
		return new UserMessageRef("_selectTServiceSpecification_InvalidPathForAdaptation", arguments);
	}

	public static UserMessageRef get__selectTServiceSpecification_MissingParameter(Object... arguments)
	{
		return new UserMessageRef("_selectTServiceSpecification_MissingParameter", arguments);
	}

	public static UserMessageRef get__selectTServiceSpecification_ServiceNotAvailable(Object... arguments)
	{
		return new UserMessageRef("_selectTServiceSpecification_ServiceNotAvailable", arguments);
	}

	public static UserMessageRef get__selectUsdService_ServiceNotDefined(Object... arguments)
	{
		return new UserMessageRef("_selectUsdService_ServiceNotDefined", arguments);
	}

	public static UserMessageRef get__selectUserService_ForLegacyOnly(Object... arguments)
	{
		return new UserMessageRef("_selectUserService_ForLegacyOnly", arguments);
	}

	public static UserMessageRef get__selectUserService_ServiceClassUnexpectedError(Object... arguments)
	{
		return new UserMessageRef("_selectUserService_ServiceClassUnexpectedError", arguments);
	}

	public static UserMessageRef get__selectView_Error(Object... arguments)
	{
		return new UserMessageRef("_selectView_Error", arguments);
	}

	public static UserMessageRef get__servicesRouting_CannotCompare_PrimaryKeySpecDifferent(Object... arguments)
	{
		return new UserMessageRef("_servicesRouting_CannotCompare_PrimaryKeySpecDifferent", arguments);
	}

	public static UserMessageRef get__servicesRouting_CannotCompare_SourceOccurrenceNotSelected(Object... arguments)
	{
		return new UserMessageRef("_servicesRouting_CannotCompare_SourceOccurrenceNotSelected", arguments);
	}

	public static UserMessageRef get__servicesRouting_CannotCompare_SourceTableNotSelected(Object... arguments)
	{
		return new UserMessageRef("_servicesRouting_CannotCompare_SourceTableNotSelected", arguments);
	}

	public static UserMessageRef get__servicesRouting_CannotCompare_TargetAdaptationNotFound(Object... arguments)
	{
		return new UserMessageRef("_servicesRouting_CannotCompare_TargetAdaptationNotFound", arguments);
	}

	public static UserMessageRef get__servicesRouting_CannotCompare_TargetMalformedPredicate(Object... arguments)
	{
		return new UserMessageRef("_servicesRouting_CannotCompare_TargetMalformedPredicate", arguments);
	}

	public static UserMessageRef get__servicesRouting_CannotCompare_TargetOccurrenceNotFound(Object... arguments)
	{
		return new UserMessageRef("_servicesRouting_CannotCompare_TargetOccurrenceNotFound", arguments);
	}

	public static UserMessageRef get__servicesRouting_CannotCompare_TargetPredicateOnMoreThanOneRecord(Object... arguments)
	{
		return new UserMessageRef("_servicesRouting_CannotCompare_TargetPredicateOnMoreThanOneRecord", arguments);
	}

	public static UserMessageRef get__servicesRouting_CannotCompare_TargetTableNotFound(Object... arguments)
	{
		return new UserMessageRef("_servicesRouting_CannotCompare_TargetTableNotFound", arguments);
	}

	public static UserMessageRef get__servicesRouting_CannotExport_NotTableContext(Object... arguments)
	{
		return new UserMessageRef("_servicesRouting_CannotExport_NotTableContext", arguments);
	}

	public static UserMessageRef get__servicesRouting_CannotImport_NotTableContext(Object... arguments)
	{
		return new UserMessageRef("_servicesRouting_CannotImport_NotTableContext", arguments);
	}

	public static UserMessageRef get__servicesRouting_CannotMerge(Object... arguments)
	{
		return new UserMessageRef("_servicesRouting_CannotMerge", arguments);
	}

	public static UserMessageRef get__servicesRouting_CannotMerge_Reason_Error(Object... arguments)
	{
		return new UserMessageRef("_servicesRouting_CannotMerge_Reason_Error", arguments);
	}

	public static UserMessageRef get__servicesRouting_CannotMerge_WithReason(Object... arguments)
	{
		return new UserMessageRef("_servicesRouting_CannotMerge_WithReason", arguments);
	}

	public static UserMessageRef get__servicesRouting_InteractionId_ServiceKeyNotAllowed(Object... arguments)
	{
		return new UserMessageRef("_servicesRouting_InteractionId_ServiceKeyNotAllowed", arguments);
	}

	public static UserMessageRef get__submitParameters_Message(Object... arguments)
	{
		return new UserMessageRef("_submitParameters_Message", arguments);
	}

	public static UserMessageRef get__submitParameters_Void_Message(Object... arguments)
	{
		return new UserMessageRef("_submitParameters_Void_Message", arguments);
	}
}
