/*
 * Defines one shared set of EventName constants. Callers refer to them by field name. Almost every
 * field is built once from a string by a static factory of EventName: forName, forUIHttpRequest,
 * forNameInTransition or forNameInUIServicesTransition. One field reuses a constant that EventName
 * already provides. The string passed to the factory is the identifier. In several places it
 * differs from the Java field name, so a search for one may not find the other. Each Javadoc
 * heading documents only the single field right after it. Headings group nothing for the compiler,
 * and the factory call alone decides how a constant is built.
 */
package com.valbenia.manager.core.fsm;

import com.onwbp.core.fsm.EventName;

/**
 * Declares no methods, only fields. Interface fields are implicitly public, static and final, so
 * each one is a single shared constant. Code can read them as MainEventNames.x, or a class can
 * implement the interface to use them unqualified.
 */
public interface MainEventNames
{
    /**
     * These fields are not compile-time constants, so the first access to any of them initializes
     * the interface and runs every factory call in declaration order. If one call throws,
     * initialization fails with ExceptionInInitializerError, and later access to any field here
     * fails with NoClassDefFoundError.
     */
    EventName	EventName_managerComponent_resetToInitialSelection       = EventName.forName("managerComponent_resetToInitialSelection");
    /**
     * Field name and string match here, but nothing in the language ties them together. Renaming
     * the field breaks Java references to it at compile time and leaves the registered string
     * unchanged. Editing only the string changes the identifier and leaves Java references
     * compiling.
     */
    EventName   globalManagerRefresh = EventName.forName("globalManagerRefresh");
    /**
     * Builds no new name. It assigns the constant EventName already defines, so this field and
     * EventName.AjaxKeepSessionAlive hold the same reference.
     */
    EventName	EventName_sessionAlive               = EventName.AjaxKeepSessionAlive;
    EventName	EventName_globalManagerContinue      = EventName.forName("globalManagerContinue");
    EventName	switchManagerLocale                  = EventName.forName("switchManagerLocale");
    EventName	switchSchemaLocale                   = EventName.forName("switchSchemaLocale");
    /**
     * Built with forUIHttpRequest rather than forName. The factory chosen is part of the
     * constant's definition, so moving a line to another factory can change how the event is
     * treated even when the string stays the same.
     */
    EventName	cancelRequest                        = EventName.forUIHttpRequest("cancelRequest");
    EventName	EventName_remoteTimeOut              = EventName.forName("remoteTimeOut");
    EventName	EventName_remoteFatalError           = EventName.forName("remoteFatalError");
    EventName	EventName_login                      = EventName.forName("login");
    /**
     * The only constant built by forNameInTransition, and it passes the boolean false. That flag
     * is interpreted inside EventName, so check that method's contract before changing it.
     */
    EventName	EventName_logOut                     = EventName.forNameInTransition("logOut", false);
    EventName	EventName_timeOut                    = EventName.forName("timeOut");
    EventName	EventName_timeOut_refresh            = EventName.forName("timeOut_refresh");
    EventName	EventName_submitLogin                = EventName.forName("submitLogin");
    EventName	EventName_submitChangePassword       = EventName.forName("submitChangePassword");
    EventName	ajaxLog                              = EventName.forUIHttpRequest("ajaxLog");
    /**
     * Reminder start, reminded and cancel are three separate constants. Nothing in this interface
     * orders them or links one to another.
     */
    EventName	EventName_remindLogin                = EventName.forName("remindLogin");
    EventName	EventName_loginReminded              = EventName.forName("loginReminded");
    EventName	EventName_loginReminderCancel        = EventName.forName("loginReminderCancel");
    /**
     * The field name and the string "nodeDocumentation" differ. Anything matching on the string
     * must use nodeDocumentation, not the field name.
     */
    EventName	AjaxNodeDocumentation                = EventName.forUIHttpRequest("nodeDocumentation");
    /**
     * logMe and logAs are declared side by side with their own strings. They share no state, so
     * either can be changed without affecting the other.
     */
    EventName	EventName_logMe                      = EventName.forName("logMe");
    EventName	EventName_logAs                      = EventName.forName("logAs");
    EventName	generateBindings                     = EventName.forName("generateBindings");
    
