/*
 * Renders the workspace form for a selected dataset node, and lets a custom UIForm attached to the
 * node's record form holder replace parts of the default screen. The constructor asks that form to
 * fill a header, a body and a bottom bar once, and later rendering calls read those three holders.
 * A custom title, help URL, body pane or bottom-bar action is used when the form supplied one,
 * otherwise the generic UIInstanceNodeForm output or a static fallback is used. The static
 * documentation lookup maps the functional category, the home key and the selected schema node to
 * a help link, and may return null.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.adaptation.AbstractRecordFormHolder;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.AccessRightsSchemaDefinition;
import com.onwbp.base.schema.definition.HeaderSchemaDefinition;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.addon.AddonsRegisterHomeSpec;
import com.valbenia.cce.cache.dataspace.RtaAutoIncrementHomeSpec;
import com.valbenia.cce.cache.dataspace.RtaDataSpacesHomeSpec;
import com.valbenia.cce.cache.dataspace.RtaRepositoryAdaptationPaths;
import com.valbenia.d3.D3HomeSpecForConfiguration;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.history.repository.HvmHistory_1_0;
import com.valbenia.history.repository.HvmHomeSpec;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.instance.DataLineageHomeSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.interactions.InteractionHomeSpec;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.DocumentationContextBridge;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarDataSetViewTopBuilder;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.mappingDefinition.DmsHomeSpec;
import com.valbenia.models.publication.DmvHomeSpec;
import com.valbenia.permissions.SPRGlobalPermissionsHomeSpec;
import com.valbenia.scheduler.repository.SchedulerHomeSpec;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.SessionSelection;
import com.valbenia.service.directory.DirectoryDefaultHomeSpec;
import com.valbenia.service.preferences.UserPreferencesHomeSpec;
import com.valbenia.service.preferences.ViewsHomeSpec;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormComponent;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneBridge;
import com.valbenia.ui.form.UIFormPaneExtended;
import com.valbenia.ui.form.UIFormPaneWithTabs;
import com.valbenia.ui.perspective.internal.PpvPathGlobal;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.CtbDefaultToolbar;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.WorkflowHistoryHomeSpec;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.impl.configuration.WfsCPaths;
import com.valbenia.workflow.impl.definition.WfsPaths;
import com.valbenia.workflow.impl.execution.WfiPaths;
import com.valbenia.workflowLauncher.instance.WorkflowLaunchersHomeSpec;
import com.valbenia.workflowLauncher.instance.constants.WorkflowLaunchers_0_0;

import java.util.Iterator;

public final class UIInstanceNode
extends UIAbstractFormComponentInWorkspace
{
	/**
	 * Filled by the custom form's defineHeader in the constructor, then read by getTitle and
	 * getLinkToDocumentation; if no form exists it stays empty and both fall back to their static
	 * versions.
	 */
	private final UIFormHeaderImpl _header = new UIFormHeaderImpl();
	/**
	 * Holds the custom body pane; a null content after construction sends rendering to the default
	 * UIInstanceNodeForm.
	 */
	private final UIFormBodyImpl _body = new UIFormBodyImpl();
	/**
	 * Built from the session's ergonomic settings rather than at its declaration, but still before
	 * any early return, so it is never null even when no custom form defines buttons.
	 */
	private final UIFormBottomBarImpl _bottomBar;

	public UIInstanceNode(ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		// Assigned first because the returns below may leave the constructor early, and a final
		// field must be set on every path.
		_bottomBar = new UIFormBottomBarImpl(aManagerContext.getSessionSettings().getErgonomicSettings());

		AbstractRecordFormHolder<?> tableRecordFormHolder =
			aManagerContext.getSelectedNodeOrNull().getTNode().getRecordFormHolder();
		// No record form holder or no UIForm means no customization: the three holders stay empty
		// and every later method takes its default branch.
		if (tableRecordFormHolder == null)
			return;
		UIForm form = tableRecordFormHolder.getUIFormOrNull();
		if (form == null)
			return;

		UIFormContext formContext = new UIFormContextImpl(aManagerContext, aBuilder);
		// Registration happens before the define calls, so prevalidation is set up even if
		// defining the layout throws below.
		if (form.shallValidateForm(formContext))
			aBuilder.registerPrevalidatingUIForm(new UIFormComponent(form));

		// One try covers all three define calls, so a failure in defineHeader skips the body and
		// bottom bar as well; whatever was set before the exception is kept. The error is only
		// logged, and the page still renders with defaults for the rest.
		try
		{
			form.defineHeader(_header, formContext);
			form.defineBody(_body, formContext);
			form.defineBottomBar(_bottomBar, formContext);
		}
		catch (Exception ex)
		{
			VM.log.kernelError("An error occurred when computing custom layout", ex);
		}
	}

	@Override
	protected void doResponseInWorkspaceFormContent(
		ManagerContext managerContext, UIBuilder builder)
	{
		// Chooses between the pane the custom form put in the body and the generic instance form.
		UIFormPane formContent = _body.getContent();
		if (formContent != null)
		{
			UIFormContext formContext = new UIFormContextImpl(managerContext, builder);
			UIFormPaneWriterImpl formPaneWriter = new UIFormPaneWriterImpl(managerContext, builder);

			try
			{
				// The custom-pane flag is on only while the pane is written; the finally block
				// clears it even if writing throws, so later output on the same builder is not
				// treated as a custom pane.
				builder.setCustomFormPane(true);
				// A tabbed pane is written through the bridge's root writer, and this branch adds
				// no validation report header of its own.
				if (UIFormPaneWithTabs.class.isInstance(formContent))
				{
					UIFormPaneBridge.writePaneRoot(formPaneWriter, formContext, (UIFormPaneWithTabs) formContent);
				}
				else
				{
					// The validation report header is shown by default, and only a
					// UIFormPaneExtended can turn it off. For example, an extended pane whose
					// displayFormValidationReport returns false is written with no report header.
					boolean displayValidationReport = true;
					if (formContent instanceof UIFormPaneExtended)
						displayValidationReport = ((UIFormPaneExtended) formContent).displayFormValidationReport();

					if (displayValidationReport)
						formPaneWriter.addFormValidationReportHeader();

					formContent.writePane(formPaneWriter, formContext);
				}
			}
			finally
			{
				builder.setCustomFormPane(false);
			}
		}
		else
		{
			// Reached when there was no custom form, defineBody set no content, or the define
			// calls failed before the body was filled.
			new UIInstanceNodeForm().doResponse(managerContext, builder);
		}
	}

	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
	{
		// A title set by the custom header wins; otherwise the label of the selected node is used.
		UIFormLabelSpec specificTitle = _header.getTitle();
		if (specificTitle != null)
			return specificTitle;

		return getTitleStatic(managerContext, builder);
	}

	/**
	 * Static so other screens can build the same default title without an instance. It uses the
	 * selected node, or the starting root node, and takes the label or name from the builder's
	 * display policy.
	 */
	public static UIFormLabelSpec getTitleStatic(ManagerContext managerContext, UIBuilder builder)
	{
		CfNodeHolder selectedNode = managerContext.getSelectedOrStartingRootNode();
		return new UIFormLabelSpec(
			builder.getDisplayPolicy().getSchemaNodeLabelOrName(selectedNode.getTNode()));
	}

	@Override
	protected CtbUIToolbarImpl getToolbar(String toolbarId, ManagerContext managerContext, UIBuilder builder)
	{
		// Without a default toolbar configured for the dataset-view-top location no toolbar is
		// shown, and null is returned.
		CtbBeanToolbar defaultToolbar =
			CtbDefaultToolbar.getDefaultToolbarForLocation(ToolbarLocation.DATASET_VIEW_TOP, managerContext);

		if (defaultToolbar == null)
			return null;

		// The builder gets the current dataset instance, the selected node and the functional
		// category, and the result is cast to CtbUIToolbarImpl, so build must return that type.
		return (CtbUIToolbarImpl) new CtbUIToolbarDataSetViewTopBuilder(
			defaultToolbar,
			managerContext.getCurrentInstance(), managerContext.getSelectedTNode(),
			managerContext.getSelectedFunctionalCategory(), builder).build(toolbarId);
	}

	@Override
	protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
	{
		// A non-empty help URL from the custom header overrides the lookup by category and node;
		// null or empty falls through to the static lookup.
		String specificURL = _header.getContextSensitiveHelpURL();
		if (!StringUtils.isEmpty(specificURL))
			return new LinkToDocumentation(specificURL, null, false);

		return getLinkToDocumentationStatic(documentationContext);
	}

	/**
	 * Resolves a help link by trying the categories in a fixed order (data-model modeling,
	 * workflow modeling, data workflow, data, administration); within each block the first
	 * matching test returns. A null result means no link. With no dataset node selected, null is
	 * returned before any category test.
	 */
	public static LinkToDocumentation getLinkToDocumentationStatic(DocumentationContext documentationContext)
	{
		SchemaNode selectedDataSetNode = documentationContext.getSelectedDataSetNode();
		if (selectedDataSetNode == null)
			return null;

		FunctionalCategory functionalCategory = documentationContext.getFunctionalCategory();
		// This block has no default return: if no listed node matches, control falls through to
		// the later category checks, unlike the workflow-modeling block, which always returns.
		if (functionalCategory.isModelingDMA())
		{
			if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root))
				return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_INTRO;
			if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_NodeRef.getPathInSchema()))
				return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_IMPLEMENTDATASTRUCTURE;
			if (documentationContext.isDataSetNodeSelected(AccessRightsSchemaDefinition._accessRightTablePath))
				return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_INTRO;
			if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_Node.getPathInSchema()))
				return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_INTRO;
			if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_Schema))
				return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_CONFIGURING_CONFIGURATION;
			if (documentationContext.isDataSetNodeSelected(HeaderSchemaDefinition._headRootPath))
				return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_CONFIGURING_INFORMATION;
			if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_Node.getPathInSchema()))
				return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REUSABLETYPES;
			if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_SchemasIncluded.getPathInSchema()))
				return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_CONFIGURING_INCLUDEMODEL;
			if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_Addons.getPathInSchema()))
				return LinksToDocumentationAdvanced.USER_DATAMODEL.USERDATAMODEL_CONFIGURING_ADDONS;
			if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_Replications.getPathInSchema()))
				return LinksToDocumentationAdvanced.USER_DATAMODEL.USERDATAMODEL_EXTENSIONS_REPLICATION;
			if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_ToolbarNode.getPathInSchema()))
				return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_EXTENSIONS_TOOLBARS;

			if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_Bindings.getPathInSchema()))
				return LinksToDocumentationAdvanced.REFERENCES.MAPPING_TO_JAVA_BINDINGS;

			if (documentationContext.isDataSetNodeSelected(MetaModel_All._Root_Service.getPathInSchema()))
				return LinksToDocumentationAdvanced.USER_INTERFACE.USER_INTERFACE_UICUSTOMDEVSUMMARY_USERSERVICE;
		}
		// Every case in this block returns a link, and the workflow-model intro is the default for
		// any node not matched above.
		if (functionalCategory.isModelingWorkflow())
		{
			if (documentationContext.isDataSetNodeSelected(WfsPaths._Process))
				return LinksToDocumentation.USER_WORKFLOWMODEL.USERWORKFLOWMODEL_ACTIONS_CONFIGURATION;
			if (documentationContext.isDataSetNodeSelected(WfsPaths._Process_DataContext))
				return LinksToDocumentation.USER_WORKFLOWMODEL.USERWORKFLOWMODEL_CREATEIMPLEMENT_DATACONTEXT;
			if (documentationContext.isDataSetNodeSelected(WfsPaths._Pnode.getPathInSchema())
				|| documentationContext.isDataSetNodeSelected(WfsPaths._Root_Definition))
				return LinksToDocumentation.USER_WORKFLOWMODEL.USERWORKFLOWMODEL_INTRO;
			if (documentationContext.isDataSetNodeSelected(WfsCPaths._Root_Configuration)
				|| documentationContext.isDataSetNodeSelected(WfsCPaths._NotificationMessage.getPathInSchema()))
				return LinksToDocumentation.USER_WORKFLOWMODEL.USERWORKFLOWMODEL_CREATEIMPLEMENT_NOTIFICATION;
			if (documentationContext.isDataSetNodeSelected(WfsPaths._Pnode.getPathInSchema()))
				return LinksToDocumentation.USER_WORKFLOWMODEL.USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP;
			return LinksToDocumentation.USER_WORKFLOWMODEL.USERWORKFLOWMODEL_INTRO;
		}
		if (functionalCategory.isWorkflow())
		{
			// Only the data workflow mode applied in the manager's workflow context matters here,
			// not the selected node; with no applied mode, or a mode none of the four tests
			// accepts, there is no link.
			WorkflowContext workflowContext = DocumentationContextBridge.getManagerContext(documentationContext).getWorkflowContext();
			WorkflowMode workflowMode = workflowContext.getAppliedDataWorkflowModeOrNull();
			if (workflowMode == null)
				return null;
			if (workflowMode.isWorkItemMode())
				return LinksToDocumentation.USER_DATAWORKFLOW.USERDATAWORKFLOW_WORKITEMS;
			if (workflowMode.isWorkflowLauncher())
				return LinksToDocumentation.USER_DATAWORKFLOW.USERDATAWORKFLOW_LAUNCHINGMONITORING_CREATION;
			if (workflowMode.isPublicationMode())
				return LinksToDocumentation.USER_DATAWORKFLOW.USERDATAWORKFLOW_ADMIN_ACTIONS_PUBLICATIONS;
			if (workflowMode.isMonitoredWorkflow())
				return LinksToDocumentation.USER_DATAWORKFLOW.USERDATAWORKFLOW_ADMIN_ACTIONS_WORKFLOWS;
			return null;
		}
		if (functionalCategory.isData())
		{
			// A specific documentation link found by the bridge takes priority over every
			// node-based rule below.
			LinkToDocumentation specificDocumentation = DocumentationContextBridge.getSpecificDocumentation(documentationContext);
			if (specificDocumentation != null)
				return specificDocumentation;

			// The history-view test comes before the permission and table tests, so a table shown
			// as a history view gets the history glossary and not the quick-select page.
			if (Hvt_Bridge.isTableHistoryView(selectedDataSetNode))
				return LinksToDocumentation.GLOSSARY.SIMPLE_GLOSSARY_HISTORY;
			if (documentationContext.isDataSetNodeSelected(HeaderSchemaDefinition._headRootPath))
				return LinksToDocumentation.USER_DATA.USERDATA_ACTIONS_PERMISSIONS;
			if (documentationContext.isDataSetNodeSelected(AccessRightsSchemaDefinition._accessRightTablePath))
				return LinksToDocumentation.USER_DATA.USERDATA_ACTIONS_PERMISSIONS;
			// Any other table node gets the quick-select page; a non-table node gets the data
			// overview.
			if (selectedDataSetNode.isTableNode())
				return LinksToDocumentation.USER_DATA.USERDATA_QUICK_SELECT;
			return LinksToDocumentation.USER_DATA.USERDATA_INTRO_OVERVIEW;
		}
		if (functionalCategory.isAdmin())
		{
			// As in the data branch, a specific link from the bridge wins before any home-key
			// test.
			LinkToDocumentation specificDocumentation = DocumentationContextBridge.getSpecificDocumentation(documentationContext);
			if (specificDocumentation != null)
				return specificDocumentation;

			SessionSelection sessionSelection = documentationContext.getSessionSelection();
			HomeKey homeKey = sessionSelection.getHomeKey();

			// The two tests above the advanced-documentation gate give links even when advanced
			// documentation is disabled. For example, the dataspaces home with the permissions
			// path selected returns the dataspace permissions page either way; with another node
			// it continues, returning null when advanced docs are off and the dataspace
			// administration page when they are on.
			if (DmvHomeSpec.BRANCH.equals(homeKey))
				return LinksToDocumentationAdvanced.ENGINE.ADMIN_MODELS_PUB_ADMINISTRATE;
			if (RtaDataSpacesHomeSpec.BRANCH.equals(homeKey))
			{
				if (documentationContext.isDataSetNodeSelected(RtaRepositoryAdaptationPaths._permissionsPath))
					return LinksToDocumentation.USER_DATASPACE.USERDATASPACE_ACTIONS_PERMISSIONS;
			}

			// From here on every home key maps to an advanced link, so with advanced documentation
			// disabled the admin category yields only the two links above.
			if (!documentationContext.isAdvancedDocumentationEnabled())
				return null;

			if (AddonsRegisterHomeSpec.BRANCH.equals(homeKey))
				return LinksToDocumentationAdvanced.INSTALLATION.ADDONS_REGISTER_REGISTER;
			if (D3HomeSpecForConfiguration.BRANCH.equals(homeKey))
				return LinksToDocumentationAdvanced.ENGINE.D3_ADMIN;
			if (RtaAutoIncrementHomeSpec.BRANCH.equals(homeKey))
				return LinksToDocumentationAdvanced.ENGINE.REPOSITORY_ADMINISTRATION_TECHNICALTABLE;
			if (RtaDataSpacesHomeSpec.BRANCH.equals(homeKey))
				return LinksToDocumentationAdvanced.ENGINE.REPOSITORY_ADMINISTRATION_DATASPACE;
			if (DirectoryDefaultHomeSpec.BRANCH.equals(homeKey))
				return LinksToDocumentationAdvanced.ENGINE.DIRECTORY;
			if (SPRGlobalPermissionsHomeSpec.BRANCH.equals(homeKey))
				return LinksToDocumentationAdvanced.ENGINE.ADMIN_FRONTEND_GLOBALPERMISSIONS;
			if (HvmHomeSpec.BRANCH.equals(homeKey))
			{
				// Node-specific history pages apply only when the session's instance reference is
				// a history adaptation; any other instance in this home gets the general history
				// page.
				if (RepositoryConstants.isHistoryAdaptation(sessionSelection.getInstanceReference()))
				{
					if (documentationContext.isDataSetNodeSelected(HvmHistory_1_0._History_Transactions.getPathInSchema()))
						return LinksToDocumentationAdvanced.REFERENCES.HISTORY_HISTORYTRANSACTIONVIEW;
					if (documentationContext.isDataSetNodeSelected(HvmHistory_1_0._History_Profiles.getPathInSchema()))
						return LinksToDocumentationAdvanced.REFERENCES.HISTORY_CONFIGURATION;
					if (documentationContext.isDataSetNodeSelected(HvmHistory_1_0._History_Rro.getPathInSchema()))
						return LinksToDocumentationAdvanced.ENGINE.REPOSITORY_ADMINISTRATION_STATUS_INFO;
				}
				return LinksToDocumentationAdvanced.REFERENCES.HISTORY;
			}
			if (DmsHomeSpec.BRANCH.equals(homeKey))
				return LinksToDocumentationAdvanced.ENGINE.DATABASE_MAPPING;
			if (InteractionHomeSpec.BRANCH.equals(homeKey))
				return LinksToDocumentationAdvanced.ENGINE.REPOSITORY_ADMINISTRATION_TECHNICALTABLE;
			if (DataLineageHomeSpec.BRANCH.equals(homeKey))
				return LinksToDocumentationAdvanced.ENGINE.ADMIN_OTHER_LINEAGE;
			if (SchedulerHomeSpec.BRANCH.equals(homeKey))
				return LinksToDocumentationAdvanced.ENGINE.SCHEDULER;
			if (ManagerHomeSpec.BRANCH.equals(homeKey))
			{
				// In the manager home, the properties node gets the allowed-profiles page and
				// every other node gets the general UI administration page.
				if (documentationContext.isDataSetNodeSelected(PpvPathGlobal._Properties))
					return LinksToDocumentationAdvanced.ENGINE.ADMIN_FRONTEND_ALLOWEDPROFILES;
				return LinksToDocumentationAdvanced.ENGINE.ADMIN_FRONTEND_UI;
			}
			if (UserPreferencesHomeSpec.BRANCH.equals(homeKey))
				return LinksToDocumentationAdvanced.ENGINE.REPOSITORY_ADMINISTRATION_TECHNICALTABLE;
			if (ViewsHomeSpec.BRANCH.equals(homeKey))
				return LinksToDocumentationAdvanced.ENGINE.REPOSITORY_ADMINISTRATION_TECHNICALTABLE;
			if (WorkflowExecutionsHomeSpec.BRANCH.equals(homeKey))
			{
				// Tests run in the order written and the first match returns; a node matching none
				// of them gets the general workflow administration page.
				if (documentationContext.isDataSetNodeSelected(WfiPaths._Execution_Process.getPathInSchema()))
					return LinksToDocumentationAdvanced.ENGINE.ADMIN_WORKFLOW_EXECUTIONWORKFLOW;
				if (documentationContext.isDataSetNodeSelected(WfiPaths._Execution_Token.getPathInSchema()))
					return LinksToDocumentationAdvanced.ENGINE.ADMIN_WORKFLOW_EXECUTIONTOKEN;
				if (documentationContext.isDataSetNodeSelected(WfiPaths._Execution_WorkItem.getPathInSchema()))
					return LinksToDocumentationAdvanced.ENGINE.ADMIN_WORKFLOW_EXECUTIONWORKITEM;
				if (documentationContext.isDataSetNodeSelected(WfiPaths._Execution_WaitingProcessInstance.getPathInSchema()))
					return LinksToDocumentationAdvanced.ENGINE.ADMIN_WORKFLOW_EXECUTIONWAITINGPROCESSINSTANCE;
				if (documentationContext.isDataSetNodeSelected(WfiPaths._Execution_ProcessComment.getPathInSchema()))
					return LinksToDocumentationAdvanced.ENGINE.ADMIN_WORKFLOW_EXECUTIONCOMMENTS;
				if (documentationContext.isDataSetNodeSelected(WfiPaths._Execution))
					return LinksToDocumentationAdvanced.ENGINE.ADMIN_WORKFLOW_EXECUTION;
				if (documentationContext.isDataSetNodeSelected(WfiPaths._ProcessPublished.getPathInSchema()))
					return LinksToDocumentationAdvanced.ENGINE.ADMIN_WORKFLOW_PUBLICATION;
				if (documentationContext.isDataSetNodeSelected(WfiPaths._TechnicalConfiguration_Mail))
					return LinksToDocumentationAdvanced.ENGINE.ADMIN_WORKFLOW_CONFIGURATIONEMAIL;
				if (documentationContext.isDataSetNodeSelected(WfiPaths._TechnicalConfiguration_TemporalTask))
					return LinksToDocumentationAdvanced.ENGINE.ADMIN_WORKFLOW_CONFIGURATIONTEMPORAL;
				if (documentationContext.isDataSetNodeSelected(WfiPaths._TechnicalConfiguration))
					return LinksToDocumentationAdvanced.ENGINE.ADMIN_WORKFLOW_CONFIGURATION;
				return LinksToDocumentationAdvanced.ENGINE.ADMIN_WORKFLOW;
			}
			if (WorkflowHistoryHomeSpec.BRANCH.equals(homeKey))
				return LinksToDocumentationAdvanced.ENGINE.ADMIN_WORKFLOW_HISTORY;
			// This home is compared through its HOME_KEY constant, not a BRANCH constant like the
			// others; the definition and association nodes have their own pages, and any other
			// node gets the launcher front-end page.
			if (WorkflowLaunchersHomeSpec.HOME_KEY.equals(homeKey))
			{
				if (documentationContext.isDataSetNodeSelected(WorkflowLaunchers_0_0._Workflow_launchers_Definition.getPathInSchema()))
					return LinksToDocumentationAdvanced.ENGINE.ADMIN_WORKFLOW_LAUNCHER_FRONTEND_CREATING_AND_SETTING_A_LAUNCHER;
				if (documentationContext.isDataSetNodeSelected(WorkflowLaunchers_0_0._Workflow_launchers_Association.getPathInSchema()))
					return LinksToDocumentationAdvanced.ENGINE.ADMIN_WORKFLOW_LAUNCHER_FRONTEND_ACTIVATING_WORKFLOW_A_LAUNCHER;
				return LinksToDocumentationAdvanced.ENGINE.ADMIN_WORKFLOW_LAUNCHER_FRONTEND;
			}
			// Default for an admin home key not listed above, once advanced documentation is
			// enabled.
			return LinksToDocumentationAdvanced.ENGINE.ADMIN_FRONTEND;
		}
		return null;
	}

	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder)
	{
		// When the initial request parameters ask to hide all dataset buttons, no bottom bar is
		// built at all, custom actions included.
		if (UIHttpManagerComponentBridge.wcfDataSet_isHiddingAllButtons(
			managerContext.getInitialRequestParameters()))
			return null;

		// The default footer is built by the generic instance form, which is also given the custom
		// bottom bar. Each action the custom form defined is then added to its matching group (in
		// place, back or forward) in iterator order, after whatever the footer already holds.
		UIFormBottomBarSpec rslt = new UIInstanceNodeForm().getFooter(managerContext, builder, _bottomBar);
		Iterator<UIButtonSpec> iterator = _bottomBar.getActionsInplaceIterator();
		while (iterator.hasNext())
			rslt.addActionInplace(iterator.next());

		iterator = _bottomBar.getActionsBackIterator();
		while (iterator.hasNext())
			rslt.addActionBack(iterator.next());

		iterator = _bottomBar.getActionsForwardIterator();
		while (iterator.hasNext())
			rslt.addActionForward(iterator.next());

		return rslt;
	}
}
