/*
 * Checks the administration part of the state-machine definitions that the start registers. For a
 * source state and event, it looks up the transition through the shared StartDefinitions helpers.
 * It then compares the transition's rule classes in order, its target states, and which class
 * serves each Ajax or user-service event. A few tests run cleanup rules and screens directly on a
 * fresh ManagerContext, stubbing only the request parameters they read. These check the cleanup
 * mode choice, the selection kept in the CleanUpContext and the summary with nothing selected.
 */
package com.valbenia.manager.admin;

import static com.valbenia.manager.StartDefinitions.handler;
import static com.valbenia.manager.StartDefinitions.hasState;
import static com.valbenia.manager.StartDefinitions.rules;
import static com.valbenia.manager.StartDefinitions.targets;
import static com.valbenia.manager.StartDefinitions.transition;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.onwbp.core.fsm.Transition;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.admin.ajax.AjaxAdminSelector;
import com.valbenia.manager.admin.ajax.AjaxCleanInvalidSessions;
import com.valbenia.manager.admin.cleanup.CleanUpContext;
import com.valbenia.manager.admin.cleanup.FSMCleanUp;
import com.valbenia.manager.admin.cleanup._cleanUp_select;
import com.valbenia.manager.admin.cleanup._cleanUp_selectMode;
import com.valbenia.manager.admin.dataspaces.FSMDataSpacesAdministration;
import com.valbenia.manager.admin.fsm.AdminEventNames;
import com.valbenia.manager.admin.fsm.AdminFsmStates;
import com.valbenia.manager.admin.repositorymetadata.FSMRepositoryMetadata;
import com.valbenia.manager.admin.scheduler.FSMScheduler;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.userservice.UserServiceAjaxContoller;
import com.valbenia.manager.userservice.UserServiceGetContoller;
import com.valbenia.ui.UIHttpConstants;

/**
 * The administration flows, as the start defines them.
 */
class AdminJobsTest
{
	/**
	 * Reduces a transition's rules to their simple class names, so tests can name rule classes
	 * that are not imported here; the list keeps the order rules() returns, and the assertions
	 * compare it as is, so any reordering fails them.
	 */
	private static List<String> ruleNames(StatePath source, com.onwbp.core.fsm.EventName event) throws Exception
	{
		return rules(transition(source, event)).stream().map(Class::getSimpleName).collect(Collectors.toList());
	}

	@Test
	void userSessionsAreListedAndEnded() throws Exception
	{
		// Entering the sessions screen from a logged-in session must lead to exactly one target,
		// and that target must itself be a defined state.
		Transition enter = transition(MainFsmStates.sp_sessionIn, AdminEventNames.manage_userSessions);
		assertEquals(List.of(AdminFsmStates.sp_admin_userSessions), targets(enter));
		assertTrue(hasState(AdminFsmStates.sp_admin_userSessions));
		// Ending a session runs two rules, the destroy before the array refresh; a swapped order
		// fails the comparison.
		assertEquals(List.of("_destroyUserSession", "_updateCurrentSessionsArray"),
			ruleNames(AdminFsmStates.sp_admin_userSessions, AdminEventNames.manage_userSessions_kill));
	}

	@Test
	void modulesAreCompiledAndSchemasRefreshed() throws Exception
	{
		assertEquals(List.of("_moduleCompile"), ruleNames(AdminFsmStates.sp_admin_modulesAndSchemas, AdminEventNames.compileModule));
		// Refreshing all schemas starts from the session state rather than the modules screen, and
		// resets the selection first.
		assertEquals(List.of("_resetSelection", "_refreshAllSchemas"), ruleNames(MainFsmStates.sp_sessionIn, AdminEventNames.refreshAllSchemas));
	}

	@Test
	void adminSelectorAndSessionCleanUpAreServed() throws Exception
	{
		// Ajax events are checked by handler class alone, with no source state or rules involved.
		assertEquals(AjaxAdminSelector.class, handler(AdminEventNames.getAdminSelector));
		assertEquals(AjaxCleanInvalidSessions.class, handler(AdminEventNames.cleanInvalidSessions));
	}