    /**
     * service
     */
    EventName	serviceStart                         = EventName.forNameInUIServicesTransition("start");
    /**
     * Every field in this service block goes through forNameInUIServicesTransition, and several
     * use very short strings such as "start", "continue" and "end". Passing those same strings to
     * forName would be a different call, so do not assume the two factories are interchangeable.
     */
    EventName   serviceStartOnDataModelNavigationTree = EventName.forNameInUIServicesTransition("startOnDataModelNavigationTree");
    EventName   serviceStartWithSelection            = EventName.forNameInUIServicesTransition("startWithSelection");
    EventName	serviceContinue                      = EventName.forNameInUIServicesTransition("continue");
    EventName	serviceEnd                           = EventName.forNameInUIServicesTransition("end");
    EventName	serviceEndInPopup                    = EventName.forNameInUIServicesTransition("endInPopup");
    
    /**
     * menu list
     */
    EventName	EventName_selectCategory             = EventName.forName("selectCategory");
    EventName	EventName_parameters                 = EventName.forName("parameters");
    
    
    /**
     * table
     *
     */
    EventName	table_export_run                     = EventName.forName("table_export_run");
    /**
     * Pairs such as table_export_run and table_export_run_wait are two distinct constants built
     * from two different strings. The _wait suffix is only part of the text, and this file defines
     * no link or order between the pair.
     */
    EventName	table_export_run_wait                = EventName.forName("table_export_run_wait");
    EventName	table_export_resultInPane            = EventName.forName("table_export_resultInPane");
    /**
     * Within the export steps, download and the isDownloading check use forUIHttpRequest, while
     * run, run_wait, resultInPane and end use forName. One feature mixes both factories, so copy
     * the factory from the nearest matching step, not from the heading.
     */
    EventName	table_export_download                = EventName.forUIHttpRequest("table_export_download");
    EventName	table_export_end                     = EventName.forName("table_export_end");
    EventName	table_export_synch_isDownloading     = EventName.forUIHttpRequest("table_export_synch_isDownloading");
    EventName	table_cancel_exportImport            = EventName.forName("table_cancel_exportImport");
    EventName	table_import_runCSV                  = EventName.forName("table_import_runCSV");
    EventName	table_import_runXML                  = EventName.forName("table_import_runXML");
    EventName	table_records_setOccult              = EventName.forName("table_records_setOccult");
    /**
     * Record select and unselect use forUIHttpRequest, while compare, setOccult and the massUpdate
     * steps use forName.
     */
    EventName	table_records_select                 = EventName.forUIHttpRequest("table_records_select");
    EventName	table_records_unselect               = EventName.forUIHttpRequest("table_records_unselect");
    EventName	table_records_compare                = EventName.forName("table_records_compare");
    EventName	table_records_massUpdate_cancel      = EventName.forName("table_records_massUpdate_cancel");
    EventName	table_records_massUpdate_apply       = EventName.forName("table_records_massUpdate_apply");
    /**
     * massUpdate has cancel, apply and applyWait variants. The wait variant is written in
     * camelCase without an underscore before Wait, and the string holds it exactly as written.
     */
    EventName	table_records_massUpdate_applyWait   = EventName.forName("table_records_massUpdate_applyWait");
    EventName	validateOrRevalidateTable            = EventName.forName("validateOrRevalidateTable");
    /**
     * The table validation strings add _viewReport and _reset suffixes to
     * validateOrRevalidateTable. The record validation below has a viewReport variant but no reset
     * variant in this interface.
     */
    EventName	validateOrRevalidateTable_viewReport = EventName.forName("validateOrRevalidateTable_viewReport");
    EventName	validateOrRevalidateTable_reset      = EventName.forName("validateOrRevalidateTable_reset");
    EventName	validateOrRevalidateRecord           = EventName.forName("validateOrRevalidateRecord");
    EventName	validateOrRevalidateRecord_viewReport= EventName.forName("validateOrRevalidateRecord_viewReport");
    
    /**
     * hierarchy
     */
    EventName	hierarchy_setPageSize                = EventName.forName("hierarchy_setPageSize");
    
    /** 
     * historyPanel
     */
    
    EventName	historySwitchMode                    = EventName.forName("historySwitchMode");
    
    
    /**
     * value
     */

    EventName	facetEnum_getRows        = EventName.forUIHttpRequest("facetEnum_getRows");
    /**
     * facetEnum_getRows uses forUIHttpRequest and facetEnum_openSelector uses forName, though they
     * share a prefix.
     */
    EventName	facetEnum_openSelector        = EventName.forName("facetEnum_openSelector");


    /**
     * service
     */
    EventName fec_updateOrSelectNew = EventName.forName("fec_updateOrSelectNew");

    /**
     * picker
     */
    EventName iss_getChoices = EventName.forUIHttpRequest("iss_getChoices");
    /**
     * Of the three iss_ constants, only iss_selectRecord uses forName. iss_getChoices and
     * iss_saveSizeRequest use forUIHttpRequest.
     */
    EventName iss_selectRecord = EventName.forName("iss_selectRecord");
    
