package com.valbenia.manager.core.fsm;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateChangingContentTransition;
import com.onwbp.core.fsm.CurrentStateTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.PaneTransition;
import com.onwbp.core.fsm.Transition;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.fsm.ValidationGuardSequence;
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
import com.valbenia.manager.core.rules.actions._resetUserIfNotRootOrNotHybrid;
import com.valbenia.manager.core.rules.actions._tableExport_resetContext;
import com.valbenia.manager.core.rules.actions._tableImportExportCancel;
import com.valbenia.manager.core.rules.actions._tableRowMassDelete;
import com.valbenia.manager.core.rules.conditions._isCalledFromHierarchy;
import com.valbenia.manager.core.rules.conditions._isExitWithRedirection;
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
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._isUserServiceReplacingForm;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.selector._replaceFormByUserService;
import com.valbenia.manager.core.uicomponent.services.AjaxTableExportIsDownloading;
import com.valbenia.manager.core.uicomponent.services.UITableExportDownload;
import com.valbenia.manager.core.views._setHierarchyPageSize;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.service.definition.builtin.UslAbstractImportExport;
import com.valbenia.ui.service.definition.builtin.UslExportTable_CSV;
import com.valbenia.ui.service.definition.builtin.UslInherit;
import com.valbenia.ui.service.definition.builtin.UslMassDelete;
import com.valbenia.ui.service.definition.builtin.UslMassUpdate;
import com.valbenia.ui.service.definition.builtin.UslOverwrite;
import com.valbenia.ui.service.definition.builtin.UslViewHistory;

public final class FSMMain extends AbstractSubFSM
{
	private void defineFsm_Table(final FsmBuildFacade fsmFacade)
			throws ModuleException
	{
		/// FSM - states
		///

		fsmFacade.positionToStateVertex(sp_sessionIn);
		fsmFacade.addSimpleState(sk_table_import, Pane_Manager);
		fsmFacade.addSimpleState(sk_table_massUpdate, Pane_Manager);
		fsmFacade.addSimpleState(sk_table_massUpdate_report, Pane_Manager);
		fsmFacade.addCompositeState(sk_table_export);
		
		/// Table Operations - fetcher, search, pagination, setColumnWidth
		//
		fsmFacade.acceptUIHttpRequest(table_fetch, EventParameters.withParameters(ajaxTable_sort, ajaxTable_paginationCommand, UIHttpConstants.PNAME_SELECT_TABLE_NAME), new AjaxTableFetcher());
		fsmFacade.acceptUIHttpRequest(table_search, EventParameters.voidParameters(), new AjaxTableSearcher());
		fsmFacade.acceptUIHttpRequest(table_selectRows, EventParameters.withParameters(ajaxTable_currentPageId, ajaxTable_selectRowFromIndex, ajaxTable_selectRowToIndex, ajaxTable_selectAllRows), new AjaxTableRowsSelector());
		fsmFacade.acceptUIHttpRequest(table_unselectRows, EventParameters.withParameters(ajaxTable_currentPageId, ajaxTable_selectRowFromIndex, ajaxTable_selectRowToIndex, ajaxTable_selectAllRows), new AjaxTableRowsUnselector());
		fsmFacade.acceptUIHttpRequest(table_setColumnWidth, EventParameters.withParameters(ajaxTable_columnKeyForWidth, ajaxTable_widthForColumn), new AjaxTableSetColumnWidth());
		fsmFacade.acceptUIHttpRequest(table_initAllColumnWidths, EventParameters.withParameters(ajaxTable_widthsForColumns, UIHttpConstants.PNAME_SELECT_TABLE_NAME), new AjaxTableInitAllColumnWidths());

    /// SetPageSize
		fsmFacade.acceptUIHttpRequest(table_setPageSize, EventParameters.withParameters(table_pageSize, UIHttpConstants.PNAME_SELECT_TABLE_NAME), new AjaxTableSetPageSize());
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

		fsmFacade.addTransition(UslMassDelete.table_records_massDelete, EventParameters.voidParameters(), ValidationGuard.Void,
				new ConditionalTransition(new _refreshSelection(),
				new ConditionalTransition(new _isCalledFromHierarchy(),
				new ActionTransition(new _recordMassDeleteForHierarchy(), CurrentStateTransition.getSingleton()),
				new ActionTransition(new _tableRowMassDelete(), CurrentStateTransition.getSingleton())),
				FSMTransitionsHelper.getTransition_PositionSafe()));

		fsmFacade.acceptUIHttpRequest(UslMassDelete.table_records_delete,
				EventParameters.withParameters(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
					UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH),
				new _tableRowDelete(),
        new AjaxChangeRecordInheritanceState());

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


		fsmFacade.addTransition(table_records_compare, EventParameters.voidParameters(), ValidationGuard.Void,
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				new ActionTransition(RuleName.forRuleNameInWebProcess(_computeOccurrencesDifferences.class), 
        new ConstantTransition(sp_comparator_main)),
				FSMTransitionsHelper.getTransition_PositionSafe()));

		/// MassUpdate
		//
		fsmFacade.positionToStateVertex(sp_sessionIn);

