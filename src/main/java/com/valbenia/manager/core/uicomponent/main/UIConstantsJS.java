/*
 * Writes a block of JavaScript statements that hands server-side values to the page's client
 * scripts. These values include request URLs, event and parameter names, layout sizes, localized
 * labels and CSS class names. doResponse emits everything in one pass between two marker comments,
 * then calls a fixed chain of private helpers, most of which read the ManagerContext taken from
 * the builder. The public string constants hold the JavaScript global names, most built from the
 * EBX_Constants. prefix or from UICSSCatalog.globalPrefix, so Java code can refer to the same
 * names the script assigns. What gets written depends on session state: login, perspective
 * selection, display density, display mode, table context and extension frame.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.text.OGenericDatePatternField;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.session.settings.internal.theme.ThemePaths;
import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIConfigurator;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.UIComponent;
import com.onwbp.front.Dispatcher;
import org.apache.commons.text.StringEscapeUtils;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.apv.FSMAPV;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssErgonomicSettings;
import com.valbenia.manager.core.context.MssManagerSessionSettings;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.htmleditor.CKEditorLocaleManager;
import com.valbenia.manager.core.uicomponent.table.TabularViewUtils;
import com.valbenia.manager.core.uicomponent.utils.UIFieldUtils;
import com.valbenia.manager.core.uicomponent.utils.UITableUtils;
import com.valbenia.manager.core.uicomponent.utils.UIWorkspaceUtils;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIDisplayMode;
import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.perspective.DisplayDensity;
import com.valbenia.ui.perspective.internal.PpvPerspectiveTheme;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Writes the javascript global constants.
 */
public final class UIConstantsJS extends UIComponent implements MainEventNames, MainParameterNames
{
	
	/**
	 * Prefix for names assigned in the emitted script, e.g. BASE_URL_FOR_REQUEST_VARNAME becomes
	 * "EBX_Constants.baseURLForRequest". Assignments of the form EBX_Constants.x = ... need
	 * EBX_Constants to be defined in the page before this block runs, or the script throws at the
	 * first one.
	 */
	private static final String constantsGlobalPrefix ="EBX_Constants.";
	
	/**
	 * The parser is not used; the component keeps no state, and all output comes from the builder
	 * passed to doResponse.
	 */
	public UIConstantsJS(TagParser parser)
	{
		super();
	}

