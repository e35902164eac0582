/*
 * Checks how the start's state machine is defined for the data area. It covers rule order and
 * target states for dataset duplication, replication refresh, restore from history, dataspace
 * creation and the workflow transitions, and the handler for the WSDL download. The remaining
 * tests cover table import mode labels, the workflow indicator in NONE display mode, and the error
 * reported when allocating an offered work item fails. Transitions are found with
 * transition(state, event) and inspected through the StartDefinitions helpers rules, targets and
 * hasState.
 */
package com.valbenia.manager.data;

import static com.valbenia.manager.StartDefinitions.handler;
import static com.valbenia.manager.StartDefinitions.hasState;
import static com.valbenia.manager.StartDefinitions.rules;
import static com.valbenia.manager.StartDefinitions.targets;
import static com.valbenia.manager.StartDefinitions.transition;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.Transition;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableImportModeEnumeration;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.rules.actions._resetDataSetCreationContext;
import com.valbenia.manager.core.rules.dynamics._duplicateInstance;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.data.fsm.DataEventNames;
import com.valbenia.manager.data.fsm.DataFsmStates;
import com.valbenia.manager.data.replication.FSMReplication;
import com.valbenia.manager.data.replication._refreshReplicationUnit;
import com.valbenia.manager.data.restoreFromHistory.FSMRestore;
import com.valbenia.manager.data.rules.action._prepareDataSetDuplication;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesEventNames;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesFsmStates;
import com.valbenia.manager.dataSpaces.rules.condition._DataSpaceCreate;
import com.valbenia.manager.dataservices.fsm.DataServicesEventNames;
import com.valbenia.manager.dataservices.uicomponent.wsdl.UIDataServicesWSDLDownloader;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.manager.workflow.fsm.WorkflowFsmStates;
import com.valbenia.manager.workflow.fsm.rules.conditions._wfi_processInstance_create;
import com.valbenia.manager.workflow.utils.UIWorkflowUtils;
import com.valbenia.manager.workflow.utils.UIWorkflowUtils.WorkflowInfoDisplay;
import com.valbenia.service.OperationException;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.impl.execution.WfiWorkItem;
import com.valbenia.workflow.impl.execution.fsm.WorkflowEventNames;

/**
 * The data part's flows, as the start defines them.
 */
class DataJobsTest
{
	@Test
	void datasetDuplicationPreparesThenDuplicates() throws Exception
	{
		Transition start = transition(MainFsmStates.sp_sessionIn, DataEventNames.duplicateDataSet);
		// Only the first three rules are compared: the selection refresh, then resetting the
		// creation context, then preparing the duplication.
		assertEquals(List.of(_refreshSelection.class, _resetDataSetCreationContext.class, _prepareDataSetDuplication.class),
			rules(start).subList(0, 3));
		assertTrue(targets(start).contains(DataFsmStates.sp_data_instanceDuplication_mode));
		// The duplication-mode state must itself be defined, or the next transition could not be
		// looked up from it.
		assertTrue(hasState(DataFsmStates.sp_data_instanceDuplication_mode));

		Transition create = transition(DataFsmStates.sp_data_instanceDuplication_mode, MainEventNames.createDuplicateDataSet);
		assertEquals(List.of(_refreshSelection.class, _duplicateInstance.class, _performSelectionFromRequestContext.class),
			rules(create).subList(0, 3));
	}

	@Test
	void replicationRefreshRunsTheRefreshThenFinishes() throws Exception
	{
		Transition execute = transition(FSMReplication.STATES.sp_refreshReplicationUnit, FSMReplication.EVENTS.refreshReplicationUnit_execute);
		// The whole list is compared, so the refresh is the only rule on this transition.
		assertEquals(List.of(_refreshReplicationUnit.class), rules(execute));
		// The finish state is the single target, and hasState below checks that it is defined.
		assertEquals(List.of(FSMReplication.STATES.sp_refreshReplicationUnit_finish), targets(execute));
		assertTrue(hasState(FSMReplication.STATES.sp_refreshReplicationUnit_finish));
	}

