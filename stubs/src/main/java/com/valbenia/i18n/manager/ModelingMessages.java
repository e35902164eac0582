// Stand-in for the host's ModelingMessages: only the members this module calls.
package com.valbenia.i18n.manager;

import com.onwbp.base.text.UserMessageRef;

/**
 * Each static method returns a new UserMessageRef on every call, built from a fixed key that is
 * the method's name without its "get_" prefix, with the varargs array passed through as given (an
 * empty array when called with no arguments).
 */
public class ModelingMessages
{
	public static UserMessageRef get_Dma_Create_Model_Wait_Label(Object... arguments)
	{
		return new UserMessageRef("Dma_Create_Model_Wait_Label", arguments);
	}

	public static UserMessageRef get_ModelCreate_Button_Title(Object... arguments)
	{
		return new UserMessageRef("ModelCreate_Button_Title", arguments);
	}

	public static UserMessageRef get_ModelDuplicate_Title(Object... arguments)
	{
		return new UserMessageRef("ModelDuplicate_Title", arguments);
	}

	public static UserMessageRef get_ModelSelector_Button(Object... arguments)
	{
		return new UserMessageRef("ModelSelector_Button", arguments);
	}

	public static UserMessageRef get_ModelSelector_NoModel(Object... arguments)
	{
		return new UserMessageRef("ModelSelector_NoModel", arguments);
	}

	public static UserMessageRef get_ModelSelector_NoModel_CanCreate(Object... arguments)
	{
		return new UserMessageRef("ModelSelector_NoModel_CanCreate", arguments);
	}

	public static UserMessageRef get_ModelSelector_SelectAModel(Object... arguments)
	{
		return new UserMessageRef("ModelSelector_SelectAModel", arguments);
	}

	public static UserMessageRef get_Service_CreateScript_ComputationRule_Root_Label(Object... arguments)
	{
		return new UserMessageRef("Service_CreateScript_ComputationRule_Root_Label", arguments);
	}

