/*
 * Collects the HTTP request parameter names used across the manager, each built once with
 * ParameterName.forName from a fixed string or taken from UIHttpConstants. Fields declared in an
 * interface are implicitly public, static and final, so every name is created when the interface
 * is first initialized and any class can reference or implement the interface to use them. The
 * comment labels group the names by feature: tree, log, table, import and export, search,
 * preferences, comparator, dataset creation and others. The Java field name does not always match
 * the string sent over HTTP, so code that reads a raw request must use the string, not the field
 * name.
 */
package com.valbenia.manager.core.fsm;

import com.onwbp.base.schema.path.ParameterName;
import com.valbenia.ui.UIHttpConstants;

public interface MainParameterNames
{

	/**
	 * A leading "$" is part of the name string itself, so "$x" and "x" are different parameters;
	 * most names here carry it, but many do not, even within one group.
	 */
	ParameterName	localeCode							= ParameterName.forName("$localeCode");
	ParameterName	logAs								= ParameterName.forName("$logAs");
	
	/**
	 * The field name and the wire name differ: this parameter travels as "$selAdaptationNodePath".
	 */
	ParameterName	dataSetNodePath						= ParameterName.forName("$selAdaptationNodePath");
	ParameterName	selHriNodePath						= ParameterName.forName("selHriNodePath");
	ParameterName	selAdaptationCategory				= ParameterName.forName("$selAdaptationCategory");

	// AjaxTree
	ParameterName	ajaxTree_action						= ParameterName.forName("ajaxTree_action");
	ParameterName	ajaxTree_paginSection				= ParameterName.forName("$ajaxTree_paginSection");
	ParameterName	ajaxTree_lineIndex					= ParameterName.forName("$ajaxTree_lineIndex");
	/**
	 * The wire name is "$" followed by UIHttpConstants.PNAME_TREE_NAME, so changing that constant
	 * also renames this parameter; hierarchy_hierarchyNode_returnCode and facetEnum_nodePath below
	 * are built the same way.
	 */
	ParameterName	ajaxTree_treeName					= ParameterName.forName("$" + UIHttpConstants.PNAME_TREE_NAME);
	ParameterName	ajaxTree_treeContainer				= ParameterName.forName("$ajaxTree_treeContainer");
	ParameterName	ajaxTree_expandAll					= ParameterName.forName("$ajaxTree_expandAll");
	ParameterName	ajaxTree_applyFilter				= ParameterName.forName("$ajaxTree_applyFilter");

	ParameterName	DSS_mode							= ParameterName.forName("$DSS_mode");
	ParameterName	DSS_isCurrentHomeSelectable			= ParameterName.forName("$DSS_isCurrentHomeSelectable");
	
	//AjaxLog
	ParameterName	ajaxLog_severity					= ParameterName.forName("ajaxLog_Severity");
	/**
	 * This name matches its field, while ajaxLog_severity above is sent as "ajaxLog_Severity",
	 * with a capital S that the field name lacks.
	 */
	ParameterName	ajaxLog_msg							= ParameterName.forName("ajaxLog_msg");
	//AjaxNodeDoc
	ParameterName	ajaxNodeDocumentationHomeKey		= ParameterName.forName("ajaxNodeDocumentation_homeKey");
	ParameterName	ajaxNodeDocumentationAdaptationName = ParameterName.forName("ajaxNodeDocumentation_adaptationName");
	ParameterName	ajaxNodeDocumentationPath			= ParameterName.forName("ajaxNodeDocumentation_path");
	ParameterName	ajaxNodeDocumentationAdvancedBlockEnabled= ParameterName.forName("ajaxNodeDocumentation_AdvancedBlockEnabled");
	//AjaxCancel
	ParameterName	ajaxCancelRequest_id				= ParameterName.forName("cancelID");

	//Hierarchy
	ParameterName	hierarchy_dimensionRefCode			= ParameterName.forName("$hierarchy_dimensionRefCode");
	/**
	 * Built as "$" plus UIHttpConstants.PNAME_RETURN_CODE, so its wire name follows that constant.
	 */
	ParameterName	hierarchy_hierarchyNode_returnCode	= ParameterName.forName("$" + UIHttpConstants.PNAME_RETURN_CODE);

	ParameterName	hierarchy_levelsConfiguration_levelPath			= ParameterName.forName("hierarchy_levelsConfiguration_levelPath");
	ParameterName	hierarchy_levelsConfiguration_orderingField		= ParameterName.forName("$hierarchy_levelsConfiguration_orderingField");
	/**
	 * Uses the same string as table_sort_formatedCriteria further down, so both constants name one
	 * and the same request parameter; a request carrying it is read by either.
	 */
	ParameterName	hierarchy_levelsConfiguration_sortField			= ParameterName.forName("$table_sort_formatedCriteria");
	ParameterName	hierarchy_levelsConfiguration_sortStrategy		= ParameterName.forName("$hierarchy_levelsConfiguration_sortStrategy");