    EventName iss_saveSizeRequest = EventName.forUIHttpRequest("iss_saveSizeRequest");
    /**
     * ufg
     */
     EventName ufg_saveStateRequest = EventName.forUIHttpRequest("ufg_saveStateRequest");

    /**
     * instance history selector
     */
     EventName select_last_record = EventName.forName("on_select_recordLast");
     /**
      * Both history selector fields register strings with an on_select_ prefix and a different
      * word order, for example "on_select_recordFirst" for select_first_record. Searching for the
      * field name will not find the string.
      */
     EventName select_first_record = EventName.forName("on_select_recordFirst");

    /**
     * tree
     */
    EventName refreshContentSelection  = EventName.forName("refreshContentSelection");
    /**
     * instanceSelector
     */
    EventName getInstanceSelector = EventName.forUIHttpRequest("getInstanceSelector");

    /**
     * mainForm
     */
    EventName submitInstanceForm = EventName.forName("sumbitInstanceForm");

    /**
     * TableRecordComponentForm
     */
    EventName returnToTableRecordForm = EventName.forName("closeRecordForm");
    /**
     * returnToTableRecordForm, declared just above, registers "closeRecordForm". Every field from
     * here down to tableRecord_customFormSelectTab uses its own field name as its string.
     */
    EventName revertForm = EventName.forName("revertForm");
    EventName submitRecordForm = EventName.forName("submitRecordForm");
    EventName submitRecordFormAndClose = EventName.forName("submitRecordFormAndClose");
    /**
     * Both tab selection constants use forUIHttpRequest, while revert and the two submit variants
     * use forName.
     */
    EventName tableRecord_selectTab = EventName.forUIHttpRequest("tableRecord_selectTab");
    EventName tableRecord_customFormSelectTab = EventName.forUIHttpRequest("tableRecord_customFormSelectTab");


    /**
     * Hierarchy
     */

    EventName hierarchy_select_all = EventName.forName("hierarchy_select_all");
    /**
     * In this hierarchy block, only collapse, expand and servicesForNode use forUIHttpRequest.
     * Every other hierarchy_ constant in the block, including collapseAll, uses forName.
     */
    EventName hierarchy_unselect_all = EventName.forName("hierarchy_unselect_all");
    EventName hierarchy_attach = EventName.forName("hierarchy_attach");
    EventName hierarchy_attach_end = EventName.forName("hierarchy_attach_end");
    EventName hierarchy_attach_cancel = EventName.forName("hierarchy_attach_cancel");
    
    EventName hierarchy_create = EventName.forName("hierarchy_create");
    EventName hierarchy_collapse = EventName.forUIHttpRequest("hierarchy_collapse");
    EventName hierarchy_collapseAll = EventName.forName("hierarchy_collapseAll");
    
    /**
     * The rest of the block runs roughly alphabetically. Declaration order affects only the order
     * of static initialization, so reordering changes no behaviour of the names themselves.
     */
    EventName hierarchy_delete = EventName.forName("hierarchy_delete");
    EventName hierarchy_detach = EventName.forName("hierarchy_detach");
    EventName hierarchy_duplicate = EventName.forName("hierarchy_duplicate");
    EventName hierarchy_editLinkRecord = EventName.forName("hierarchy_editLinkRecord");
    EventName hierarchy_expand = EventName.forUIHttpRequest("hierarchy_expand");
    EventName hierarchy_hriNodeFormCloseWait = EventName.forName("hierarchy_hriNodeFormCloseWait");
    EventName hierarchy_hriNodeFormClose = EventName.forName("hierarchy_hriNodeFormClose");
    EventName hierarchy_massMove_end = EventName.forName("hierarchy_massMove_end");
    /**
     * The move family includes move, moveUp, moveDown, moveToPosition with its _end, and
     * move_cancel and move_end. Each is an independent constant, and nothing here enforces that an
     * end or cancel follows a start.
     */
    EventName hierarchy_move = EventName.forName("hierarchy_move");
    EventName hierarchy_moveDown = EventName.forName("hierarchy_moveDown");
    EventName hierarchy_moveToPosition = EventName.forName("hierarchy_moveToPosition");
    EventName hierarchy_moveToPosition_end = EventName.forName("hierarchy_moveToPosition_end");
    EventName hierarchy_moveUp = EventName.forName("hierarchy_moveUp");
    EventName hierarchy_move_cancel = EventName.forName("hierarchy_move_cancel");
    EventName hierarchy_move_end = EventName.forName("hierarchy_move_end");
    EventName hierarchy_selectAllChildren = EventName.forName("hierarchy_selectAllChildren");
    /**
     * servicesForNode is the only hierarchy constant whose name describes a lookup rather than an
     * action, and it is built with forUIHttpRequest.
     */
    EventName hierarchy_servicesForNode = EventName.forUIHttpRequest("hierarchy_servicesForNode");
    EventName hierarchy_unselectAllChildren = EventName.forName("hierarchy_unselectAllChildren");