	@Test
	void restoreFromHistoryRestoresThenRefreshes() throws Exception
	{
		Transition execute = transition(FSMRestore.STATES.sp_restoreFromHistory, FSMRestore.EVENTS.restoreFromHistory_execute);
		// The restore rule is looked up by its fully qualified name; it must run before the
		// selection refresh.
		assertEquals(List.of(Class.forName("com.valbenia.manager.data.restoreFromHistory._restoreFromHistory"), _refreshSelection.class),
			rules(execute).subList(0, 2));
	}

	@Test
	void dataspaceCreationCreatesThenSelects() throws Exception
	{
		Transition submit = transition(DataSpacesFsmStates.sp_dataSpaces_branchCreation, DataSpacesEventNames.submitChildBranchCreation);
		assertEquals(List.of(_refreshSelection.class, _DataSpaceCreate.class, _performSelectionFromRequestContext.class),
			rules(submit).subList(0, 3));
		assertTrue(hasState(DataSpacesFsmStates.sp_dataSpaces_branchCreation));
	}

	@Test
	void tableImportModesShowTheirLabelAndAnUnknownValueAsGiven() throws Exception
	{
		TableImportModeEnumeration modes = new TableImportModeEnumeration();
		for (String mode : modes.getValues(null))
		{
			// Each listed mode must display as something other than its raw code, that is, as a
			// label.
			assertNotEquals(mode, modes.displayOccurrence(mode, null, Locale.ENGLISH));
		}
		// "MERGE" comes back unchanged; since the loop above passes, it is not among the listed
		// modes.
		assertEquals("MERGE", modes.displayOccurrence("MERGE", null, Locale.ENGLISH));
	}

	@Test
	void wsdlDownloadIsServedByItsDownloader() throws Exception
	{
		assertEquals(UIDataServicesWSDLDownloader.class, handler(DataServicesEventNames.dataServices_WSDL_download));
	}

	@Test
	void workflowLaunchCreatesTheProcessInstance() throws Exception
	{
		Transition create = transition(WorkflowFsmStates.sp_workflow_processInstance_creation, WorkflowEventNames.wfi_processInstance_doCreate);
		assertEquals(List.of(_refreshSelection.class, _wfi_processInstance_create.class), rules(create).subList(0, 2));
		// Only membership is checked, so the transition may have other targets besides the main
		// workflow state.
		assertTrue(targets(create).contains(WorkflowFsmStates.sp_workflow_main));

		Transition open = transition(WorkflowFsmStates.sp_workflow_root, WorkflowEventNames.wfi_workItem_open);
		// Opening a work item must begin with performing the selection; later rules are not
		// checked.
		assertEquals(_performSelection.class, rules(open).get(0));
	}

	@Test
	void noWorkflowIndicatorIsShownInTheNoDisplayModeEvenPastTheDeadline()
	{
		// In NONE display mode these arguments yield an empty indicator.
		assertEquals("", UIWorkflowUtils.getWorkflowIndicator(2, true, WorkflowInfoDisplay.NONE));
	}

	@Test
	void failedAllocationWithNoSelectedUserIsReported() throws Exception
	{
		// Collects the messages the allocation handler reports through the expression context.
		List<UserMessage> errors = new ArrayList<>();
		ExpressionContext context = new ExpressionContext()
		{
			@Override
			public void addErrorMessage(UserMessage aMessage)
			{
				errors.add(aMessage);
			}
		};
		// The work item reports itself as offered, and its allocation always fails with an
		// OperationException.
		WfiWorkItem offered = new WfiWorkItem()
		{
			@Override
			public State getState()
			{
				return new State()
				{
					@Override
					public boolean isOffered()
					{
						return true;
					}
				};
			}

			@Override
			public void allocate(UserReference user, SessionImpl session, boolean sendMail)
			{
				throw new OperationException();
			}
		};
		new WorkflowContext(new ManagerContext()).handleAllocateOrReallocateWorkItem(null, offered, context, false);
		// The failed allocation must surface as exactly one error message on the context rather
		// than as an exception out of the handler.
		assertEquals(1, errors.size());
	}
}