	//Table
	ParameterName	ajaxTable_sort							= ParameterName.forName("ajaxTable_sort");
	ParameterName	ajaxTable_paginationCommand				= ParameterName.forName("ajaxTable_paginationCommand");
	ParameterName	ajaxTable_currentPageId					= ParameterName.forName("ajaxTable_currentPageId");
	/**
	 * Row-selection names are sent as the bare strings "rowFromIndex", "rowToIndex" and
	 * "selectAllRows", without the ajaxTable_ prefix that the field names suggest.
	 */
	ParameterName	ajaxTable_selectRowFromIndex			= ParameterName.forName("rowFromIndex");
	ParameterName	ajaxTable_selectRowToIndex				= ParameterName.forName("rowToIndex");
	ParameterName	ajaxTable_selectAllRows					= ParameterName.forName("selectAllRows");

	ParameterName	ajaxTable_columnKeyForWidth				= ParameterName.forName("ajaxTable_columnKeyForWidth");
	ParameterName	ajaxTable_widthForColumn				= ParameterName.forName("ajaxTable_widthForColumn");
	ParameterName	ajaxTable_widthsForColumns				= ParameterName.forName("ajaxTable_widthsForColumns");
	
	//Record In Table
	ParameterName	ajaxTableRecord_selectedTabNodeIndex	= ParameterName.forName("ajaxTableRecord_selectedTabNodeIndex");
	ParameterName	ajaxTableRecord_selectedTabId			= ParameterName.forName("ajaxTableRecord_selectedTabId");
	ParameterName	ajaxTableRecord_selectedTabbedPaneId	= ParameterName.forName("ajaxTableRecord_selectedTabbedPaneId");


	//Table Setting
	ParameterName	table_pageSize					= ParameterName.forName("$table_pageSize");
	/**
	 * Same wire string as hierarchy_levelsConfiguration_sortField above.
	 */
	ParameterName	table_sort_formatedCriteria		= ParameterName.forName("$table_sort_formatedCriteria");
	ParameterName	tableImport_mode				= ParameterName.forName("tableImport_mode");
	ParameterName	tableImport_location			= ParameterName.forName("tableImport_location");
	ParameterName	tableImportExport_CSV_Encoding = ParameterName.forName("tableImportExport_CSV_Encoding");
	ParameterName	tableImportExport_CSV_Header = ParameterName.forName("tableImportExport_CSV_Header");
	ParameterName	tableImportExport_CSV_Separator = ParameterName.forName("tableImportExport_CSV_Separator");
	ParameterName	tableImportExport_CSV_ListSeparator = ParameterName.forName("tableImportExport_CSV_ListSeparator");
	/** Suffix for the separator parameters to indicate a custom separator */
	String			tableImportExport_CSV_SeparatorOther_Suffix = "_other";
	ParameterName	tableImport_MissingIsNull = ParameterName.forName("tableImport_MissingIsNull");
	ParameterName	tableImport_IgnoreExtraColumns = ParameterName.forName("tableImport_IgnoreExtraColumns");
	ParameterName	tableImport_isBlockingConstraintsEnabled = ParameterName.forName("tableImport_isBlockingConstraintsEnabled");


	ParameterName	table_print_onSelectedRecords	= ParameterName.forName("$table_print_onSelectedRecords");

	//Views
	ParameterName	views_key						= ParameterName.forName("$views_key");

	//Advanced Search
	ParameterName	advancedSearch_criteria			= ParameterName.forName("criteria");
	/**
	 * The advanced-search names use bare strings with no feature prefix: advancedSearch_criteria
	 * is sent as "criteria" and the rest as "fields", "searchOpts" and "filterPrimaryKey".
	 */
	ParameterName	advancedSearch_fields			= ParameterName.forName("fields");
	ParameterName	advancedSearch_searchOpts		= ParameterName.forName("searchOpts");
	ParameterName	advancedSearch_filterPrimaryKey	= ParameterName.forName("filterPrimaryKey");

	//User preferences
	ParameterName	user_preference_width			= ParameterName.forName("user_preference_width");
	ParameterName	user_preference_displayed		= ParameterName.forName("user_preference_displayed");
	ParameterName	user_preference_layoutMode		= ParameterName.forName("user_preference_layoutMode");
	ParameterName	user_preference_reduced			= ParameterName.forName("user_preference_reduced");

	//FacetEnum
	ParameterName	facetEnum_nodePath				= ParameterName.forName("$" + UIHttpConstants.PNAME_FACET_ENUM_PATH);
	ParameterName	facetEnum_userInput				= ParameterName.forName("$facetEnum_userInput");
	ParameterName	facetEnum_paginPageIndex		= ParameterName.forName("$facetEnum_paginPageIndex");