    /**
     * InstanceContentTree
     */
    EventName instanceContentTree_expand = EventName.forUIHttpRequest("instanceContentTree_expand");

    /**
     * PredicateEditor
     */
    EventName predicateEditor_criteria_deletion = EventName.forUIHttpRequest("predicateEditor_criteria_deletion");
    /**
     * Every constant in this PredicateEditor block uses forUIHttpRequest. The predicateEditor_
     * constants declared after the PredicateTree heading use forName, so the prefix alone does not
     * tell which factory a name uses.
     */
    EventName predicateEditor_criteria_addLogicalBloc = EventName.forUIHttpRequest("predicateEditor_criteria_addLogicalBloc");
    EventName predicateEditor_criteria_changeLogicalBloc = EventName.forUIHttpRequest("predicateEditor_criteria_changeLogicalBloc");
    EventName predicateEditor_criteria_duplicate = EventName.forUIHttpRequest("predicateEditor_criteria_duplicate");
    EventName predicateEditor_criteria_startMove = EventName.forUIHttpRequest("predicateEditor_criteria_startMove");
    /**
     * startMove, endMove and cancelMove are three separate constants. This interface does not
     * require that a move is started before it is ended or cancelled.
     */
    EventName predicateEditor_criteria_endMove = EventName.forUIHttpRequest("predicateEditor_criteria_endMove");
    EventName predicateEditor_criteria_cancelMove = EventName.forUIHttpRequest("predicateEditor_criteria_cancelMove");
    EventName predicateEditor_criteria_services = EventName.forUIHttpRequest("predicateEditor_criteria_services");
    EventName predicateEditor_formula_deletion = EventName.forUIHttpRequest("predicateEditor_formula_deletion");
    EventName predicateEditor_condition_deletion = EventName.forUIHttpRequest("predicateEditor_condition_deletion");
    EventName predicateEditor_criteria_addCondition = EventName.forUIHttpRequest("predicateEditor_criteria_addCondition");


    /**
     * PredicateTree
     */
    EventName predicateTree_expand = EventName.forUIHttpRequest("predicateTree_expand");
    EventName predicateTree_servicesCriterion = EventName.forUIHttpRequest("predicateTree_servicesCriterion");
    /**
     * These carry the predicateEditor_ prefix although they follow the PredicateTree heading. That
     * heading is Javadoc for predicateTree_expand alone.
     */
    EventName predicateEditor_criterion_creation = EventName.forName("predicateEditor_criterion_creation");
    EventName predicateEditor_criterion_modification = EventName.forName("predicateEditor_criterion_modification");
    EventName predicateEditor_criterion_cancel = EventName.forName("predicateEditor_criterion_cancel");
    EventName predicateEditor_formula_creation = EventName.forName("predicateEditor_formula_creation");
    EventName predicateEditor_formula_modification = EventName.forName("predicateEditor_formula_modification");
    /**
     * doCreateFormula and doModifyFormula sit alongside formula_creation and formula_modification
     * as four distinct strings. No constant here refers to another.
     */
    EventName predicateEditor_formula_doCreateFormula = EventName.forName("predicateEditor_formula_doCreateFormula");
    EventName predicateEditor_formula_doModifyFormula = EventName.forName("predicateEditor_formula_doModifyFormula");

    /**
     * table
     */
    EventName  table_fetch = EventName.forUIHttpRequest("table_fetch");
    /**
     * Every field in this second table block uses forUIHttpRequest, unlike most of the table_
     * constants in the earlier block, which use forName.
     */
    EventName   table_selectRows = EventName.forUIHttpRequest("table_selectRows");
    EventName   table_unselectRows = EventName.forUIHttpRequest("table_unselectRows");
    /**
     * setColumnWidth and initAllColumnWidths are separate constants. One does not imply the other.
     */
    EventName table_setColumnWidth = EventName.forUIHttpRequest("table_setColumnWidth");
    EventName table_initAllColumnWidths = EventName.forUIHttpRequest("table_initAllColumnWidths");
    EventName  table_setPageSize = EventName.forUIHttpRequest("table_setPageSize");
    EventName table_computeSize = EventName.forUIHttpRequest("table_computeSize");

