/*
 * Builds the web manager's main state machine. defineFsm calls a fixed series of private define
 * methods. Each method moves the one shared FsmBuildFacade cursor to a state vertex, adds simple
 * or composite states there, and attaches event transitions or UI HTTP request handlers at that
 * position. Each transition is a nested tree: conditional rules choose between two branches,
 * action rules run and then continue, dynamic rules can pick the next state with a fallback, and
 * the leaves are fixed states, the current state or a pane. Order matters because defineFsm_Misc
 * creates the top composite states that later methods position into. After its own parts,
 * defineFsm hands the same facade to six other sub-machine singletons.
 */
package com.valbenia.manager.core.fsm;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateChangingContentTransition;
import com.onwbp.core.fsm.CurrentStateTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.ValidationGuard;
import com.valbenia.manager.core.apv.FSMAPV;
import com.valbenia.manager.core.association.FSMSNC;
import com.valbenia.manager.core.comparator.rules._isInitialCompareOrMergeService;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.perspectives.FSMPpv;
import com.valbenia.manager.core.rules.actions._resetAdaptationContext;
import com.valbenia.manager.core.rules.actions._resetUserIfNotRootOrNotHybrid;
import com.valbenia.manager.core.rules.conditions._isExitWithRedirection;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.data.replication.FSMReplication;
import com.valbenia.manager.data.restoreFromHistory.FSMRestore;
import com.valbenia.manager.data.rules.condition._createNewInstance;
import com.valbenia.manager.data.rules.condition._instanceCreationSubmit_SchemaPathInModule;
import com.valbenia.manager.data.rules.condition._instanceCreationSubmit_SchemaPublication;
import com.valbenia.manager.data.rules.condition._instanceCreationSubmit_SchemaRepository;
import com.valbenia.manager.data.rules.condition._instanceCreationSubmit_SchemaURI;
import com.valbenia.manager.data.uicomponent.instances._instanceCreationFinalStep_back;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.valbenia.manager.core.ajax.CancelRequest;
import com.valbenia.manager.core.ajax.UIForwardToResource;
import com.valbenia.manager.core.ajax.log.AjaxLog;
import com.valbenia.manager.core.ajax.panes.AjaxUserPreferenceNavigatorWidth;
import com.valbenia.manager.core.ajax.panes.UIAjaxSessionAlive;
import com.valbenia.manager.core.ajax.panes.AjaxUserPreferenceScreenLayout;
import com.valbenia.manager.core.ajax.panes.UIGenericPermalinkPanel;
import com.valbenia.manager.core.ajax.table.AjaxUserPreferenceFilterPanelDisplayed;
import com.valbenia.manager.core.ajax.table.AjaxUserPreferenceFilterPanelWidth;
import com.valbenia.manager.core.ajax.tree.AjaxInstanceContentTreeExpander;
import com.valbenia.manager.core.comparator.rules._branchMerge;
import com.valbenia.manager.core.comparator.rules._branchSafeMerge;
import com.valbenia.manager.core.comparator.rules._cancelSafeMergeInProgress;
import com.valbenia.manager.core.comparator.rules._checkAllDecisionTaken;
import com.valbenia.manager.core.comparator.rules._checkBranchIsLocked;
import com.valbenia.manager.core.comparator.rules._comparatorCancel;
import com.valbenia.manager.core.comparator.rules._compare_markAsDecided;
import com.valbenia.manager.core.comparator.rules._compare_setFilter;
import com.valbenia.manager.core.comparator.rules._computeHomesDifferences;
import com.valbenia.manager.core.comparator.rules._isMergeToSafeParent;
import com.valbenia.manager.core.comparator.rules._prepareForMerge;
import com.valbenia.manager.core.comparator.rules._resetCompareContext;
import com.valbenia.manager.core.comparator.rules._saveDecision;
import com.valbenia.manager.core.comparator.rules._selectDifferenceStuff;
import com.valbenia.manager.core.comparator.rules._setComparatorIndex_begin;
import com.valbenia.manager.core.comparator.rules._setComparatorIndex_end;
import com.valbenia.manager.core.comparator.rules._setComparatorIndex_next;
import com.valbenia.manager.core.comparator.rules._setComparatorIndex_previous;
import com.valbenia.manager.core.rules.actions._resetUserAlways;
import com.valbenia.manager.core.rules.actions._resetUserAfterException;
import com.valbenia.manager.core.rules.actions._selectLegacyServiceForForwardOrAjax;
import com.valbenia.manager.core.rules.actions._setNewCategory;
import com.valbenia.manager.core.rules.actions._switchManagerLocale;
import com.valbenia.manager.core.rules.actions._switchSchemaLocale;
import com.valbenia.manager.core.rules.conditions._exportArchive;
import com.valbenia.manager.core.rules.conditions._importArchiveAndUnlockIfNeeded;
import com.valbenia.manager.core.rules.conditions._isCompareForImport;
import com.valbenia.manager.core.rules.dynamics._deleteInstance;
import com.valbenia.manager.core.rules.dynamics._getStatePathAfterArchiveImport;
import com.valbenia.manager.core.rules.dynamics._getStatePathForCreateDataSetChild;
import com.valbenia.manager.core.rules.guard._checkSafeMergeInProgress;
import com.valbenia.manager.core.selector._checkDataSpace;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.uicomponent.AjaxCallFromUIForm;
import com.valbenia.manager.core.uicomponent.AjaxCallFromUIService;
import com.valbenia.manager.core.uicomponent.AjaxNodeDocumentation;
import com.valbenia.manager.data.ajax.AjaxInstanceSelector;
import com.valbenia.manager.data.rules.action._prepareDataSetChildCreation;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesEventNames;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesFsmStates;
import com.valbenia.manager.dataSpaces.rules.action._unlockDataSpace;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.service.definition.builtin.UslMerge;
import com.onwbp.core.fsm.PaneTransition;
import com.onwbp.core.fsm.Transition;
import com.valbenia.manager.core.ajax.panes.UISelectRecordForServices;
import com.valbenia.manager.core.ajax.table.AjaxTableCustomFormSelectTab;
import com.valbenia.manager.core.ajax.table.AjaxTableRecordSelectTab;
import com.valbenia.manager.core.association._SncJoinTableHasAdditionalNode;
import com.valbenia.manager.core.rules.actions._prepareRecordDuplicate;
import com.valbenia.manager.core.rules.actions._selectService;
import com.valbenia.manager.core.rules.actions._submitRecordForm_ComputeNextStep;
import com.valbenia.manager.core.rules.conditions._prepareRecordCreate;
import com.valbenia.manager.core.rules.conditions._submitRecordForm;
import com.valbenia.manager.core.rules.conditions._submitRecordForm_IsClosingForm;
import com.valbenia.manager.core.rules.conditions._submitRecordForm_IsRedirectingToService;
import com.valbenia.manager.core.rules.dynamics._recordClose;
import com.valbenia.manager.core.rules.dynamics._submitInstanceForm;
import com.valbenia.manager.core.rules.guard._checkRecordSelectedBeforeSubmit;
import com.valbenia.manager.core.selector._checkSelection;
import com.valbenia.manager.core.selector._isUserServiceReplacingForm;
import com.valbenia.manager.core.selector._replaceFormByUserService;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECAjaxFetcher;
import com.valbenia.manager.core.uicomponent.facetenumeration.ISSAjaxFetcher;
import com.valbenia.manager.core.uicomponent.facetenumeration.ISSSaveSizeHandler;
import com.valbenia.manager.core.uicomponent.facetenumeration.MesLoadDataHandler;
import com.valbenia.manager.core.uicomponent.facetenumeration.MesSaveDimensionHandler;
import com.valbenia.manager.core.uicomponent.facetenumeration._ISSSelectRecordFromTablePage;
import com.valbenia.manager.core.uicomponent.form.UIFormGroupSaveStateHandler;
import com.valbenia.manager.core.uicomponent.form.UIFormLastElementFocusedHandler;
import com.valbenia.manager.core.uicomponent.layout.UIChangeFullscreenHandler;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.service.definition.builtin.UslCreate;
import com.valbenia.ui.service.definition.builtin.UslDuplicate;
import static com.onwbp.base.rule.RuleName.forRuleNameInWebProcess;
import com.valbenia.manager.core.rules.actions._changeDisplayDensity;
import com.valbenia.manager.core.rules.actions._refreshDataspaceTree;
import com.valbenia.manager.core.selector._performPostSelection;
import com.valbenia.manager.core.selector._performTablePageSelection;
import com.valbenia.manager.core.ajax.panes.UIHierarchy_CollapseNodes;
import com.valbenia.manager.core.ajax.panes.UIHierarchy_ServicesForNode;
import com.valbenia.manager.core.ajax.tree.AjaxHierarchyExpander;
import com.valbenia.manager.core.rules.actions._HierarchySelectAllRows;
import com.valbenia.manager.core.rules.actions._HierarchyUnselectAllRows;
import com.valbenia.manager.core.rules.dynamics._recordDeleteForHierarchy;
import com.valbenia.manager.core.views._hierarchyCancelAttach;
import com.valbenia.manager.core.views._hierarchyCancelMove;
import com.valbenia.manager.core.views._hierarchyCollapseAll;
import com.valbenia.manager.core.views._hierarchyDetachNode;
import com.valbenia.manager.core.views._hierarchyEditLinkRecord;
import com.valbenia.manager.core.views._hierarchyEndAttachNode;
import com.valbenia.manager.core.views._hierarchyEndMassMoveNode;
import com.valbenia.manager.core.views._hierarchyEndMoveNode;
import com.valbenia.manager.core.views._hierarchyEndMoveToPosition;
import com.valbenia.manager.core.views._hierarchyJoinTableHasAdditionalNode;
import com.valbenia.manager.core.views._hierarchyMoveDownNode;
import com.valbenia.manager.core.views._hierarchyMoveUpNode;
import com.valbenia.manager.core.views._hierarchySelectAllChildrenNodes;
import com.valbenia.manager.core.views._hierarchyStartAttachNode;
import com.valbenia.manager.core.views._hierarchyStartMassMoveNode;
import com.valbenia.manager.core.views._hierarchyStartMoveNode;
import com.valbenia.manager.core.views._hierarchyStartMoveNodeToPosition;
import com.valbenia.manager.core.views._hierarchyUnselectAllChildrenNodes;
import com.valbenia.manager.core.views._prepareHierarchyForCreateRecord;
import com.valbenia.manager.core.views._prepareHierarchyForDuplicateRecord;
import com.valbenia.manager.core.views._refreshHierarchy;
import com.valbenia.ui.service.definition.builtin.UslHierarchyMassMove;
import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.table.AjaxChangeRecordInheritanceState;
import com.valbenia.manager.core.ajax.table.AjaxGetHistoryRequestForSelectedRecords;
import com.valbenia.manager.core.ajax.table.AjaxTableComputeSize;
import com.valbenia.manager.core.ajax.table.AjaxTableFetcher;
import com.valbenia.manager.core.ajax.table.AjaxTableInitAllColumnWidths;
import com.valbenia.manager.core.ajax.table.AjaxTableRowsSelector;
import com.valbenia.manager.core.ajax.table.AjaxTableRowsUnselector;
import com.valbenia.manager.core.ajax.table.AjaxTableSearcher;
import com.valbenia.manager.core.ajax.table.AjaxTableSetColumnWidth;
import com.valbenia.manager.core.ajax.table.AjaxTableSetPageSize;
import com.valbenia.manager.core.ajax.table._tableRowDelete;
import com.valbenia.manager.core.ajax.table._tableRowDeleteFromRecordForm;
import com.valbenia.manager.core.ajax.table._tableRowOverwrite;
import com.valbenia.manager.core.ajax.table._tableRowSetInherited;
import com.valbenia.manager.core.comparator.rules._computeOccurrencesDifferences;
import com.valbenia.manager.core.rules.actions._historySwitchMode;
import com.valbenia.manager.core.rules.actions._recordMassDeleteForHierarchy;
import com.valbenia.manager.core.rules.actions._tableExport_resetContext;
import com.valbenia.manager.core.rules.actions._tableImportExportCancel;
import com.valbenia.manager.core.rules.actions._tableRowMassDelete;
import com.valbenia.manager.core.rules.conditions._isCalledFromHierarchy;
import com.valbenia.manager.core.rules.conditions._isScopedManager;
import com.valbenia.manager.core.rules.conditions._parameters_tableExport_run;
import com.valbenia.manager.core.rules.conditions._parameters_tableImport_run;
import com.valbenia.manager.core.rules.conditions._prepareMassDelete;
import com.valbenia.manager.core.rules.conditions._prepareTableExport;
import com.valbenia.manager.core.rules.conditions._prepareTableImport;
import com.valbenia.manager.core.rules.conditions._resetImportContext;
import com.valbenia.manager.core.rules.conditions._shouldRedirect;
import com.valbenia.manager.core.rules.conditions._tableRow_massUpdate_apply;
import com.valbenia.manager.core.rules.conditions._tableRow_massUpdate_hasChangeSet;
import com.valbenia.manager.core.rules.dynamics._isMassUpdateAllowed;
import com.valbenia.manager.core.rules.guard._checkMassUpdateSelection;
import com.valbenia.manager.core.rules.guard._checkTableExportLocation;
import com.valbenia.manager.core.uicomponent.services.AjaxTableExportIsDownloading;
import com.valbenia.manager.core.uicomponent.services.UITableExportDownload;
import com.valbenia.manager.core.views._setHierarchyPageSize;
import com.valbenia.ui.service.definition.builtin.UslAbstractImportExport;
import com.valbenia.ui.service.definition.builtin.UslExportTable_CSV;
import com.valbenia.ui.service.definition.builtin.UslInherit;
import com.valbenia.ui.service.definition.builtin.UslMassDelete;
import com.valbenia.ui.service.definition.builtin.UslMassUpdate;
import com.valbenia.ui.service.definition.builtin.UslOverwrite;
import com.valbenia.ui.service.definition.builtin.UslViewHistory;
import com.valbenia.manager.core.rules.guard._viewsConfiguration_check;
import com.valbenia.manager.core.uicomponent.views.UITabularViewColumnConfigurationTree_Collapse;
import com.valbenia.manager.core.uicomponent.views.UITabularViewColumnConfigurationTree_Expand;
import com.valbenia.manager.core.uicomponent.views.UITabularViewColumnConfigurationTree_SelectNode;
import com.valbenia.manager.core.uicomponent.views.YUIHierarchyDimensionTreeExpander;
import com.valbenia.manager.core.views._hierarchyLevelConfig_saveLevelConf;
import com.valbenia.manager.core.views._hierarchyLevelConfig_selectLevel;
import com.valbenia.manager.core.views._isLevelPredicatesValid;
import com.valbenia.manager.core.views._refreshViewIfNeeded;
import com.valbenia.manager.core.views._tabularView_columnConfiguration_applySortConfig;
import com.valbenia.manager.core.views._tabularView_columnConfiguration_resetSortCriteria;
import com.valbenia.manager.core.views._viewsConfigurationContextReset;
import com.valbenia.manager.core.views._viewsConfiguration_changeContextMode_modify;
import com.valbenia.manager.core.views._viewsConfiguration_checkPermissionToCreate;
import com.valbenia.manager.core.views._viewsConfiguration_create;
import com.valbenia.manager.core.views._viewsConfiguration_createAndApply;
import com.valbenia.manager.core.views._viewsConfiguration_delete;
import com.valbenia.manager.core.views._viewsConfiguration_delete_guard;
import com.valbenia.manager.core.views._viewsConfiguration_isHierarchy;
import com.valbenia.manager.core.views._viewsConfiguration_modify;
import com.valbenia.manager.core.views._viewsConfiguration_modify_guard;
import com.valbenia.manager.core.views._viewsConfiguration_prepareForCreation;
import com.valbenia.manager.core.views._viewsConfiguration_prepareForDuplicate;
import com.valbenia.manager.core.views._viewsConfiguration_prepareForModification;
import com.valbenia.manager.core.views._viewsConfiguration_prepareForModification_guard;
import com.valbenia.manager.core.views._viewsConfiguration_reset;
import com.valbenia.manager.core.views._viewsConfiguration_resetUserFavoriteView;
import com.valbenia.manager.core.views._viewsConfiguration_setUserFavoriteView;
import com.valbenia.manager.core.views._views_manageDefaultViews_cancel;
import com.valbenia.manager.core.views._views_manageDefaultViews_doAddAssignment;
import com.valbenia.manager.core.views._views_manageDefaultViews_doDeleteAssignment;
import com.valbenia.manager.core.views._views_manageDefaultViews_doEditAssignment;
import com.valbenia.manager.core.views._views_manageDefaultViews_startAddAssignment;
import com.valbenia.manager.core.views._views_manageDefaultViews_startEditAssignment;
import com.valbenia.manager.core.views.ajax.AjaxManageDefaultViewsOrder;
import com.valbenia.manager.core.rules.actions._archiveExport_saveAdaptationSelection;
import com.valbenia.manager.core.rules.actions._closeDataSpace;
import com.valbenia.manager.core.rules.actions._resetArchiveContext;
import com.valbenia.manager.core.rules.actions._resetSnapshotCreationContext;
import com.valbenia.manager.core.rules.actions._setExportingArchive;
import com.valbenia.manager.core.rules.actions._setImportingArchive;
import com.valbenia.manager.core.rules.conditions._SnapshotCreate;
import com.valbenia.manager.core.rules.conditions._computeHomesDifferencesForExport;
import com.valbenia.manager.core.rules.conditions._computeHomesDifferencesForImport;
import com.valbenia.manager.core.rules.dynamics._getStatePathAfterCloseDataSpace;
import com.valbenia.manager.core.validation._resetTableValidationStates;
import com.valbenia.manager.core.validation._resetValidationStates;
import com.valbenia.manager.core.validation._validateDataSet;
import com.valbenia.manager.core.validation._validateRecord;
import com.valbenia.manager.core.validation._validateTable;
import com.valbenia.manager.core.validation._validationClose;
import com.valbenia.manager.dataSpaces.rules.guard._checkArchiveLocation;
import com.valbenia.ui.service.definition.builtin.UslValidation;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.manager.core.rules.actions._generateCurrentSchemaBindings;
import com.valbenia.manager.core.rules.actions._logoutFromService;
import com.valbenia.manager.core.rules.actions._mailLogin;
import com.valbenia.manager.core.rules.actions._resetService;
import com.valbenia.manager.core.rules.actions._resetServiceContext;
import com.valbenia.manager.core.rules.actions._resetUserServiceContext;
import com.valbenia.manager.core.rules.actions._revertService;
import com.valbenia.manager.core.rules.actions._setUserLoggedAs;
import com.valbenia.manager.core.rules.actions._setUserLoggedIn;
import com.valbenia.manager.core.rules.conditions._checkHybridLogin;
import com.valbenia.manager.core.rules.conditions._checkMustChangePassword;
import com.valbenia.manager.core.rules.conditions._ckeckMayBackupUser;
import com.valbenia.manager.core.rules.conditions._initial_init_mdmComponent;
import com.valbenia.manager.core.rules.conditions._initializeNewUserSession;
import com.valbenia.manager.core.rules.conditions._isCanCloseUserServiceModal;
import com.valbenia.manager.core.rules.conditions._isExitWithRedirectionUserService;
import com.valbenia.manager.core.rules.conditions._isInitialMDMComponent;
import com.valbenia.manager.core.rules.conditions._isUserService;
import com.valbenia.manager.core.rules.conditions._isUserServiceRedirection;
import com.valbenia.manager.core.rules.conditions._selectUserService;
import com.valbenia.manager.core.rules.conditions._servicePerformAction;
import com.valbenia.manager.core.rules.conditions._servicePerformInitialization;
import com.valbenia.manager.core.rules.conditions._servicePerformSubmit;
import com.valbenia.manager.core.rules.conditions._setInitialHybridParameters;
import com.valbenia.manager.core.rules.dynamics._initialAvailabilityCheck;
import com.valbenia.manager.core.rules.dynamics._initialLogin;
import com.valbenia.manager.core.rules.dynamics._initialTechnicalChecks;
import com.valbenia.manager.core.rules.guard._checkLogAs;
import com.valbenia.manager.core.rules.guard._checkLogin;
import com.valbenia.manager.core.rules.guard._checkPasswordChanged;
import com.valbenia.manager.core.rules.guard._checkRemindLogin;
import com.valbenia.manager.core.rules.guard._checkUserService;
import com.valbenia.manager.core.selector._performInitialHybridSelection;
import com.valbenia.manager.core.selector._performInitialSelection;
import com.valbenia.manager.core.views._selectView;
import com.valbenia.manager.core.views._table_resetSortCriteria;
import com.valbenia.manager.core.views._table_sort_applyConfig;
import com.valbenia.manager.core.views._views_disablePrunedMode;
import com.valbenia.manager.core.views._views_enablePrunedMode;
import com.valbenia.manager.core.views._views_restoreDefault;
import com.valbenia.manager.core.views._withdrawView;
import com.valbenia.manager.userservice.UserServiceAjaxContoller;
import com.valbenia.manager.userservice.UserServiceGetContoller;
import com.valbenia.manager.wizard.fsm.WizardFsmStates;
import com.valbenia.manager.wizard.rules.conditions._checkNeedToRunWizard;
import com.valbenia.manager.wizard.rules.conditions._isInvalidLicense;
import com.valbenia.manager.core.uicomponent.bean.AjaxDataSpaceSelector;