	/**
	 * Each statement starts with add_cr so it sits on its own line. The order matters where one
	 * statement uses an earlier one, e.g. the cookie path array is assigned at the top and only
	 * then filled by push calls.
	 */
	@Override
  public void doResponse(UIBuilder uiBuilder, UIConfigurator uiConfigurator)
	{
		uiBuilder.add_cr().add("/***START global javascript constants ***/");
		// The start time for client-side timing is only recorded in the internal development
		// environment.
		if (com.onwbp.boot.VM.dev.isInternalDevelopmentEnvironment())
		{
			uiBuilder.add_cr().add("EBX_Utils.chronoStart = new Date();");
		}
		// getRequestLink("") gives the request URL with an empty event, written as a single-quoted
		// script string.
		uiBuilder.add_cr().add(BASE_URL_FOR_REQUEST_VARNAME).add(" = '").add(uiBuilder.getRequestLink("")).add("';");
		uiBuilder.add_cr().add(BASE_URL_FOR_DOCUMENTATION_SEARCH).add(" = '").add(uiBuilder.getRequestDocumentationSearch()).add("';");
		// The array must be assigned before the loop below pushes into it, since push on an
		// undefined value throws in the browser.
		uiBuilder.add_cr().add(COOKIE_PATH_FOR_DOCUMENTATION_SEARCH).add(" = [];");
		// The manager module is always added first, so its path is element 0 of the array. Each
		// enabled add-on module follows, in the order findAllEnabledModules returns them.
		List<ModuleName> modulesWithDoc = new ArrayList<ModuleName>();
		modulesWithDoc.add(ModuleName.MANAGER_NAME);
		for (Module module : VM.moduleHome.findAllEnabledModules())
		{
			ModuleName moduleModuleName = module.getModuleName();
			if (moduleModuleName.isAddonModule())
			{
				modulesWithDoc.add(moduleModuleName);
			}
		}
		for (ModuleName moduleName : modulesWithDoc)
		{
			 // We need to get the path of this URL
			String cookiePath = uiBuilder.getURLForNotLocalizedResource(moduleName.resolve(), "/");
			if (!VM.resourceLocator.wwwExternalResourceLocalUrl)
			{
				try
				{
					cookiePath = (new URL(cookiePath)).getPath();
				}
				catch (MalformedURLException ex)
				{
	         // no op
				}
			}
			// The path goes inside a double-quoted literal, so double quotes and backslashes are
			// escaped first.
			uiBuilder.add_cr().add(COOKIE_PATH_FOR_DOCUMENTATION_SEARCH).add(".push(\"").add(TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes(cookiePath)).add("\");");
		}
		// The data services web application name is a fixed literal, not read from configuration.
		uiBuilder.add_cr().add(WSDLCONNECTOR_WEBAPP_VARNAME).add(" = '").add("ebx-dataservices").add("';");
		// These two are declared with var under UICSSCatalog.globalPrefix, so they become plain
		// global variables rather than properties of EBX_Constants.
		uiBuilder.add_cr().add("var ").add(VAR_EVENT_TIMEOUT).add(" ='").add(MainEventNames.EventName_timeOut.getString()).add("';");
		uiBuilder.add_cr().add("var ").add(VAR_EVENT_GLOBALREFRESH).add(" ='").add(globalManagerRefresh.getString()).add("';");
		// Event names are written with getString, while the parameter names further down use
		// getName.
		uiBuilder.add_cr().add(NAVIGATION.EVENT_INSTANCE_CONTENT_EXPAND_VARNAME).add(" = '").add(instanceContentTree_expand.getString()).add("';");
		uiBuilder.add_cr().add(NAVIGATION.EVENT_DMA_EXPAND_VARNAME).add(" = '").add(ModelingEventNames.DMA.dmaTree_expand.getString()).add("';");
		uiBuilder.add_cr().add(NAVIGATION.EVENT_DMA_COLLAPSE_VARNAME).add(" = '").add(ModelingEventNames.DMA.dmaTree_collapse.getString()).add("';");
		uiBuilder.add_cr().add(WORKSPACE.VIEWS.EVENT_HIERARCHY_EXPAND_VARNAME).add(" = '").add(hierarchy_expand.getString()).add("';");
		uiBuilder.add_cr().add(WORKSPACE.VIEWS.EVENT_HIERARCHY_COLLAPSE_VARNAME).add(" = '").add(hierarchy_collapse.getString()).add("';");
		// The popup URL suffixes all start with '&' so they can be appended to a URL that already
		// has a query string. The boolean is written as true or false, e.g. "&<card style
		// name>=true".
		boolean workspaceCardStyle = ManagerContext.getManagerContext(uiBuilder).isHybrid_DisplayWorkspaceCardStyle();
		uiBuilder.add_cr().add("EBX_Utils.openInternalPopupURLSuffix = '&").add(UIHttpConstants.PNAME_WORKSPACE_CARD_STYLE).add("=").add(workspaceCardStyle).add("';");
		uiBuilder.add_cr().add("EBX_Utils.openInternalPopupWorkspaceMode = '&").add(UIHttpConstants.PNAME_DISPLAY_MODE).add("=").add(UIDisplayMode.WORKSPACE.name()).add("';");
		uiBuilder.add_cr().add("EBX_Utils.openInternalPopupModalMode = '&").add(UIHttpConstants.PNAME_DISPLAY_MODE).add("=").add(UIDisplayMode.MODAL.name()).add("';");
		UIHttpManagerComponent initialRequestParameters = ManagerContext.getManagerContext(uiBuilder).getInitialRequestParameters();
		// With no initial request parameters, displayMode stays null, which never equals
		// IFRAME_EMBEDDED, so window is chosen.
		UIDisplayMode displayMode = initialRequestParameters != null ? UIHttpManagerComponentBridge.getDisplayMode(initialRequestParameters) : null;
		uiBuilder.add_cr().add("EBX_Utils.internalPopupHandler = ");
		// Only in the iframe-embedded display mode are internal popups handled by the parent of
		// the container window; in every other case the current window handles them.
		if (UIDisplayMode.IFRAME_EMBEDDED == displayMode)
		{
			uiBuilder.add("ebx_getContainerWindow().parent;");
		}
		else
		{
			uiBuilder.add("window;");
		}
		// The 'g' flag lets a single replace call substitute every occurrence of the marker in a
		// string. The name written here equals WORKSPACE.VIEWS.EBX_NODE_ID_FLAG_REGEXP, though it
		// is built from the prefix and a literal.
		uiBuilder.add_cr().add(constantsGlobalPrefix).add("nodeIDFlagRegExp").add(" = new RegExp(\"").add("_ebx_nodeID_").add("\", 'g');");
		uiBuilder.add_cr().add(WORKSPACE.VIEWS.EVENT_PREDICATE_EXPAND_VARNAME).add(" = '").add(FSMFilters.EVENTS.ASF_expand.getString()).add("';");
		uiBuilder.add_cr().add(WORKSPACE.VIEWS.EVENT_TABULARVIEW_COLUMNCONFIGURATOR_EXPAND_VARNAME).add(" = '").add(tabularView_columnConfiguration_expand.getString()).add("';");
		uiBuilder.add_cr().add("var ").add(WORKSPACE.VIEWS.VAR_EVENT_TABULARVIEW_COLUMNCONFIGURATOR_SELECTNODE).add(" = '").add(tabularView_columnConfiguration_node_select.getString()).add("';");
		uiBuilder.add_cr().add("var ").add(WORKSPACE.VIEWS.VAR_EVENT_TABULARVIEW_COLUMNCONFIGURATOR_UNSELECTNODE).add(" = '").add(tabularView_columnConfiguration_node_unselect.getString()).add("';");
		uiBuilder.add_cr().add(WORKSPACE.VIEWS.EVENT_TABULARVIEW_COLUMNCONFIGURATOR_COLLAPSE_VARNAME).add(" = '").add(tabularView_columnConfiguration_collapse.getString()).add("';");
		uiBuilder.add_cr().add(WORKSPACE.VIEWS.EVENT_DIMENSION_TREE_EXPAND_VARNAME).add(" = '").add(viewsConfiguration_dimensionTree_expand.getString()).add("';");
		// The hierarchy level path parameter and the filter div id are declared with var because
		// their names use UICSSCatalog.globalPrefix rather than the EBX_Constants. prefix.
		uiBuilder.add_cr().add("var ").add(WORKSPACE.VIEWS.VAR_PARAMETER_HIERARCHY_LEVELSCONF_LEVELPATH).add(" = '").add(hierarchy_levelsConfiguration_levelPath.getName()).add("';");
		uiBuilder.add_cr().add("var ").add(WORKSPACE.VIEWS.VAR_FILTER_DIV_ID).add(" = '").add(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_FILTER).add("';");
		// The ajax tree and node path parameter names are property assignments on EBX_Constants,
		// each taking the name of a MainParameterNames parameter.
		uiBuilder.add_cr().add(PARAMETER_AJAX_TREE_NAME_VARNAME).add(" = '").add(ajaxTree_treeName.getName()).add("';");
		uiBuilder.add_cr().add(PARAMETER_AJAX_TREE_CONTAINER_VARNAME).add(" = '").add(ajaxTree_treeContainer.getName()).add("';");
		uiBuilder.add_cr().add(PARAMETER_AJAX_TREE_LINE_INDEX_VARNAME).add(" = '").add(ajaxTree_lineIndex.getName()).add("';");
		uiBuilder.add_cr().add(PARAMETER_NODE_PATH_VARNAME).add(" = '").add(dataSetNodePath.getName()).add("';");
		uiBuilder.add_cr().add(PARAMETER_HRINODE_PATH_VARNAME).add(" = '").add(selHriNodePath.getName()).add("';");
		uiBuilder.add_cr().add("var ").add(WORKSPACE.TABLE.VAR_WORKSPACE_TABLE_NAME).add(" = '").add("ebx_workspaceTable").add("';");
		// Every declared field of LOADER.TASK_ID is published by reflection as var
		// EBX_Loader_taskId_<field name in lower case>, e.g. LAYOUT_WORKSPACE gives
		// EBX_Loader_taskId_layout_workspace = "Layout_Workspace". A constant added to TASK_ID is
		// therefore written with no change here. Java does not specify the order of
		// getDeclaredFields, so the order of these lines is not fixed.
		Field[] taskIdFields = LOADER.TASK_ID.class.getDeclaredFields();
		for (int i = 0; i < taskIdFields.length; i++) {
      Field taskIdField = taskIdFields[i];
      String name = taskIdField.getName().toLowerCase();
      try {
        // For a static field the object argument of Field.get is ignored, so any instance works.
        // An instance field would throw IllegalArgumentException here, because an Object has no
        // such field.
        String value = taskIdField.get(new Object()).toString();
        uiBuilder.add_cr().add("var EBX_Loader_taskId_").add(name).add(" = \"").add(value).add("\";");
      } catch (IllegalArgumentException ex) {
        // On failure a script comment takes the place of the variable, so the rest of the block is
        // still written; that variable is then undefined in the browser.
        uiBuilder.add_cr().add("/*** error when getting value of EBX_Loader_taskId_" + name + " ***/");
      } catch (IllegalAccessException ex) {
        uiBuilder.add_cr().add("/*** error when getting value of EBX_Loader_taskId_" + name + " ***/");
      }
    }
		// The three ajaxLog names pair an event with its severity and message parameters, all
		// taken from MainEventNames and MainParameterNames.
		uiBuilder.add_cr().add(AJAX.AJAXLOG_EVENT_VARNAME).add(" = '").add(MainEventNames.ajaxLog.getString()).add("';");
		uiBuilder.add_cr().add(AJAX.AJAXLOG_SEVERITY_PARAMETER_VARNAME).add(" = '").add(MainParameterNames.ajaxLog_severity.getName()).add("';");
		uiBuilder.add_cr().add(AJAX.AJAXLOG_MSG_PARAMETER_VARNAME).add(" = '").add(MainParameterNames.ajaxLog_msg.getName()).add("';");
		uiBuilder.add_cr().add("EBX_Logger.sendLogToServerLevel = EBX_Logger.error;");
		uiBuilder.add_cr().add(AJAX.AJAX_KEEP_SESSION_ALIVE_EVENT_VARNAME).add(" = '").add(MainEventNames.EventName_sessionAlive.getString()).add("';");
		// The cancel and node documentation entries are complete request links. The entries
		// written as '&name=' are fragments that end in "=", so a value appended to them completes
		// the parameter, e.g. '&' + id name + '=' + 42.
		uiBuilder.add_cr().add(AJAX.AJAX_CANCEL_REQUEST_EVENT_VARNAME).add(" = '").add(uiBuilder.getRequestLink(MainEventNames.cancelRequest)).add("';");
		uiBuilder.add_cr().add(AJAX.AJAX_CANCEL_REQUEST_CANCELABLE_ID_PARAMETER_VARNAME).add(" = '&").add(MainParameterNames.ajaxCancelRequest_id.getName()).add("=';");
		uiBuilder.add_cr().add(AJAX.AJAX_NODE_DOCUMENTATION_REQUEST_VARNAME).add(" = '").add(uiBuilder.getRequestLink(MainEventNames.AjaxNodeDocumentation)).add("';"); 
		uiBuilder.add_cr().add(AJAX.AJAX_NODE_DOCUMENTATION_HOME_KEY_PARAMETER_VARNAME).add(" = '&").add(MainParameterNames.ajaxNodeDocumentationHomeKey.getName()).add("=';");
		uiBuilder.add_cr().add(AJAX.AJAX_NODE_DOCUMENTATION_ADAPTATION_NAME_PARAMETER_VARNAME).add(" = '&").add(MainParameterNames.ajaxNodeDocumentationAdaptationName.getName()).add("=';");
		uiBuilder.add_cr().add(AJAX.AJAX_NODE_DOCUMENTATION_TABLE_CONTENT_TYPE_VARNAME).add(" = '&").add(UIHttpConstants.PNAME_SELECT_CONTENT_TYPE.getName()).add("=';");
		uiBuilder.add_cr().add(AJAX.AJAX_NODE_DOCUMENTATION_TABLE_NAME_PARAMETER_VARNAME).add(" = '&").add(UIHttpConstants.PNAME_SELECT_TABLE_NAME.getName()).add("=';");
		uiBuilder.add_cr().add(AJAX.AJAX_NODE_DOCUMENTATION_PATH_PARAMETER_VARNAME).add(" = '&").add(MainParameterNames.ajaxNodeDocumentationPath.getName()).add("=';");
		uiBuilder.add_cr().add(AJAX.AJAX_NODE_DOCUMENTATION_ADVANCED_BLOCK_ENABLED_PARAMETER_VARNAME).add(" = '&").add(MainParameterNames.ajaxNodeDocumentationAdvancedBlockEnabled.getName()).add("=';");
		ManagerContext managerContext = ManagerContext.getManagerContext(uiBuilder);
		// The form path prefix is only written when no service instance is selected. The key id is
		// "O" when a record is selected or being created, and "I" otherwise; the prefix is "/"
		// followed by the formatted key.
		if (managerContext.getHesSessionSelection().getSelectedServiceInstance() == null)
		{
			String cfId;
			if (managerContext.getHesSessionSelection().isRecordSelectedOrCreatingNew())
			{
				cfId = "O";
			}
			else
			{
				cfId = "I";
			}
			uiBuilder.add_cr().add("EBX_FormNode.pathAutoPrefix = '/").add(_PathServices.getCfKeyWithId(CfNodeHolder._actualValueKey, cfId).format()).add("';");
		}
		// Only baseURL is a full URL. The next five values are the parameter parts from
		// getRequestLink_parameterOnly, one per AJAX event, while updateRequestFromSubSession uses
		// getRequestLink and so is a complete link.
		uiBuilder.add_cr().add("EBX_FormPresenter.baseURL = '").add(uiBuilder.getRequestLink_baseURLOnly()).add("';");
		uiBuilder.add_cr().add("EBX_FormPresenter.setValueSynchRequestParameter = '").add(uiBuilder.getRequestLink_parameterOnly(UIHttpConstants.EVENT_AJAX_VALUE_SYNCH)).add("';");
		uiBuilder.add_cr().add("EBX_FormPresenter.prevalidateRequestParameter = '").add(uiBuilder.getRequestLink_parameterOnly(UIHttpConstants.EVENT_AJAX_PREVALIDATION)).add("';");
		uiBuilder.add_cr().add("EBX_FormPresenter.prevalidateForPasteRequestParameter = '").add(uiBuilder.getRequestLink_parameterOnly(UIHttpConstants.EVENT_AJAX_PREVALIDATION_FOR_PASTE)).add("';");
		uiBuilder.add_cr().add("EBX_FormPresenter.updateRequestParameter = '").add(uiBuilder.getRequestLink_parameterOnly(UIHttpConstants.EVENT_AJAX_UPDATE)).add("';");
		uiBuilder.add_cr().add("EBX_FormPresenter.resetRequestParameter = '").add(uiBuilder.getRequestLink_parameterOnly(UIHttpConstants.EVENT_AJAX_RESET)).add("';");
		uiBuilder.add_cr().add("EBX_FormPresenter.updateRequestFromSubSession = '").add(uiBuilder.getRequestLink(UIHttpConstants.EVENT_AJAX_UPDATE_FROM_SUBSESSION)).add("';");
		uiBuilder.add_cr().add("EBX_FormPresenter.parameterName = '").add(Dispatcher.APVParameterName).add("';");
		uiBuilder.add_cr().add("EBX_FormPresenter.displayUpdateMessage = '").add("EBX_APV_DisplayUpdateMessage").add("';");
		uiBuilder.add_cr().add("EBX_FormPresenter.reset_recordId_pName = '").add(FSMAPV.PARAMETERS.reset_recordContentHolderId.getName()).add("';");
		// The category selection link carries the selAdaptationCategory parameter with an empty
		// value.
		uiBuilder.add_cr().add("EBX_Utils.setNodeCategoryUrl = '").add(uiBuilder.getRequestLink(EventName_selectCategory, selAdaptationCategory, "")).add("';");
		// Each date suffix is written as "_" followed by the matching OGenericDatePatternField
		// suffix; only DateInputs uses a fixed literal.
		uiBuilder.add_cr().add("EBX_Form.dateSuffixes.DateInputs = \"").add("_dateInputs").add("\";");
		uiBuilder.add_cr().add("EBX_Form.dateSuffixes.year = \"").add("_").add(OGenericDatePatternField.SuffixYear).add("\";");
		uiBuilder.add_cr().add("EBX_Form.dateSuffixes.month = \"").add("_").add(OGenericDatePatternField.SuffixMonth).add("\";");
		uiBuilder.add_cr().add("EBX_Form.dateSuffixes.day = \"").add("_").add(OGenericDatePatternField.SuffixDay).add("\";");
		uiBuilder.add_cr().add("EBX_Form.dateSuffixes.hour = \"").add("_").add(OGenericDatePatternField.SuffixHour).add("\";");
		uiBuilder.add_cr().add("EBX_Form.dateSuffixes.minute = \"").add("_").add(OGenericDatePatternField.SuffixMinute).add("\";");
		uiBuilder.add_cr().add("EBX_Form.dateSuffixes.second = \"").add("_").add(OGenericDatePatternField.SuffixSecond).add("\";");
		uiBuilder.add_cr().add("EBX_Form.dateSuffixes.milliSecond = \"").add("_").add(OGenericDatePatternField.SuffixMilliSecond).add("\";");
		// String.valueOf gives true or false, and it is written without quotes, so the script gets
		// a boolean rather than a string.
		uiBuilder.add_cr().add("EBX_LayoutManager.isAccessibilityModeActive = ").add(String.valueOf(ManagerContext.getManagerContext(uiBuilder).isAccessibilityModeActive())).add(";");
		// The four preference request links are complete URLs. The four parameters after them are
		// '&name=' fragments that the value is appended to.
		uiBuilder.add_cr().add("EBX_LayoutManager.navigatorWidthRequest = '").add(uiBuilder.getRequestLink(user_preference_navigatorWidth)).add("';");
		uiBuilder.add_cr().add("EBX_LayoutManager.filterPanelWidthRequest = '").add(uiBuilder.getRequestLink(user_preference_filterPanelWidth)).add("';");
		uiBuilder.add_cr().add("EBX_LayoutManager.filterPanelDisplayedRequest = '").add(uiBuilder.getRequestLink(user_preference_filterPanelDisplayed)).add("';");
		uiBuilder.add_cr().add("EBX_LayoutManager.screenLayoutRequest = '").add(uiBuilder.getRequestLink(user_preference_screenLayout)).add("';");
		uiBuilder.add_cr().add("EBX_LayoutManager.widthParameter = '&").add(user_preference_width.getName()).add("=';");
		uiBuilder.add_cr().add("EBX_LayoutManager.displayedParameter = '&").add(user_preference_displayed.getName()).add("=';");
		uiBuilder.add_cr().add("EBX_LayoutManager.layoutModeParameter = '&").add(user_preference_layoutMode.getName()).add("=';");
		uiBuilder.add_cr().add("EBX_LayoutManager.reducedParameter = '&").add(user_preference_reduced.getName()).add("=';");
		uiBuilder.add_cr().add("EBX_Permalink.panelContentRequest = '").add(uiBuilder.getRequestLink(permalink_panelContent)).add("';");
		// sessionSettings and ergonomicSettings are reused by the rest of doResponse.
		MssManagerSessionSettings sessionSettings = managerContext.getSessionSettings();
		MssErgonomicSettings ergonomicSettings = sessionSettings.getErgonomicSettings();
		// The perspective statements are only added when a perspective is selected; they record
		// whether the navigation pane is reduced and its width before reducing. These statements
		// go through addJS, not add_cr().add.
		if(managerContext.getHesSessionSelection().isPerspectiveSelected())
		{
			uiBuilder.addJS("EBX_LayoutManager.navigationPanePerspective = true;");
			uiBuilder.addJS("EBX_Perspective.isNavigationPaneReduced = "+managerContext.isCurrentNavigationPaneReduced()+";");
			uiBuilder.addJS("EBX_Perspective.navigationPaneWidthBeforeReduced = EBX_LayoutManager.convertNavWidthToPx("+managerContext.getWidthOfCurrentNavigationPane()+");");
		}
		
		// A reduced pane gets the client's fixed reduced width; otherwise the current width is
		// converted by convertNavWidthToPx. The default width on the next line is written in both
		// cases.
		if (managerContext.isCurrentNavigationPaneReduced())
		{
			uiBuilder.add_cr().add("EBX_LayoutManager.bodyUnits.navigation.width = EBX_LayoutManager.navigationPaneReducedWidth;")	;
		}
		else
		{
			uiBuilder.add_cr().add("EBX_LayoutManager.bodyUnits.navigation.width = EBX_LayoutManager.convertNavWidthToPx(").add(managerContext.getWidthOfCurrentNavigationPane()).add(");");
		}
		uiBuilder.add_cr().add("EBX_LayoutManager.bodyUnits.navigation.defaultWidth = EBX_LayoutManager.convertNavWidthToPx(").add(managerContext.getDefaultWidthOfCurrentNavigationPane()).add(");");
		// The header and navigation collapsed flags are only assigned for a logged-in user. Each
		// flag is the negation of the layout mode's haveHeader or haveNavigation.
		if (managerContext.isUserLoggedIn())
		{
			if (sessionSettings.getLayoutMode().haveHeader())
			{
				uiBuilder.add_cr().add("EBX_LayoutManager.isHeaderInitCollapsed = false;");
			}
			else
			{
				uiBuilder.add_cr().add("EBX_LayoutManager.isHeaderInitCollapsed = true;");
			}
			if (sessionSettings.getLayoutMode().haveNavigation())
			{
				uiBuilder.add_cr().add("EBX_LayoutManager.isNavigationInitCollapsed = false;");
			}
			else
			{
				uiBuilder.add_cr().add("EBX_LayoutManager.isNavigationInitCollapsed = true;");
			}
		}
		// Filter pane width and open state are only written when a table context exists, since
		// both are read from it.
		TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
		if (tableManagerContext != null)
		{
			uiBuilder.add_cr().add("EBX_LayoutManager.workspaceUnits.filters.width = ").add(tableManagerContext.getTableSettings().getWidthOfFiltersPane()).add(";");
			uiBuilder.add_cr().add("EBX_LayoutManager.isFiltersPaneDisplayed = ").add(tableManagerContext.isFilterPaneOpened(uiBuilder)).add(";");
		}
		int htmlEditorWidth = ergonomicSettings.getHtmlEditorWidth();
		int htmlEditorHeight = ergonomicSettings.getHtmlEditorHeight();
		// Both editor sizes are written 2 less than the ergonomic settings, e.g. a configured
		// width of 600 gives EBX_Form.HTMLEditorWidth = 598.
		uiBuilder.add_cr().add("EBX_Form.HTMLEditorWidth = ").add(htmlEditorWidth - 2).add(";");
		uiBuilder.add_cr().add("EBX_Form.HTMLEditorHeight = ").add(htmlEditorHeight - 2).add(";");
		// The locale manager gets the builder and the current schema, which may be null.
		// setLocales is called at this point in the sequence.
		CKEditorLocaleManager localeManager = new CKEditorLocaleManager(uiBuilder, managerContext.getCurrentSchemaOrNull());
		localeManager.setLocales();
		uiBuilder.add_cr().add("EBX_Form.inputWidth = ").add(ergonomicSettings.getInputWidth()).add(";");
		// The severity is wrapped in double quotes, so the client receives it as a string.
		uiBuilder.add_cr().add("EBX_UserMessageManager.autodisplaySeverityLevel = \"").add(ergonomicSettings.getMessageBoxAutodisplaySeverity()).add("\";");
		DisplayDensity density = sessionSettings.getDensity();
		uiBuilder.add_cr().add("EBX_AjaxTable_UIConstants.statusColumnWidth = ").add(TabularViewUtils.getStatusColumnWidth(density)).add(";");
		// The helpers run in this fixed order, each appending its own statements after the
		// previous ones.
		addDialogBoxConstants(uiBuilder);
		addDisplayConstants(uiBuilder);
		addWorkspaceDensitySensitiveConstants(uiBuilder);
		addTableCellsMargins(uiBuilder);
		addFieldsMargins(uiBuilder);
		addUIButtonIconClasses(uiBuilder);
		addUICSSCatalogClasses(uiBuilder);
		addResizeConstants(uiBuilder);
		addHriConstants(uiBuilder);
		addFeatureCancelConstants(uiBuilder);
		// The pattern is written as the string "EBX_Constants.__erroneous_url__", the same value
		// as OPEN_URL_IN_NEW_WINDOW_ERROR_URL_PATTERN, not as a property reference.
		uiBuilder.add_cr().add("ebx_openURL_error_URLPattern = \"").add(constantsGlobalPrefix).add("__erroneous_url__").add("\";");
		// True only when the ergonomic setting is OpenUrlMode.InWindow; every other mode gives
		// false.
		uiBuilder.add_cr().add("ebx_openURL_inNewWindow = "+(ergonomicSettings.getOpenUrlInWindow().equals(MssErgonomicSettings.OpenUrlMode.InWindow))+";");
		// Only COMFORTABLE takes the larger values, e.g. minWidthColumn 41 and itemHeight 40.
		// Every other density takes the else branch, e.g. 21 and 24. InputPadding 9 and
		// docButtonMarginLeft 6 are the same in both branches.
		if(density == DisplayDensity.COMFORTABLE)
		{
			uiBuilder.add_cr().add("EBX_AjaxTable_UIConstants.minWidthColumn = "+41+";");
			uiBuilder.add_cr().add("EBX_Perspective.itemHeight = "+40+";");
			uiBuilder.add_cr().add("EBX_Perspective.originalMarginTopOfFloatingGroupLabel = -10;");
			uiBuilder.add_cr().add("EBX_Perspective.paddingRightToAddToWidthForLabelFirstLevel = 35;");
			uiBuilder.add_cr().add("EBX_Form.scrollTabViewMarginAroundTab = 25;");
			uiBuilder.add_cr().add("EBX_Form.InputPadding = 9;");
			uiBuilder.add_cr().add("EBX_LabelTooltip.docButtonMarginLeft = 6;");
			uiBuilder.add_cr().add("YAHOO.widget.Overlay.VIEWPORT_OFFSET = 20;");
		}
		else
		{
			uiBuilder.add_cr().add("EBX_AjaxTable_UIConstants.minWidthColumn = "+21+";");
			uiBuilder.add_cr().add("EBX_Perspective.itemHeight = "+24+";");
			uiBuilder.add_cr().add("EBX_Perspective.originalMarginTopOfFloatingGroupLabel = -2;");
			uiBuilder.add_cr().add("EBX_Perspective.paddingRightToAddToWidthForLabelFirstLevel = 20;");
			uiBuilder.add_cr().add("EBX_Form.scrollTabViewMarginAroundTab = 15;");
			uiBuilder.add_cr().add("EBX_Form.InputPadding = 9;");
			uiBuilder.add_cr().add("EBX_LabelTooltip.docButtonMarginLeft = 6;");
			uiBuilder.add_cr().add("YAHOO.widget.Overlay.VIEWPORT_OFFSET = 10;");
		}
		// The fullscreen constants are only written for a logged-in user, checked on the session.
		if (uiBuilder.getSession().isUserLoggedIn())
		{
			uiBuilder.add_cr().add("function EBX_Fullscreen_Constants(){};");
			// The URL ends with the placeholders %0 and %1 as the values of the fullscreenOn and
			// fullscreenSaveRequestId parameters.
			uiBuilder.add_cr().add("EBX_Fullscreen_Constants.saveChangeFullscreenUrl = '").add(uiBuilder.getRequestLink(ui_changeFullscreen)).add("&").add(fullscreenOn.getName()).add("=%0&").add(fullscreenSaveRequestId.getName()).add("=%1';");
			// Both values come from the session settings as they stand when the page is built.
			uiBuilder.add_cr().add("EBX_Fullscreen_Constants.wasInFullscreenWhilePageBuild = ").add(sessionSettings.isFullscreenOn()).add(";");
			uiBuilder.add_cr().add("EBX_Fullscreen_Constants.lastChangeFullscreenRequestID = ").add(sessionSettings.getMostRecentFullscreenChangeId()).add(";");
			uiBuilder.add_cr().add("EBX_Fullscreen_Constants.changeFullScreenButtonId = '").add(UILayoutConstants.WORKSPACE.BUTTON_CHANGE_FULLSCREEN).add("';");
			uiBuilder.add_cr().add("EBX_Fullscreen_Constants.changeFullScreenButtonHiddenClassname = '").add(UILayoutConstants.WORKSPACE.BUTTON_CHANGE_FULLSCREEN_HIDDEN).add("';");
			// The labels are placed between single quotes, so they are escaped for a script
			// string before they are written.
			uiBuilder.add_cr().add("EBX_Fullscreen_Constants.enterFullscreenLabel = '").add(StringEscapeUtils.escapeEcmaScript(uiBuilder.getMessageLocalized(UiMessages.get_UICommon_Button_FullscreenOn()))).add("';");
			uiBuilder.add_cr().add("EBX_Fullscreen_Constants.exitFullscreenLabel = '").add(StringEscapeUtils.escapeEcmaScript(uiBuilder.getMessageLocalized(UiMessages.get_UICommon_Button_FullscreenOff()))).add("';");
		}
		// Extension frame messages are only written when the page is built inside an extension
		// frame.
		if (UIExtensionWebComponent.isInExtensionFrame(uiBuilder))
		{
			addExtensionFrameConstants(uiBuilder);
		}
		uiBuilder.add_cr().add("/***END global javascript constants ***/");
	}