	@Test
	void userServicesAreServedByTheirControllers() throws Exception
	{
		assertEquals(UserServiceAjaxContoller.class, handler(UIHttpConstants.EVENT_SERVICE_AJAX));
		assertEquals(UserServiceGetContoller.class, handler(UIHttpConstants.EVENT_SERVICE_GET));
	}

	@Test
	void dataspacesAreReopenedFromTheAdministration() throws Exception
	{
		Transition reopen = transition(MainFsmStates.sp_sessionIn, FSMDataSpacesAdministration.EVENTS.table_records_reopenHomes);
		// Only the first two rules are pinned; any rules after _dataSpaceAdmin_Prepare may change
		// without failing the test.
		assertEquals(List.of("_refreshSelection", "_dataSpaceAdmin_Prepare"), rules(reopen).stream().map(Class::getSimpleName).collect(Collectors.toList()).subList(0, 2));
		assertTrue(hasState(FSMDataSpacesAdministration.STATES.sp_table_records_reopenHomes_main));
	}

	@Test
	void obsoleteBlocksAreCleanedUp() throws Exception
	{
		// Submitting the obsolete-block selection runs a single rule.
		assertEquals(List.of("_cleanUpObsoleteBlocs_select"),
			ruleNames(FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_selection, FSMCleanUp.EVENTS.cleanUp_obsoleteBlocs_submit));
	}

	@Test
	void dataspacesAndMappedTablesAreCleanedUpThroughASummary() throws Exception
	{
		Transition select = transition(MainFsmStates.sp_sessionIn, FSMCleanUp.EVENTS.cleanUp_selectMode);
		// Choosing a cleanup mode from the session resets the selection, then records the mode;
		// the single target is the selection state, which later shows the mapped-tables screen
		// when that mode is chosen.
		assertEquals(List.of("_resetSelection", "_cleanUp_selectMode"), ruleNames(MainFsmStates.sp_sessionIn, FSMCleanUp.EVENTS.cleanUp_selectMode));
		assertEquals(List.of(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_selection), targets(select));
		assertEquals(List.of("_cleanUp_select"), ruleNames(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_selection, FSMCleanUp.EVENTS.cleanUp_deleteDataSpacesAndHistory));
		// From the summary the user either goes on to the wait state or goes back to the selection
		// to change it.
		assertEquals(List.of(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_wait),
			targets(transition(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_summary, FSMCleanUp.EVENTS.cleanUp_wait)));
		assertEquals(List.of(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_selection),
			targets(transition(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_summary, FSMCleanUp.EVENTS.cleanUp_changeSelection)));
		// Execution is reached only from the wait state and ends in the finish state, which must
		// be defined.
		Transition execute = transition(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_wait, FSMCleanUp.EVENTS.cleanUp_dataSpaces_execute);
		assertEquals(List.of("_cleanUp_dataSpaces_execute"), ruleNames(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_wait, FSMCleanUp.EVENTS.cleanUp_dataSpaces_execute));
		assertEquals(List.of(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_finish), targets(execute));
		assertTrue(hasState(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_finish));
		// Cancelling is defined on the parent cleanup state and returns to the admin main state.
		assertEquals(List.of(AdminFsmStates.sp_admin_main), targets(transition(FSMCleanUp.STATES.sp_admin_cleanUp, FSMCleanUp.EVENTS.cleanUp_cancel)));
	}

	/**
	 * Runs the mode rule with a request that answers only the cleanup mode parameter, returning
	 * the given mode, and null for every other parameter.
	 */
	private static void selectMode(ManagerContext context, String mode)
	{
		new _cleanUp_selectMode().execute(new ActionContext()
		{
			@Override
			public String getOptionalRequestParameterValue(ParameterName parameterName)
			{
				return FSMCleanUp.PARAMETERS.cleanUp_mode.equals(parameterName) ? mode : null;
			}
		}, context);
	}

