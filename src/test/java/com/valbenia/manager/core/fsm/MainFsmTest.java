/*
 * Checks the main state machine as the start defines it. Every constant target must lead to a
 * defined state. For session start, login, logout, selection, record forms, archives, snapshots,
 * dataset creation, dataspace closing, user services and views, it checks the rule classes run in
 * order and the targets reached. The class implements the state and event constant interfaces so
 * their names can be used unqualified. Most checks pin only the first rules of a transition
 * through firstRules.
 */
package com.valbenia.manager.core.fsm;

import static com.valbenia.manager.StartDefinitions.facade;
import static com.valbenia.manager.StartDefinitions.handler;
import static com.valbenia.manager.StartDefinitions.hasState;
import static com.valbenia.manager.StartDefinitions.rules;
import static com.valbenia.manager.StartDefinitions.targets;
import static com.valbenia.manager.StartDefinitions.transition;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.Transition;
import com.valbenia.manager.core.ajax.table.AjaxTableSetPageSize;
import com.valbenia.manager.core.rules.actions._HierarchySelectAllRows;
import com.valbenia.manager.core.rules.actions._closeDataSpace;
import com.valbenia.manager.core.rules.actions._prepareRecordDuplicate;
import com.valbenia.manager.core.rules.actions._resetSnapshotCreationContext;
import com.valbenia.manager.core.rules.actions._resetUserAfterException;
import com.valbenia.manager.core.rules.actions._resetUserAlways;
import com.valbenia.manager.core.rules.actions._setUserLoggedIn;
import com.valbenia.manager.core.rules.actions._submitRecordForm_ComputeNextStep;
import com.valbenia.manager.core.rules.conditions._SnapshotCreate;
import com.valbenia.manager.core.rules.conditions._checkHybridLogin;
import com.valbenia.manager.core.rules.conditions._checkMustChangePassword;
import com.valbenia.manager.core.rules.conditions._exportArchive;
import com.valbenia.manager.core.rules.conditions._importArchiveAndUnlockIfNeeded;
import com.valbenia.manager.core.rules.conditions._initializeNewUserSession;
import com.valbenia.manager.core.rules.conditions._isUserService;
import com.valbenia.manager.core.rules.conditions._prepareRecordCreate;
import com.valbenia.manager.core.rules.conditions._selectUserService;
import com.valbenia.manager.core.rules.conditions._servicePerformInitialization;
import com.valbenia.manager.core.rules.conditions._servicePerformSubmit;
import com.valbenia.manager.core.rules.conditions._submitRecordForm;
import com.valbenia.manager.core.rules.dynamics._getStatePathAfterCloseDataSpace;
import com.valbenia.manager.core.rules.dynamics._initialAvailabilityCheck;
import com.valbenia.manager.core.rules.dynamics._initialTechnicalChecks;
import com.valbenia.manager.core.rules.dynamics._recordClose;
import com.valbenia.manager.core.selector._checkSelection;
import com.valbenia.manager.core.selector._isUserServiceReplacingForm;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._performTablePageSelection;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.selector._replaceFormByUserService;
import com.valbenia.manager.core.views._selectView;
import com.valbenia.manager.core.views._table_sort_applyConfig;
import com.valbenia.manager.core.views._viewsConfiguration_delete;
import com.valbenia.manager.data.rules.condition._createNewInstance;
import com.valbenia.manager.wizard.fsm.WizardFsmStates;
import com.valbenia.manager.wizard.rules.conditions._checkNeedToRunWizard;
import com.valbenia.manager.wizard.rules.conditions._isInvalidLicense;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.service.definition.builtin.UslCreate;
import com.valbenia.ui.service.definition.builtin.UslDuplicate;

/**
 * The main state machine's flows, as the start defines them.
 */
class MainFsmTest implements MainFsmStates, MainEventNames
{
	/**
	 * Returns the first count rules; a transition with fewer rules makes subList throw
	 * IndexOutOfBoundsException.
	 */
	private static List<Class<?>> firstRules(StatePath state, EventName event, int count) throws Exception
	{
		return rules(transition(state, event)).subList(0, count);
	}