	public static UserMessageRef get_Service_CreateScript_ComputationRules_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Service_CreateScript_ComputationRules_Subtitle", arguments);
	}

	public static UserMessageRef get_Service_CreateScript_ComputationRules_Title(Object... arguments)
	{
		return new UserMessageRef("Service_CreateScript_ComputationRules_Title", arguments);
	}

	public static UserMessageRef get_Service_CreateScript_Constraint(Object... arguments)
	{
		return new UserMessageRef("Service_CreateScript_Constraint", arguments);
	}

	public static UserMessageRef get_Service_CreateScript_Constraints_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Service_CreateScript_Constraints_Subtitle", arguments);
	}

	public static UserMessageRef get_Service_CreateScript_Constraints_Title(Object... arguments)
	{
		return new UserMessageRef("Service_CreateScript_Constraints_Title", arguments);
	}

	public static UserMessageRef get_Service_CreateScript_Root_Label(Object... arguments)
	{
		return new UserMessageRef("Service_CreateScript_Root_Label", arguments);
	}

	public static UserMessageRef get_Service_Script_Button_Configure_Documentation(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Button_Configure_Documentation", arguments);
	}

	public static UserMessageRef get_Service_Script_Button_Configure_Message(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Button_Configure_Message", arguments);
	}

	public static UserMessageRef get_Service_Script_Button_Configure_Predicate(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Button_Configure_Predicate", arguments);
	}

	public static UserMessageRef get_Service_Script_Condition_Label(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Condition_Label", arguments);
	}

	public static UserMessageRef get_Service_Script_Context_NotDMA(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Context_NotDMA", arguments);
	}

	public static UserMessageRef get_Service_Script_Create(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Create", arguments);
	}

	public static UserMessageRef get_Service_Script_Creation_Documentation_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Creation_Documentation_Subtitle", arguments);
	}

	public static UserMessageRef get_Service_Script_Creation_Documentation_Title(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Creation_Documentation_Title", arguments);
	}

	public static UserMessageRef get_Service_Script_Creation_Formula_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Creation_Formula_Subtitle", arguments);
	}

	public static UserMessageRef get_Service_Script_Creation_Message_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Creation_Message_Subtitle", arguments);
	}

	public static UserMessageRef get_Service_Script_Creation_Message_Title(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Creation_Message_Title", arguments);
	}

	public static UserMessageRef get_Service_Script_Creation_Predicate_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Creation_Predicate_Subtitle", arguments);
	}

	public static UserMessageRef get_Service_Script_Creation_Predicate_Title(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Creation_Predicate_Title", arguments);
	}

	public static UserMessageRef get_Service_Script_Delete(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Delete", arguments);
	}

	public static UserMessageRef get_Service_Script_Delete_KO(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Delete_KO", arguments);
	}

	public static UserMessageRef get_Service_Script_Delete_Success(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Delete_Success", arguments);
	}

	public static UserMessageRef get_Service_Script_Duplicate(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Duplicate", arguments);
	}

	public static UserMessageRef get_Service_Script_Duplicate_KO(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Duplicate_KO", arguments);
	}

	public static UserMessageRef get_Service_Script_Duplicate_Success(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Duplicate_Success", arguments);
	}

	public static UserMessageRef get_Service_Script_Duplicate_Title(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Duplicate_Title", arguments);
	}

	public static UserMessageRef get_Service_Script_InstructionIfFalse_Label(Object... arguments)
	{
		return new UserMessageRef("Service_Script_InstructionIfFalse_Label", arguments);
	}

	public static UserMessageRef get_Service_Script_InstructionIfTrue_Label(Object... arguments)
	{
		return new UserMessageRef("Service_Script_InstructionIfTrue_Label", arguments);
	}

	public static UserMessageRef get_Service_Script_Modification_Documentation_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Modification_Documentation_Subtitle", arguments);
	}

	public static UserMessageRef get_Service_Script_Modification_Documentation_Title(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Modification_Documentation_Title", arguments);
	}

	public static UserMessageRef get_Service_Script_Modification_Message_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Modification_Message_Subtitle", arguments);
	}

	public static UserMessageRef get_Service_Script_Modification_Message_Title(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Modification_Message_Title", arguments);
	}

	public static UserMessageRef get_Service_Script_Modification_Predicate_Subtitle(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Modification_Predicate_Subtitle", arguments);
	}

	public static UserMessageRef get_Service_Script_Modification_Predicate_Title(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Modification_Predicate_Title", arguments);
	}

	public static UserMessageRef get_Service_Script_Save_Fail(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Save_Fail", arguments);
	}

	public static UserMessageRef get_Service_Script_Save_Success(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Save_Success", arguments);
	}

	public static UserMessageRef get_Service_Script_Service_Modify_ComputedValue(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Service_Modify_ComputedValue", arguments);
	}

	public static UserMessageRef get_Service_Script_Service_Modify_Documentation(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Service_Modify_Documentation", arguments);
	}

	public static UserMessageRef get_Service_Script_Service_Modify_Message(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Service_Modify_Message", arguments);
	}

	public static UserMessageRef get_Service_Script_Service_Modify_Predicate(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Service_Modify_Predicate", arguments);
	}

	public static UserMessageRef get_Service_Script_Value_Label(Object... arguments)
	{
		return new UserMessageRef("Service_Script_Value_Label", arguments);
	}

	public static UserMessageRef get_ValidationRule_BlocksCommit_Description(Object... arguments)
	{
		return new UserMessageRef("ValidationRule_BlocksCommit_Description", arguments);
	}

	public static UserMessageRef get_ValidationRule_BlocksCommit_Label(Object... arguments)
	{
		return new UserMessageRef("ValidationRule_BlocksCommit_Label", arguments);
	}

	public static UserMessageRef get_ValidationRule_IsConstraintOnNull_Description(Object... arguments)
	{
		return new UserMessageRef("ValidationRule_IsConstraintOnNull_Description", arguments);
	}

	public static UserMessageRef get_ValidationRule_IsConstraintOnNull_Label(Object... arguments)
	{
		return new UserMessageRef("ValidationRule_IsConstraintOnNull_Label", arguments);
	}

	public static UserMessageRef get_WorkflowDefinitionCreate_Button_Title(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinitionCreate_Button_Title", arguments);
	}

	public static UserMessageRef get_WorkflowDefinitionCreate_InProgress_Text(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinitionCreate_InProgress_Text", arguments);
	}

	public static UserMessageRef get_WorkflowDefinitionCreate_InProgress_Title(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinitionCreate_InProgress_Title", arguments);
	}

	public static UserMessageRef get_WorkflowDefinitionCreate_Title(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinitionCreate_Title", arguments);
	}

	public static UserMessageRef get_WorkflowDefinitionSelector_Button(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinitionSelector_Button", arguments);
	}

	public static UserMessageRef get_WorkflowDefinitionSelector_NoModel(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinitionSelector_NoModel", arguments);
	}

	public static UserMessageRef get_WorkflowDefinitionSelector_NoModel_CanCreate(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinitionSelector_NoModel_CanCreate", arguments);
	}

	public static UserMessageRef get_WorkflowDefinitionSelector_SelectAModel(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinitionSelector_SelectAModel", arguments);
	}

	public static UserMessageRef get_WorkflowDefinition_Model_History_NoSnapshot(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinition_Model_History_NoSnapshot", arguments);
	}

	public static UserMessageRef get_WorkflowDefinition_Model_History_Publication_State_Available(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinition_Model_History_Publication_State_Available", arguments);
	}

	public static UserMessageRef get_WorkflowDefinition_Model_History_Publication_State_Unavailable(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinition_Model_History_Publication_State_Unavailable", arguments);
	}

	public static UserMessageRef get_WorkflowDefinition_Model_History_Publication_SubWorkflow(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinition_Model_History_Publication_SubWorkflow", arguments);
	}

	public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_Actions(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinition_Model_History_Snapshot_Actions", arguments);
	}

	public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_AssociatedTo_OtherModel(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinition_Model_History_Snapshot_AssociatedTo_OtherModel", arguments);
	}

	public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_CreationDate(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinition_Model_History_Snapshot_CreationDate", arguments);
	}

	public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_Creator(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinition_Model_History_Snapshot_Creator", arguments);
	}

	public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_LabelDescription(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinition_Model_History_Snapshot_LabelDescription", arguments);
	}

	public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_Name(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinition_Model_History_Snapshot_Name", arguments);
	}

	public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_PublicationName(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinition_Model_History_Snapshot_PublicationName", arguments);
	}

	public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_PublicationState(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinition_Model_History_Snapshot_PublicationState", arguments);
	}

	public static UserMessageRef get_WorkflowDefinition_Model_History_Snapshot_Published(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinition_Model_History_Snapshot_Published", arguments);
	}

	public static UserMessageRef get_WorkflowDefinition_Model_History_Subtitle(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinition_Model_History_Subtitle", arguments);
	}

	public static UserMessageRef get_WorkflowDefinition_Model_History_Title(Object... arguments)
	{
		return new UserMessageRef("WorkflowDefinition_Model_History_Title", arguments);
	}
}