	/**
	 * Writes an object literal with two localized fullscreen labels. Each label is formatted for
	 * the session locale and then escaped for a double-quoted script string.
	 */
	private void addExtensionFrameConstants(UIBuilder uiBuilder)
	{
		uiBuilder.add_cr().add("EBX_ModelExtensionFrameMessages = {");
		Locale locale = uiBuilder.getSession().getLocale(); 
		String fullscreenOn = ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES.escape(UiMessages.get_Model_Extensions_FullscreenOn().formatMessage(locale));
		uiBuilder.add_cr().add("fullscreenOn:\"").add(fullscreenOn).add("\",");
		String fullscreenOff = ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES.escape(UiMessages.get_Model_Extensions_FullscreenOff().formatMessage(locale));
		uiBuilder.add_cr().add("fullscreenOff:\"").add(fullscreenOff).add("\"");
		uiBuilder.add_cr().add("};");
	}

	/**
	 * Each empty function declaration serves as a holder for the static class name properties
	 * assigned after it. The values are concatenated into single-quoted literals.
	 */
	private void addUICSSCatalogClasses(UIBuilder uiBuilder)
	{
		uiBuilder.add_cr().add("function EBX_UICSSCatalog(){};");
		uiBuilder.add_cr().add("EBX_UICSSCatalog.BUTTON_FLAT_BUTTON='"+UICSSCatalog.BUTTON.FLAT_BUTTON+"';");
		uiBuilder.add_cr().add("EBX_UICSSCatalog.BUTTON_ICON_BUTTON='"+UICSSCatalog.BUTTON.ICON_BUTTON+"';");
		uiBuilder.add_cr().add("EBX_UICSSCatalog.BUTTON_ICON='"+UICSSCatalog.BUTTON.ICON+"';");
		uiBuilder.add_cr().add("EBX_UICSSCatalog.BUTTON_BUTTON_PUSHED='"+UICSSCatalog.BUTTON.BUTTON_PUSHED+"';");
		uiBuilder.add_cr().add("function EBX_UICSSClasses(){};");
		uiBuilder.add_cr().add("EBX_UICSSClasses.TEXT_VALUE_ND='"+UICSSClasses.TEXT.VALUE_ND+"';");
	}
	