    /**
     * userPreferencesComponent
     */
    EventName user_preference_navigatorWidth = EventName.forUIHttpRequest("user_preference_navigatorWidth");
    /**
     * All four user_preference_ constants use forUIHttpRequest, and each string matches its field
     * name.
     */
    EventName user_preference_filterPanelDisplayed = EventName.forUIHttpRequest("user_preference_filterPanelDisplayed");
    EventName user_preference_filterPanelWidth = EventName.forUIHttpRequest("user_preference_filterPanelWidth");
    EventName user_preference_screenLayout = EventName.forUIHttpRequest("user_preference_screenLayout");

    /**
     * permalinkComponent
     */
    EventName permalink_panelContent = EventName.forUIHttpRequest("permalink_panelContent");

    /**
     * validate
     */
    EventName validateOrRevalidateInstance = EventName.forName("validateOrRevalidateInstance");
    /**
     * validation_close sits between the instance validation constants but does not share their
     * validateOrRevalidateInstance prefix.
     */
    EventName validation_close = EventName.forName("validation_close");
    EventName validateOrRevalidateInstance_reset = EventName.forName("validateOrRevalidateInstance_reset");

    /**
     * instance Creation/edtion menu
     */
    EventName deleteInstance = EventName.forName("deleteInstance");
    /**
     * Duplication has create and cancel constants, while child creation has only
     * createDataSetChild in this interface.
     */
    EventName createDuplicateDataSet = EventName.forName("createDuplicateDataSet");
    EventName cancelDuplicateDataSet = EventName.forName("cancelDuplicateDataSet");
    EventName createDataSetChild = EventName.forName("createDataSetChild");
    /**
     * Views
     */
    EventName views_select_wait                    = EventName.forName("views_select_wait");
    /**
     * views_select_wait is declared before views_select. Declaration order here implies no runtime
     * sequence between the two.
     */
    EventName views_select                         = EventName.forName("views_select");
    EventName views_withdraw                         = EventName.forName("views_withdraw");
    EventName views_enablePrunedMode               = EventName.forName("views_enablePrunedMode");
    EventName views_disablePrunedMode              = EventName.forName("views_disablePrunedMode");
    EventName views_restoreFavoriteOrRecommended   = EventName.forName("views_restoreFavoriteOrRecommended");
    EventName views_manageDefaultViews                       = EventName.forName("views_manageDefaultViews");
    EventName views_manageDefaultViews_cancel                = EventName.forName("views_manageDefaultViews_cancel");
    EventName views_manageDefaultViews_doAddNew              = EventName.forName("views_manageDefaultViews_doAddNew");
    EventName views_manageDefaultViews_doDeleteAssignment    = EventName.forName("views_manageDefaultViews_doDeleteAssignment");
    EventName views_manageDefaultViews_doEditAssignment      = EventName.forName("views_manageDefaultViews_doEditAssignment");
    EventName views_manageDefaultViews_startAddAssignment    = EventName.forName("views_manageDefaultViews_startAddAssignment");
    EventName views_manageDefaultViews_startEditAssignment   = EventName.forName("views_manageDefaultViews_startEditAssignment");
    /**
     * In the default-views set, only changeOrder uses forUIHttpRequest. The start, do and cancel
     * steps all use forName.
     */
    EventName views_manageDefaultViews_changeOrder           = EventName.forUIHttpRequest("views_manageDefaultViews_changeOrder");
    
    /**
     * table filters
     */
    EventName table_filter_apply_wait              = EventName.forName("table_filter_apply_wait");
    /**
     * The filter pairs are declared in mixed order: apply_wait comes before apply, reset comes
     * before reset_wait, and remove comes before remove_wait. Their position in the file does not
     * matter.
     */
    EventName table_filter_apply                   = EventName.forName("table_filter_apply");
    EventName table_filter_reset                  = EventName.forName("table_filter_reset");
    EventName table_filter_reset_wait                  = EventName.forName("table_filter_reset_wait");
    EventName table_filter_remove                  = EventName.forName("table_filter_remove");
    EventName table_filter_remove_wait             = EventName.forName("table_filter_remove_wait");
    EventName table_filter_remove_all                  = EventName.forName("table_filter_remove_all");
    EventName table_filter_remove_all_wait             = EventName.forName("table_filter_remove_all_wait");
    /**
     * The two primaryKey search constants use forName, unlike table_search a few lines below,
     * which uses forUIHttpRequest.
     */
    EventName table_search_primaryKey_edit             = EventName.forName("table_search_primaryKey_edit");
    EventName table_search_primaryKey_prepare_apply        = EventName.forName("table_search_primaryKey_prepare_apply");