	@Test
	void everyConstantTargetIsADefinedState() throws Exception
	{
		// Collects every dangling target as "source : event -> target", so one failure reports all
		// of them at once.
		List<String> unjoined = new ArrayList<>();
		for (FsmBuildFacade.TransitionEntry entry : facade().getTransitions())
			for (StatePath target : targets(entry.getTransition()))
				if (!hasState(target))
					unjoined.add(entry.getSource() + " : " + entry.getEvent() + " -> " + target);
		assertEquals(List.of(), unjoined);
	}

	@Test
	void sessionStartChecksThenLogsInOrDenies() throws Exception
	{
		Transition initial = transition(StatePath.Top, EventName.InitialDefault);
		// Session start initializes the session, then runs the technical and availability checks;
		// later rules are not pinned here.
		assertEquals(List.of(_initializeNewUserSession.class, _initialTechnicalChecks.class, _initialAvailabilityCheck.class),
			rules(initial).subList(0, 3));
		// containsAll lets the start reach other states besides the token session, password change
		// and access denied.
		assertTrue(targets(initial).containsAll(List.of(sp_sessionIn_token, sp_sessionOutChangePassword, sp_accessDenied)));

		// Submitting a login marks the user logged in before checking whether the password must
		// change.
		assertEquals(List.of(_setUserLoggedIn.class, _checkMustChangePassword.class), firstRules(sp_sessionOutLogin, EventName_submitLogin, 2));
		Transition logOut = transition(sp_sessionIn, EventName_logOut);
		// Logging out runs a single rule that always resets the user, and has a single target.
		assertEquals(List.of(_resetUserAlways.class), rules(logOut));
		assertEquals(List.of(sp_sessionOutLoggedOut), targets(logOut));
	}

	@Test
	void sessionStartEntersTheWizardInInstallationModeOrWithAnUnusableLicenceBeforeAnyLogin() throws Exception
	{
		// The default start and the my-profile start must both follow the same checks.
		for (EventName start : List.of(EventName.InitialDefault, EventName.InitialMyProfile))
		{
			Transition initial = transition(StatePath.Top, start);
			// Rules at index 2 to 5: the availability check, third in the list, is followed
			// directly by the wizard, licence and hybrid login checks, so the wizard comes before
			// any login.
			assertEquals(List.of(_initialAvailabilityCheck.class, _checkNeedToRunWizard.class, _isInvalidLicense.class, _checkHybridLogin.class),
				rules(initial).subList(2, 6));
			assertTrue(targets(initial).containsAll(List.of(WizardFsmStates.sp_wizard_start, WizardFsmStates.sp_wizard_licenceKeyUpdate)));
		}
	}

	@Test
	void loginFromTheFatalErrorPageResetsTheUserAfterTheException() throws Exception
	{
		// From the fatal error page, login resets the user and goes back to the login screen.
		Transition login = transition(sp_fatalError, EventName_login);
		assertEquals(List.of(_resetUserAfterException.class), rules(login));
		assertEquals(List.of(sp_sessionOutLogin), targets(login));
	}

	@Test
	void selectionAndTablePagingGoThroughTheSelector() throws Exception
	{
		// Selecting data checks, right after the selection, whether a user service replaces the
		// form.
		assertEquals(List.of(_performSelection.class, _isUserServiceReplacingForm.class), firstRules(sp_sessionIn, UIHttpConstants.EVENT_SELECT_DATAS, 2));
		// Moving to the first record goes through the table page selection alone.
		assertEquals(List.of(_performTablePageSelection.class), firstRules(sp_sessionIn, select_first_record, 1));
		assertEquals(AjaxTableSetPageSize.class, handler(table_setPageSize));
	}