	@Test
	void theCleanUpModeChoosesTheSelectionScreenAndAnUnknownModeFails()
	{
		ManagerContext context = new ManagerContext();
		selectMode(context, "mappedTables");
		// After choosing mappedTables, the component shown for the selection state must be the
		// mapped-tables screen, compared by simple class name.
		assertEquals("UICleanUp_MappedTables", FSMCleanUp.SINGLETON.getComponentForDisplay(
			FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_selection, context, null).getClass().getSimpleName());
		// mapped is not a known mode, so the rule throws IllegalArgumentException; the context is
		// the same one used by the valid call above.
		assertThrows(IllegalArgumentException.class, () -> selectMode(context, "mapped"));
	}

	@Test
	void theSelectionKeepsTheCheckedItemsAndRequestedDeletionsOrStays()
	{
		ManagerContext context = new ManagerContext();
		CleanUpContext cleanUp = context.getAdministrationContext().getCleanUpContext();
		// The stub answers only the relational-tables parameter, with the single id 7; every other
		// multi-valued parameter comes back null.
		StatePathFunctionContext request = new StatePathFunctionContext()
		{
			@Override
			public String[] getOptionalRequestParameterValues(ParameterName parameterName)
			{
				return FSMCleanUp.PARAMETERS.cleanUp_selected_relationalTables.equals(parameterName) ? new String[] { "7" } : null;
			}
		};
		// With one table checked, the rule moves to the summary state and stores what it read:
		// relational tables become [7], closed dataspaces stay empty, and the context ends with
		// delete-history set and delete-dataspace cleared.
		assertEquals(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_summary, new _cleanUp_select(false, true).getStatePath(request, context));
		assertEquals(List.of("7"), cleanUp.getSelected_relationalMappedTables());
		assertTrue(cleanUp.getSelected_closedDataSpaces().isEmpty());
		assertTrue(cleanUp.isDeleteHistory() && !cleanUp.isDeleteDataSpace());

		// With an empty request nothing is checked, so the rule returns null and the screen stays;
		// delete-dataspace is still not set, even though this instance is built with true for both
		// flags.
		assertNull(new _cleanUp_select(true, true).getStatePath(new StatePathFunctionContext(), context));
		assertFalse(cleanUp.isDeleteDataSpace());
	}

	@Test
	void aSummaryWithNothingSelectedClosesNoTable() throws Exception
	{
		ManagerContext context = new ManagerContext();
		// The summary component comes from the FSM's display mapping while the context holds no
		// selection.
		Object summary = FSMCleanUp.SINGLETON.getComponentForDisplay(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_summary, context, null);
		// The content method is looked up on the component's own class and made accessible, so the
		// call succeeds whatever its visibility.
		Method content = summary.getClass().getDeclaredMethod("doResponseInWorkspaceFormContent", ManagerContext.class, UIBuilder.class);
		content.setAccessible(true);
		UIBuilder builder = new UIBuilder(null);
		content.invoke(summary, context, builder);
		// With nothing selected, the content writes no closing table tag, so no table is built.
		assertFalse(builder.getBufferContent().contains("</table>"));
	}

	@Test
	void scheduledTasksRunOnce() throws Exception
	{
		// Running a scheduled task once is triggered from the admin main state and runs a single
		// rule.
		assertEquals(List.of("_taskRunOnce"), ruleNames(AdminFsmStates.sp_admin_main, FSMScheduler.EVENTS.scheduler_task_runOnce));
	}

	@Test
	void recordMetadataUpdateChecksTheModeAndState() throws Exception
	{
		// Updating record metadata refreshes the selection, checks the chosen mode and then the
		// state; only these first three rules are pinned.
		assertEquals(List.of("_refreshSelection", "_metadataUpdate_selectMode", "_cxs_checkState"),
			ruleNames(MainFsmStates.sp_sessionIn, FSMRepositoryMetadata.EVENTS.cxs_record_updateMetadata).subList(0, 3));
	}
}