    EventName table_filter_setOpened     = EventName.forUIHttpRequest("table_filter_setOpened");
    EventName table_search     = EventName.forUIHttpRequest("table_search");
    /**
     * advancedSearch_loadFilter registers "QSA_loadFilter", and advancedSearch_fetchLoadButton
     * registers "QSA_fetchLoadButton". The save and remove steps keep the advancedSearch_ prefix
     * in their strings.
     */
    EventName advancedSearch_loadFilter = EventName.forUIHttpRequest("QSA_loadFilter");
    EventName advancedSearch_prepareSaveFilter = EventName.forName("advancedSearch_prepareSaveFilter");
    EventName advancedSearch_doSaveFilter = EventName.forName("advancedSearch_doSaveFilter");
    EventName advancedSearch_prepareRemoveFilter = EventName.forName("advancedSearch_prepareRemoveFilter");
    EventName advancedSearch_doRemoveFilter = EventName.forName("advancedSearch_doRemoveFilter");
    EventName advancedSearch_fetchLoadButton = EventName.forUIHttpRequest("QSA_fetchLoadButton");



    /**
     * table sort criterion menu
     */
    EventName table_manageSortCriteria         = EventName.forName("table_manageSortCriteria");
    /**
     * The sort criteria menu has an open constant plus reset and apply, all built with forName.
     */
    EventName table_manageSortCriteria_reset   = EventName.forName("table_manageSortCriteria_reset");
    EventName table_manageSortCriteria_apply   = EventName.forName("table_manageSortCriteria_apply");
    
    /**
     * hierarchy_refresh sits outside the Hierarchy block. Placement has no effect, so it can be
     * found only by its name.
     */
    EventName hierarchy_refresh = EventName.forName("hierarchy_refresh");
    
    EventName views_delete = EventName.forName("views_delete");
    EventName viewsConfiguration_selectLevel = EventName.forName("viewsConfiguration_selectLevel");
    EventName viewsConfiguration_dimensionTree_expand = EventName.forUIHttpRequest("viewsConfiguration_dimensionTree_expand");
    
    /**
     * Both favourite-view strings drop the viewsConfiguration_ prefix that their field names
     * carry, and both use forUIHttpRequest.
     */
    EventName viewsConfiguration_setUserFavoriteView = EventName.forUIHttpRequest("setUserFavoriteView");
    EventName viewsConfiguration_resetUserFavoriteView = EventName.forUIHttpRequest("resetUserFavoriteView");
    
    /**
     * The three start_ constants register strings of the form "start_views_..." that do not match
     * their field names.
     */
    EventName viewsConfiguration_startDuplication = EventName.forName("start_views_duplicate");
    EventName viewsConfiguration_startModification = EventName.forName("start_views_modification");
    EventName viewsConfiguration_startCreation = EventName.forName("start_views_creation");
    /**
     * createAndApply and create are two distinct strings, as are save and saveAndQuit. This
     * interface does not make one a variant of the other.
     */
    EventName viewsConfiguration_createAndApply = EventName.forName("viewsConfiguration_createAndApply");
    EventName viewsConfiguration_create = EventName.forName("viewsConfiguration_create");
    EventName viewsConfiguration_save = EventName.forName("viewsConfiguration_save");
    EventName viewsConfiguration_saveAndQuit = EventName.forName("viewsConfiguration_saveAndQuit");
    EventName viewsConfiguration_close = EventName.forName("viewsConfiguration_close");
    EventName viewsConfiguration_reset = EventName.forName("viewsConfiguration_reset");
    EventName viewsConfiguration_doPublish = EventName.forName("viewsConfiguration_doPublish");
    
    /**
     * These four use the backTo/submit naming with the viewsConfiguration_ prefix in both field
     * name and string.
     */
    EventName viewsConfiguration_backToDocumentation = EventName.forName("viewsConfiguration_backToDocumentation");
    EventName viewsConfiguration_backToDimensions = EventName.forName("viewsConfiguration_backToDimensions");
    EventName viewsConfiguration_submitDocumentation = EventName.forName("viewsConfiguration_submitDocumentation");
    EventName viewsConfiguration_submitDimension = EventName.forName("viewsConfiguration_submitDimension");
    
