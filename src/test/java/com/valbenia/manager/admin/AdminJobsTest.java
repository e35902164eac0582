package com.valbenia.manager.admin;

import static com.valbenia.manager.StartDefinitions.handler;
import static com.valbenia.manager.StartDefinitions.hasState;
import static com.valbenia.manager.StartDefinitions.rules;
import static com.valbenia.manager.StartDefinitions.targets;
import static com.valbenia.manager.StartDefinitions.transition;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.Transition;
import com.valbenia.manager.admin.ajax.AjaxAdminSelector;
import com.valbenia.manager.admin.ajax.AjaxCleanInvalidSessions;
import com.valbenia.manager.admin.cleanup.FSMCleanUp;
import com.valbenia.manager.admin.dataspaces.FSMDataSpacesAdministration;
import com.valbenia.manager.admin.fsm.AdminEventNames;
import com.valbenia.manager.admin.fsm.AdminFsmStates;
import com.valbenia.manager.admin.repositorymetadata.FSMRepositoryMetadata;
import com.valbenia.manager.admin.scheduler.FSMScheduler;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.userservice.UserServiceAjaxContoller;
import com.valbenia.manager.userservice.UserServiceGetContoller;
import com.valbenia.ui.UIHttpConstants;

/**
 * The administration flows, as the start defines them.
 */
class AdminJobsTest
{
	private static List<String> ruleNames(StatePath source, com.onwbp.core.fsm.EventName event) throws Exception
	{
		return rules(transition(source, event)).stream().map(Class::getSimpleName).collect(Collectors.toList());
	}

	@Test
	void userSessionsAreListedAndEnded() throws Exception
	{
		Transition enter = transition(MainFsmStates.sp_sessionIn, AdminEventNames.manage_userSessions);
		assertEquals(List.of(AdminFsmStates.sp_admin_userSessions), targets(enter));
		assertTrue(hasState(AdminFsmStates.sp_admin_userSessions));
		assertEquals(List.of("_destroyUserSession", "_updateCurrentSessionsArray"),
			ruleNames(AdminFsmStates.sp_admin_userSessions, AdminEventNames.manage_userSessions_kill));
	}

	@Test
	void modulesAreCompiledAndSchemasRefreshed() throws Exception
	{
		assertEquals(List.of("_moduleCompile"), ruleNames(AdminFsmStates.sp_admin_modulesAndSchemas, AdminEventNames.compileModule));
		assertEquals(List.of("_resetSelection", "_refreshAllSchemas"), ruleNames(MainFsmStates.sp_sessionIn, AdminEventNames.refreshAllSchemas));
	}

	@Test
	void adminSelectorAndSessionCleanUpAreServed() throws Exception
	{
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
		Transition reopen = transition(AdminFsmStates.sp_admin_root, FSMDataSpacesAdministration.EVENTS.table_records_reopenHomes);
		assertEquals(List.of("_refreshSelection", "_dataSpaceAdmin_Prepare"), rules(reopen).stream().map(Class::getSimpleName).collect(Collectors.toList()).subList(0, 2));
		assertTrue(hasState(FSMDataSpacesAdministration.STATES.sp_table_records_reopenHomes_main));
	}

	@Test
	void obsoleteBlocksAreCleanedUp() throws Exception
	{
		assertEquals(List.of("_cleanUpObsoleteBlocs_select"),
			ruleNames(FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_selection, FSMCleanUp.EVENTS.cleanUp_obsoleteBlocs_submit));
	}

	@Test
	void scheduledTasksRunOnce() throws Exception
	{
		assertEquals(List.of("_taskRunOnce"), ruleNames(AdminFsmStates.sp_admin_main, FSMScheduler.EVENTS.scheduler_task_runOnce));
	}

	@Test
	void recordMetadataUpdateChecksTheModeAndState() throws Exception
	{
		assertEquals(List.of("_refreshSelection", "_metadataUpdate_selectMode", "_cxs_checkState"),
			ruleNames(MainFsmStates.sp_sessionIn, FSMRepositoryMetadata.EVENTS.cxs_record_updateMetadata).subList(0, 3));
	}
}