/**
 * Every unqualified sk_, sp_, event, parameter and pane name below is an inherited member, because
 * only forRuleNameInWebProcess is statically imported. sk_ keys are passed to addSimpleState or
 * addCompositeState, while the matching sp_ paths are passed to positionToStateVertex and
 * ConstantTransition. The static terminateComparator tree is built once when the class loads. It
 * is shared by comparator_cancel, cancelSafeMergeInProgress, comparator_doMerge and
 * comparator_doSafeMerge, so changing it changes how all four leave the comparator.
 */
public final class FSMMain extends AbstractSubFSM
{
	// PUBLIC CONSTANTS

	public static final ConditionalTransition terminateComparator = new ConditionalTransition(
	RuleName.forRuleNameInWebProcess(_isInitialCompareOrMergeService.class),							// -- started as compare or merge service
	new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isExitWithRedirection.class),			// -- exit with redirection (eg, ok, apply, delete, etc)
	new ConstantTransition(sp_externalSession_ExitNormal),
	new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserIfNotRootOrNotHybrid.class),		// -- ELSE reset user and leave with merged data space
	new ConstantTransition(sp_sessionOutDataSpaceMerged))),
	new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),// -- ELSE get current functional category root state
	FSMTransitionsHelper.getTransition_PositionSafe())
	);
	
	// STATE DEFINITIONS -------------------------------------------------------------------------------------------------------------------------------------------------------------
	

	@Override
	public void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
	{
		// Must run first. It adds the composite states sk_sessionOut, sk_sessionIn, sk_other and
		// sk_externalSession_Exit under StatePath.Top, and every later method positions into those
		// through sp_sessionIn and the other sp_ paths.
		defineFsm_Misc(fsmFacade);
		
		// Registers the selection events (refresh, select data, first or last record, display
		// density) at sp_sessionIn. The record form and hierarchy parts that follow rely on these
		// events to reach a record.
		defineFsm_Selector(fsmFacade);

		// The comparator adds sk_comparator_main under sp_sessionIn. The table part
		// (table_records_compare) and the archive part (archive_export_computeChangeSet,
		// archive_import_computeChangeSet) later send users to sp_comparator_main.
		defineFsm_Comparator(fsmFacade);
		defineFsm_Form(fsmFacade);
		defineFsm_Hierarchy(fsmFacade);
		// defineFsm_Table also calls defineFsm_ViewsConfiguration and defineFsm_Views at its end,
		// so neither of them appears directly in this list.
		defineFsm_Table(fsmFacade);
				
		// Adds the session-wide events: locale switches, login, data set delete and child
		// creation, category selection, and the ajax handlers for logging, cancel, documentation,
		// data space selector, preferences and permalink.
		defineFsm_Common(fsmFacade);
		
		
		defineFsm_Archive(fsmFacade);
		defineFsm_SnapshotCreation(fsmFacade);
		defineFsm_dataSetCreation(fsmFacade);
		defineFsm_CloseDataSpace(fsmFacade);
		defineFsm_Validation(fsmFacade);
		// defineFsm_Services is the last local part. It leaves the cursor at sp_user_service, and
		// that is where the facade stands when the sub-machines below receive it.
		defineFsm_Services(fsmFacade);
		
		// Each sub-machine is reached through its SINGLETON and given the same facade, so its
		// states and transitions join this one machine rather than a separate one.
		FSMAPV.SINGLETON.defineFsm(fsmFacade);
		FSMFilters.SINGLETON.defineFsm(fsmFacade);
		FSMReplication.SINGLETON.defineFsm(fsmFacade);
		FSMRestore.SINGLETON.defineFsm(fsmFacade);
		FSMSNC.SINGLETON.defineFsm(fsmFacade);
		FSMPpv.SINGLETON.defineFsm(fsmFacade);
	}

	
	/**
	 * Builds the session skeleton. It creates the four top composites, the initial entry
	 * transitions, the login, password and user-backup screens outside a session, the
	 * session-level logout and timeout events, the error states under sp_other, and the two
	 * external-session exit states.
	 */
	private void defineFsm_Misc(FsmBuildFacade fsmFacade) throws ModuleException
	{
		// StatePath.Top is the root vertex, so the four composites added next are top-level
		// siblings.
		fsmFacade.positionToStateVertex(StatePath.Top);
		fsmFacade.addCompositeState(sk_sessionOut);
		fsmFacade.addCompositeState(sk_sessionIn);
		fsmFacade.addCompositeState(sk_other);
		fsmFacade.addCompositeState(sk_externalSession_Exit);

		// afterLogin is the shared tail for every successful login path: the initial entry,
		// submitLogin, submitChangePassword, logMe and logAs. For an initial component request,
		// _initial_init_mdmComponent decides between sp_mdmComponent and sp_accessDenied.
		// Otherwise _performInitialSelection chooses the landing state, and sp_accessDenied is the
		// fallback.
		Transition afterLogin = new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isInitialMDMComponent.class),
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_initial_init_mdmComponent.class),
				new ConstantTransition(sp_mdmComponent),
				new ConstantTransition(sp_accessDenied)),
			new DynamicTransition(RuleName.forRuleNameInWebProcess(_performInitialSelection.class),
				new ConstantTransition(sp_accessDenied)));

		// Entry chain for a new browser session. If _initializeNewUserSession is false the user
		// goes straight to sp_accessDenied. If it is true, _initialTechnicalChecks and then
		// _initialAvailabilityCheck may each divert to a state of their own; otherwise the wizard,
		// licence, hybrid and login checks follow in that order. Example: a non-hybrid user whose
		// password must change gets no diversion from either check and no wizard, has a valid
		// licence, fails _checkHybridLogin, passes _initialLogin, and lands on
		// sp_sessionOutChangePassword.
		Transition initialTransition = new ConditionalTransition(RuleName.forRuleNameInWebProcess(_initializeNewUserSession.class),
			new DynamicTransition(RuleName.forRuleNameInWebProcess(_initialTechnicalChecks.class),
			new DynamicTransition(RuleName.forRuleNameInWebProcess(_initialAvailabilityCheck.class),
			// The wizards end by sending the browser back to the manager's activation link, so
			// they are entered here, before any login: installation mode, then a licence that
			// cannot be used.
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_checkNeedToRunWizard.class),
				new ConstantTransition(WizardFsmStates.sp_wizard_start),
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isInvalidLicense.class),
				new ConstantTransition(WizardFsmStates.sp_wizard_licenceKeyUpdate),
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_checkHybridLogin.class),
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_initialLogin.class),
					new ConstantTransition(sp_sessionIn_token)),
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_initialLogin.class),
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_checkMustChangePassword.class),
						new ConstantTransition(sp_sessionOutChangePassword),
						afterLogin))))))),
			new ConstantTransition(sp_accessDenied));

		// InitialDefault and InitialMyProfile below share the same initialTransition object and
		// differ only in the event name, so any divergence between them must come from the rules
		// reading the request.
		fsmFacade.addTransition(
			EventName.InitialDefault,
			EventParameters.implicitFromRequest(),
			ValidationGuard.Void,
			initialTransition);

		fsmFacade.addTransition(
			EventName.InitialMyProfile,
			EventParameters.implicitFromRequest(),
			ValidationGuard.Void,
			initialTransition);

		// The hybrid entry runs _setInitialHybridParameters, then _initialTechnicalChecks,
		// _initialLogin and _performInitialHybridSelection, with sp_accessDenied as the last
		// fallback. Unlike initialTransition, it never runs _initialAvailabilityCheck, the wizard
		// check, the licence check or the password-change check.
		fsmFacade.addTransition(
			UIHttpConstants.EVENT_INITIAL_HYBRID,
			EventParameters.implicitFromRequest(),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_setInitialHybridParameters.class),
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_initialTechnicalChecks.class),
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_initialLogin.class),
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_performInitialHybridSelection.class),
					new ConstantTransition(sp_accessDenied)))),
				new ConstantTransition(sp_accessDenied)));

		/**** Out of session ****/
		fsmFacade.positionToStateVertex(sp_sessionOut);
		// All nine out-of-session screens render with Pane_Manager, so the difference between them
		// lies only in the state key each page is selected by.
		fsmFacade.addSimpleState(sk_sessionOutInvalidBrowser, Pane_Manager);
		fsmFacade.addSimpleState(sk_sessionOutLogin, Pane_Manager);
		fsmFacade.addSimpleState(sk_sessionOutLoggedOut, Pane_Manager);
		fsmFacade.addSimpleState(sk_sessionOutDataSpaceMerged, Pane_Manager);
		fsmFacade.addSimpleState(sk_sessionOutRecordDeleted, Pane_Manager);
		fsmFacade.addSimpleState(sk_sessionOutRemindPassword, Pane_Manager);
		fsmFacade.addSimpleState(sk_sessionOutChangePassword, Pane_Manager);
		fsmFacade.addSimpleState(sk_sessionOutPasswordReminded, Pane_Manager);
		fsmFacade.addSimpleState(sk_sessionOutUserBackup, Pane_Manager);

		// Login from anywhere outside a session first clears the user with _resetUserAlways, so a
		// half-authenticated user from an earlier attempt does not carry over to the login page.
		fsmFacade.addTransition(
			EventName_login,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserAlways.class),
				new ConstantTransition(sp_sessionOutLogin)));

		// Outside a session, continue goes straight to the login page with no reset and no
		// selection refresh. Compare the sp_sessionIn version further down, which tries to restore
		// the current selection.
		fsmFacade.addTransition(
			EventName_globalManagerContinue,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ConstantTransition(sp_sessionOutLogin));

		fsmFacade.positionToStateVertex(sp_sessionOutLogin);
		// Parameters come implicitly from the posted page. The _checkLogin guard runs before the
		// transition tree; the tree sets the logged-in user and then sends the user to the
		// password change, the backup choice or afterLogin, in that order of precedence.
		fsmFacade.addTransition(
			EventName_submitLogin,
			EventParameters.implicitFromPage(),
			new ValidationGuardSequence()
				.add(RuleName.forRuleNameInWebProcess(_checkLogin.class)),
			new ActionTransition(RuleName.forRuleNameInWebProcess(_setUserLoggedIn.class),
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_checkMustChangePassword.class),
					new ConstantTransition(sp_sessionOutChangePassword),
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_ckeckMayBackupUser.class),
						new ConstantTransition(sp_sessionOutUserBackup),
						afterLogin))));

		// Only moves to the reminder form; nothing is reset, so cancelling from there returns to
		// sp_sessionOutLogin unchanged.
		fsmFacade.addTransition(
			EventName_remindLogin,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ConstantTransition(sp_sessionOutRemindPassword));

		fsmFacade.positionToStateVertex(sp_sessionOutRemindPassword);
		// Guarded by _checkRemindLogin. _mailLogin is passed as an instance rather than through
		// RuleName.forRuleNameInWebProcess, and once it has run the user lands on the
		// password-reminded confirmation state.
		fsmFacade.addTransition(
			EventName_loginReminded,
			EventParameters.implicitFromPage(),
			new ValidationGuardSequence()
				.add(RuleName.forRuleNameInWebProcess(_checkRemindLogin.class)),
			new ActionTransition(new _mailLogin(),
				new ConstantTransition(sp_sessionOutPasswordReminded)));

		fsmFacade.addTransition(
			EventName_loginReminderCancel,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ConstantTransition(sp_sessionOutLogin));

		fsmFacade.positionToStateVertex(sp_sessionOutChangePassword);
		// After _checkPasswordChanged passes, the user is logged in and continues with afterLogin.
		// Unlike submitLogin, this path does not check _checkMustChangePassword or
		// _ckeckMayBackupUser again.
		fsmFacade.addTransition(
			EventName_submitChangePassword,
			EventParameters.implicitFromPage(),
			new ValidationGuardSequence()
				.add(RuleName.forRuleNameInWebProcess(_checkPasswordChanged.class)),
			new ActionTransition(RuleName.forRuleNameInWebProcess(_setUserLoggedIn.class),
				afterLogin));

		fsmFacade.positionToStateVertex(sp_sessionOutUserBackup);
		// On the backup choice screen, logMe continues as the logged-in user via afterLogin with
		// no further guard, while logAs below switches identity first.
		fsmFacade.addTransition(
			EventName_logMe,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			afterLogin);

		// logAs takes exactly one parameter, logAs. _checkLogAs must pass before _setUserLoggedAs
		// replaces the session user, and then afterLogin picks the landing state for that user.
		fsmFacade.addTransition(
			EventName_logAs,
			EventParameters.withOneParameter(logAs),
			new ValidationGuardSequence()
				.add(RuleName.forRuleNameInWebProcess(_checkLogAs.class)),
			new ActionTransition(RuleName.forRuleNameInWebProcess(_setUserLoggedAs.class),
				afterLogin));

		/**** In session ****/
		fsmFacade.positionToStateVertex(sp_sessionIn);
		// The token state is the landing state for hybrid logins from initialTransition and
		// renders with Pane_HybridSession instead of Pane_Manager.
		fsmFacade.addSimpleState(sk_sessionIn_token, Pane_HybridSession);

		// Logout clears the user before showing the logged-out page. The same reset then
		// constant-state pattern is used for timeOut, whose target sp_other_timeout lies under
		// sp_other.
		fsmFacade.addTransition(
			EventName_logOut,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserAlways.class),
				new ConstantTransition(sp_sessionOutLoggedOut)));

		fsmFacade.addTransition(
			EventName_timeOut,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserAlways.class),
				new ConstantTransition(sp_other_timeout)));

		// Remote timeout and remote fatal error keep the current state. They are registered so
		// these events are accepted inside a session without moving the user.
		fsmFacade.addTransition(
			EventName_remoteTimeOut,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			CurrentStateTransition.getSingleton());

		fsmFacade.addTransition(
			EventName_remoteFatalError,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			CurrentStateTransition.getSingleton());

		// In session, continue refreshes the selection. On success
		// _getCurrentFunctionalCategoryRootState picks the category root, with
		// getTransition_PositionSafe() as its fallback; on failure the same helper transition is
		// used directly. This refresh-or-PositionSafe wrapper recurs throughout the file.
		fsmFacade.addTransition(
			EventName_globalManagerContinue,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
					FSMTransitionsHelper.getTransition_PositionSafe()),
				FSMTransitionsHelper.getTransition_PositionSafe()));

		// Binding generation requires a valid selection: _generateCurrentSchemaBindings runs only
		// when _refreshSelection succeeds, and the user then stays on the current state.
		fsmFacade.addTransition(
			generateBindings,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				new ActionTransition(RuleName.forRuleNameInWebProcess(_generateCurrentSchemaBindings.class),
					CurrentStateTransition.getSingleton()),
				FSMTransitionsHelper.getTransition_PositionSafe()));

		/**** Errors and exceptional states ****/
		fsmFacade.positionToStateVertex(sp_other);
		// Session-level error states. The two externalSession variants render with Pane_Error,
		// while the manager's own timeout, fatal error and access-denied states use Pane_Manager.
		fsmFacade.addSimpleState(sk_timeout, Pane_Manager);
		fsmFacade.addSimpleState(sk_externalSession_timeout, Pane_Error);
		fsmFacade.addSimpleState(sk_fatalError, Pane_Manager);
		fsmFacade.addSimpleState(sk_externalSession_fatalError, Pane_Error);
		fsmFacade.addSimpleState(sk_accessDenied, Pane_Manager);
		fsmFacade.addSimpleState(sk_accessDenied_token, Pane_HybridSession);
		fsmFacade.addSimpleState(sk_toolUnavailable, Pane_Manager);
		fsmFacade.addSimpleState(sk_outOfSequence, Pane_OutOfSequence);

		// Login from any sp_other state uses the same reset-then-login tree as outside a session.
		fsmFacade.addTransition(
			EventName_login,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserAlways.class),
				new ConstantTransition(sp_sessionOutLogin)));

		// Continue from an error state falls back to sp_sessionOutLogin both when the refresh
		// fails and when no category root state is found. Inside a session, the fallback is
		// getTransition_PositionSafe() instead.
		fsmFacade.addTransition(
			EventName_globalManagerContinue,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
					new ConstantTransition(sp_sessionOutLogin)),
				new ConstantTransition(sp_sessionOutLogin)));

		fsmFacade.positionToStateVertex(sp_fatalError);
		// Attached to sp_fatalError itself, in addition to the login on its parent sp_other. It
		// resets with _resetUserAfterException rather than _resetUserAlways.
		fsmFacade.addTransition(
			EventName_login,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserAfterException.class),
				new ConstantTransition(sp_sessionOutLogin)));

		// Refreshing a timeout page keeps the user on it. The externalSession timeout below gets
		// the same treatment.
		fsmFacade.positionToStateVertex(sp_other_timeout);
		fsmFacade.addTransition(
			EventName_timeOut_refresh,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			CurrentStateTransition.getSingleton());

		fsmFacade.positionToStateVertex(sp_externalSession_timeout);
		fsmFacade.addTransition(
			EventName_timeOut_refresh,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			CurrentStateTransition.getSingleton());

		/**** Exit of an external session ****/
		fsmFacade.positionToStateVertex(sp_externalSession_Exit);
		// Terminal states for sessions opened from outside. ExitNormal uses
		// Pane_redirectUserService, and terminateComparator, the table paths and the user-service
		// paths all send users here when a redirection exit is requested.
		fsmFacade.addSimpleState(sk_externalSession_ExitNormal, Pane_redirectUserService);
		fsmFacade.addSimpleState(sk_externalSession_ExitOnError, Pane_Error);
	}

	/**
	 * Registers the user-service lifecycle: starting a service at sp_sessionIn, its own
	 * sp_user_service state, the action, submit and revert events on that state, and the ajax and
	 * GET handlers that forward to the service controllers.
	 */
	private void defineFsm_Services(FsmBuildFacade fsmFacade) throws ModuleException
	{
		// Shared tail after a user-service action or submit. In order of precedence, a redirection
		// exit leaves through sp_externalSession_ExitNormal, a closable modal closes with
		// Pane_closeUserServiceModal, a service redirection renders Pane_redirectUserService, and
		// otherwise the current state is shown with new content.
		Transition userServiceStep = new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isExitWithRedirectionUserService.class),
			new ConstantTransition(sp_externalSession_ExitNormal),
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isCanCloseUserServiceModal.class),
				new PaneTransition(Pane_closeUserServiceModal),
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isUserServiceRedirection.class),
					new PaneTransition(Pane_redirectUserService),
					CurrentStateChangingContentTransition.getSingleton())));

		// Starting a service: _selectUserService must succeed. For a user service,
		// _servicePerformInitialization decides between entering sp_user_service and calling
		// _resetService before getTransition_PositionSafe(). For other services, the category root
		// state is used. If selection fails, getTransition_PositionSafe() is used.
		Transition startUserService = new ConditionalTransition(RuleName.forRuleNameInWebProcess(_selectUserService.class),
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isUserService.class),
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_servicePerformInitialization.class),
					new ConstantTransition(sp_user_service),
					new ActionTransition(RuleName.forRuleNameInWebProcess(_resetService.class),
						FSMTransitionsHelper.getTransition_PositionSafe())),
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
					FSMTransitionsHelper.getTransition_PositionSafe())),
			FSMTransitionsHelper.getTransition_PositionSafe());

		fsmFacade.positionToStateVertex(sp_sessionIn);
		fsmFacade.addSimpleState(sk_user_service, Pane_Manager);

		// serviceStart carries service, node and mode, and only starts the service after
		// _refreshSelection succeeds. serviceContinue below also carries the service path.
		fsmFacade.addTransition(
			serviceStart,
			EventParameters.withParameters(new ParameterName[]{
				UIHttpConstants.PNAME_SELECT_SERVICE,
				UIHttpConstants.PNAME_SELECT_SERVICE_NODE,
				UIHttpConstants.PNAME_SELECT_SERVICE_MODE}),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				startUserService,
				FSMTransitionsHelper.getTransition_PositionSafe()));

		// With implicit request parameters, _performSelection can choose the state itself;
		// otherwise control continues with startUserService. This event therefore combines a new
		// selection and a service start in one request.
		fsmFacade.addTransition(
			serviceStartWithSelection,
			EventParameters.implicitFromRequest(),
			ValidationGuard.Void,
			new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class),
				startUserService));

		// serviceContinue does not re-run the service. It only revalidates the selection and
		// redisplays the current state.
		fsmFacade.addTransition(
			serviceContinue,
			EventParameters.withParameters(new ParameterName[]{
				UIHttpConstants.PNAME_SELECT_SERVICE,
				UIHttpConstants.PNAME_SELECT_SERVICE_PATH,
				UIHttpConstants.PNAME_SELECT_SERVICE_NODE,
				UIHttpConstants.PNAME_SELECT_SERVICE_MODE}),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				CurrentStateTransition.getSingleton(),
				FSMTransitionsHelper.getTransition_PositionSafe()));

		// Ending a service in a closable modal resets the service context and closes the modal.
		// Otherwise _resetUserServiceContext runs, and then the refresh-or-PositionSafe wrapper
		// picks the category root.
		fsmFacade.addTransition(
			serviceEnd,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isCanCloseUserServiceModal.class),
				new ActionTransition(RuleName.forRuleNameInWebProcess(_resetServiceContext.class),
					new PaneTransition(Pane_closeUserServiceModal)),
				new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserServiceContext.class),
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
						new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
							FSMTransitionsHelper.getTransition_PositionSafe()),
						FSMTransitionsHelper.getTransition_PositionSafe()))));

		// In a popup, ending the service logs out of the service before closing the unique modal,
		// so the popup's session does not stay logged in.
		fsmFacade.addTransition(
			serviceEndInPopup,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ActionTransition(RuleName.forRuleNameInWebProcess(_logoutFromService.class),
				new PaneTransition(Pane_closeUniqueModal)));

		fsmFacade.positionToStateVertex(sp_user_service);
		// Registered on sp_user_service, so these three events apply only while a service is open.
		// _checkUserService guards each one. If _servicePerformAction returns false, the current
		// state is shown with new content instead of going through userServiceStep.
		fsmFacade.addTransition(
			UIHttpConstants.EVENT_SERVICE_ACTION,
			EventParameters.withOneParameter(UIHttpConstants.PNAME_SELECT_SERVICE_EVENT_ID),
			new ValidationGuardSequence()
				.add(RuleName.forRuleNameInWebProcess(_checkUserService.class)),
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_servicePerformAction.class),
				userServiceStep,
				CurrentStateChangingContentTransition.getSingleton()));

		// Same tree as the action event, but it takes implicit page parameters and runs
		// _servicePerformSubmit instead of _servicePerformAction.
		fsmFacade.addTransition(
			UIHttpConstants.EVENT_SERVICE_SUBMIT,
			EventParameters.implicitFromPage(),
			new ValidationGuardSequence()
				.add(RuleName.forRuleNameInWebProcess(_checkUserService.class)),
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_servicePerformSubmit.class),
				userServiceStep,
				CurrentStateChangingContentTransition.getSingleton()));

		// Revert has no branch: _revertService always runs once the guard passes, and the page is
		// redrawn in place.
		fsmFacade.addTransition(
			UIHttpConstants.EVENT_SERVICE_REVERT,
			EventParameters.voidParameters(),
			new ValidationGuardSequence()
				.add(RuleName.forRuleNameInWebProcess(_checkUserService.class)),
			new ActionTransition(RuleName.forRuleNameInWebProcess(_revertService.class),
				CurrentStateChangingContentTransition.getSingleton()));

		// Ajax and GET calls for a service each need one parameter, the service event id. They are
		// dispatched to the two controller objects created here, once at build time.
		fsmFacade.acceptUIHttpRequest(
			UIHttpConstants.EVENT_SERVICE_AJAX,
			EventParameters.withOneParameter(UIHttpConstants.PNAME_SELECT_SERVICE_EVENT_ID),
			new UserServiceAjaxContoller());

		fsmFacade.acceptUIHttpRequest(
			UIHttpConstants.EVENT_SERVICE_GET,
			EventParameters.withOneParameter(UIHttpConstants.PNAME_SELECT_SERVICE_EVENT_ID),
			new UserServiceGetContoller());
	}

	/**
	 * View selection events at sp_sessionIn. This method is called from defineFsm_Table, not from
	 * defineFsm. Every event is wrapped in the refresh-or-PositionSafe pattern, so a stale
	 * selection never reaches the view rules.
	 */
	private void defineFsm_Views(FsmBuildFacade fsmFacade) throws ModuleException
	{
		fsmFacade.positionToStateVertex(sp_sessionIn);

		// The wait variant carries views_key but applies nothing. It only redisplays the current
		// state, while views_select below runs _selectView and changes the content.
		fsmFacade.addTransition(
			views_select_wait,
			EventParameters.withOneParameter(views_key),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				CurrentStateTransition.getSingleton(),
				FSMTransitionsHelper.getTransition_PositionSafe()));

		fsmFacade.addTransition(
			views_select,
			EventParameters.withOneParameter(views_key),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				new ActionTransition(RuleName.forRuleNameInWebProcess(_selectView.class),
					CurrentStateChangingContentTransition.getSingleton()),
				FSMTransitionsHelper.getTransition_PositionSafe()));

		fsmFacade.addTransition(
			views_withdraw,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				new ActionTransition(RuleName.forRuleNameInWebProcess(_withdrawView.class),
					CurrentStateChangingContentTransition.getSingleton()),
				FSMTransitionsHelper.getTransition_PositionSafe()));

		fsmFacade.addTransition(
			views_enablePrunedMode,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				new ActionTransition(RuleName.forRuleNameInWebProcess(_views_enablePrunedMode.class),
					CurrentStateChangingContentTransition.getSingleton()),
				FSMTransitionsHelper.getTransition_PositionSafe()));

		fsmFacade.addTransition(
			views_disablePrunedMode,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				new ActionTransition(RuleName.forRuleNameInWebProcess(_views_disablePrunedMode.class),
					CurrentStateChangingContentTransition.getSingleton()),
				FSMTransitionsHelper.getTransition_PositionSafe()));

		// Restores the favorite or recommended view through _views_restoreDefault and then
		// redisplays with new content.
		fsmFacade.addTransition(
			views_restoreFavoriteOrRecommended,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				new ActionTransition(RuleName.forRuleNameInWebProcess(_views_restoreDefault.class),
					CurrentStateChangingContentTransition.getSingleton()),
				FSMTransitionsHelper.getTransition_PositionSafe()));

		// Opens the sort-criteria editor as SubPane_componentInPane without changing state. The
		// reset and apply events below then act on the current table.
		fsmFacade.addTransition(
			table_manageSortCriteria,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				new PaneTransition(SubPane_componentInPane),
				FSMTransitionsHelper.getTransition_PositionSafe()));

		fsmFacade.addTransition(
			table_manageSortCriteria_reset,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				new ActionTransition(RuleName.forRuleNameInWebProcess(_table_resetSortCriteria.class),
					CurrentStateChangingContentTransition.getSingleton()),
				FSMTransitionsHelper.getTransition_PositionSafe()));

		// The formatted sort criteria arrive as one parameter and are applied by
		// _table_sort_applyConfig before the content is redrawn.
		fsmFacade.addTransition(
			table_manageSortCriteria_apply,
			EventParameters.withOneParameter(table_sort_formatedCriteria),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				new ActionTransition(RuleName.forRuleNameInWebProcess(_table_sort_applyConfig.class),
					CurrentStateChangingContentTransition.getSingleton()),
				FSMTransitionsHelper.getTransition_PositionSafe()));
	}

	/**
	 * Multi-step data set creation. It adds a composite root with a mode step, four schema-source
	 * steps and a final step. Each source step has back, wait and submit events, and a successful
	 * submit always leads to sp_dataSetCreation_finalStep.
	 */
	private void defineFsm_dataSetCreation(FsmBuildFacade fsmFacade) throws ModuleException
	{
		fsmFacade.positionToStateVertex(sp_sessionIn);
		// The composite must exist before positionToStateVertex(sp_dataSetCreation_root) on the
		// next line, which is why the two calls come in this order.
		fsmFacade.addCompositeState(sk_dataSetCreation_root);
			fsmFacade.positionToStateVertex(sp_dataSetCreation_root);
			fsmFacade.addSimpleState(sk_dataSetCreation_mode, Pane_Manager);
			fsmFacade.addSimpleState(sk_dataSetCreation_schemaPathInModule, Pane_Manager);
			fsmFacade.addSimpleState(sk_dataSetCreation_schemaURI, Pane_Manager);
			fsmFacade.addSimpleState(sk_dataSetCreation_schemaRepository, Pane_Manager);
			fsmFacade.addSimpleState(sk_dataSetCreation_schemaPublication, Pane_Manager);
			fsmFacade.addSimpleState(sk_dataSetCreation_finalStep, Pane_Manager);
			
			// Attached to the composite root after its children are added. With a valid selection,
			// cancelling resets the adaptation context and returns to the category root, with
			// sp_accessDenied as the fallback.
			fsmFacade.addTransition(
				cancelDataSetCreation, 	
				EventParameters.voidParameters(), 
				ValidationGuard.Void, 
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
				new ActionTransition(RuleName.forRuleNameInWebProcess(_resetAdaptationContext.class),
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
				new ConstantTransition(sp_accessDenied))),
				FSMTransitionsHelper.getTransition_PositionSafe()));

			fsmFacade.positionToStateVertex(sp_dataSetCreation_mode);

			// The mode step offers four starts, one per schema source: path in module, URI,
			// repository and publication. Each one moves to the matching step only after
			// _refreshSelection succeeds.
			fsmFacade.addTransition(
					startCreateNewDataSetSchemaPathInModule, 
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new ConstantTransition(sp_dataSetCreation_schemaPathInModule),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.addTransition(
					startCreateNewDataSetSchemaURI, 
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new ConstantTransition(sp_dataSetCreation_schemaURI),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.addTransition(
					startCreateNewDataSetSchemaRepository, 
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new ConstantTransition(sp_dataSetCreation_schemaRepository),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.addTransition(
					startCreateNewDataSetSchemaPublication, 
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new ConstantTransition(sp_dataSetCreation_schemaPublication),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.positionToStateVertex(sp_dataSetCreation_schemaPathInModule);
			// Back from the path-in-module step returns to the mode choice. The same back event is
			// repeated on each source step.
			fsmFacade.addTransition(
					dataSetCreation_back, 	
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new ConstantTransition(sp_dataSetCreation_mode),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			// Changing the module only re-renders the current step, with
			// dataSetCreation_moduleName as its single parameter.
			fsmFacade.addTransition(
					dataSetCreation_changeSelectedModule,
					EventParameters.withOneParameter(dataSetCreation_moduleName),
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					CurrentStateTransition.getSingleton(),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			// Wait events post the page and redraw the same step with new content; they do not
			// advance to the next step.
			fsmFacade.addTransition(
					dataSetCreationSchemaPathInModuleWait, 
					EventParameters.implicitFromPage(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					CurrentStateChangingContentTransition.getSingleton(),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			// The submit runs no selection refresh. If _instanceCreationSubmit_SchemaPathInModule
			// returns false, the step is redrawn so the user can correct input.
			fsmFacade.addTransition(
					dataSetCreationSubmit_SchemaPathInModule, 
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_instanceCreationSubmit_SchemaPathInModule.class), 
					new ConstantTransition(sp_dataSetCreation_finalStep),
					CurrentStateChangingContentTransition.getSingleton()));
			
			fsmFacade.positionToStateVertex(sp_dataSetCreation_schemaRepository);
			fsmFacade.addTransition(
					dataSetCreation_back, 	
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new ConstantTransition(sp_dataSetCreation_mode),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.addTransition(
					dataSetCreationSchemaRepositoryWait, 
					EventParameters.implicitFromPage(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					CurrentStateChangingContentTransition.getSingleton(),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			// The repository submit follows the same rule as the other submits: it succeeds to the
			// final step and otherwise redraws in place.
			fsmFacade.addTransition(
					dataSetCreationSubmit_SchemaRepository, 
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_instanceCreationSubmit_SchemaRepository.class), 
					new ConstantTransition(sp_dataSetCreation_finalStep),
					CurrentStateChangingContentTransition.getSingleton()));
			
			fsmFacade.positionToStateVertex(sp_dataSetCreation_schemaPublication);
			fsmFacade.addTransition(
					dataSetCreation_back, 	
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new ConstantTransition(sp_dataSetCreation_mode),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.addTransition(
					dataSetCreationSchemaPublicationWait, 
					EventParameters.implicitFromPage(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					CurrentStateChangingContentTransition.getSingleton(),
					FSMTransitionsHelper.getTransition_PositionSafe()));
				
			// This submit takes implicit page parameters, while the module, repository and URI
			// submits take none.
			fsmFacade.addTransition(
					dataSetCreationSubmit_SchemaPublication, 
					EventParameters.implicitFromPage(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_instanceCreationSubmit_SchemaPublication.class), 
					new ConstantTransition(sp_dataSetCreation_finalStep),
					CurrentStateChangingContentTransition.getSingleton()));
			
			
			fsmFacade.positionToStateVertex(sp_dataSetCreation_schemaURI);
			fsmFacade.addTransition(
					dataSetCreation_back, 	
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new ConstantTransition(sp_dataSetCreation_mode),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.addTransition(
					dataSetCreationSchemaURIWait, 
					EventParameters.implicitFromPage(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					CurrentStateChangingContentTransition.getSingleton(),
					FSMTransitionsHelper.getTransition_PositionSafe()));
				
			// The URI submit is the fourth and last of the source steps that converge on
			// sp_dataSetCreation_finalStep.
			fsmFacade.addTransition(
					dataSetCreationSubmit_SchemaURI, 
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_instanceCreationSubmit_SchemaURI.class), 
					new ConstantTransition(sp_dataSetCreation_finalStep),
					CurrentStateChangingContentTransition.getSingleton()));
			
			fsmFacade.positionToStateVertex(sp_dataSetCreation_finalStep);
			// The final step has no fixed back target. _instanceCreationFinalStep_back picks the
			// step to return to, and if it picks none the final step is redrawn.
			fsmFacade.addTransition(
					dataSetCreation_back, 	
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new DynamicTransition(RuleName.forRuleNameInWebProcess(_instanceCreationFinalStep_back.class),
					CurrentStateChangingContentTransition.getSingleton()),
					FSMTransitionsHelper.getTransition_PositionSafe()));
				
			// Posting the final form without creating keeps the user on the final step.
			fsmFacade.addTransition(
					createNewDataSetWait, 
					EventParameters.implicitFromPage(), 
					ValidationGuard.Void, 
					CurrentStateTransition.getSingleton());
			
			// If _createNewInstance succeeds, the new selection is taken from the request context,
			// and the category root is chosen with sp_accessDenied as the fallback. If it fails,
			// the final step is redrawn with new content.
			fsmFacade.addTransition(
					createNewDataSet, 
					EventParameters.implicitFromPage(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_createNewInstance.class),
					new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
					new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
					new ConstantTransition(sp_accessDenied))),
					CurrentStateChangingContentTransition.getSingleton()));
			
	}	

	

  /**
   * Session-wide events at sp_sessionIn that do not belong to one screen: locale switches, login,
   * data set delete, child creation, category selection and many ajax handlers. Unlike its
   * siblings, this method declares no ModuleException.
   */
  private void defineFsm_Common(
    final FsmBuildFacade fsmFacade)
  {
    // Positions explicitly because defineFsm_Table left the cursor inside sp_sessionIn's table
    // import state.
    fsmFacade.positionToStateVertex(sp_sessionIn);
    // Both locale switches take localeCode, require a valid selection, and stay on the current
    // state without changing content.
    fsmFacade.addTransition(
        switchManagerLocale,
        EventParameters.withOneParameter(localeCode), ValidationGuard.Void,
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_refreshSelection.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_switchManagerLocale.class),
                CurrentStateTransition.getSingleton()),
            FSMTransitionsHelper.getTransition_PositionSafe()));
    fsmFacade.addTransition(
        switchSchemaLocale,
        EventParameters.withOneParameter(localeCode), ValidationGuard.Void,
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_refreshSelection.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_switchSchemaLocale.class),
                CurrentStateTransition.getSingleton()),
            FSMTransitionsHelper.getTransition_PositionSafe()));
    // Inside a session, login resets the user and sends them to the login page, ending the current
    // session's user.
    fsmFacade.addTransition(
        EventName_login,
        EventParameters.voidParameters(),
        ValidationGuard.Void,
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_resetUserAlways.class),
            new ConstantTransition(sp_sessionOutLogin)));

    /**** Root Pane ****/
    fsmFacade.acceptUIHttpRequest(
        ajaxLog,
        EventParameters.withParameters(new ParameterName[]{
            ajaxLog_severity, ajaxLog_msg}),
        new AjaxLog());
    // Request handlers registered with acceptUIHttpRequest take no Transition argument. The
    // handler object is created once here and reused for every request of that event.
    fsmFacade.acceptUIHttpRequest(
        cancelRequest,
        EventParameters.withParameters(new ParameterName[]{ajaxCancelRequest_id}),
        new CancelRequest());
    // The first argument is an inherited field that happens to be named AjaxNodeDocumentation; a
    // bare class name cannot be passed as a value. The handler needs six parameters to locate the
    // node.
    fsmFacade.acceptUIHttpRequest(
        AjaxNodeDocumentation,
        EventParameters.withParameters(new ParameterName[]{
            ajaxNodeDocumentationHomeKey,
            ajaxNodeDocumentationAdaptationName,
            UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
            UIHttpConstants.PNAME_SELECT_TABLE_NAME,
            ajaxNodeDocumentationPath,
            ajaxNodeDocumentationAdvancedBlockEnabled}),
        new AjaxNodeDocumentation());
    
    /**** Ajax Instance Selector ****/
    fsmFacade.acceptUIHttpRequest(
        getInstanceSelector,
        EventParameters.voidParameters(),
        new AjaxInstanceSelector());

    /**** Session keep-alive ****/
    fsmFacade.acceptUIHttpRequest(
        EventName_sessionAlive,
        EventParameters.voidParameters(),
        new UIAjaxSessionAlive());

    /**** Data space selector ****/
    fsmFacade.acceptUIHttpRequest(
        dataSpaceSelectorUIBean_getDataSpaces,
        EventParameters.withParameters(new ParameterName[]{
            DSS_mode,
            ajaxTree_treeName,
            DSS_isCurrentHomeSelectable}),
        new AjaxDataSpaceSelector());
    
    /**** Component for Form and Service (forward request) ****/
    fsmFacade.acceptUIHttpRequest(
        UIHttpConstants.AJAX_COMPONENT_CALL,
        EventParameters.voidParameters(),
        new AjaxCallFromUIForm());
    
    // Four-argument form: the _selectLegacyServiceForForwardOrAjax rule is passed before the
    // handler, so service, path, node and mode reach it as well. The forward request below uses
    // the same rule with UIForwardToResource.
    fsmFacade.acceptUIHttpRequest(
        UIHttpConstants.AJAX_SERVICE_COMPONENT_CALL,
        EventParameters.withParameters(new ParameterName[]{
            UIHttpConstants.PNAME_SELECT_SERVICE,
            UIHttpConstants.PNAME_SELECT_SERVICE_PATH,
            UIHttpConstants.PNAME_SELECT_SERVICE_NODE,
            UIHttpConstants.PNAME_SELECT_SERVICE_MODE}),
        new _selectLegacyServiceForForwardOrAjax(),
        new AjaxCallFromUIService());
        
    fsmFacade.acceptUIHttpRequest(
        UIHttpConstants.UISERVICE_FORWARD,
        EventParameters.withParameters(new ParameterName[]{
            UIHttpConstants.PNAME_SELECT_SERVICE,
            UIHttpConstants.PNAME_SELECT_SERVICE_PATH,
            UIHttpConstants.PNAME_SELECT_SERVICE_NODE,
            UIHttpConstants.PNAME_SELECT_SERVICE_MODE}),
        new _selectLegacyServiceForForwardOrAjax(),
        new UIForwardToResource());
    
    // Deletion requires _checkDataSpace to pass. _deleteInstance may choose the next state;
    // otherwise the adaptation context is reset and the category root is chosen. A failed data
    // space check uses getTransition_PositionSafe().
    fsmFacade.addTransition(
        deleteInstance,
        EventParameters.voidParameters(),
        ValidationGuard.Void,
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_checkDataSpace.class),
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_deleteInstance.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetAdaptationContext.class),
                    new DynamicTransition(
                        RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                        FSMTransitionsHelper.getTransition_PositionSafe()))), 
            FSMTransitionsHelper.getTransition_PositionSafe()));
    // Selects category, branch and instance from the request, prepares child creation, then lets
    // _getStatePathForCreateDataSetChild choose the state, with getTransition_PositionSafe() as
    // the fallback.
    fsmFacade.addTransition(
        createDataSetChild,
        EventParameters.withParameters(new ParameterName[]{
            UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
            UIHttpConstants.PNAME_SELECT_BRANCH,
            UIHttpConstants.PNAME_SELECT_INSTANCE}), ValidationGuard.Void,
        new DynamicTransition(
            RuleName.forRuleNameInWebProcess(_performSelection.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_prepareDataSetChildCreation.class),
                new DynamicTransition(
                    RuleName.forRuleNameInWebProcess(_getStatePathForCreateDataSetChild.class),
                    FSMTransitionsHelper.getTransition_PositionSafe()))));

    /**** Instance Content Tree ****/
    fsmFacade.acceptUIHttpRequest(
        instanceContentTree_expand,
        EventParameters.withParameters(new ParameterName[]{
            dataSetNodePath,
            selHriNodePath}),
        new AjaxInstanceContentTreeExpander());
    
    /**** Any state can go to Selected Category (Unselected or any other) ****/
    fsmFacade.addTransition(
        EventName_selectCategory,
        EventParameters.withOneParameter(selAdaptationCategory), ValidationGuard.Void,
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_setNewCategory.class),
            // we go to same state, due to the _refreshSelection rule. Modify the current category state.
            new ConditionalTransition(
                RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                CurrentStateTransition.getSingleton(),
                // Switching category, makes the selection corrupt.
                FSMTransitionsHelper.getTransition_PositionSafe())));
    
    /**** session preference ****/
    fsmFacade.acceptUIHttpRequest(
        user_preference_navigatorWidth,
        EventParameters.withParameters(new ParameterName[]{
            user_preference_width,
            user_preference_reduced}),
        new AjaxUserPreferenceNavigatorWidth());
    // The preference handlers each save one setting from its own parameters: width, reduced flag,
    // displayed flag or layout mode.
    fsmFacade.acceptUIHttpRequest(
        user_preference_filterPanelWidth,
        EventParameters.withParameters(new ParameterName[]{
            user_preference_width}),
        new AjaxUserPreferenceFilterPanelWidth());
    fsmFacade.acceptUIHttpRequest(
        user_preference_filterPanelDisplayed,
        EventParameters.withParameters(new ParameterName[]{
            user_preference_displayed}),
        new AjaxUserPreferenceFilterPanelDisplayed());
    fsmFacade.acceptUIHttpRequest(
        user_preference_screenLayout,
        EventParameters.withParameters(new ParameterName[]{
            user_preference_layoutMode}),
        new AjaxUserPreferenceScreenLayout());
    
    /**** hyperlink *****/
    fsmFacade.acceptUIHttpRequest(
        permalink_panelContent,
        EventParameters.voidParameters(),
        new UIGenericPermalinkPanel());
  }

  /**
   * Comparator screen at sp_comparator_main. It covers merge start, difference computation,
   * per-difference decisions, filter, cancel, export and import of archives, plain and safe merge,
   * and page navigation. Most events on this state are guarded by _checkBranchIsLocked.
   */
  private void defineFsm_Comparator(
    final FsmBuildFacade fsmFacade)
  throws ModuleException
  {
    fsmFacade.positionToStateVertex(sp_sessionIn);
    // A single simple state hosts the whole comparator; differences, pages and decisions live in
    // its context, not in separate states.
    fsmFacade.addSimpleState(sk_comparator_main, Pane_Manager);
    // The merge service first applies the request selection, then _prepareForMerge, and enters the
    // comparator through the qualified MainFsmStates.sp_comparator_main.
    fsmFacade.addTransition(
        UslMerge.start_home_merge,
        EventParameters.voidParameters(), ValidationGuard.Void,
        new DynamicTransition(
            RuleName.forRuleNameInWebProcess(_performSelection.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_prepareForMerge.class),
                new ConstantTransition(MainFsmStates.sp_comparator_main))));
    
    // All the following comparator events attach to this state, so they are only accepted while
    // the comparator is shown.
    fsmFacade.positionToStateVertex(sp_comparator_main);

    // -- compute ajax
    fsmFacade.addTransition(
        compute_homes_differences,
        EventParameters.withParameters(new ParameterName[]{
            comparator_source_homeKey,
            comparator_target_homeKey}), ValidationGuard.Void,
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_computeHomesDifferences.class),
            CurrentStateTransition.getSingleton(),
            // In case of problem, get back to a selected state
            new ActionTransition(
            RuleName.forRuleNameInWebProcess(_resetCompareContext.class),
                new DynamicTransition(
                    RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                    FSMTransitionsHelper.getTransition_PositionSafe()))
            ));
    // -- Decision
    fsmFacade.addTransition(
        comparator_selectDifferencesStuff,
        EventParameters.withParameters(new ParameterName[]{
            comparator_instance_ref,
            comparator_node_path,
            comparator_record_pk,
            comparator_content_type}),
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_selectDifferenceStuff.class),
            // we go to same state
            CurrentStateTransition.getSingleton()));
    // The filter flag is the only parameter, and the lock guard runs before _compare_setFilter
    // changes what the comparator shows.
    fsmFacade.addTransition(
        comparator_setFilter,
        EventParameters.withOneParameter(comparator_filterFlag),
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_compare_setFilter.class),
            // we go to same state
            CurrentStateTransition.getSingleton()));
    
    // For an import comparison the data space is unlocked before _comparatorCancel runs. Both
    // branches then leave through terminateComparator, which ends the external session, resets the
    // user, or returns to the category root.
    fsmFacade.addTransition(
        comparator_cancel,
        EventParameters.voidParameters(), ValidationGuard.Void,
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_isCompareForImport.class),
            
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_unlockDataSpace.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_comparatorCancel.class),
                    terminateComparator)),

            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_comparatorCancel.class),
                terminateComparator)));

    ///// Safe merge /////
    fsmFacade.addTransition(
        DataSpacesEventNames.cancelSafeMergeInProgress,
        EventParameters.voidParameters(),
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkSafeMergeInProgress.class)),
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_cancelSafeMergeInProgress.class),
            terminateComparator));

    ///// decided /////
    fsmFacade.addTransition(
        comparator_markAsDecided,
        EventParameters.withOneParameter(comparator_decision),
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_saveDecision.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_compare_markAsDecided.class),
                // we go to same state (refresh the pane & content)
                CurrentStateTransition.getSingleton())));

    ///// Importer master /////
    fsmFacade.addTransition(
        comparator_doExport_wait,
        EventParameters.voidParameters(), ValidationGuard.Void,
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_refreshSelection.class),
            // we go to same state (refresh the pane & content)
            CurrentStateChangingContentTransition.getSingleton(),
            FSMTransitionsHelper.getTransition_PositionSafe()));

    // On the comparator, the export runs without a selection refresh. If _exportArchive fails the
    // page is redrawn; on success the selection comes from the request context, with
    // sp_accessDenied as the last fallback.
    fsmFacade.addTransition(
        archive_doExport,
        EventParameters.voidParameters(), ValidationGuard.Void,
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_exportArchive.class),
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                new DynamicTransition(
                    RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                    new ConstantTransition(sp_accessDenied))),
            CurrentStateChangingContentTransition.getSingleton()));

    // Import and merge wait events only redraw the page. They are guarded by _checkBranchIsLocked,
    // and merge wait also by _checkAllDecisionTaken, so the real action events can assume a locked
    // branch.
    fsmFacade.addTransition(
        comparator_doImport_wait,
        EventParameters.voidParameters(), new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_refreshSelection.class),
            // we go to same state (refresh the pane & content)
            CurrentStateChangingContentTransition.getSingleton(),
            FSMTransitionsHelper.getTransition_PositionSafe()));

    // After a successful import, _getStatePathAfterArchiveImport may move the user elsewhere;
    // otherwise, and when the import fails, the comparator is redrawn with new content.
    fsmFacade.addTransition(
        archive_doImport,
        EventParameters.voidParameters(),
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_importArchiveAndUnlockIfNeeded.class),
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_getStatePathAfterArchiveImport.class),
                CurrentStateChangingContentTransition.getSingleton()),
            CurrentStateChangingContentTransition.getSingleton()));

    ///// merge /////
    fsmFacade.addTransition(
        comparator_doMerge_wait,
        EventParameters.voidParameters(), 
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class))
            .add(RuleName.forRuleNameInWebProcess(_checkAllDecisionTaken.class)),
        // we go to same state (refresh the pane & content)
        CurrentStateChangingContentTransition.getSingleton());
    // On success the steps run in a fixed order: reselection from the request, data space unlock,
    // compare context reset, then terminateComparator. The reset comes after the unlock and before
    // termination, so terminateComparator runs with an emptied context.
    fsmFacade.addTransition(
        comparator_doMerge,
        EventParameters.voidParameters(), 
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_branchMerge.class),
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                    new ActionTransition(
                        RuleName.forRuleNameInWebProcess(_unlockDataSpace.class),
                        new ActionTransition(
                            RuleName.forRuleNameInWebProcess(_resetCompareContext.class),
                            terminateComparator))),
            new ConditionalTransition(
                RuleName.forRuleNameInWebProcess(_isMergeToSafeParent.class),
                // merge to safe done => go to report!
                new ConstantTransition(DataSpacesFsmStates.sp_dataSpaces_homeValidationReport),
                // merge from safe in progress with status still on in Branch.
                CurrentStateTransition.getSingleton()
            )
        ));
    
    ///// Safe merge validate (move to Safe Validation Report) /////
    fsmFacade.addTransition(
        comparator_doSafeMerge,
        EventParameters.voidParameters(), 
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ConditionalTransition(
                RuleName.forRuleNameInWebProcess(_branchSafeMerge.class),
                new DynamicTransition(
                    RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                        new ActionTransition(
                            RuleName.forRuleNameInWebProcess(_unlockDataSpace.class),
                            new ActionTransition(
                                RuleName.forRuleNameInWebProcess(_resetCompareContext.class),
                                terminateComparator))),
                new ConstantTransition(DataSpacesFsmStates.sp_dataSpaces_homeValidationReport)));

    ///// page navigation /////
    fsmFacade.addTransition(
        comparator_page_begin,
        EventParameters.implicitFromPage(), 
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_saveDecision.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_setComparatorIndex_begin.class),
                // we go to same state (refresh the pane & content)
                CurrentStateChangingContentTransition.getSingleton())));
    // Like comparator_page_begin, each navigation event saves the decisions posted with the page
    // before moving the index. Decisions taken on the page being left are therefore stored before
    // the next page is drawn.
    fsmFacade.addTransition(
        comparator_page_previous,
        EventParameters.implicitFromPage(), 
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_saveDecision.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_setComparatorIndex_previous.class),
                // we go to same state (refresh the pane & content)
                CurrentStateChangingContentTransition.getSingleton())));
    // Next page: save the decisions, advance the index with _setComparatorIndex_next, then redraw.
    fsmFacade.addTransition(
        comparator_page_next,
        EventParameters.implicitFromPage(), 
        new ValidationGuardSequence()
        .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_saveDecision.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_setComparatorIndex_next.class),
                // we go to same state (refresh the pane & content)
                CurrentStateChangingContentTransition.getSingleton())));
    // Last page: save the decisions, jump with _setComparatorIndex_end, then redraw.
    fsmFacade.addTransition(
        comparator_page_end,
        EventParameters.implicitFromPage(), 
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_saveDecision.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_setComparatorIndex_end.class),
                // we go to same state (refresh the pane & content)
                CurrentStateChangingContentTransition.getSingleton())));
  }

  /**
   * Registers the form states, the UI HTTP request handlers and the transitions
   * run when a record form is submitted, closed, reverted, created or duplicated.
   */
  private void defineFsm_Form(FsmBuildFacade fsmFacade) throws ModuleException
  {
    // All form states and events below live under sp_sessionIn; only the final
    // returnToTableRecordForm is attached to sp_record_unavailable.
    fsmFacade.positionToStateVertex(sp_sessionIn);

    // ________________ Simple State ________________

    fsmFacade.addSimpleState(sk_record_unavailable, Pane_Manager);
    // Reached through closeRecordTransition when _SncJoinTableHasAdditionalNode holds, instead of
    // closing the record.
    fsmFacade.addSimpleState(sk_snc_link_record, Pane_Manager);

    // ________________ UI speficic requests ________________

    fsmFacade.acceptUIHttpRequest( //
        tableRecord_selectTab, //
        EventParameters.withOneParameter(ajaxTableRecord_selectedTabNodeIndex), //
        new AjaxTableRecordSelectTab());

    // Uses the varargs withParameters form, while older registrations in this file pass an
    // explicit ParameterName array.
    fsmFacade.acceptUIHttpRequest( //
        tableRecord_customFormSelectTab, //
        EventParameters //
            .withParameters( //
                ajaxTableRecord_selectedTabbedPaneId, //
                ajaxTableRecord_selectedTabId),
        new AjaxTableCustomFormSelectTab());

    // Opening a facet selector only renders SubPane_componentInPane; fec_updateOrSelectNew renders
    // Pane_comboBoxUpdate with the facet node path.
    fsmFacade.addTransition(facetEnum_openSelector, //
        EventParameters.voidParameters(), //
        ValidationGuard.Void, //
        new PaneTransition(SubPane_componentInPane));

    fsmFacade.addTransition(fec_updateOrSelectNew,
        EventParameters.withOneParameter(facetEnum_nodePath), //
        ValidationGuard.Void, //
        new PaneTransition(Pane_comboBoxUpdate));

    // Selecting a record from a table page, as decided by the _ISSSelectRecordFromTablePage
    // instance, resets the user unless root or hybrid. It then either exits with redirection or
    // closes the unique modal. If nothing is selected, the page is redrawn.
    fsmFacade.addTransition(iss_selectRecord, EventParameters.voidParameters(), ValidationGuard.Void,
        new ConditionalTransition( //
            new _ISSSelectRecordFromTablePage(), //
            new ActionTransition( //
                new _resetUserIfNotRootOrNotHybrid(), //
                new ConditionalTransition( //
                    RuleName.forRuleNameInWebProcess(_isExitWithRedirection.class), //
                    new ConstantTransition(sp_externalSession_ExitNormal), //
                    new PaneTransition(Pane_closeUniqueModal))), //
            CurrentStateChangingContentTransition.getSingleton()));

    // Fetches facet rows using node path, user input and page index. The ajaxComponentIndex
    // parameter on the iss and mes handlers below tells those handlers which component on the page
    // is meant.
    fsmFacade.acceptUIHttpRequest( //
        facetEnum_getRows, //
        EventParameters.withParameters( //
            facetEnum_nodePath, //
            facetEnum_userInput, //
            facetEnum_paginPageIndex), //
        new FECAjaxFetcher());

    // Ajax
    fsmFacade.acceptUIHttpRequest( //
        iss_getChoices, //
        EventParameters.withParameters( //
            ajaxComponentIndex, //
            iss_key, //
            iss_userInput, //
            iss_firstItemIndex, //
            iss_maxItemsByPage), //
        new ISSAjaxFetcher());

    // Popup width and height are saved per component index. mes_saveDimension below reuses the
    // same iss_popupWidth and iss_popupHeight parameters.
    fsmFacade.acceptUIHttpRequest( //
        iss_saveSizeRequest, //
        EventParameters //
            .withParameters( //
                ajaxComponentIndex, //
                iss_popupWidth, //
                iss_popupHeight), //
        new ISSSaveSizeHandler());

    // Takes its parameters implicitly from the request, unlike the other form handlers, which list
    // theirs.
    fsmFacade.acceptUIHttpRequest( //
        mes_loadDatas, //
        EventParameters.implicitFromRequest(), //
        new MesLoadDataHandler());

    // Same three parameters as iss_saveSizeRequest, but handled by MesSaveDimensionHandler.
    fsmFacade.acceptUIHttpRequest( //
        mes_saveDimension, //
        EventParameters.withParameters( //
            ajaxComponentIndex, //
            iss_popupWidth, //
            iss_popupHeight), //
        new MesSaveDimensionHandler());

    // form groups
    fsmFacade.acceptUIHttpRequest( //
        ufg_saveStateRequest, //
        EventParameters //
            .withParameters( //
                formgGroup_path, //
                formGroup_id, //
                formGroup_stateCollapsed), //
        new UIFormGroupSaveStateHandler());

    // Last element focused
    fsmFacade.acceptUIHttpRequest( //
        form_saveLastElemFocused, //
        EventParameters //
            .withParameters( //
                form_elementPath), //
        new UIFormLastElementFocusedHandler());

    // Layout
    fsmFacade.acceptUIHttpRequest( //
        ui_changeFullscreen, //
        EventParameters //
            .withParameters( //
                fullscreenOn, //
                fullscreenSaveRequestId), //
        new UIChangeFullscreenHandler());

    // ________________ Others Transition ________________

    fsmFacade.addTransition(submitInstanceForm, //
        EventParameters.implicitFromPage(), //
        ValidationGuard.Void, //
        new ConditionalTransition( //
            new _checkSelection( //
                false, //
                true), //
            new DynamicTransition( //
                RuleName.forRuleNameInWebProcess(_submitInstanceForm.class), //
                new ConditionalTransition( //
                    RuleName.forRuleNameInWebProcess(_refreshSelection.class), //
                    CurrentStateChangingContentTransition.getSingleton(), //
                    FSMTransitionsHelper.getTransition_PositionSafe())), //
            FSMTransitionsHelper.getTransition_PositionSafe()));

    // Record creation applies the selection, then checks whether a user service replaces the
    // CREATE form. If it does and _replaceFormByUserService succeeds, the user enters
    // sp_user_service; otherwise _prepareRecordCreate runs and the current state is redrawn with
    // new content.
    fsmFacade.addTransition(UslCreate.startRecordCreation, //
        EventParameters.voidParameters(), //
        ValidationGuard.Void, //
        new DynamicTransition( //
            RuleName.forRuleNameInWebProcess(_performSelection.class), //
            new ConditionalTransition( //
                new _isUserServiceReplacingForm( //
                    ServiceKey.CREATE), //
                new ConditionalTransition( //
                    new _replaceFormByUserService( //
                        ServiceKey.CREATE), //
                    new ConstantTransition(sp_user_service), //
                    new ConditionalTransition( //
                        RuleName.forRuleNameInWebProcess(_prepareRecordCreate.class), //
                        CurrentStateChangingContentTransition.getSingleton(), //
                        CurrentStateChangingContentTransition.getSingleton())), //
                new ConditionalTransition( //
                    RuleName.forRuleNameInWebProcess(_prepareRecordCreate.class), //
                    CurrentStateChangingContentTransition.getSingleton(), //
                    CurrentStateChangingContentTransition.getSingleton()))));

    // Closing a record goes to sp_snc_link_record when the join table has an additional node.
    // Otherwise _recordClose may choose the state, and the category root comes after a refresh.
    // Both returnToTableRecordForm registrations and submitRecordFormNextStep reuse this object.
    final Transition closeRecordTransition = //
        new ConditionalTransition( //
            new _SncJoinTableHasAdditionalNode(), //
            new ConstantTransition(sp_snc_link_record), //
            new DynamicTransition( //
                RuleName.forRuleNameInWebProcess(_recordClose.class), //
                new ConditionalTransition( //
                    RuleName.forRuleNameInWebProcess(_refreshSelection.class), //
                    new DynamicTransition( //
                        RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), //
                        FSMTransitionsHelper.getTransition_PositionSafe()),
                    FSMTransitionsHelper.getTransition_PositionSafe())));

    // Registered at sp_sessionIn. A second registration on sp_record_unavailable at the end of
    // this method lets users leave that state the same way.
    fsmFacade.addTransition(returnToTableRecordForm, EventParameters.voidParameters(), ValidationGuard.Void,
        closeRecordTransition);

    // Runs after a successful submit, once _submitRecordForm_ComputeNextStep has run. A redirect
    // to a service reselects from the request context and calls _selectService. A closing form
    // uses closeRecordTransition. Otherwise, after a refresh, the default-service replacement may
    // enter sp_user_service before the category root is chosen. A failed refresh lands on
    // sp_record_unavailable.
    final ActionTransition submitRecordFormNextStep = new ActionTransition( //
        RuleName.forRuleNameInWebProcess(_submitRecordForm_ComputeNextStep.class),
        new ConditionalTransition( //
            RuleName.forRuleNameInWebProcess(_submitRecordForm_IsRedirectingToService.class),
            new DynamicTransition( //
                RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                new ActionTransition( //
                    RuleName.forRuleNameInWebProcess(_selectService.class),
                    CurrentStateChangingContentTransition.getSingleton())),
            new ConditionalTransition( //
                RuleName.forRuleNameInWebProcess(_submitRecordForm_IsClosingForm.class),
                closeRecordTransition,
                new ConditionalTransition( //
                    RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                    new ConditionalTransition( //
                        new _isUserServiceReplacingForm( //
                            ServiceKey.DEFAULT_SERVICE),
                        new ConditionalTransition( //
                            new _replaceFormByUserService( //
                                ServiceKey.DEFAULT_SERVICE), //
                            new ConstantTransition(sp_user_service), //
                            new DynamicTransition( //
                                RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                CurrentStateChangingContentTransition.getSingleton())),
                        new DynamicTransition( //
                            RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                            CurrentStateChangingContentTransition.getSingleton())),
                    new ConstantTransition(sp_record_unavailable)))));

    // The _checkSelection(false, true) instance needs constructor arguments, so it is not built
    // through RuleName. If _submitRecordForm fails, the form is redrawn with its new content
    // rather than leaving.
    final ConditionalTransition submitRecordFormTransition = //
        new ConditionalTransition( //
            new _checkSelection( //
                false, //
                true), //
            new ConditionalTransition( //
                RuleName.forRuleNameInWebProcess(_submitRecordForm.class),
                submitRecordFormNextStep,
                CurrentStateChangingContentTransition.getSingleton()),
            FSMTransitionsHelper.getTransition_PositionSafe());

    // submitRecordForm and submitRecordFormAndClose get the same guard and the same transition
    // object, so nothing here tells them apart.
    fsmFacade.addTransition(submitRecordForm, EventParameters.implicitFromPage(),
        new ValidationGuardSequence() //
            .add(RuleName.forRuleNameInWebProcess(_checkRecordSelectedBeforeSubmit.class)),
        submitRecordFormTransition);

    fsmFacade.addTransition(submitRecordFormAndClose, EventParameters.implicitFromPage(),
        new ValidationGuardSequence() //
            .add(RuleName.forRuleNameInWebProcess(_checkRecordSelectedBeforeSubmit.class)),
        submitRecordFormTransition);

    // Reverting does not call any revert rule here; it revalidates the selection and redraws the
    // form with new content.
    fsmFacade.addTransition(revertForm, //
        EventParameters.voidParameters(), // no event Parameter
        ValidationGuard.Void, //
        new ConditionalTransition( //
            RuleName.forRuleNameInWebProcess(_refreshSelection.class),
            CurrentStateChangingContentTransition.getSingleton(),
            FSMTransitionsHelper.getTransition_PositionSafe()));

    // Duplicate mirrors creation with ServiceKey.DUPLICATE, but _prepareRecordDuplicate is an
    // action, so its result does not branch the flow.
    fsmFacade.addTransition(UslDuplicate.startRecordDuplicate, //
        EventParameters.voidParameters(), // no event Parameter
        ValidationGuard.Void, //
        new DynamicTransition( //
            RuleName.forRuleNameInWebProcess(_performSelection.class), //
            new ConditionalTransition( //
                new _isUserServiceReplacingForm( //
                    ServiceKey.DUPLICATE), //
                new ConditionalTransition( //
                    new _replaceFormByUserService( //
                        ServiceKey.DUPLICATE), //
                    new ConstantTransition(sp_user_service), //
                    new ActionTransition( //
                        RuleName.forRuleNameInWebProcess(_prepareRecordDuplicate.class), //
                        CurrentStateChangingContentTransition.getSingleton())),
                new ActionTransition( //
                    RuleName.forRuleNameInWebProcess(_prepareRecordDuplicate.class), //
                    CurrentStateChangingContentTransition.getSingleton()))));

    // One handler class covers select and unselect for services; the boolean given to its
    // constructor picks which one.
    fsmFacade.acceptUIHttpRequest( //
        table_records_select, //
        EventParameters //
            .withOneParameter(tableRow_service_select_recordKey), //
        new UISelectRecordForServices(true));

    fsmFacade.acceptUIHttpRequest( //
        table_records_unselect, //
        EventParameters //
            .withOneParameter(tableRow_service_select_recordKey), //
        new UISelectRecordForServices(false));


    // ####################
    // Record Unavailable
    // ####################

    fsmFacade.positionToStateVertex(sp_record_unavailable);

    // On sp_record_unavailable the same closeRecordTransition is the way out.
    fsmFacade.addTransition(returnToTableRecordForm, EventParameters.voidParameters(), ValidationGuard.Void,
        closeRecordTransition);
  }

	/**
	 * Defines the selector transitions of the finite state machine: how refresh,
	 * record selection, and display density events lead to their actions and
	 * conditional paths.
	 */
	private void defineFsm_Selector(FsmBuildFacade fsmFacade) {

        {
            // The extra braces only scope these registrations; the cursor set here is what
            // applies.
            fsmFacade.positionToStateVertex(sp_sessionIn);
            // _refreshDataspaceTree runs before the selection is refreshed, and _refreshSelection
            // is built with the argument true here, unlike the class-based RuleName form used
            // elsewhere.
            fsmFacade.addTransition(globalManagerRefresh, EventParameters.voidParameters(), ValidationGuard.Void,
                    new ActionTransition(new _refreshDataspaceTree(), new ConditionalTransition(
                            new _refreshSelection(true),
                            CurrentStateChangingContentTransition.getSingleton(),
                            FSMTransitionsHelper.getTransition_PositionSafe())
            ));
            // Takes nine selection parameters. If _performSelection picks no state, a
            // default-service replacement may enter sp_user_service; otherwise
            // _performPostSelection, then the category root, then sp_accessDenied are tried in
            // turn.
            fsmFacade.addTransition(UIHttpConstants.EVENT_SELECT_DATAS,
                    EventParameters
                    .withParameters(new ParameterName[]{UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                        UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_VERSION,
                                                        UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                        UIHttpConstants.PNAME_SELECT_XPATH, UIHttpConstants.PNAME_SELECT_HRIPATH,
                                                        UIHttpConstants.PNAME_SELECT_VIEWPUBLICATION, UIHttpConstants.PNAME_SELECT_WORKFLOW_MODE}),
                    ValidationGuard.Void,
                    new DynamicTransition(forRuleNameInWebProcess(_performSelection.class), new ConditionalTransition(
                            new _isUserServiceReplacingForm(ServiceKey.DEFAULT_SERVICE),
                            new ConditionalTransition(
                                    new _replaceFormByUserService(ServiceKey.DEFAULT_SERVICE),
                                    new ConstantTransition(sp_user_service),
                                    new DynamicTransition(forRuleNameInWebProcess(_performPostSelection.class), new DynamicTransition(
                                            forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), new ConstantTransition(sp_accessDenied))))
                            ,
                            new DynamicTransition(forRuleNameInWebProcess(_performPostSelection.class), new DynamicTransition(
                                    forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), new ConstantTransition(sp_accessDenied)))
                    )));

            // Last and first record take seven parameters, without view publication and workflow
            // mode, and use _performTablePageSelection instead of _performSelection.
            fsmFacade
            .addTransition(
            		select_last_record,
                    EventParameters
                    .withParameters(new ParameterName[]{UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                        UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_VERSION,
                                                        UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                        UIHttpConstants.PNAME_SELECT_XPATH, UIHttpConstants.PNAME_SELECT_HRIPATH}),

                    ValidationGuard.Void,
                    new DynamicTransition(forRuleNameInWebProcess(_performTablePageSelection.class), new DynamicTransition(
                            forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), new ConstantTransition(sp_accessDenied))));

            fsmFacade.addTransition(select_first_record,
                    EventParameters
                    .withParameters(new ParameterName[]{UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                        UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_VERSION,
                                                        UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                        UIHttpConstants.PNAME_SELECT_XPATH, UIHttpConstants.PNAME_SELECT_HRIPATH}),

                    ValidationGuard.Void,
                    new DynamicTransition(forRuleNameInWebProcess(_performTablePageSelection.class), new DynamicTransition(
                            forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), new ConstantTransition(sp_accessDenied))));

            // The density is stored by _changeDisplayDensity before the refresh, so the redrawn
            // content already uses the new density.
            fsmFacade
            .addTransition(
            		changeDisplayDensity,
            		EventParameters.withOneParameter(displayDensity),
            		ValidationGuard.Void,
            		new ActionTransition(
            				new _changeDisplayDensity(),
            				new ConditionalTransition(
            						forRuleNameInWebProcess(_refreshSelection.class),
            						CurrentStateChangingContentTransition.getSingleton(),
            						FSMTransitionsHelper.getTransition_PositionSafe())
            		));
        }
	}

  
    // --------------------------------------------------------------------------
    // ------------------------------------------------------ FSM Define Hierarchy
    // --------------------------------------------------------------------------
  
    private void defineFsm_Hierarchy( final FsmBuildFacade fsmFacade ) throws ModuleException
    {
        
        // Hierarchy events live at sp_sessionIn. Moves, attaches and mass moves are two-step: a
        // start event carrying the selection, then an _end event carrying ajaxTree_lineIndex, with
        // a cancel event for some of them.
        fsmFacade.positionToStateVertex( sp_sessionIn );
        
        // Link-record state, reached from edit link record, refresh and node-form close when the
        // join table has an additional node.
        fsmFacade.addSimpleState( sk_hriLinkRecord,MainPaneNames.Pane_Manager );

        // The expander takes line index, action and pagination section; collapse and
        // services-for-node below need only the line index.
        fsmFacade.acceptUIHttpRequest( hierarchy_expand,
                                       EventParameters.withParameters( new ParameterName[]{ ajaxTree_lineIndex,
                                                                                            ajaxTree_action,
                                                                                            ajaxTree_paginSection } ),
                                       new AjaxHierarchyExpander() );
        fsmFacade.acceptUIHttpRequest( hierarchy_collapse,
                                       EventParameters.withOneParameter( ajaxTree_lineIndex ),
                                       new UIHierarchy_CollapseNodes() );
        fsmFacade.acceptUIHttpRequest( hierarchy_servicesForNode,
                                        EventParameters.withOneParameter( ajaxTree_lineIndex ),
                                        new UIHierarchy_ServicesForNode() );

        // ---------- Selection ----------------------
        
        fsmFacade.addTransition( hierarchy_unselect_all,
                                 EventParameters.voidParameters(),
                                 ValidationGuard.Void,
                                 new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class ),
                                                            new ActionTransition( RuleName.forRuleNameInWebProcess( _HierarchyUnselectAllRows.class ),
                                                                                  CurrentStateChangingContentTransition.getSingleton() ),
                                                            FSMTransitionsHelper.getTransition_PositionSafe() ) );

        // Select all and unselect all rows act only after _refreshSelection and then redraw the
        // content.
        fsmFacade.addTransition( hierarchy_select_all,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class ),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _HierarchySelectAllRows.class ),
                                                                 CurrentStateChangingContentTransition.getSingleton() ),
                                           FSMTransitionsHelper.getTransition_PositionSafe() ) );

        // Hierarchy create takes the seven selection parameters plus hierarchy_dimensionRefCode.
        // After _prepareHierarchyForCreateRecord, it stays on the current state without a content
        // change.
        fsmFacade.addTransition( hierarchy_create,
                                 EventParameters.withParameters( new ParameterName[]{UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                                                     UIHttpConstants.PNAME_SELECT_BRANCH,
                                                                                     UIHttpConstants.PNAME_SELECT_VERSION,
                                                                                     UIHttpConstants.PNAME_SELECT_INSTANCE,
                                                                                     UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                                                     UIHttpConstants.PNAME_SELECT_XPATH, 
                                                                                     UIHttpConstants.PNAME_SELECT_HRIPATH, 
                                                                                     hierarchy_dimensionRefCode } ),
                                 ValidationGuard.Void,
                                 new DynamicTransition( RuleName.forRuleNameInWebProcess( _performSelection.class ),           
                                                        new ActionTransition( RuleName.forRuleNameInWebProcess( _prepareHierarchyForCreateRecord.class), 
                                                                              CurrentStateTransition.getSingleton() ) ) );

        // ---------- Edit link Record ----------------------

        fsmFacade.addTransition( hierarchy_editLinkRecord,
                                 EventParameters.withParameters( new ParameterName[]{ UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                                                      UIHttpConstants.PNAME_SELECT_BRANCH,
                                                                                      UIHttpConstants.PNAME_SELECT_VERSION,
                                                                                      UIHttpConstants.PNAME_SELECT_INSTANCE,
                                                                                      UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                                                      UIHttpConstants.PNAME_SELECT_XPATH,
                                                                                      UIHttpConstants.PNAME_SELECT_HRIPATH } ),
                                 ValidationGuard.Void,
                                 new DynamicTransition( RuleName.forRuleNameInWebProcess( _performSelection.class ),           
                                                        new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyEditLinkRecord.class ),
                                                                              new ConstantTransition( sp_hriLinkRecord ) ) ) );
        
        // ---------- Collapse All ----------------------

        fsmFacade.addTransition( hierarchy_collapseAll,
                EventParameters.withOneParameter( ajaxTree_lineIndex ),
                ValidationGuard.Void,
                new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyCollapseAll.class ),
                                      CurrentStateTransition.getSingleton() )
                );
        
        // ---------- Select All Children ----------------------

        fsmFacade.addTransition( hierarchy_selectAllChildren,
                EventParameters.withOneParameter( ajaxTree_lineIndex ),
                ValidationGuard.Void,
                new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class ),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchySelectAllChildrenNodes.class ),
                                                                 CurrentStateTransition.getSingleton() ),
                                           FSMTransitionsHelper.getTransition_PositionSafe() ) );
        
        // ---------- Unselect All Children ----------------------

        fsmFacade.addTransition( hierarchy_unselectAllChildren,
                EventParameters.withOneParameter( ajaxTree_lineIndex ),
                ValidationGuard.Void,
                new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class ),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyUnselectAllChildrenNodes.class ),
                                                                 CurrentStateTransition.getSingleton() ),
                                           FSMTransitionsHelper.getTransition_PositionSafe() ) );
        
        // ---------- Refresh Hierarchy ----------------------

        fsmFacade.addTransition( hierarchy_refresh,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ConditionalTransition( new _hierarchyJoinTableHasAdditionalNode(),
                                           new ConstantTransition( sp_hriLinkRecord ),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _refreshHierarchy.class),
                                                                 CurrentStateTransition.getSingleton() ) ) );
        
        // ---------- Hierarchy Attach ----------------------

        fsmFacade.addTransition( hierarchy_attach,
                EventParameters.withParameters( new ParameterName[]{ UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                                     UIHttpConstants.PNAME_SELECT_BRANCH,
                                                                     UIHttpConstants.PNAME_SELECT_VERSION,
                                                                     UIHttpConstants.PNAME_SELECT_INSTANCE,
                                                                     UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                                     UIHttpConstants.PNAME_SELECT_XPATH,
                                                                     UIHttpConstants.PNAME_SELECT_HRIPATH } ),
                                                                     ValidationGuard.Void,
                                                                     new DynamicTransition( RuleName.forRuleNameInWebProcess( _performSelection.class ),
                                                                                            new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyStartAttachNode.class), 
                                                                                                                  CurrentStateTransition.getSingleton() ) ) );
        
        // Ends an attach started by hierarchy_attach; the target line index arrives as the only
        // parameter.
        fsmFacade.addTransition( hierarchy_attach_end,
                                 EventParameters.withOneParameter( ajaxTree_lineIndex ),
                                 ValidationGuard.Void,
                                 new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class ),
                                                            new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyEndAttachNode.class ),
                                                                                  CurrentStateTransition.getSingleton() ),
                                                            FSMTransitionsHelper.getTransition_PositionSafe() ) );

        // Cancelling an attach skips the selection refresh and simply undoes the pending attach
        // with _hierarchyCancelAttach.
        fsmFacade.addTransition( hierarchy_attach_cancel,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyCancelAttach.class ),
                                      CurrentStateTransition.getSingleton() ) );
                
        // ---------- Hierarchy Detach ----------------------

        fsmFacade.addTransition( hierarchy_detach,
                EventParameters.withOneParameter( ajaxTree_lineIndex ),
                ValidationGuard.Void,
                new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class ),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyDetachNode.class ),
                                                                 CurrentStateTransition.getSingleton() ),
                                           FSMTransitionsHelper.getTransition_PositionSafe() ) );
        
        // ---------- Hierarchy simple Move ----------------------
        
        fsmFacade.addTransition( hierarchy_move,
                EventParameters.withParameters( new ParameterName[]{ UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                                     UIHttpConstants.PNAME_SELECT_BRANCH,
                                                                     UIHttpConstants.PNAME_SELECT_VERSION,
                                                                     UIHttpConstants.PNAME_SELECT_INSTANCE,
                                                                     UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                                     UIHttpConstants.PNAME_SELECT_XPATH,
                                                                     UIHttpConstants.PNAME_SELECT_HRIPATH } ),
                                 ValidationGuard.Void,
                                 new DynamicTransition( RuleName.forRuleNameInWebProcess( _performSelection.class),
                                                        new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyStartMoveNode.class), 
                                                                              CurrentStateTransition.getSingleton() ) ) );

        // Ends a single move begun by hierarchy_move, at the line index given.
        fsmFacade.addTransition( hierarchy_move_end,
                EventParameters.withOneParameter( ajaxTree_lineIndex ),
                ValidationGuard.Void,
                new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyEndMoveNode.class ),
                                                                 CurrentStateTransition.getSingleton() ),
                                           FSMTransitionsHelper.getTransition_PositionSafe() ) );

        // ---------- Hierarchy Mass Move ----------------------

        fsmFacade.addTransition( UslHierarchyMassMove.hierarchy_massMove,
                                 EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyStartMassMoveNode.class), 
                                                                 CurrentStateTransition.getSingleton() ),
                                           FSMTransitionsHelper.getTransition_PositionSafe() ) );

        // Ends a mass move begun by UslHierarchyMassMove.hierarchy_massMove, at the line index
        // given.
        fsmFacade.addTransition( hierarchy_massMove_end,
                EventParameters.withOneParameter( ajaxTree_lineIndex ),
                ValidationGuard.Void,
                new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyEndMassMoveNode.class ),
                                                                 CurrentStateTransition.getSingleton() ),
                                           FSMTransitionsHelper.getTransition_PositionSafe() ) );

        // ---------- Hierarchy move Same Level ----------------------

        fsmFacade.addTransition( hierarchy_moveDown,
                EventParameters.withParameters( new ParameterName[]{ UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                                     UIHttpConstants.PNAME_SELECT_BRANCH,
                                                                     UIHttpConstants.PNAME_SELECT_VERSION,
                                                                     UIHttpConstants.PNAME_SELECT_INSTANCE,
                                                                     UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                                     UIHttpConstants.PNAME_SELECT_XPATH,
                                                                     UIHttpConstants.PNAME_SELECT_HRIPATH } ),
                                                                     ValidationGuard.Void,
                                                                     new DynamicTransition( RuleName.forRuleNameInWebProcess( _performSelection.class ),
                                                                                            new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyMoveDownNode.class), 
                                                                                                                  new ActionTransition( RuleName.forRuleNameInWebProcess( _refreshHierarchy.class), 
                                                                                                                                        CurrentStateTransition.getSingleton() ) ) ) );

        // Moving up, like moving down, runs _refreshHierarchy after the move, so the new order is
        // visible when the current state is redrawn.
        fsmFacade.addTransition( hierarchy_moveUp,
                EventParameters.withParameters( new ParameterName[]{ UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                                     UIHttpConstants.PNAME_SELECT_BRANCH,
                                                                     UIHttpConstants.PNAME_SELECT_VERSION,
                                                                     UIHttpConstants.PNAME_SELECT_INSTANCE,
                                                                     UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                                     UIHttpConstants.PNAME_SELECT_XPATH,
                                                                     UIHttpConstants.PNAME_SELECT_HRIPATH } ),
                                                                     ValidationGuard.Void,
                                                                     new DynamicTransition( RuleName.forRuleNameInWebProcess( _performSelection.class ),
                                                                                            new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyMoveUpNode.class ), 
                                                                                                                  new ActionTransition( RuleName.forRuleNameInWebProcess( _refreshHierarchy.class), 
                                                                                                                                        CurrentStateTransition.getSingleton() ) ) ) );

        // ---------- Hierarchy move to position ----------------------

        fsmFacade.addTransition( hierarchy_moveToPosition,
                EventParameters.withParameters( new ParameterName[]{ UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                                     UIHttpConstants.PNAME_SELECT_BRANCH,
                                                                     UIHttpConstants.PNAME_SELECT_VERSION,
                                                                     UIHttpConstants.PNAME_SELECT_INSTANCE,
                                                                     UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                                     UIHttpConstants.PNAME_SELECT_XPATH,
                                                                     UIHttpConstants.PNAME_SELECT_HRIPATH } ),
                                                                     ValidationGuard.Void,
                                                                     new DynamicTransition( RuleName.forRuleNameInWebProcess( _performSelection.class ),
                                                                                            new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyStartMoveNodeToPosition.class), 
                                                                                                                  CurrentStateTransition.getSingleton() ) ) );

        // Ends a move to position started by hierarchy_moveToPosition.
        fsmFacade.addTransition( hierarchy_moveToPosition_end,
                EventParameters.withOneParameter( ajaxTree_lineIndex ),
                ValidationGuard.Void,
                new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class ),
                                           new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyEndMoveToPosition.class ),
                                                                 CurrentStateTransition.getSingleton() ),
                                           FSMTransitionsHelper.getTransition_PositionSafe() ) );
        
        // Cancel for all pending moves; it skips the selection refresh like the attach cancel.
        fsmFacade.addTransition( hierarchy_move_cancel,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ActionTransition( RuleName.forRuleNameInWebProcess( _hierarchyCancelMove.class ),
                                      CurrentStateTransition.getSingleton() ) );
        
        // ---------- Hierarchy Duplicate Node ----------------------
        
        fsmFacade.addTransition( hierarchy_duplicate,
                EventParameters.withParameters( new ParameterName[]{ UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                                     UIHttpConstants.PNAME_SELECT_BRANCH,
                                                                     UIHttpConstants.PNAME_SELECT_VERSION,
                                                                     UIHttpConstants.PNAME_SELECT_INSTANCE,
                                                                     UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                                     UIHttpConstants.PNAME_SELECT_XPATH,
                                                                     UIHttpConstants.PNAME_SELECT_HRIPATH } ),
                                                                     ValidationGuard.Void,
                                                                     new DynamicTransition( RuleName.forRuleNameInWebProcess( _performSelection.class ),
                                                                                            new ActionTransition( RuleName.forRuleNameInWebProcess( _prepareHierarchyForDuplicateRecord.class ), 
                                                                                                                  CurrentStateChangingContentTransition.getSingleton() ) ) );

        // ---------- Hierarchy Delete Link/Node ----------------------

        fsmFacade.addTransition( hierarchy_delete,
                                 EventParameters.withOneParameter( ajaxTree_lineIndex ),
                                 ValidationGuard.Void,	
                                 new ConditionalTransition( RuleName.forRuleNameInWebProcess( _refreshSelection.class ),
                                                            new DynamicTransition( RuleName.forRuleNameInWebProcess( _recordDeleteForHierarchy.class),
                                                                                   CurrentStateChangingContentTransition.getSingleton() ),
                                                            FSMTransitionsHelper.getTransition_PositionSafe() ) );
        
        
        
        // ---------- Hierarchy Node form close wait ----------------------
        
        fsmFacade.addTransition( hierarchy_hriNodeFormCloseWait,
                                 EventParameters.withOneParameter( hierarchy_hierarchyNode_returnCode ),
                                 ValidationGuard.Void,
                                 CurrentStateTransition.getSingleton() );

        // ---------- Hierarchy Node form close ----------------------
        
        fsmFacade.addTransition( hierarchy_hriNodeFormClose,
                                 EventParameters.withOneParameter( hierarchy_hierarchyNode_returnCode ),
                                 ValidationGuard.Void,
                                 new ConditionalTransition( new _hierarchyJoinTableHasAdditionalNode(),
                                                            new ConstantTransition( sp_hriLinkRecord ),
                                                            new ActionTransition( RuleName.forRuleNameInWebProcess( _refreshHierarchy.class),
                                                                       CurrentStateTransition.getSingleton() ) ) );

        
        
    }
	

	/**
	 * Table screens and actions at sp_sessionIn: ajax table operations, page size, mass delete,
	 * single delete, compare, mass update, import, export, inherit, overwrite and history. It ends
	 * by registering the views configuration and views events.
	 */
	private void defineFsm_Table(final FsmBuildFacade fsmFacade)
			throws ModuleException
	{
		/// FSM - states
		///

		fsmFacade.positionToStateVertex(sp_sessionIn);
		// sk_table_export is a composite whose children, main and result, are added once the
		// cursor is moved to sp_table_export further down.
		fsmFacade.addSimpleState(sk_table_import, Pane_Manager);
		fsmFacade.addSimpleState(sk_table_massUpdate, Pane_Manager);
		fsmFacade.addSimpleState(sk_table_massUpdate_report, Pane_Manager);
		fsmFacade.addCompositeState(sk_table_export);
		
		/// Table Operations - fetcher, search, pagination, setColumnWidth
		//
		fsmFacade.acceptUIHttpRequest(table_fetch, EventParameters.withParameters(ajaxTable_sort, ajaxTable_paginationCommand, UIHttpConstants.PNAME_SELECT_TABLE_NAME), new AjaxTableFetcher());
		// Table ajax handlers change only table display or row selection. Select and unselect
		// share the same four parameters: page id, from index, to index and the all-rows flag.
		fsmFacade.acceptUIHttpRequest(table_search, EventParameters.voidParameters(), new AjaxTableSearcher());
		fsmFacade.acceptUIHttpRequest(table_selectRows, EventParameters.withParameters(ajaxTable_currentPageId, ajaxTable_selectRowFromIndex, ajaxTable_selectRowToIndex, ajaxTable_selectAllRows), new AjaxTableRowsSelector());
		fsmFacade.acceptUIHttpRequest(table_unselectRows, EventParameters.withParameters(ajaxTable_currentPageId, ajaxTable_selectRowFromIndex, ajaxTable_selectRowToIndex, ajaxTable_selectAllRows), new AjaxTableRowsUnselector());
		fsmFacade.acceptUIHttpRequest(table_setColumnWidth, EventParameters.withParameters(ajaxTable_columnKeyForWidth, ajaxTable_widthForColumn), new AjaxTableSetColumnWidth());
		fsmFacade.acceptUIHttpRequest(table_initAllColumnWidths, EventParameters.withParameters(ajaxTable_widthsForColumns, UIHttpConstants.PNAME_SELECT_TABLE_NAME), new AjaxTableInitAllColumnWidths());

    /// SetPageSize
		fsmFacade.acceptUIHttpRequest(table_setPageSize, EventParameters.withParameters(table_pageSize, UIHttpConstants.PNAME_SELECT_TABLE_NAME), new AjaxTableSetPageSize());
		// Unlike table_setPageSize just above, the hierarchy page size is a transition.
		// _setHierarchyPageSize runs before the refresh, so the redraw uses the new size.
		fsmFacade.addTransition(hierarchy_setPageSize, EventParameters.withOneParameter(table_pageSize), ValidationGuard.Void,
			new ActionTransition(RuleName.forRuleNameInWebProcess(_setHierarchyPageSize.class),
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
					CurrentStateChangingContentTransition.getSingleton(),
					FSMTransitionsHelper.getTransition_PositionSafe())));

    // Compute table size
    fsmFacade.acceptUIHttpRequest(table_computeSize, EventParameters.withOneParameter(UIHttpConstants.PNAME_SELECT_TABLE_NAME), new AjaxTableComputeSize());
   
    /// Delete
		fsmFacade.addTransition(UslMassDelete.table_records_massDelete_wait, EventParameters.voidParameters(), ValidationGuard.Void,
				new ConditionalTransition(new _prepareMassDelete(), CurrentStateTransition.getSingleton(), CurrentStateTransition.getSingleton()));

		// Mass delete picks its action with _isCalledFromHierarchy: hierarchy rows use
		// _recordMassDeleteForHierarchy, table rows _tableRowMassDelete. Either way the user stays
		// on the current state.
		fsmFacade.addTransition(UslMassDelete.table_records_massDelete, EventParameters.voidParameters(), ValidationGuard.Void,
				new ConditionalTransition(new _refreshSelection(),
				new ConditionalTransition(new _isCalledFromHierarchy(),
				new ActionTransition(new _recordMassDeleteForHierarchy(), CurrentStateTransition.getSingleton()),
				new ActionTransition(new _tableRowMassDelete(), CurrentStateTransition.getSingleton())),
				FSMTransitionsHelper.getTransition_PositionSafe()));

		// Deleting a single row is a request with the _tableRowDelete rule before the
		// AjaxChangeRecordInheritanceState handler, not a state transition.
		fsmFacade.acceptUIHttpRequest(UslMassDelete.table_records_delete,
				EventParameters.withParameters(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
					UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH),
				new _tableRowDelete(),
        new AjaxChangeRecordInheritanceState());

		// Deleting from a record form leaves the current screen. After
		// _tableRowDeleteFromRecordForm, the user is reset unless root or hybrid and goes to the
		// external exit, the record-deleted state for a scoped manager, or the login page.
		fsmFacade.addTransition(UslMassDelete.table_records_delete_record,
				EventParameters.withParameters(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
					UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH),
					ValidationGuard.Void,
        new DynamicTransition(
          new _tableRowDeleteFromRecordForm(),
				  new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserIfNotRootOrNotHybrid.class),
				    new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isExitWithRedirection.class),
				      new ConstantTransition(sp_externalSession_ExitNormal),
				      new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isScopedManager.class), new ConstantTransition(sp_sessionOutRecordDeleted), new ConstantTransition(sp_sessionOutLogin))))));


		// Comparing occurrences computes the differences and enters sp_comparator_main, the same
		// state used by merges and archive comparisons.
		fsmFacade.addTransition(table_records_compare, EventParameters.voidParameters(), ValidationGuard.Void,
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				new ActionTransition(RuleName.forRuleNameInWebProcess(_computeOccurrencesDifferences.class), 
        new ConstantTransition(sp_comparator_main)),
				FSMTransitionsHelper.getTransition_PositionSafe()));

		/// MassUpdate
		//
		fsmFacade.positionToStateVertex(sp_sessionIn);

		// When mass update is allowed and a change set exists, sp_table_massUpdate is entered;
		// without a change set the table is redrawn. When it is not allowed, only a refresh and
		// redraw happen.
		fsmFacade.addTransition(UslMassUpdate.table_records_massUpdate, EventParameters.voidParameters(), ValidationGuard.Void,
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isMassUpdateAllowed.class),
                               new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				                       new ConditionalTransition(RuleName.forRuleNameInWebProcess(_tableRow_massUpdate_hasChangeSet.class), new ConstantTransition(sp_table_massUpdate), CurrentStateChangingContentTransition.getSingleton()),
				                       FSMTransitionsHelper.getTransition_PositionSafe()),
				                  new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                               CurrentStateChangingContentTransition.getSingleton(),
				                       FSMTransitionsHelper.getTransition_PositionSafe())));

		// If _tableImportExportCancel succeeds, the selection is reapplied from the six
		// parameters. If it fails, the user is reset unless root or hybrid and leaves through the
		// external exit, the logged-out error for a scoped manager, or the login page.
		fsmFacade.addTransition(table_cancel_exportImport, EventParameters.withParameters(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
				UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH),
				ValidationGuard.Void,
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_tableImportExportCancel.class),
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class),
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
				FSMTransitionsHelper.getTransition_PositionSafe())),
				new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserIfNotRootOrNotHybrid.class),
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isExitWithRedirection.class),
				new ConstantTransition(sp_externalSession_ExitNormal),
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isScopedManager.class),
				FSMTransitionsHelper.getTransition_Error(UiMessages.get_WorkItem_Logout_Title_ImportExportCancelled(), new UserMessage[] { UiMessages.get_WorkItem_Logout_Content_ImportExportCancelled() }, new ConstantTransition(sp_sessionOutLoggedOut)),
				new ConstantTransition(sp_sessionOutLogin))))));

		// Import needs only the type parameter. If _prepareTableImport fails, the current state is
		// redrawn instead of entering sp_table_import.
		fsmFacade.addTransition(UslAbstractImportExport.table_import, EventParameters.withOneParameter(UslAbstractImportExport.IMPORTEXPORT_TYPE), ValidationGuard.Void,
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class),
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_prepareTableImport.class), new ConstantTransition(sp_table_import), CurrentStateChangingContentTransition.getSingleton())));

		// Export takes the seven selection parameters plus call mode and type, and enters
		// sp_table_export_main only when _prepareTableExport succeeds.
		fsmFacade.addTransition(UslExportTable_CSV.table_export,
				EventParameters.withParameters(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
					UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                    UIHttpConstants.PNAME_SELECT_XPATH,
					UIHttpConstants.PNAME_SELECT_HRIPATH, UslAbstractImportExport.IMPORTEXPORT_CALL_MODE, UslAbstractImportExport.IMPORTEXPORT_TYPE),
					ValidationGuard.Void,
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class),
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_prepareTableExport.class),
                                  new ConstantTransition(sp_table_export_main),
				                          CurrentStateChangingContentTransition.getSingleton())));


		fsmFacade.addTransition(table_cancel_exportImport, EventParameters.withParameters(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
				UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH),
				ValidationGuard.Void,
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_tableImportExportCancel.class),
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class),
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
				FSMTransitionsHelper.getTransition_PositionSafe())),
				new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserIfNotRootOrNotHybrid.class),
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isExitWithRedirection.class),
				new ConstantTransition(sp_externalSession_ExitNormal),
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isScopedManager.class),
				FSMTransitionsHelper.getTransition_Error(UiMessages.get_WorkItem_Logout_Title_ImportExportCancelled(), new UserMessage[] { UiMessages.get_WorkItem_Logout_Content_ImportExportCancelled() }, new ConstantTransition(sp_sessionOutLoggedOut)),
				new ConstantTransition(sp_sessionOutLogin))))));
			
		// Inherit and overwrite from the table are request handlers that share
		// AjaxChangeRecordInheritanceState, each preceded by its own row rule.
		fsmFacade.acceptUIHttpRequest(UslInherit.table_records_setInherit,
				EventParameters.withParameters(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
						UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH, UIHttpConstants.PNAME_SELECT_TABLE_NAME),
				new _tableRowSetInherited(),
        new AjaxChangeRecordInheritanceState());

    // Shared tail for the two from-record-edition events below: reselect from the request context,
    // then the category root, with sp_accessDenied as the fallback.
    DynamicTransition displayDefaultForm = new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
        new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),	new ConstantTransition(sp_accessDenied)));

		// From record edition, inheritance is set and then a default-service replacement may enter
		// sp_user_service; every other outcome ends in displayDefaultForm.
		fsmFacade.addTransition(UslInherit.table_records_setInherit_fromRecordEdition,
				EventParameters.withParameters(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
					UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH, UIHttpConstants.PNAME_SELECT_TABLE_NAME,
					UslInherit.table_records_setInherit_callMode),
				ValidationGuard.Void,
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class),
					new ActionTransition(new _tableRowSetInherited(),
								new ConditionalTransition(
										new _isUserServiceReplacingForm(ServiceKey.DEFAULT_SERVICE),
										new ConditionalTransition(
												new _replaceFormByUserService(ServiceKey.DEFAULT_SERVICE),
												new ConstantTransition(sp_user_service),displayDefaultForm),
										displayDefaultForm))));
			
		fsmFacade.acceptUIHttpRequest(UslOverwrite.table_records_setOverwrite,
				EventParameters.withParameters(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
						UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH, UIHttpConstants.PNAME_SELECT_TABLE_NAME),
				new _tableRowOverwrite(),
        new AjaxChangeRecordInheritanceState());

		// Overwrite from record edition follows the inherit path exactly, with _tableRowOverwrite
		// in place of _tableRowSetInherited.
		fsmFacade.addTransition(UslOverwrite.table_records_setOverwrite_fromRecordEdition,
				EventParameters.withParameters(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
					UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH, UIHttpConstants.PNAME_SELECT_TABLE_NAME),
				ValidationGuard.Void,
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class),
					new ActionTransition(new _tableRowOverwrite(),
								new ConditionalTransition(
										new _isUserServiceReplacingForm(ServiceKey.DEFAULT_SERVICE),
										new ConditionalTransition(
												new _replaceFormByUserService(ServiceKey.DEFAULT_SERVICE),
												new ConstantTransition(sp_user_service),displayDefaultForm),
										displayDefaultForm))));

    // History
    //
        
		fsmFacade.acceptUIHttpRequest(UslViewHistory.historyGetRequestForRecords,
				EventParameters.withOneParameter(UIHttpConstants.PNAME_SELECT_XPATH), new AjaxGetHistoryRequestForSelectedRecords());

		// Switching history mode skips the selection refresh and redraws the content straight
		// away.
		fsmFacade.addTransition(historySwitchMode, EventParameters.withOneParameter(historyMode), ValidationGuard.Void,
				new ActionTransition(RuleName.forRuleNameInWebProcess(_historySwitchMode.class), CurrentStateChangingContentTransition.getSingleton()));

    // table Mass Update: applying mass update on selected records
    //
		fsmFacade.positionToStateVertex(sp_table_massUpdate);
		// Inside the mass-update state, posting the page is guarded by _checkMassUpdateSelection
		// and only redraws; the apply and cancel events do the work.
		fsmFacade.addTransition(table_records_massUpdate_applyWait, EventParameters.implicitFromPage(),
				new ValidationGuardSequence().add(RuleName.forRuleNameInWebProcess(_checkMassUpdateSelection.class)),
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                  CurrentStateChangingContentTransition.getSingleton(),
				                          FSMTransitionsHelper.getTransition_PositionSafe()));

    // Ends a mass update: with _shouldRedirect the user is reset unless root or hybrid and exits
    // externally; otherwise the category root is chosen.
    Transition massUpdateTerminate = new ConditionalTransition(RuleName.forRuleNameInWebProcess(_shouldRedirect.class),
			new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserIfNotRootOrNotHybrid.class), new ConstantTransition(sp_externalSession_ExitNormal)),
      new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), FSMTransitionsHelper.getTransition_PositionSafe()));
    
    // Adds a refresh in front of massUpdateTerminate. The cancel event below uses the bare
    // terminate without it.
    Transition massUpdateRefreshAndTerminate = new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), massUpdateTerminate, FSMTransitionsHelper.getTransition_PositionSafe());

		// If apply is allowed and _tableRow_massUpdate_apply succeeds, the refresh-and-terminate
		// path follows; if it fails, sp_table_massUpdate_report is shown. When not allowed, the
		// same refresh-and-terminate path runs without applying.
		fsmFacade.addTransition(table_records_massUpdate_apply, EventParameters.voidParameters(), ValidationGuard.Void,
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isMassUpdateAllowed.class),
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_tableRow_massUpdate_apply.class),
		    massUpdateRefreshAndTerminate,
        new ConstantTransition(sp_table_massUpdate_report)),
        massUpdateRefreshAndTerminate));
    
		fsmFacade.addTransition(table_records_massUpdate_cancel, EventParameters.voidParameters(), ValidationGuard.Void, massUpdateTerminate);
		
    // table Export states and transition
    //
		fsmFacade.positionToStateVertex(sp_table_export);
		// The two export steps are children of the export composite, so table_export_run,
		// registered on the composite, moves from main to result.
		fsmFacade.addSimpleState(sk_table_export_main, Pane_Manager);
		fsmFacade.addSimpleState(sk_table_export_result, Pane_Manager);
		
		// The helper adds its start transition at the current position, sp_table_export. It is
		// called again at sp_table_import and at sp_viewsConfiguration.
		FSMTransitionsHelper.addOptimizeAndRefactorStartTransition(fsmFacade);

		// Running the export moves to the result step only when _parameters_tableExport_run
		// succeeds; otherwise the page is redrawn.
		fsmFacade.addTransition(table_export_run, EventParameters.voidParameters(), ValidationGuard.Void,
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_parameters_tableExport_run.class),
                                  new ConstantTransition(sp_table_export_result),
				                          CurrentStateChangingContentTransition.getSingleton()));

		fsmFacade.positionToStateVertex(sp_table_export_main);
		// On the main step, posting the page is guarded by _checkTableExportLocation and only
		// redraws.
		fsmFacade.addTransition(table_export_run_wait, EventParameters.implicitFromPage(),
				new ValidationGuardSequence().add(RuleName.forRuleNameInWebProcess(_checkTableExportLocation.class)),
				CurrentStateChangingContentTransition.getSingleton());

		fsmFacade.positionToStateVertex(sp_table_export_result);
		// The result step shows its output in SubPane_componentInPane; the file itself is served
		// by the UITableExportDownload handler.
		fsmFacade.addTransition(table_export_resultInPane, EventParameters.voidParameters(), ValidationGuard.Void, new PaneTransition(SubPane_componentInPane));
		fsmFacade.acceptUIHttpRequest(table_export_download, EventParameters.voidParameters(), new UITableExportDownload());
		
		// Ending an export resets the export context first. With _shouldRedirect the user exits
		// externally; otherwise the selection is reapplied from the six parameters, with
		// sp_accessDenied as the final fallback.
		fsmFacade.addTransition(table_export_end, EventParameters.withParameters(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,	UIHttpConstants.PNAME_SELECT_VERSION,
					UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH), ValidationGuard.Void,
					new ActionTransition(RuleName.forRuleNameInWebProcess(_tableExport_resetContext.class),
            new ConditionalTransition(RuleName.forRuleNameInWebProcess(_shouldRedirect.class),
                                                new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserIfNotRootOrNotHybrid.class), new ConstantTransition(sp_externalSession_ExitNormal)),
                                                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), 
          new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), new ConstantTransition(sp_accessDenied))))));

		// Lets the page poll whether the export download is in progress; registered on the result
		// step.
		fsmFacade.acceptUIHttpRequest(table_export_synch_isDownloading, EventParameters.voidParameters(), new AjaxTableExportIsDownloading());

		// table import
    //
		fsmFacade.positionToStateVertex(sp_table_import);
		FSMTransitionsHelper.addOptimizeAndRefactorStartTransition(fsmFacade);

    // Shared by the CSV and XML import runs. A successful _parameters_tableImport_run continues to
    // _resetImportContext, which decides between the external exit and the category root. A failed
    // run redraws the import page. A failed first refresh uses getTransition_PositionSafe().
    ConditionalTransition commonImportTransition = new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
      new ConditionalTransition(RuleName.forRuleNameInWebProcess(_parameters_tableImport_run.class),
		  new ConditionalTransition(RuleName.forRuleNameInWebProcess(_resetImportContext.class),
      new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserIfNotRootOrNotHybrid.class), new ConstantTransition(sp_externalSession_ExitNormal)),
      new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
      new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), FSMTransitionsHelper.getTransition_PositionSafe()),
      FSMTransitionsHelper.getTransition_PositionSafe())),
		  new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
			  CurrentStateChangingContentTransition.getSingleton(),
			  FSMTransitionsHelper.getTransition_PositionSafe())),
		  FSMTransitionsHelper.getTransition_PositionSafe());

		fsmFacade.addTransition(table_import_runCSV, EventParameters.implicitFromPage(), ValidationGuard.Void, commonImportTransition);
    fsmFacade.addTransition(table_import_runXML, EventParameters.implicitFromPage(), ValidationGuard.Void, commonImportTransition);

		// Called last. Each of these two methods repositions to sp_sessionIn, so the
		// sp_table_import position left here does not carry into them.
		defineFsm_ViewsConfiguration(fsmFacade);
		defineFsm_Views(fsmFacade);
	}


	/**
	 * View definition editing. The edit, create and save events come first, before the cursor
	 * moves to sp_viewsConfiguration. Then come the composite with documentation, dimension and
	 * advanced-property steps, and finally the manager composite for default view assignments.
	 */
	private void defineFsm_ViewsConfiguration(FsmBuildFacade fsmFacade) throws ModuleException 
	{
		fsmFacade.positionToStateVertex(sp_sessionIn);
		{
			// This composite is filled from sp_viewsConfiguration below. The events registered in
			// between are added before the cursor is moved there.
			fsmFacade.addCompositeState(sk_viewsConfiguration);
			{
				//Common view manager tree to add delete modify duplicate menus and specific views add delete menus
				{
					
					// Deletion is guarded by _viewsConfiguration_delete_guard with the view key,
					// and after _viewsConfiguration_delete the user stays on the current state.
					fsmFacade.addTransition
					(views_delete
							,EventParameters.withOneParameter(views_key)
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_delete_guard.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
									,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_delete.class)
									,CurrentStateTransition.getSingleton())
									,FSMTransitionsHelper.getTransition_PositionSafe())
					);
					
					// Duplication requires create permission;
					// _viewsConfiguration_prepareForDuplicate may choose the state, and otherwise
					// the current state is kept.
					fsmFacade.addTransition
					(viewsConfiguration_startDuplication
							,EventParameters.withOneParameter(views_key)
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_checkPermissionToCreate.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
									,new DynamicTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_prepareForDuplicate.class)
									,CurrentStateTransition.getSingleton())
									,FSMTransitionsHelper.getTransition_PositionSafe())
					);
					
					// Favorite view set and reset are handled as requests; set needs the qualified
					// MainParameterNames.views_key, reset needs nothing.
					fsmFacade.acceptUIHttpRequest
					(
							viewsConfiguration_setUserFavoriteView
							,EventParameters.withOneParameter(MainParameterNames.views_key)
							,new _viewsConfiguration_setUserFavoriteView()
					);
					fsmFacade.acceptUIHttpRequest
					(
							viewsConfiguration_resetUserFavoriteView
							,EventParameters.voidParameters()
							,new _viewsConfiguration_resetUserFavoriteView()
					);

					
					// Starting a modification is guarded by
					// _viewsConfiguration_prepareForModification_guard, and
					// _viewsConfiguration_prepareForModification may choose the state.
					fsmFacade.addTransition
					(viewsConfiguration_startModification
						,EventParameters.withOneParameter(views_key)
						,new ValidationGuardSequence()
							.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_prepareForModification_guard.class))
						,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
							,new DynamicTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_prepareForModification.class)
							,CurrentStateTransition.getSingleton())
							,FSMTransitionsHelper.getTransition_PositionSafe())
					);

					// Creation starts with a permission check and a prepared context, and always
					// enters sp_viewsConfiguration_documentation, the first step.
					fsmFacade.addTransition
					(viewsConfiguration_startCreation
							,EventParameters.voidParameters()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_checkPermissionToCreate.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
									,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_prepareForCreation.class)
									,new ConstantTransition(sp_viewsConfiguration_documentation))
									,FSMTransitionsHelper.getTransition_PositionSafe())
					);
				}
				
				//View creation menu
				{
					// Create and apply needs create permission and a passing
					// _viewsConfiguration_check. On success the context is reset and the category
					// root is chosen; on failure the user stays.
					fsmFacade.addTransition
					(viewsConfiguration_createAndApply
							,EventParameters.implicitFromPage()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_checkPermissionToCreate.class))
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
									,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_createAndApply.class)
											,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfigurationContextReset.class)
													,new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class)
													,FSMTransitionsHelper.getTransition_PositionSafe()))
												,CurrentStateTransition.getSingleton())
									,FSMTransitionsHelper.getTransition_PositionSafe())
					);
					// Plain create keeps the editor open: on success the context mode switches to
					// modify, so later saves update the same view.
					fsmFacade.addTransition
					(viewsConfiguration_create
							,EventParameters.implicitFromPage()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_checkPermissionToCreate.class))
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
									,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_create.class)
											,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_changeContextMode_modify.class)
												,CurrentStateTransition.getSingleton())
											,CurrentStateTransition.getSingleton())
									,FSMTransitionsHelper.getTransition_PositionSafe())
					);
				}

				//View modification menu Specific action like save ...
				{
					// Save and quit refreshes the view if needed and resets the context before
					// leaving for the category root; on failure the editor stays open.
					fsmFacade.addTransition
					(viewsConfiguration_saveAndQuit
							,EventParameters.implicitFromPage()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_modify_guard.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
								,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_modify.class)
										,new ActionTransition(RuleName.forRuleNameInWebProcess(_refreshViewIfNeeded.class)
										,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfigurationContextReset.class)
											,new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class)
												,FSMTransitionsHelper.getTransition_PositionSafe())))
										,CurrentStateTransition.getSingleton())
								,FSMTransitionsHelper.getTransition_PositionSafe())
					);
					// Save keeps the editor open whatever _viewsConfiguration_modify returns.
					fsmFacade.addTransition
					(viewsConfiguration_save
							,EventParameters.implicitFromPage()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_modify_guard.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
								,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_modify.class)
										,CurrentStateTransition.getSingleton()
										,CurrentStateTransition.getSingleton())
								,FSMTransitionsHelper.getTransition_PositionSafe())
					);
				}

				//View generic menu Specific action like save ...
				{
					// Close does not save: it refreshes the view if needed, resets the context and
					// leaves for the category root.
					fsmFacade.addTransition
					(viewsConfiguration_close
							,EventParameters.voidParameters()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
								,new ActionTransition(RuleName.forRuleNameInWebProcess(_refreshViewIfNeeded.class)
										,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfigurationContextReset.class)
											,new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class)
											,FSMTransitionsHelper.getTransition_PositionSafe()))) 
								,FSMTransitionsHelper.getTransition_PositionSafe())
					);
					fsmFacade.addTransition
					(viewsConfiguration_reset
							,EventParameters.voidParameters()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
								,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_reset.class)
										,CurrentStateTransition.getSingleton()
										,CurrentStateTransition.getSingleton())
								,FSMTransitionsHelper.getTransition_PositionSafe())
					);
				}
			}

			// From here the three editor steps are added inside the composite, and later events
			// are attached to each step.
			fsmFacade.positionToStateVertex(sp_viewsConfiguration);
			fsmFacade.addSimpleState(sk_viewsConfiguration_documentation, Pane_Manager);
			fsmFacade.addSimpleState(sk_viewsConfiguration_dimension, Pane_Manager);
			fsmFacade.addSimpleState(sk_viewsConfiguration_advancedProperties, Pane_Manager);
			
			FSMTransitionsHelper.addOptimizeAndRefactorStartTransition(fsmFacade);
			// Adds the modeling service start transitions at the sp_viewsConfiguration composite,
			// next to the helper's start transition on the line above.
			FSMModelingTransitionsHelper.addModelingServicesStartTransitions(fsmFacade);
			
			{
				fsmFacade.positionToStateVertex(sp_viewsConfiguration_documentation);
				// After documentation, hierarchy views go to the dimension step and other views
				// skip straight to advanced properties.
				fsmFacade.addTransition
				(viewsConfiguration_submitDocumentation
					,EventParameters.implicitFromPage()
					,new ValidationGuardSequence()
						.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
					,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
						,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_isHierarchy.class)
								,new ConstantTransition(sp_viewsConfiguration_dimension)
								,new ConstantTransition(sp_viewsConfiguration_advancedProperties))
					,FSMTransitionsHelper.getTransition_PositionSafe())
				);
			}
				
			{
				fsmFacade.positionToStateVertex(sp_viewsConfiguration_dimension);
				
				// The dimension tree expander takes one line index and works only while the
				// dimension step is current.
				fsmFacade.acceptUIHttpRequest
				(
						viewsConfiguration_dimensionTree_expand
						,EventParameters.withOneParameter(ajaxTree_lineIndex)
						,new YUIHierarchyDimensionTreeExpander()
				);

				// The dimension step moves forward to advanced properties or back to
				// documentation, each guarded by _viewsConfiguration_check.
				fsmFacade.addTransition
				(viewsConfiguration_submitDimension
					,EventParameters.implicitFromPage()
					,new ValidationGuardSequence()
						.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
					,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
						,new ConstantTransition(sp_viewsConfiguration_advancedProperties)
					,FSMTransitionsHelper.getTransition_PositionSafe())
				);
				fsmFacade.addTransition
				(viewsConfiguration_backToDocumentation
						,EventParameters.voidParameters()
						,new ValidationGuardSequence()
							.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
						,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
							,new ConstantTransition(sp_viewsConfiguration_documentation)
						,FSMTransitionsHelper.getTransition_PositionSafe())
				);
			}

			{
				fsmFacade.positionToStateVertex(sp_viewsConfiguration_advancedProperties);
				// Back from advanced properties to dimensions, guarded like the other step moves.
				// The back-to-documentation event below skips the dimension step.
				fsmFacade.addTransition
				(viewsConfiguration_backToDimensions
						,EventParameters.voidParameters()
						,new ValidationGuardSequence()
							.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
						,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
							,new ConstantTransition(sp_viewsConfiguration_dimension)
						,FSMTransitionsHelper.getTransition_PositionSafe())
				);
				fsmFacade.addTransition
				(viewsConfiguration_backToDocumentation
						,EventParameters.voidParameters()
						,new ValidationGuardSequence()
							.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
						,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
							,new ConstantTransition(sp_viewsConfiguration_documentation)
						,FSMTransitionsHelper.getTransition_PositionSafe())
				);
				
				// Column configuration tree handlers. Select and unselect share one class, with a
				// boolean constructor argument choosing which.
				fsmFacade.acceptUIHttpRequest
				(
						tabularView_columnConfiguration_expand
						,EventParameters.withOneParameter(ajaxTree_lineIndex)
						,new UITabularViewColumnConfigurationTree_Expand()
				);
				fsmFacade.acceptUIHttpRequest
				(
						tabularView_columnConfiguration_collapse
						,EventParameters.withOneParameter(ajaxTree_lineIndex)
						,new UITabularViewColumnConfigurationTree_Collapse()
				);
				fsmFacade.acceptUIHttpRequest
				(
						tabularView_columnConfiguration_node_select
						,EventParameters.withOneParameter(ajaxTree_lineIndex)
						,new UITabularViewColumnConfigurationTree_SelectNode(true)
				);
				fsmFacade.acceptUIHttpRequest
				(
						tabularView_columnConfiguration_node_unselect
						,EventParameters.withOneParameter(ajaxTree_lineIndex)
						,new UITabularViewColumnConfigurationTree_SelectNode(false)
				);

				// Resetting sort criteria in the editor stays on the step, while applying a sort
				// config below redraws with new content.
				fsmFacade.addTransition
				(tabularView_columnConfiguration_resetSortCriteria
						,EventParameters.voidParameters()
						,ValidationGuard.Void
						,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
							,new ActionTransition(RuleName.forRuleNameInWebProcess(_tabularView_columnConfiguration_resetSortCriteria.class)
							,CurrentStateTransition.getSingleton()),
							FSMTransitionsHelper.getTransition_PositionSafe())
				);
				
				fsmFacade.addTransition
				(tabularView_columnConfiguration_applyConfig
						,EventParameters.withOneParameter(table_sort_formatedCriteria)
						,ValidationGuard.Void
						,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
							,new ActionTransition(RuleName.forRuleNameInWebProcess(_tabularView_columnConfiguration_applySortConfig.class)
							,CurrentStateChangingContentTransition.getSingleton()),
							FSMTransitionsHelper.getTransition_PositionSafe())
				);
				
				// Selecting a level first saves the current level's configuration.
				// _hierarchyLevelConfig_selectLevel runs only if that save succeeds; otherwise the
				// step is redrawn unchanged.
				fsmFacade.addTransition
				(viewsConfiguration_selectLevel
						,EventParameters.withOneParameter(hierarchy_levelsConfiguration_levelPath)
						,ValidationGuard.Void
						,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_hierarchyLevelConfig_saveLevelConf.class)
								,new ActionTransition(RuleName.forRuleNameInWebProcess(_hierarchyLevelConfig_selectLevel.class)
								,CurrentStateTransition.getSingleton()),
								CurrentStateTransition.getSingleton())
								,FSMTransitionsHelper.getTransition_PositionSafe())
				);

				//View creation menu
				{
					// On the advanced properties step, create and apply first saves the level
					// configuration and checks _isLevelPredicatesValid. Each failure keeps the
					// user on the step before _viewsConfiguration_createAndApply is ever called.
					fsmFacade.addTransition
					(viewsConfiguration_createAndApply
							,EventParameters.implicitFromPage()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_checkPermissionToCreate.class))
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
									,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_hierarchyLevelConfig_saveLevelConf.class)
										,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isLevelPredicatesValid.class)
											,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_createAndApply.class)
												,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfigurationContextReset.class)
													,new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class)
														,FSMTransitionsHelper.getTransition_PositionSafe()))
												,CurrentStateTransition.getSingleton())
											,CurrentStateTransition.getSingleton())
										,CurrentStateTransition.getSingleton())
									,FSMTransitionsHelper.getTransition_PositionSafe())
					);
				}

				//View modification menu Specific action like save ...
				{
					// Save and quit on this step adds the same level save and predicate checks in
					// front of the modify, refresh and reset chain.
					fsmFacade.addTransition
					(viewsConfiguration_saveAndQuit
							,EventParameters.implicitFromPage()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_modify_guard.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
								,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_hierarchyLevelConfig_saveLevelConf.class)
									,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isLevelPredicatesValid.class)
										,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_modify.class)
												,new ActionTransition(RuleName.forRuleNameInWebProcess(_refreshViewIfNeeded.class)
												,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfigurationContextReset.class)
													,new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class)
														,FSMTransitionsHelper.getTransition_PositionSafe())))
												,CurrentStateTransition.getSingleton())
										,CurrentStateTransition.getSingleton())
									,CurrentStateTransition.getSingleton())
								,FSMTransitionsHelper.getTransition_PositionSafe())
					);
				}

				
				//View generic menu Specific action like save ...
				{ 
					// Create on this step likewise requires the level save and valid predicates
					// before _viewsConfiguration_create switches the context to modify.
					fsmFacade.addTransition
					(viewsConfiguration_create
							,EventParameters.implicitFromPage()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_checkPermissionToCreate.class))
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_check.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
								,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_hierarchyLevelConfig_saveLevelConf.class)
									,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isLevelPredicatesValid.class)
										,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_create.class)
										,new ActionTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_changeContextMode_modify.class)
											,CurrentStateTransition.getSingleton())
										,CurrentStateTransition.getSingleton())
									,CurrentStateTransition.getSingleton())
								,CurrentStateTransition.getSingleton())
							,FSMTransitionsHelper.getTransition_PositionSafe())
					);
					
					// Save on this step requires the level save and valid predicates; whatever
					// _viewsConfiguration_modify returns, the user stays.
					fsmFacade.addTransition
					(viewsConfiguration_save
							,EventParameters.implicitFromPage()
							,new ValidationGuardSequence()
								.add(RuleName.forRuleNameInWebProcess(_viewsConfiguration_modify_guard.class))
							,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class)
								,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_hierarchyLevelConfig_saveLevelConf.class)
									,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isLevelPredicatesValid.class)
										,new ConditionalTransition(RuleName.forRuleNameInWebProcess(_viewsConfiguration_modify.class)
												,CurrentStateTransition.getSingleton()
												,CurrentStateTransition.getSingleton())
										,CurrentStateTransition.getSingleton())
									,CurrentStateTransition.getSingleton())
								,FSMTransitionsHelper.getTransition_PositionSafe())
					);
				}
			}
		}
				
		// The default-view manager follows. All of its events redraw SubPane_componentInPane
		// instead of changing state.
		fsmFacade.positionToStateVertex(sp_sessionIn);
		{
			fsmFacade.addCompositeState(sk_viewsConfiguration_manager);

			{
				// Opening the manager just renders the sub-pane. Each action below runs its rule
				// and then renders the same sub-pane again.
				fsmFacade.addTransition
				(views_manageDefaultViews
						,EventParameters.voidParameters()
						,ValidationGuard.Void
						,new PaneTransition(MainPaneNames.SubPane_componentInPane)
				);
				// Changing the order is an ajax request carrying view id, direction and order.
				fsmFacade.acceptUIHttpRequest
				(
						views_manageDefaultViews_changeOrder
						,EventParameters.withParameters
						(new ParameterName[]
							{
								ajaxDefaultViewManager_Order_viewId
								,ajaxDefaultViewManager_Order_direction
								,ajaxDefaultViewManager_Order_order
							}
						)
						,new AjaxManageDefaultViewsOrder()
				);
				fsmFacade.addTransition
				(views_manageDefaultViews_cancel
						,EventParameters.voidParameters()
						,ValidationGuard.Void
						,new ActionTransition(RuleName.forRuleNameInWebProcess(_views_manageDefaultViews_cancel.class)
						,new PaneTransition(MainPaneNames.SubPane_componentInPane))
				);
				
				fsmFacade.addTransition
				(views_manageDefaultViews_startAddAssignment
						,EventParameters.voidParameters()
						,ValidationGuard.Void
						,new ActionTransition(RuleName.forRuleNameInWebProcess(_views_manageDefaultViews_startAddAssignment.class)
						,new PaneTransition(MainPaneNames.SubPane_componentInPane))
				);
				// Adding a new assignment takes its values from the posted page, after
				// startAddAssignment has prepared the form.
				fsmFacade.addTransition
				(views_manageDefaultViews_doAddNew
						,EventParameters.implicitFromPage()
						,ValidationGuard.Void
						,new ActionTransition(RuleName.forRuleNameInWebProcess(_views_manageDefaultViews_doAddAssignment.class)
						,new PaneTransition(MainPaneNames.SubPane_componentInPane))
				);
				
				// Editing is two-step like adding: start takes the view id, and do takes the
				// posted page.
				fsmFacade.addTransition
				(views_manageDefaultViews_startEditAssignment
						,EventParameters.withOneParameter(ajaxDefaultViewManager_Order_viewId)
						,ValidationGuard.Void
						,new ActionTransition(RuleName.forRuleNameInWebProcess(_views_manageDefaultViews_startEditAssignment.class)
						,new PaneTransition(MainPaneNames.SubPane_componentInPane))
				);
				fsmFacade.addTransition
				(views_manageDefaultViews_doEditAssignment
						,EventParameters.implicitFromPage()
						,ValidationGuard.Void
						,new ActionTransition(RuleName.forRuleNameInWebProcess(_views_manageDefaultViews_doEditAssignment.class)
						,new PaneTransition(MainPaneNames.SubPane_componentInPane))
				);
				// Deleting an assignment needs only the view id.
				fsmFacade.addTransition
				(views_manageDefaultViews_doDeleteAssignment
						,EventParameters.withOneParameter(ajaxDefaultViewManager_Order_viewId)
						,ValidationGuard.Void
						,new ActionTransition(RuleName.forRuleNameInWebProcess(_views_manageDefaultViews_doDeleteAssignment.class)
						,new PaneTransition(MainPaneNames.SubPane_componentInPane))
				);
			}
		}
	}


    /**
     * Registers the close data space event at sp_sessionIn. It takes branch, version and instance
     * only.
     */
    private void defineFsm_CloseDataSpace(FsmBuildFacade fsmFacade) {

        fsmFacade.positionToStateVertex(sp_sessionIn);
        // The steps run in order: apply the selection, close the data space, reselect from the
        // request context, then let _getStatePathAfterCloseDataSpace choose the page, with
        // sp_accessDenied as the fallback.
        fsmFacade.addTransition(closeDataSpace,
                EventParameters.withParameters(new ParameterName[]{UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE}),

                ValidationGuard.Void,

                // Apply the requested selection

                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class),

                        // Close dataspace

                        new ActionTransition(RuleName.forRuleNameInWebProcess(_closeDataSpace.class),

                                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),

                                        // Change selection and page after closing the data space

                                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_getStatePathAfterCloseDataSpace.class),
                                                new ConstantTransition(sp_accessDenied)))))

        );
    }

    /**
     * Snapshot creation. It adds one form state and the events that open it, post it, cancel it
     * and run it.
     */
    private void defineFsm_SnapshotCreation(
            final FsmBuildFacade fsmFacade) throws ModuleException {

        // Enter the subcomponent: SnapshotCreation

        fsmFacade.positionToStateVertex(sp_sessionIn);
        // The version creation form renders with Pane_Manager, and the events below attach first
        // to sp_sessionIn, then to the form state.
        fsmFacade.addSimpleState(sk_versionCreation, Pane_Manager);

        // Links to outcome states...

        // 1. sp_versionCreation: Snapshot creation form

        fsmFacade.addTransition(startVersionCreation,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ActionTransition(RuleName.forRuleNameInWebProcess(_resetSnapshotCreationContext.class),
                                new ConstantTransition(sp_versionCreation)),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // 2. Inside "Snapshot creation form"

        fsmFacade.positionToStateVertex(sp_versionCreation);

        // Labels: submitVersionCreationWait

        fsmFacade.addTransition(submitVersionCreationWait,
                EventParameters.implicitFromPage(),
                ValidationGuard.Void,
                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        CurrentStateChangingContentTransition.getSingleton(),
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: cancelVersionCreation
        fsmFacade.addTransition(cancelVersionCreation,

                EventParameters.voidParameters(),
                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ActionTransition(RuleName.forRuleNameInWebProcess(_resetSnapshotCreationContext.class),
                                new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                        // foot
                                        FSMTransitionsHelper.getTransition_PositionSafe())),
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: runVersionCreation

        fsmFacade.addTransition(runVersionCreation,

                EventParameters.voidParameters(),
                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),

                        /**
                         * Create the snapshot
                         */
                        new ConditionalTransition(RuleName.forRuleNameInWebProcess(_SnapshotCreate.class),
                                new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                        // foot
                                        FSMTransitionsHelper.getTransition_PositionSafe()),
                                CurrentStateTransition.getSingleton()),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

    }

    /**
     * Archive import and export. Export uses one location state; import uses a composite with
     * location, change set and final steps. Both lead into the comparator when differences are
     * computed.
     */
    private void defineFsm_Archive(
            final FsmBuildFacade fsmFacade) throws ModuleException {

        // Component: Archive
        // Enter the subcomponent: Archive

        fsmFacade.positionToStateVertex(sp_sessionIn);
        // Labels: sk_archive_import_root
        fsmFacade.addCompositeState(sk_archive_import_root);

        // Links to outcome states...

        // 1. sk_archive_export_selectLocation:

        fsmFacade.addSimpleState(sk_archive_export_selectLocation, Pane_Manager);

        // Labels: archive_selectLocation_cancel
        fsmFacade.addTransition(archive_selectLocation_cancel,
                EventParameters.voidParameters(),

                ValidationGuard.Void,

                new ActionTransition(RuleName.forRuleNameInWebProcess(_resetArchiveContext.class),
                        new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                                new ConstantTransition(sp_accessDenied))),
                                // foot
                                FSMTransitionsHelper.getTransition_PositionSafe()))

        );

        // Labels: archive_prepareImport

        fsmFacade.addTransition(archive_prepareImport,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ActionTransition(RuleName.forRuleNameInWebProcess(_setImportingArchive.class),
                                new ConstantTransition(sp_archive_import_selectLocation)),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: archive_prepareExport
        fsmFacade.addTransition(archive_prepareExport,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ActionTransition(RuleName.forRuleNameInWebProcess(_setExportingArchive.class),
                                new ConstantTransition(sp_archive_export_selectLocation)),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Enter the subcomponent: sp_archive_import_root

        fsmFacade.positionToStateVertex(sp_archive_import_root);

        // Links to outcome states...

        // 1. Import: Select location panel

        fsmFacade.addSimpleState(sk_archive_import_selectLocation, Pane_Manager);

        // 2. Import: Defines the change set panel

        fsmFacade.addSimpleState(sk_archive_import_defineChangeSet, Pane_Manager);

        // 3. Import: Final step panel

        fsmFacade.addSimpleState(sk_archive_import_finalStep, Pane_Manager);

        // Enter the subcomponent: sp_archive_export_selectLocation

        fsmFacade.positionToStateVertex(sp_archive_export_selectLocation);

        // Inside "Export: Select location panel"

        // Labels: archive_export_submitLocation_wait
        fsmFacade.addTransition(archive_export_submitLocation_wait,

                EventParameters.implicitFromPage(),
                new ValidationGuardSequence().add(RuleName.forRuleNameInWebProcess(_checkArchiveLocation.class)),

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ActionTransition(RuleName.forRuleNameInWebProcess(_archiveExport_saveAdaptationSelection.class),
                                CurrentStateTransition.getSingleton()),
                        // FOOT
                        FSMTransitionsHelper.getTransition_PositionSafe())

        );

        // Labels: archive_doExport

        fsmFacade.addTransition(archive_doExport,

                EventParameters.voidParameters(),
                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ConditionalTransition(RuleName.forRuleNameInWebProcess(_exportArchive.class),
                                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                                new ConstantTransition(sp_accessDenied))),
                                CurrentStateTransition.getSingleton()),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe())

        );

        // Labels: archive_export_computeChangeSet
        fsmFacade.addTransition(archive_export_computeChangeSet,
                EventParameters.voidParameters(),

                ValidationGuard.Void,
                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),

                        new ConditionalTransition(RuleName.forRuleNameInWebProcess(_computeHomesDifferencesForExport.class),
                                new ConstantTransition(sp_comparator_main),
                                CurrentStateTransition.getSingleton()),

                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe())

        );

        // Enter the subcomponent: sp_archive_import_selectLocation

        fsmFacade.positionToStateVertex(sp_archive_import_selectLocation);
        // The helper adds its import difference search transitions at the import location step.
        // The same call is made again at the final step.
        FSMTransitionsHelper.DataSpacesFSM.ArchivesFSM.addImportSearchDifferences(fsmFacade);

        // Enter the subcomponent: sp_archive_import_defineChangeSet

        fsmFacade.positionToStateVertex(sp_archive_import_defineChangeSet);

        // Inside "Import: Defines the change set panel"

        // Labels: archive_import_submitFinalStep_wait

        fsmFacade.addTransition(archive_import_submitFinalStep_wait,

                EventParameters.implicitFromPage(),
                ValidationGuard.Void,
                new ConstantTransition(sp_archive_import_finalStep));

        // Labels: archive_import_selectLocation_back
        fsmFacade.addTransition(archive_import_selectLocation_back,

                EventParameters.voidParameters(),

                ValidationGuard.Void,
                new ConstantTransition(sp_archive_import_selectLocation));

        // Enter the subcomponent: sp_archive_import_finalStep

        fsmFacade.positionToStateVertex(sp_archive_import_finalStep);

        // The same helper call as at the location step, so both steps accept the import difference
        // search events.
        FSMTransitionsHelper.DataSpacesFSM.ArchivesFSM.addImportSearchDifferences(fsmFacade);

        // Inside "Import: Final step panel"

        // Labels: archive_import_computeChangeSet
        fsmFacade.addTransition(archive_import_computeChangeSet,
                EventParameters.voidParameters(),
                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isCompareForImport.class),

                        /**
                         * Compare archive with dataspace
                         */
                        new ConditionalTransition(RuleName.forRuleNameInWebProcess(_computeHomesDifferencesForImport.class),
                                new ConstantTransition(sp_comparator_main),
                                CurrentStateChangingContentTransition.getSingleton()),

                        new ConstantTransition(sp_comparator_main)));

        // Labels: archive_doImport

        fsmFacade.addTransition(archive_doImport,
                EventParameters.voidParameters(),
                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_importArchiveAndUnlockIfNeeded.class),
                        /**
                         * Archive imported: refresh the selection
                         */

                        new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_getStatePathAfterArchiveImport.class),
                                                CurrentStateChangingContentTransition.getSingleton())),
                                // foot
                                FSMTransitionsHelper.getTransition_PositionSafe()),

                        /**
                         * Go back to import form
                         */
                        new ConstantTransition(sp_archive_import_selectLocation)));
    }

    /**
     * Validation of a data set, a table or a record. Each level has wait, run, view-report and
     * reset events, and validation_close leaves whichever report is shown.
     */
    private void defineFsm_Validation(
            final FsmBuildFacade fsmFacade) throws ModuleException {

        // Component: Validation
        // Enter the subcomponent: Validation

        fsmFacade.positionToStateVertex(sp_sessionIn);

        // Three report states, one per level, all under sp_sessionIn with Pane_Manager.
        fsmFacade.addSimpleState(sk_validation_dataSet_report, MainPaneNames.Pane_Manager);
        fsmFacade.addSimpleState(sk_validation_table_report, MainPaneNames.Pane_Manager);
        fsmFacade.addSimpleState(sk_validation_record_report, MainPaneNames.Pane_Manager);

        // Three wait states, one per level; none of the transitions below names them directly.
        fsmFacade.addSimpleState(sk_validation_dataset_wait, MainPaneNames.Pane_Manager);
        fsmFacade.addSimpleState(sk_validation_table_wait, MainPaneNames.Pane_Manager);
        fsmFacade.addSimpleState(sk_validation_record_wait, MainPaneNames.Pane_Manager);

        // Labels: validateOrRevalidateInstance_viewReport
        fsmFacade.addTransition(UslValidation.validateOrRevalidateInstance_viewReport,
                EventParameters.withParameters(new ParameterName[]{UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH}),


                ValidationGuard.Void,

                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class),
                        new ConstantTransition(sp_validation_dataSet_report)));

        // Labels: validation_close
        // Exit from the whole report
        fsmFacade.addTransition(validation_close,

                EventParameters.voidParameters(),

                ValidationGuard.Void,

                new DynamicTransition(new _validationClose(),

                        new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                                new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                        FSMTransitionsHelper.getTransition_PositionSafe()),
                                FSMTransitionsHelper.getTransition_PositionSafe())));

        // Labels: validateOrRevalidateInstance_Wait
        fsmFacade.addTransition(UslValidation.validateOrRevalidateInstance_Wait,

                EventParameters.withParameters(new ParameterName[]{UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH}),

                ValidationGuard.Void,

                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class),
                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                FSMTransitionsHelper.getTransition_PositionSafe()))

        );

        // Enter the subcomponent: Dataset Validation
        // Labels: validateOrRevalidateInstance_reset

        fsmFacade.addTransition(validateOrRevalidateInstance_reset,
                EventParameters.voidParameters(),

                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ActionTransition(RuleName.forRuleNameInWebProcess(_resetValidationStates.class),
                                CurrentStateChangingContentTransition.getSingleton()),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: validateOrRevalidateInstance

        fsmFacade.addTransition(validateOrRevalidateInstance,

                EventParameters.voidParameters(),
                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),

                        /**
                         * Validation of the dataset
                         */
                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_validateDataSet.class),
                                FSMTransitionsHelper.getTransition_PositionSafe()),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Enter the subcomponent: Table Validation

        fsmFacade.addTransition(UslValidation.validateOrRevalidateTable_Wait,

                EventParameters.voidParameters(),
                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                // foot
                                FSMTransitionsHelper.getTransition_PositionSafe()),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: validateOrRevalidateTable

        fsmFacade.addTransition(validateOrRevalidateTable,

                EventParameters.voidParameters(),

                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),

                        /**
                         * Validation of the Table
                         */
                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_validateTable.class),
                                FSMTransitionsHelper.getTransition_PositionSafe()),

                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: validateOrRevalidateTable_viewReport

        fsmFacade.addTransition(validateOrRevalidateTable_viewReport,

                EventParameters.voidParameters(),

                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),

                        new ConstantTransition(sp_validation_table_report),

                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: validateOrRevalidateTable_reset

        fsmFacade.addTransition(validateOrRevalidateTable_reset,

                EventParameters.voidParameters(),

                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ActionTransition(RuleName.forRuleNameInWebProcess(_resetTableValidationStates.class),
                                CurrentStateChangingContentTransition.getSingleton()),
                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: validateOrRevalidateRecord_Wait
        fsmFacade.addTransition(UslValidation.validateOrRevalidateRecord_Wait,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class),
                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                // foot
                                FSMTransitionsHelper.getTransition_PositionSafe()))

        );

        // Labels: validateOrRevalidateRecord

        fsmFacade.addTransition(validateOrRevalidateRecord,

                EventParameters.voidParameters(),

                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),

                        /**
                         * Validation of the Record
                         */
                        new DynamicTransition(RuleName.forRuleNameInWebProcess(_validateRecord.class),
                                FSMTransitionsHelper.getTransition_PositionSafe()),

                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        // Labels: validateOrRevalidateRecord_viewReport

        fsmFacade.addTransition(validateOrRevalidateRecord_viewReport,

                EventParameters.voidParameters(),

                ValidationGuard.Void,

                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),

                        new ConstantTransition(sp_validation_record_report),

                        // foot
                        FSMTransitionsHelper.getTransition_PositionSafe()));

    }

} // end of finite state machine