    /**
     * In the column configuration set, resetSortCriteria and applyConfig use forName, while
     * expand, collapse and the node select and unselect constants use forUIHttpRequest.
     */
    EventName tabularView_columnConfiguration_resetSortCriteria = EventName.forName("tabularView_columnConfiguration_resetSortCriteria");
    EventName tabularView_columnConfiguration_applyConfig = EventName.forName("tabularView_columnConfiguration_applyConfig");
    EventName tabularView_columnConfiguration_expand = EventName.forUIHttpRequest("tabularView_columnConfiguration_expand");
    EventName tabularView_columnConfiguration_collapse = EventName.forUIHttpRequest("tabularView_columnConfiguration_collapse");
    EventName tabularView_columnConfiguration_node_select = EventName.forUIHttpRequest("tabularView_columnConfiguration_node_select");
    EventName tabularView_columnConfiguration_node_unselect = EventName.forUIHttpRequest("tabularView_columnConfiguration_node_unselect");
    /**
     * comparator
     */
    EventName compute_homes_differences = EventName.forName("compute_homes_differences");
    /**
     * compute_homes_differences, just above, follows the comparator heading but not the
     * comparator_ prefix. The constants from here on share that prefix.
     */
    EventName comparator_cancel         = EventName.forName("comparator_cancel");
    EventName comparator_selectDifferencesStuff = EventName.forName("comparator_selectDifferencesStuff");
    EventName comparator_markAsDecided   = EventName.forName("comparator_markAsDecided");
    /**
     * Merge, export and import each have a _wait variant declared before the main constants.
     * comparator_doSafeMerge has no _wait counterpart in this interface.
     */
    EventName comparator_doMerge_wait = EventName.forName("comparator_doMerge_wait");
    EventName comparator_doExport_wait = EventName.forName("comparator_doExport_wait");
    EventName comparator_doImport_wait = EventName.forName("comparator_doImport_wait");
    EventName comparator_doMerge      = EventName.forName("comparator_doMerge");
    EventName comparator_doSafeMerge      = EventName.forName("comparator_doSafeMerge");
    /**
     * The paging field names use underscores, for example comparator_page_begin, while their
     * strings use camelCase, for example "comparator_pageBegin".
     */
    EventName comparator_page_begin = EventName.forName("comparator_pageBegin");
    EventName comparator_page_end = EventName.forName("comparator_pageEnd");
    EventName comparator_page_next = EventName.forName("comparator_pageNext");
    EventName comparator_page_previous = EventName.forName("comparator_pagePrevious");
    EventName comparator_setFilter = EventName.forName("comparator_setFilter");
    
    /**
     * comments
     */
    EventName mdmComponent_accept = EventName.forName("mdmComponent_accept");
    EventName mdmComponent_accept_wait = EventName.forName("mdmComponent_accept_wait");

    /**
     * Among the mdmComponent_ constants, only isFinished uses forUIHttpRequest. Accept, reject and
     * the comment steps use forName.
     */
    EventName mdmComponent_isFinished = EventName.forUIHttpRequest("mdmComponent_isFinished");
    EventName mdmComponent_reject = EventName.forName("mdmComponent_reject");
    EventName mdmComponent_reject_wait = EventName.forName("mdmComponent_reject_wait");
    EventName mdmComponent_setComment    = EventName.forName("mdmComponent_setComment");
    /**
     * setComment has submit, submitAndClose, accept and reject variants, each registered as its
     * own string with the setComment_ prefix.
     */
    EventName mdmComponent_setComment_submit = EventName.forName("mdmComponent_setComment_submit");
    EventName mdmComponent_setComment_submitAndClose = EventName.forName("mdmComponent_setComment_submitAndClose");
    EventName mdmComponent_setComment_accept = EventName.forName("mdmComponent_setComment_accept");
    EventName mdmComponent_setComment_reject = EventName.forName("mdmComponent_setComment_reject");