	/**
	 * Sent as "$ebx_fk", a string unrelated to the field name.
	 */
	ParameterName	tableRefAction						= ParameterName.forName("$ebx_fk");

	/**
	 * Holds the very ParameterName object defined in UIHttpConstants rather than a new one built
	 * here, so both constants always agree.
	 */
	ParameterName	ajaxComponentIndex					= UIHttpConstants.AJAX_COMPONENT_INDEX;

	ParameterName	iss_key								= ParameterName.forName("iss_key");
	ParameterName	iss_userInput						= ParameterName.forName("iss_userInput");
	ParameterName	iss_firstItemIndex					= ParameterName.forName("iss_firstItemIndex");
	ParameterName	iss_maxItemsByPage					= ParameterName.forName("iss_maxItemsByPage");
	ParameterName	iss_popupWidth						= ParameterName.forName("iss_popupWidth");
	ParameterName	iss_popupHeight						= ParameterName.forName("iss_popupHeight");

	ParameterName	formgGroup_path						= ParameterName.forName("formgGroup_path") ;
	ParameterName	formGroup_id						= ParameterName.forName("formGroup_id") ;
	ParameterName	formGroup_stateCollapsed			= ParameterName.forName("formGroup_stateCollapsed") ;

	//TableViewRow
	ParameterName	tableRow_service_select_recordKey	= ParameterName.forName("tableRow_service_select_recordKey") ;



	// Predicate
	ParameterName predicatEditor_logicalBloc_type = ParameterName.forName("$predicatEditor_logicalBloc_type");
	
	// Records Comparator
	ParameterName comparator_source_homeKey = ParameterName.forName("$comparator_source_homeKey");
	ParameterName comparator_target_homeKey = ParameterName.forName("$comparator_target_homeKey");
	ParameterName comparator_instance_ref = ParameterName.forName("$comparator_instance_ref");
	ParameterName comparator_node_path = ParameterName.forName("$comparator_node_path");
	ParameterName comparator_record_pk = ParameterName.forName("$comparator_record_pk");
	ParameterName comparator_content_type = ParameterName.forName("$comparator_content_type");
	ParameterName comparator_decision = ParameterName.forName("$comparator_decision");
	ParameterName comparator_filterFlag = ParameterName.forName("$comparator_filterFlag");
	
	ParameterName mdmComponent_comment = ParameterName.forName("$mdmComponent_comment");
	ParameterName dataSetCreation_schemaURI = ParameterName.forName("dataSetCreation_schemaURI");
	ParameterName dataSetCreation_moduleName = ParameterName.forName("dataSetCreation_moduleName");
	ParameterName dataSetCreation_schemaPath = ParameterName.forName("dataSetCreation_schemaPath");
	ParameterName dataSetCreation_newDataSetRef = ParameterName.forName("dataSetCreation_newDataSetRef");
	/**
	 * Sent as the bare string "mtv".
	 */
	ParameterName mtv_parameter = ParameterName.forName("mtv");
	ParameterName historyMode = ParameterName.forName("$historyMode");

	/**
	 * Sent as "$ebx_tableConfigurationBeanUniqueId".
	 */
	ParameterName tableConfigurationBeanId = ParameterName.forName("$ebx_tableConfigurationBeanUniqueId");

	/**
	 * Only the view id carries the "$" prefix; the order and direction names that follow do not.
	 */
	ParameterName  ajaxDefaultViewManager_Order_viewId = ParameterName.forName("$ajaxDefaultViewManager_Order_viewId");
	ParameterName  ajaxDefaultViewManager_Order_order = ParameterName.forName("ajaxDefaultViewManager_Order_order");
	ParameterName  ajaxDefaultViewManager_Order_direction = ParameterName.forName("ajaxDefaultViewManager_Order_direction");
	/**
	 * Sent as "ancRecordToAttach".
	 */
	ParameterName  associationNode_recordToAttach = ParameterName.forName("ancRecordToAttach");

	// User Properties
	ParameterName displayDensity = ParameterName.forName("$displayDensity");
	
	// Fullscreen form
	ParameterName fullscreenOn = ParameterName.forName("fullscreenOn");
	ParameterName fullscreenSaveRequestId = ParameterName.forName("fullscreenSaveRequestId");
	
	// Form element path
	ParameterName form_elementPath = ParameterName.forName("elementPath");
	
	ParameterName mes_rootNodeId = ParameterName.forName("mes_rootNodeId");
	ParameterName mes_termSearched = ParameterName.forName("mes_termSearched");
	ParameterName mes_extras = ParameterName.forName("mes_extras");
	
	

	/**
	 * Another alias for an existing UIHttpConstants object, PNAME_SELECT_TABLE_NAME, rather than a
	 * new name.
	 */
	ParameterName ajaxTable_name = UIHttpConstants.PNAME_SELECT_TABLE_NAME;
}