	@Test
	void recordFormOpensCreatesDuplicatesSubmitsAndCloses() throws Exception
	{
		// Creation and duplication share their first three rules and differ only in the fourth,
		// the prepare step.
		assertEquals(List.of(_performSelection.class, _isUserServiceReplacingForm.class, _replaceFormByUserService.class, _prepareRecordCreate.class),
			firstRules(sp_sessionIn, UslCreate.startRecordCreation, 4));
		assertEquals(List.of(_performSelection.class, _isUserServiceReplacingForm.class, _replaceFormByUserService.class, _prepareRecordDuplicate.class),
			firstRules(sp_sessionIn, UslDuplicate.startRecordDuplicate, 4));
		// Submitting a form checks the selection before submitting, then computes the next step.
		assertEquals(List.of(_checkSelection.class, _submitRecordForm.class, _submitRecordForm_ComputeNextStep.class),
			firstRules(sp_sessionIn, submitRecordForm, 3));
		// Returning to the table must close the record at some position in its rules.
		assertTrue(rules(transition(sp_sessionIn, returnToTableRecordForm)).contains(_recordClose.class));
	}

	@Test
	void hierarchySelectsAllRows() throws Exception
	{
		assertEquals(List.of(_refreshSelection.class, _HierarchySelectAllRows.class), firstRules(sp_sessionIn, hierarchy_select_all, 2));
	}

	@Test
	void archiveExportsAndImportsOrReturnsToTheForm() throws Exception
	{
		// Export refreshes the selection, then exports.
		assertEquals(List.of(_refreshSelection.class, _exportArchive.class), firstRules(sp_archive_export_selectLocation, archive_doExport, 2));
		Transition doImport = transition(sp_archive_import_finalStep, archive_doImport);
		// Import runs the import-and-unlock rule first, and can lead back to the location choice.
		assertEquals(_importArchiveAndUnlockIfNeeded.class, rules(doImport).get(0));
		assertTrue(targets(doImport).contains(sp_archive_import_selectLocation));
	}

	@Test
	void snapshotCreationOpensItsFormThenCreates() throws Exception
	{
		Transition start = transition(sp_sessionIn, startVersionCreation);
		// Starting a snapshot refreshes the selection, then resets the snapshot creation context,
		// and can open the snapshot form.
		assertEquals(List.of(_refreshSelection.class, _resetSnapshotCreationContext.class), rules(start).subList(0, 2));
		assertTrue(targets(start).contains(sp_versionCreation));
		assertEquals(List.of(_refreshSelection.class, _SnapshotCreate.class), firstRules(sp_versionCreation, runVersionCreation, 2));
	}

	@Test
	void datasetCreationCreatesThenSelects() throws Exception
	{
		assertTrue(targets(transition(sp_dataSetCreation_mode, startCreateNewDataSetSchemaPathInModule)).contains(sp_dataSetCreation_schemaPathInModule));
		// A dataset is created before the new selection is read from the request.
		assertEquals(List.of(_createNewInstance.class, _performSelectionFromRequestContext.class), firstRules(sp_dataSetCreation_finalStep, createNewDataSet, 2));
	}

	@Test
	void closingADataspaceSelectsThenClosesThenMovesOn() throws Exception
	{
		// The full rule list is pinned, so any added or moved rule fails the test.
		assertEquals(List.of(_performSelection.class, _closeDataSpace.class, _performSelectionFromRequestContext.class, _getStatePathAfterCloseDataSpace.class),
			rules(transition(sp_sessionIn, closeDataSpace)));
	}

	@Test
	void userServicesStartAndSubmit() throws Exception
	{
		Transition start = transition(sp_sessionIn, serviceStart);
		assertEquals(List.of(_refreshSelection.class, _selectUserService.class, _isUserService.class, _servicePerformInitialization.class),
			rules(start).subList(0, 4));
		assertTrue(targets(start).contains(sp_user_service));
		// Submitting a user service starts with the submit rule.
		assertEquals(_servicePerformSubmit.class, rules(transition(sp_user_service, UIHttpConstants.EVENT_SERVICE_SUBMIT)).get(0));
	}

	@Test
	void viewsAreSelectedSortedAndConfigured() throws Exception
	{
		// Each view action refreshes the selection before running its own rule.
		assertEquals(List.of(_refreshSelection.class, _selectView.class), firstRules(sp_sessionIn, views_select, 2));
		assertEquals(List.of(_refreshSelection.class, _table_sort_applyConfig.class), firstRules(sp_sessionIn, table_manageSortCriteria_apply, 2));
		assertEquals(List.of(_refreshSelection.class, _viewsConfiguration_delete.class), firstRules(sp_sessionIn, views_delete, 2));
	}
}
