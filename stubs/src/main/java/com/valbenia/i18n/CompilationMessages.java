// Stand-in for the host's CompilationMessages: only the members this module calls.
package com.valbenia.i18n;

import com.onwbp.base.text.UserMessageRef;

public class CompilationMessages
{
	public static UserMessageRef get_Action_Home_Export(Object... arguments)
	{
		return new UserMessageRef("Action_Home_Export", arguments);
	}

	public static UserMessageRef get_Action_Home_Import(Object... arguments)
	{
		return new UserMessageRef("Action_Home_Import", arguments);
	}

	public static UserMessageRef get_Computation_Rule_Invalid_Field_Recursive(Object... arguments)
	{
		return new UserMessageRef("Computation_Rule_Invalid_Field_Recursive", arguments);
	}

	public static UserMessageRef get_FacetEnum_ListConstant_Occurrence_OutOfList(Object... arguments)
	{
		return new UserMessageRef("FacetEnum_ListConstant_Occurrence_OutOfList", arguments);
	}

	public static UserMessageRef get_MalformedXPathPredicate_ParsingError(Object... arguments)
	{
		return new UserMessageRef("MalformedXPathPredicate_ParsingError", arguments);
	}

	public static UserMessageRef get_MalformedXPathPredicate_UnrecognisedPath(Object... arguments)
	{
		return new UserMessageRef("MalformedXPathPredicate_UnrecognisedPath", arguments);
	}

	public static UserMessageRef get_Node_Hidden(Object... arguments)
	{
		return new UserMessageRef("Node_Hidden", arguments);
	}

	public static UserMessageRef get_Perm_Hierarchy_Attach_Target_NotSupported(Object... arguments)
	{
		return new UserMessageRef("Perm_Hierarchy_Attach_Target_NotSupported", arguments);
	}

	public static UserMessageRef get_Perm_Hierarchy_Move_Target_NotSupported(Object... arguments)
	{
		return new UserMessageRef("Perm_Hierarchy_Move_Target_NotSupported", arguments);
	}

	public static UserMessageRef get_Perm_Table_Action_Reason_Occurrence_Mode_IsOccult(Object... arguments)
	{
		return new UserMessageRef("Perm_Table_Action_Reason_Occurrence_Mode_IsOccult", arguments);
	}

	public static UserMessageRef get_Perm_Table_Action_Reason_Occurrence_NotAvailable(Object... arguments)
	{
		return new UserMessageRef("Perm_Table_Action_Reason_Occurrence_NotAvailable", arguments);
	}

	public static UserMessageRef get_Repository_Home_Permission_BranchUnknown(Object... arguments)
	{
		return new UserMessageRef("Repository_Home_Permission_BranchUnknown", arguments);
	}

	public static UserMessageRef get_Repository_Home_Permission_VersionUnknown(Object... arguments)
	{
		return new UserMessageRef("Repository_Home_Permission_VersionUnknown", arguments);
	}

	public static UserMessageRef get_Rule_Editor_Criteria_Empty(Object... arguments)
	{
		return new UserMessageRef("Rule_Editor_Criteria_Empty", arguments);
	}

	public static UserMessageRef get_Rule_Editor_Messages_Empty(Object... arguments)
	{
		return new UserMessageRef("Rule_Editor_Messages_Empty", arguments);
	}

	public static UserMessageRef get_SearchStrategies_Documentation_Short_Void(Object... arguments)
	{
		return new UserMessageRef("SearchStrategies_Documentation_Short_Void", arguments);
	}

	public static UserMessageRef get_Service_OptimizeAndRefactor_Label(Object... arguments)
	{
		return new UserMessageRef("Service_OptimizeAndRefactor_Label", arguments);
	}

	public static UserMessageRef get_Uow_CreateBranch_CannotPerformSinceAlreadyDefined(Object... arguments)
	{
		return new UserMessageRef("Uow_CreateBranch_CannotPerformSinceAlreadyDefined", arguments);
	}

	public static UserMessageRef get_Uow_CreateVersion_CannotPerformSinceAlreadyDefined(Object... arguments)
	{
		return new UserMessageRef("Uow_CreateVersion_CannotPerformSinceAlreadyDefined", arguments);
	}

	public static UserMessageRef get_Uow_Import_Error(Object... arguments)
	{
		return new UserMessageRef("Uow_Import_Error", arguments);
	}

	public static UserMessageRef get_Validation_Messages_Threshold_Reached_Errors(Object... arguments)
	{
		return new UserMessageRef("Validation_Messages_Threshold_Reached_Errors", arguments);
	}

	public static UserMessageRef get_Validation_Status_Helper_HasNotBeenValidatedYet(Object... arguments)
	{
		return new UserMessageRef("Validation_Status_Helper_HasNotBeenValidatedYet", arguments);
	}

	public static UserMessageRef get_Validation_Status_Helper_HasUnknownConstraints(Object... arguments)
	{
		return new UserMessageRef("Validation_Status_Helper_HasUnknownConstraints", arguments);
	}

	public static final Object PInteraction_Error_NotFound = null;
}