    /**
     * archive
     */
    EventName archive_prepareExport          = EventName.forName("archive_prepareExport");
    /**
     * Export and import each have a prepare step, a computeChangeSet step and a do step. Only
     * import has searchDifferences and a back step.
     */
    EventName archive_prepareImport          = EventName.forName("archive_prepareImport");
    EventName archive_selectLocation_cancel  = EventName.forName("archive_selectLocation_cancel");
    EventName archive_import_selectLocation_back  = EventName.forName("archive_import_selectLocation_back");
    /**
     * Export's wait constant follows location submission, while import's wait constant, declared
     * below, follows the final step.
     */
    EventName archive_export_submitLocation_wait  = EventName.forName("archive_export_submitLocation_wait");
    EventName archive_doExport = EventName.forName("archive_doExport");
    EventName archive_export_computeChangeSet = EventName.forName("archive_export_computeChangeSet");
    EventName archive_import_computeChangeSet = EventName.forName("archive_import_computeChangeSet");
    EventName archive_import_searchDifferences = EventName.forName("archive_import_searchDifferences");
    EventName archive_import_submitFinalStep_wait = EventName.forName("archive_import_submitFinalStep_wait");
    EventName archive_doImport = EventName.forName("archive_doImport");

 
    /**
     * Version menu
     */
    EventName closeDataSpace = EventName.forName("closeDataSpace");
    /**
     * Version creation has start, cancel, submit-wait and run constants, all built with forName.
     */
    EventName startVersionCreation = EventName.forName("startVersionCreation");
    EventName cancelVersionCreation = EventName.forName("cancelVersionCreation");
    EventName submitVersionCreationWait = EventName.forName("submitVersionCreationWait");
    EventName runVersionCreation = EventName.forName("runVersionCreation");
    
    EventName startCreateNewDataSet = EventName.forName("startCreateNewDataSet");
    EventName cancelDataSetCreation = EventName.forName("cancelDataSetCreation");
    /**
     * The four startCreateNewDataSetSchema fields register strings without the start prefix, such
     * as "createNewDataSetSchemaURI".
     */
    EventName startCreateNewDataSetSchemaURI = EventName.forName("createNewDataSetSchemaURI");
    EventName startCreateNewDataSetSchemaPathInModule = EventName.forName("createNewDataSetSchemaPathInModule");
    EventName startCreateNewDataSetSchemaRepository = EventName.forName("createNewDataSetSchemaRepository");
    EventName startCreateNewDataSetSchemaPublication = EventName.forName("createNewDataSetSchemaPublication");
    
    EventName dataSetCreation_back = EventName.forName("dataSetCreation_back");
    
    /**
     * Each schema source (PathInModule, URI, Repository, Publication) has a Wait constant and a
     * Submit constant. The Submit strings put an underscore before the source name.
     */
    EventName dataSetCreationSchemaPathInModuleWait = EventName.forName("dataSetCreationSchemaPathInModuleWait");
    EventName dataSetCreationSubmit_SchemaPathInModule = EventName.forName("dataSetCreationSubmit_SchemaPathInModule");
    EventName dataSetCreationSchemaURIWait = EventName.forName("dataSetCreationSchemaURIWait");
    EventName dataSetCreationSchemaRepositoryWait = EventName.forName("dataSetCreationSchemaRepositoryWait");
    EventName dataSetCreationSubmit_SchemaURI = EventName.forName("dataSetCreationSubmit_SchemaURI");
    EventName dataSetCreationSubmit_SchemaRepository = EventName.forName("dataSetCreationSubmit_SchemaRepository");
    EventName dataSetCreationSchemaPublicationWait = EventName.forName("dataSetCreationSchemaPublicationWait");
    EventName dataSetCreationSubmit_SchemaPublication = EventName.forName("dataSetCreationSubmit_SchemaPublication");
    EventName dataSetCreation_changeSelectedModule = EventName.forName("dataSetCreation_changeSelectedModule");
    /**
     * createNewDataSetWait and createNewDataSet form a pair. Nothing here fixes their order of
     * use.
     */
    EventName createNewDataSetWait = EventName.forName("createNewDataSetWait");
    EventName createNewDataSet = EventName.forName("createNewDataSet");
    
    /**
     * changeDisplayDensity uses forName. The ui preferences heading after it documents only
     * ui_changeFullscreen, which uses forUIHttpRequest.
     */
    EventName changeDisplayDensity  = EventName.forName("changeDisplayDensity");
    /**
     *  ui preferences
     */
    EventName ui_changeFullscreen = EventName.forUIHttpRequest("ui_changeFullscreen");

		/**
		 * form_saveLastElemFocused is built with forUIHttpRequest, and its string matches its
		 * field name.
		 */
		EventName form_saveLastElemFocused  = EventName.forUIHttpRequest("form_saveLastElemFocused");;
		/**
     * mes
     */
     EventName mes_loadDatas  = EventName.forUIHttpRequest("mes_loadDatas");

		/**
		 * mes_saveDimension and mes_loadDatas above are both built with forUIHttpRequest.
		 */
		EventName mes_saveDimension  = EventName.forUIHttpRequest("mes_saveDimension");;

    /**
     * The last field declared, so its factory call runs last when the interface is initialized.
     */
    EventName   dataSpaceSelectorUIBean_getDataSpaces = EventName.forUIHttpRequest("dataSpaceSelectorUIBean_getDataSpaces");
}