		fsmFacade.addTransition(UslMassUpdate.table_records_massUpdate, EventParameters.voidParameters(), ValidationGuard.Void,
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isMassUpdateAllowed.class),
                               new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
				                       new ConditionalTransition(RuleName.forRuleNameInWebProcess(_tableRow_massUpdate_hasChangeSet.class), new ConstantTransition(sp_table_massUpdate), CurrentStateChangingContentTransition.getSingleton()),
				                       FSMTransitionsHelper.getTransition_PositionSafe()),
				                  new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                               CurrentStateChangingContentTransition.getSingleton(),
				                       FSMTransitionsHelper.getTransition_PositionSafe())));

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

		fsmFacade.addTransition(UslAbstractImportExport.table_import, EventParameters.withOneParameter(UslAbstractImportExport.IMPORTEXPORT_TYPE), ValidationGuard.Void,
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class),
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_prepareTableImport.class), new ConstantTransition(sp_table_import), CurrentStateChangingContentTransition.getSingleton())));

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
			
		fsmFacade.acceptUIHttpRequest(UslInherit.table_records_setInherit,
				EventParameters.withParameters(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,
						UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH, UIHttpConstants.PNAME_SELECT_TABLE_NAME),
				new _tableRowSetInherited(),
        new AjaxChangeRecordInheritanceState());

    DynamicTransition displayDefaultForm = new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
        new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),	new ConstantTransition(sp_accessDenied)));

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

		fsmFacade.addTransition(historySwitchMode, EventParameters.withOneParameter(historyMode), ValidationGuard.Void,
				new ActionTransition(RuleName.forRuleNameInWebProcess(_historySwitchMode.class), CurrentStateChangingContentTransition.getSingleton()));

    // table Mass Update: applying mass update on selected records
    //
		fsmFacade.positionToStateVertex(sp_table_massUpdate);
		fsmFacade.addTransition(table_records_massUpdate_applyWait, EventParameters.implicitFromPage(),
				new ValidationGuardSequence().add(RuleName.forRuleNameInWebProcess(_checkMassUpdateSelection.class)),
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                  CurrentStateChangingContentTransition.getSingleton(),
				                          FSMTransitionsHelper.getTransition_PositionSafe()));

    Transition massUpdateTerminate = new ConditionalTransition(RuleName.forRuleNameInWebProcess(_shouldRedirect.class),
			new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserIfNotRootOrNotHybrid.class), new ConstantTransition(sp_externalSession_ExitNormal)),
      new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), FSMTransitionsHelper.getTransition_PositionSafe()));
    
    Transition massUpdateRefreshAndTerminate = new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), massUpdateTerminate, FSMTransitionsHelper.getTransition_PositionSafe());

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
		fsmFacade.addSimpleState(sk_table_export_main, Pane_Manager);
		fsmFacade.addSimpleState(sk_table_export_result, Pane_Manager);
		
		FSMTransitionsHelper.addOptimizeAndRefactorStartTransition(fsmFacade);

		fsmFacade.addTransition(table_export_run, EventParameters.voidParameters(), ValidationGuard.Void,
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_parameters_tableExport_run.class),
                                  new ConstantTransition(sp_table_export_result),
				                          CurrentStateChangingContentTransition.getSingleton()));

		fsmFacade.positionToStateVertex(sp_table_export_main);
		fsmFacade.addTransition(table_export_run_wait, EventParameters.implicitFromPage(),
				new ValidationGuardSequence().add(RuleName.forRuleNameInWebProcess(_checkTableExportLocation.class)),
				CurrentStateChangingContentTransition.getSingleton());

		fsmFacade.positionToStateVertex(sp_table_export_result);
		fsmFacade.addTransition(table_export_resultInPane, EventParameters.voidParameters(), ValidationGuard.Void, new PaneTransition(SubPane_componentInPane));
		fsmFacade.acceptUIHttpRequest(table_export_download, EventParameters.voidParameters(), new UITableExportDownload());
		
		fsmFacade.addTransition(table_export_end, EventParameters.withParameters(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH,	UIHttpConstants.PNAME_SELECT_VERSION,
					UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE, UIHttpConstants.PNAME_SELECT_XPATH), ValidationGuard.Void,
					new ActionTransition(RuleName.forRuleNameInWebProcess(_tableExport_resetContext.class),
            new ConditionalTransition(RuleName.forRuleNameInWebProcess(_shouldRedirect.class),
                                                new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserIfNotRootOrNotHybrid.class), new ConstantTransition(sp_externalSession_ExitNormal)),
                                                new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), 
          new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), new ConstantTransition(sp_accessDenied))))));

		fsmFacade.acceptUIHttpRequest(table_export_synch_isDownloading, EventParameters.voidParameters(), new AjaxTableExportIsDownloading());

		// table import
    //
		fsmFacade.positionToStateVertex(sp_table_import);
		FSMTransitionsHelper.addOptimizeAndRefactorStartTransition(fsmFacade);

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

		defineFsm_ViewsConfiguration(fsmFacade);
		defineFsm_Views(fsmFacade);
	}

}