	/**
	 * ENTER_FULLSCREEN maps to UIButtonIcon.FULLSCREEN_ON and EXIT_FULLSCREEN to FULLSCREEN_OFF.
	 * Each value is the CSS class that UIButtonSpecBridge gives for that icon.
	 */
	private void addUIButtonIconClasses(UIBuilder uiBuilder)
	{
		uiBuilder.add_cr().add("function EBX_UIButtonIcon(){};");
		uiBuilder.add_cr().add("EBX_UIButtonIcon.REVERT = '"+UIButtonSpecBridge.getCssClass(UIButtonIcon.REVERT)+"';");
		uiBuilder.add_cr().add("EBX_UIButtonIcon.EDIT = '"+UIButtonSpecBridge.getCssClass(UIButtonIcon.EDIT)+"';");
		uiBuilder.add_cr().add("EBX_UIButtonIcon.ENTER_FULLSCREEN = '"+UIButtonSpecBridge.getCssClass(UIButtonIcon.FULLSCREEN_ON)+"';");
		uiBuilder.add_cr().add("EBX_UIButtonIcon.EXIT_FULLSCREEN = '"+UIButtonSpecBridge.getCssClass(UIButtonIcon.FULLSCREEN_OFF)+"';");
		uiBuilder.add_cr().add("EBX_UIButtonIcon.BLOCK_EXPAND = '"+UIButtonSpecBridge.getCssClass(UIButtonIcon.BLOCK_EXPAND)+"';");
		uiBuilder.add_cr().add("EBX_UIButtonIcon.BLOCK_COLLAPSE = '"+UIButtonSpecBridge.getCssClass(UIButtonIcon.BLOCK_COLLAPSE)+"';");
	}

	/**
	 * Renders the confirm and alert dialog footers on the server and writes their HTML, their
	 * script, and the ids and marker strings the client needs. The confirm buttons are labelled
	 * with the marker strings themselves, and the same markers are written out as
	 * ebx_confirm_yesButtonLabelPattern and ebx_confirm_noButtonLabelPattern.
	 */
	private void addDialogBoxConstants(UIBuilder uiBuilder) 
	{
		/*** confirm box ***/
		String confirmYesButtonLabelPattern = "_confirmFooter_yesButton_label_";
		String confirmNoButtonLabelPattern = "_confirmFooter_noButton_label_";
		// The yes button takes a fresh unique id from the builder, which is then written as
		// ebx_confirm_yesButtonId so the script can locate it.
		String confirmYesButtonId = uiBuilder.getNewUniqueId();
		UIRichComponentAppender confirmFooterTemplate = new UIRichComponentAppender();
		// Yes button
		UIButtonSpecJSAction yesButton = new UIButtonSpecJSAction(UserMessage.createInfo(confirmYesButtonLabelPattern),"ebx_confirm_replyYes();");
		yesButton.setId(confirmYesButtonId);
		yesButton.setDefaultButton(true);
		// Buttons are appended to the footer in call order, yes before no.
		uiBuilder.addButtonInRCA(yesButton, confirmFooterTemplate);
		// No button
		UIButtonSpecJSAction noButton = new UIButtonSpecJSAction(UserMessage.createInfo(confirmNoButtonLabelPattern),"ebx_confirm_replyNo();");
		noButton.setRelief(UIButtonRelief.EMBOSSED);
		uiBuilder.addButtonInRCA(noButton, confirmFooterTemplate);
		// write
		uiBuilder.add_cr().add("var ebx_confirm_footerTemplate = \"").add(StringEscapeUtils.escapeEcmaScript(confirmFooterTemplate.getHTML())).add("\";");
		uiBuilder.add_cr().add(confirmFooterTemplate.getJS());
		uiBuilder.add_cr().add("var ebx_confirm_yesButtonLabelPattern = \"").add(StringEscapeUtils.escapeEcmaScript(confirmYesButtonLabelPattern)).add("\";");
		uiBuilder.add_cr().add("var ebx_confirm_noButtonLabelPattern = \"").add(StringEscapeUtils.escapeEcmaScript(confirmNoButtonLabelPattern)).add("\";");
		uiBuilder.add_cr().add("var ebx_confirm_yesButtonId = \"").add(StringEscapeUtils.escapeEcmaScript(confirmYesButtonId)).add("\";");
		/*** alert box ***/
		String alertOkButtonId = uiBuilder.getNewUniqueId();
		UIRichComponentAppender alertFooterContent = new UIRichComponentAppender();
		UIButtonSpecJSAction okButton = new UIButtonSpecJSAction(ComponentsMessages.get_DialogBox_Alert_Ok(),"ebx_alert_replyOK();");
		okButton.setId(alertOkButtonId);
		okButton.setDefaultButton(true);
		uiBuilder.addButtonInRCA(okButton, alertFooterContent);
		// write
		uiBuilder.add_cr().add("var ebx_alert_footer_content = \"").add(StringEscapeUtils.escapeEcmaScript(alertFooterContent.getHTML())).add("\";");
		uiBuilder.add_cr().add(alertFooterContent.getJS());
		uiBuilder.add_cr().add("var ebx_alert_okButtonId = \"").add(StringEscapeUtils.escapeEcmaScript(alertOkButtonId)).add("\";");
		// The predicate editor tree div id and its moving class name come from UILayoutConstants.
		uiBuilder.add_cr().add("EBX_PredicateEditor.treeDivId = '"+UILayoutConstants.WORKSPACE.DIV_WORKSPACE_PREDICATE_EDITOR+"';");
		uiBuilder.add_cr().add("EBX_PredicateEditor.treeDivIsMovingClassName = '"+UILayoutConstants.WORKSPACE.DIV_WORKSPACE_PREDICATE_EDITOR_MOVING+"';");
	}

	/**
	 * The focus color is read from the theme of the resolved UI configuration and escaped for a
	 * double-quoted literal. The compact flag is true only for DisplayDensity.COMPACT.
	 */
	private void addDisplayConstants(UIBuilder uiBuilder)
	{
		MssErgonomicSettings mssErgonomicSettings = ((ManagerContext)uiBuilder.getManagerContext()).getSessionSettings().getErgonomicSettings();
		Adaptation uiConfiguration = mssErgonomicSettings.resolveUiConfiguration();
		String focusColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_focusColor, uiConfiguration);
		uiBuilder.add_cr().add("var ebx_color_focus = \"").add(StringEscapeUtils.escapeEcmaScript(focusColor)).add("\";");
		uiBuilder.add_cr().add("var ebx_display_density_is_compact = ").add(ManagerContext.getManagerContext(uiBuilder).getDensity() == DisplayDensity.COMPACT).add(";");
	}
	
	/**
	 * All three workspace values depend on the density and come from UIWorkspaceUtils.
	 */
	private void addWorkspaceDensitySensitiveConstants(UIBuilder uiBuilder)
	{
		DisplayDensity density = ManagerContext.getManagerContext(uiBuilder).getDensity();
		uiBuilder.add_cr().add("EBX_LayoutManager.WorkspaceContentVerticalMargin = ").add(UIWorkspaceUtils.getVerticalMargin(density)).add(";");
		uiBuilder.add_cr().add("EBX_LayoutManager.WorkspaceContentHorizontalMargin = ").add(UIWorkspaceUtils.getHorizontalMargin(density)).add(";");
		uiBuilder.add_cr().add("EBX_LayoutManager.WorkspaceTitleFontSize = ").add(UIWorkspaceUtils.getTitleFontSize(density)).add(";");
	}
	
	/**
	 * The horizontal cell spacing depends on the current density.
	 */
	private void addTableCellsMargins(UIBuilder uiBuilder)
	{
		uiBuilder.add_cr().add("EBX_Utils.CellHorizontalSpacing = ").add(UITableUtils.getTableCellHorizontalSpacing(ManagerContext.getManagerContext(uiBuilder).getDensity())).add(";");
	}
	
	/**
	 * The vertical padding depends on the density, but the horizontal padding is always 9.
	 */
	private void addFieldsMargins(UIBuilder uiBuilder)
	{
		DisplayDensity density = ManagerContext.getManagerContext(uiBuilder).getDensity();
		uiBuilder.add_cr().add("EBX_Utils.FieldVerticalPadding = ").add(UIFieldUtils.getVerticalPadding(density)).add(";");
		uiBuilder.add_cr().add("EBX_Utils.FieldHorizontalPadding = ").add(9).add(";");
	}
	
	/**
	 * Both delays come from the UILayoutConstants values, converted with intValue.
	 */
	private void addResizeConstants(UIBuilder uiBuilder)
	{
		uiBuilder.add_cr().add("EBX_LayoutManager.bodyLayoutResizeDelay = ").add(UILayoutConstants.WORKSPACE.BODY_LAYOUT_RESIZE_DELAY.intValue()).add(";");
		uiBuilder.add_cr().add("EBX_Utils.InternalPopupResizeDelay = ").add(UILayoutConstants.WORKSPACE.INTERNAL_POPUP_RESIZE_DELAY.intValue()).add(";");
	}
	
	/**
	 * Localizes the message and writes EBX_AjaxTree.messages["name"] = "text", with both key and
	 * text escaped for double-quoted strings. Writing the same name twice keeps the later text in
	 * the browser.
	 */
	private static void addHriMessage(UIBuilder uiBuilder, String name, UserMessage value)
	{
		String valueString = uiBuilder.getMessageLocalized(value);
		uiBuilder.add_cr().add("EBX_AjaxTree.messages[\"").add(ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES.escape(name)).add("\"] = \"").add(ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES.escape(valueString)).add("\";");
	}
	
	/**
	 * Publishes four tree and search labels under fixed keys.
	 */
	private static void addHriConstants(UIBuilder uiBuilder)
	{
		addHriMessage(uiBuilder, "cancel", UiMessages.get_UICommon_Button_Cancel());
		addHriMessage(uiBuilder, "loading", UiMessages.get_Tree_Loading_Items());
		addHriMessage(uiBuilder, "quickSearchTooltip", UiMessages.get_Table_QuickSearch_CancelTooltip());
		addHriMessage(uiBuilder, "advancedSearchTooltip", UiMessages.get_Table_AdvancedSearch_CancelTooltip());
	}
	
	/**
	 * Both cancel delays are fixed at 5000 for every session.
	 */
	private static void addFeatureCancelConstants(UIBuilder uiBuilder)
	{
		uiBuilder.add_cr().add("EBX_Utils.cancel_delayBeforeButtonAppears = 5000;");
		uiBuilder.add_cr().add("EBX_Utils.cancel_delayBeforeTooltipsDisappear = 5000;");
	}

	public static final String BASE_URL_FOR_REQUEST_VARNAME = constantsGlobalPrefix + "baseURLForRequest";

	public static final String BASE_URL_FOR_DOCUMENTATION_SEARCH = constantsGlobalPrefix + "baseURLForDocSearch";
	
	public static final String COOKIE_PATH_FOR_DOCUMENTATION_SEARCH = constantsGlobalPrefix + "cookiePathForDocSearch";

	public static final String WSDLCONNECTOR_WEBAPP_VARNAME = constantsGlobalPrefix + "WSDLConnector_webapp";

	/**
	 * These two names use UICSSCatalog.globalPrefix, and doResponse declares them with var.
	 */
	public static final String VAR_EVENT_TIMEOUT = UICSSCatalog.globalPrefix + "timeoutEvent";

	public static final String VAR_EVENT_GLOBALREFRESH = UICSSCatalog.globalPrefix + "globalRefreshEvent";
	
	public static final String PARAMETER_AJAX_TREE_LINE_INDEX_VARNAME = constantsGlobalPrefix + "ajaxTreeLineIndex";

	public static final String PARAMETER_AJAX_TREE_NAME_VARNAME = constantsGlobalPrefix + "ajaxTreeName";

	public static final String PARAMETER_AJAX_TREE_CONTAINER_VARNAME = constantsGlobalPrefix + "ajaxTreeContainer";
	
	public static final String PARAMETER_NODE_PATH_VARNAME = constantsGlobalPrefix + "nodePath";
	
	public static final String PARAMETER_HRINODE_PATH_VARNAME = constantsGlobalPrefix + "hierarchyNodePath";

	public static final String MODAL_PANE_VARNAME = constantsGlobalPrefix + "ModalPane";
	
	/**
	 * Equals the string that doResponse writes as ebx_openURL_error_URLPattern.
	 */
	public static final String OPEN_URL_IN_NEW_WINDOW_ERROR_URL_PATTERN = constantsGlobalPrefix + "__erroneous_url__";
	
	/**
	 * Every field of TASK_ID is published by the reflection loop in doResponse. Each field has to
	 * be static for Field.get to succeed, and its value is written through toString.
	 */
	public static final class LOADER
	{
		public static final class TASK_ID
		{
			public static final String RAW_DATA = "RawData";
			public static final String SAVE_FIELDS_STATE_FOR_IE = "SaveFieldsStateForIE";
			public static final String PAGE_SCRIPT = "PageScript";
			public static final String LAYOUT = "Layout";
			public static final String RESTORE_PARAMETERS_FROM_COOKIES = "RestoreParametersFromCookies";
			public static final String SAVE_URL_FOR_DOC_SEARCH = "SaveBaseURLForDocSearchInCookie";
			public static final String LAYOUT_WORKSPACE = "Layout_Workspace";
			public static final String TITLE_BREADCRUMB = "Title_Breadcrumb";
			public static final String WORKFLOW_PROCESS_INSTANCE_HISTORY = "Workflow_Process_Instance_History";
			public static final String WORKSPACE_TABLE = "Workspace_Table";
			public static final String WORKSPACE_FORM = "Workspace_Form";
			public static final String WORKSPACE_FORM_BODYAUTOHEIGHT = "Workspace_Form_BodyAutoHeight";
			public static final String WORKSPACE_FILTERS = "Workspace_Filters";
			public static final String RESTORE_FIELDS_STATE_FOR_IE = "RestoreFieldsStateForIE";
			public static final String BUILDING_TREES = "Building_Trees";
			public static final String DESTROY_LOADING_LAYER = "DestroyLoadingLayer";
			public static final String PAGE_SCRIPT_EXTENSION = "PageScriptExtension";
			public static final String INIT_RESIZE_WORKSPACE_LISTENERS = "InitResizeWorkspaceListeners";
			public static final String WAIT_PAGE_REQUEST = "wait_page_request";
		}
	}
	
	/**
	 * Names for the navigation tree events that doResponse assigns.
	 */
	public static final class NAVIGATION
	{
		public static final String EVENT_INSTANCE_CONTENT_EXPAND_VARNAME = constantsGlobalPrefix + "instanceContentTreeExpandEvent";

		public static final String EVENT_DMA_EXPAND_VARNAME = constantsGlobalPrefix + "dmaTreeExpandEvent";
		
		public static final String EVENT_DMA_COLLAPSE_VARNAME = constantsGlobalPrefix + "dmaTreeCollapseEvent";
	}
	
	/**
	 * Names grouped by workspace area. Only some of them are assigned in doResponse.
	 */
	public static final class WORKSPACE
	{
		public static final class TABLE
		{
			/**
			 * The table names are built from UICSSCatalog.globalPrefix rather than the
			 * EBX_Constants. prefix.
			 */
			public static final String AJAX_DATA_SOURCE_VARNAME = UICSSCatalog.globalPrefix + "DataSource";
			public static final String AJAX_REQUEST_BUILDER_VARNAME = UICSSCatalog.globalPrefix + "RequestBuilder";
			public static final String TABLE_CONFIG_VARNAME = UICSSCatalog.globalPrefix + "TableConfig";
			public static final String TABLE_PAGINATOR_VARNAME = UICSSCatalog.globalPrefix + "TablePaginator";
			public static final String ID_VIEWS_BUTTON = UICSSCatalog.globalPrefix + "WorkspaceViewsButton";
			public static final String VAR_WORKSPACE_TABLE_NAME = UICSSCatalog.globalPrefix + "workspaceTableName";
		}
		
		public static final class FILTERS
		{
			/**
			 * The filter request and parameter names are built from the EBX_Constants. prefix.
			 */
			public static final String REQUEST_SET_OPENED_VARNAME = constantsGlobalPrefix + "table_filter_setOpened";
			public static final String PARAMETER_FILTER_INDEX_VARNAME = constantsGlobalPrefix + "filterIndex";
			public static final String PARAMETER_IS_OPENED_VARNAME = constantsGlobalPrefix + "isOpened";
			public static final String REQUEST_SET_KEEP_OPEN_VARNAME = constantsGlobalPrefix + "table_filter_setKeepOpen";
			public static final String PARAMETER_IS_KEPT_OPEN_VARNAME = constantsGlobalPrefix + "isKeptOpened";
			public static final class SSF
			{
				public static final String REQUEST_SET_CREATE_CRITERION_VARNAME = constantsGlobalPrefix + "ssf_create_criterion";
				public static final String REQUEST_SET_REMOVE_CRITERION_VARNAME = constantsGlobalPrefix + "ssf_remove_criterion";
				public static final String REQUEST_SET_REMOVE_ALL_VARNAME = constantsGlobalPrefix + "ssf_remove_all";
				public static final String REQUEST_SET_ADD_FILTER_BLOCK_VARNAME = constantsGlobalPrefix + "ssf_add_filter_block";
				public static final String REQUEST_SET_MODIFY_FILTER_BLOCK_TYPE_VARNAME = constantsGlobalPrefix + "ssf_modify_filter_block_type";
				public static final String REQUEST_SET_REMOVE_BLOCK_VARNAME = constantsGlobalPrefix + "ssf_remove_block";
				public static final String REQUEST_SET_SWITCH_MODE_VARNAME = constantsGlobalPrefix + "ssf_switch_mode";
			}
		}
		
		/**
		 * The names built from UICSSCatalog.globalPrefix are the ones doResponse declares with
		 * var.
		 */
		public static final class VIEWS
		{
			public static final String EVENT_TABULARVIEW_COLUMNCONFIGURATOR_COLLAPSE_VARNAME = constantsGlobalPrefix+"tabularViewColumnConfiguratorCollapseEvent";
			public static final String EVENT_TABULARVIEW_COLUMNCONFIGURATOR_EXPAND_VARNAME = constantsGlobalPrefix+"tabularViewColumnConfiguratorExpandEvent";
			public static final String EVENT_PREDICATE_EXPAND_VARNAME = constantsGlobalPrefix+"predicateTreeExpandEvent";
			public static final String VAR_EVENT_TABULARVIEW_COLUMNCONFIGURATOR_SELECTNODE = UICSSCatalog.globalPrefix + "tabularViewColumnConfiguratorSelectNodeEvent";
			public static final String VAR_EVENT_TABULARVIEW_COLUMNCONFIGURATOR_UNSELECTNODE = UICSSCatalog.globalPrefix + "tabularViewColumnConfiguratorUnselectNodeEvent";
			public static final String EVENT_DIMENSION_TREE_EXPAND_VARNAME = constantsGlobalPrefix + "dimensionTreeExpand";
			public static final String EVENT_HIERARCHY_EXPAND_VARNAME = constantsGlobalPrefix + "hierarchyExpandEvent";
			public static final String EVENT_HIERARCHY_COLLAPSE_VARNAME = constantsGlobalPrefix + "hierarchyCollapseEvent";
			/**
			 * The same name doResponse writes for the global node id marker RegExp.
			 */
			public static final String EBX_NODE_ID_FLAG_REGEXP = constantsGlobalPrefix + "nodeIDFlagRegExp";
			public static final String VAR_PARAMETER_HIERARCHY_LEVELSCONF_LEVELPATH = UICSSCatalog.globalPrefix + "hierarchyLevelsConf_LevelPathParameter";
			public static final String VAR_FILTER_DIV_ID = UICSSCatalog.globalPrefix + "tableFilterDivID";
		}
		
		public static final class MDMCOMPONENT
		{
			public static final String ID_ACCEPT_BUTTON = UICSSCatalog.globalPrefix + "MDMComponent_AcceptButton";
		}
	}
	
	/**
	 * Constants relative to ajax requests.
	 */
	public static final class AJAX
	{
		/**
		 * Every name in this group is built from the EBX_Constants. prefix.
		 */
		public static final String AJAX_KEEP_SESSION_ALIVE_EVENT_VARNAME = constantsGlobalPrefix + "ajaxKeepSessionEvent";
		public static final String AJAX_NODE_DOCUMENTATION_HOME_KEY_PARAMETER_VARNAME = constantsGlobalPrefix+"ajaxNodeDocumentationParamHomeKey";
		public static final String AJAX_NODE_DOCUMENTATION_TABLE_CONTENT_TYPE_VARNAME = constantsGlobalPrefix+"ajaxNodeDocumentationParamContentType";
		public static final String AJAX_NODE_DOCUMENTATION_TABLE_NAME_PARAMETER_VARNAME = constantsGlobalPrefix+"ajaxNodeDocumentationParamTableName";
		public static final String AJAX_NODE_DOCUMENTATION_ADAPTATION_NAME_PARAMETER_VARNAME = constantsGlobalPrefix+"ajaxNodeDocumentationParamAdaptationName";
		public static final String AJAX_NODE_DOCUMENTATION_PATH_PARAMETER_VARNAME = constantsGlobalPrefix+"ajaxNodeDocumentationParamPath";
		public static final String AJAX_NODE_DOCUMENTATION_ADVANCED_BLOCK_ENABLED_PARAMETER_VARNAME = constantsGlobalPrefix+"ajaxNodeDocumentationParamAdvancedBlockEnabled";
		public static final String AJAX_NODE_DOCUMENTATION_REQUEST_VARNAME = constantsGlobalPrefix+"ajaxNodeDocumentationRequest";
		public static final String AJAXLOG_EVENT_VARNAME = constantsGlobalPrefix + "ajaxLogEvent";
		public static final String AJAXLOG_MSG_PARAMETER_VARNAME = constantsGlobalPrefix + "ajaxLogMsg";
		public static final String AJAXLOG_SEVERITY_PARAMETER_VARNAME = constantsGlobalPrefix + "ajaxLogSeverity";
		public static final String AJAX_CANCEL_REQUEST_EVENT_VARNAME = constantsGlobalPrefix + "ajaxCancelRequest";
		public static final String AJAX_CANCEL_REQUEST_CANCELABLE_ID_PARAMETER_VARNAME = constantsGlobalPrefix + "ajaxCancelRequestParamCancelableID";
	}
	
	/**
	 * Prefix for button names, built from UICSSCatalog.globalPrefix.
	 */
	public static final String BUTTON_VARNAME_PREFIX = UICSSCatalog.globalPrefix + "Button_";

	
}
