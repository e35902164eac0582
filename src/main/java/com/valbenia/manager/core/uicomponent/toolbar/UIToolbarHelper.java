/*
 * Builds the toolbars for the manager's navigation panes and workspaces: dataset sub-headers for
 * administration, data and modeling, the comparator, the dataset selector, user sessions,
 * dataspaces, data services, workflow work items and table views. Each public builder reads the
 * ManagerContext and the new FSM state from the UIBuilder. It returns null when its toolbar does
 * not apply, and otherwise fills a CtbUIToolbarImpl with buttons, menus and HTML on its left and
 * right sides. Some builders reuse others: the modeling sub-header starts from the data
 * sub-header, and the comparator workspace toolbar delegates to the comparator sub-header. Every
 * grouped run of tools is opened and closed by matching start and end calls on the same side.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.validation.ExtendedValidationSummary;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.repository.Module;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.menu.Menu;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptAdvanced;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand;
import com.onwbp.core.ui.component.menu.MenuItemGroup;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.onwbp.front.Dispatcher;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.services.publish.TServiceSpec_PublishDataModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.DataMessages;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.instance.VersionKey;
import com.valbenia.interactions.Interaction;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.admin.context.TokenSessionSpec;
import com.valbenia.manager.admin.dataspaces.FSMDataSpacesAdministration;
import com.valbenia.manager.admin.fsm.AdminEventNames;
import com.valbenia.manager.admin.fsm.AdminFsmStates;
import com.valbenia.manager.admin.fsm.AdminParameterNames;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.ManagerFilterWrapper;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.menubutton.MenuButtonUtils;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;
import com.valbenia.manager.core.uicomponent.facetenumeration.ISSSpecificParameters;
import com.valbenia.manager.core.uicomponent.main.UIConstantsJS;
import com.valbenia.manager.core.uicomponent.main.UIPaginationInfo;
import com.valbenia.manager.core.uicomponent.table.AjaxTabularViewWidgets;
import com.valbenia.manager.core.validation.UIValidationUtils;
import com.valbenia.manager.data.fsm.DataEventNames;
import com.valbenia.manager.data.fsm.DataFsmStates;
import com.valbenia.manager.data.uicomponent.UIDataLayoutConstants;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesEventNames;
import com.valbenia.manager.dataservices.fsm.DataServicesEventNames;
import com.valbenia.manager.dma.service.moveElement.MoveElementEventNames;
import com.valbenia.manager.dma.service.moveElement.MoveElementFSMStates;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;
import com.valbenia.manager.modeling.uicomponent.UIModelingLayoutConstants;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.manager.workflow.uicomponent.util.WorkflowModeHelper;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.service.SessionPermissions;
import com.valbenia.service.SessionSelection;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecDisabled;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.form.internal.MdwTable;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.service.definition.builtin.UslAssociationAttach;
import com.valbenia.ui.service.definition.builtin.UslAssociationMove;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.toolbar.Toolbar;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.CtbDefaultToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbarBuilder;
import com.valbenia.ui.toolbar.internal.CtbUIToolbarHTMLChunk;
import com.valbenia.ui.toolbar.internal.ToolbarBridge;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfbComponentInvocation;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiWorkItem;
import com.valbenia.workflow.impl.execution.fsm.WfiCommentOpeningMode;
import com.valbenia.workflow.impl.execution.fsm.WorkflowEventNames;
import com.valbenia.workflow.impl.execution.fsm.WorkflowParameterNames;
import com.valbenia.workflow.impl.execution.ui.views.DwfWorkItemCommentsBeanEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class UIToolbarHelper{
	
	/**
	 * Number of user sessions shown per page in the session administration toolbar. It sizes the
	 * current page and decides whether a next page exists: with 45 sessions starting at 40, the
	 * page holds 5 and there is no next page.
	 */
	private static final int delta = 20;
	
	/**
	 * Sub-header toolbar for a dataset in administration. Returns null when no dataset is selected
	 * or while dataspaces are being managed. For dataset values it offers the actions menu and
	 * validation counts. For any other content type it shows the title from getInstanceEditTitle
	 * and a Back link to the values.
	 */
	public static CtbUIToolbarImpl getAdminNavigationSubHeaderToolbar(String toolbarId, ManagerContext managerContext, UIBuilder builder){
		if (!managerContext.getHesSessionSelection().isDataSetSelected()) {
			return null;
		}
		CtbUIToolbarImpl	toolbar=CtbUIToolbarImpl.create(toolbarId);

		// Dataspace administration screens get no dataset sub-header, even when a dataset is
		// selected.
		if (FSMDataSpacesAdministration.SINGLETON.isManagingDataSpaces(builder)) {
			return null;
		}
		
		CfContentType instanceCurrentContentType = managerContext.getHesSessionSelection().getDataSetContentType();
		
		if (instanceCurrentContentType.isValues()) {
			// While the validation report is displayed, the actions menu is left out, so the
			// report screen shows no dataset actions.
			if (!UIValidationUtils.isDisplayingValidationReport(builder)) {
				toolbar.addButtonGroupStartToTheLeft();
				toolbar.addToolToTheLeft(UIToolbarUtils.getActionsMenu(MenuButtonUtils.getMenuButtonItemListForDataSetInAdmin(managerContext, builder), builder));
				toolbar.addButtonGroupEndToTheLeft();
			}
		} else {
			toolbar.addPlainHTMLToTheLeft(getInstanceEditTitle(instanceCurrentContentType, builder));
		}
		
		// Validation counts are added only for modules with FSM enabled, and only once the dataset
		// summary reports at least partial validation. A null content, module or dataset anywhere
		// along that chain skips them without error.
		if (instanceCurrentContentType.isValues()) {
			if (!UIValidationUtils.isDisplayingValidationReport(builder)) {
				CfContent dataContent = managerContext.getInstanceValues();
				if (dataContent != null) {
			    	Module module = dataContent.getModule();
			    	if(module != null && module.isFSMEnabled()) {
						DstDataset dataset=dataContent.getDataset();
						if (dataset != null) {
			  				ExtendedValidationSummary summary = dataset.vfrSummary();
			  				if (summary.hasBeenPartiallyValidated()) {
								toolbar.addPlainHTMLToTheRight(UIValidationUtils .getValidationQuantities(true, summary, builder));
							}
						}
			    	}
				}
			}
		} else {
			// The Back link keeps the same functional category, home and instance but switches the
			// content type to VALUES, so it leaves the current non-values view and returns to the
			// data. It is flagged as the default button.
			HesLinkFactory hesLinkFactory = builder.getLinkFactory();
			UIButtonSpec returnToData = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Back(),
					hesLinkFactory.getLink(
							managerContext.getSelectedFunctionalCategory(), 
							managerContext.getSelectedHomeKey(), 
							managerContext.getSelectedInstanceReference(), 
							CfContentType.VALUES, 
							null));
			returnToData.setDefaultButton(true);
			toolbar.addToolToTheRight(returnToData);
		}
		return toolbar;
	}

	/**
	 * Sub-header toolbar for a dataset in the data area; it is also the starting point of the
	 * modeling sub-header. Returns null when there is no content holder or while the new state is
	 * under dataset creation. The left side gets the actions menu for values, or a title
	 * otherwise. The right side gets validation counts and, inside optimize-and-refactor, a Back
	 * button.
	 */
	public static CtbUIToolbarImpl getDataNavigationSubHeaderToolbar(String toolbarId, ManagerContext managerContext, UIBuilder builder) {
		if (managerContext.getContentHolder() == null) {
			return null;
		}
		StateVertex currentStateVertex = builder.getNewStateVertex();
		if (currentStateVertex.hasAncestor(MainFsmStates.sp_dataSetCreation_root)) {
			return null;
		}

		CtbUIToolbarImpl toolbar = CtbUIToolbarImpl.create(toolbarId);

		CfContentType instanceCurrentContentType = managerContext.getHesSessionSelection().getDataSetContentType();

		StatePath newStatePath = builder.getNewStateVertex().getStatePath();

		if (instanceCurrentContentType.isValues()) {
			// The actions menu is hidden on the validation report, in the unavailable-record
			// state, in the workflow model history, in every DMA state listed in
			// displayModelingDMANavigationToolToTheLeft, and anywhere under optimize-and-refactor,
			// where the Back button added below is offered instead.
			if(!UIValidationUtils.isDisplayingValidationReport(builder) && !MainFsmStates.sp_record_unavailable.equals(newStatePath)
					&& !ModelingFsmStates.WORKFLOW_States.sp_modeling_workflowDefinition_workflowModelHistory.equals(newStatePath)
					&& displayModelingDMANavigationToolToTheLeft(managerContext, builder)
					&& !builder.getNewStateVertex().hasAncestor(DataFsmStates.sp_data_instanceOptimizeAndRefactorRoot)){
				CfContent instance  = managerContext.getInstanceValues();
				toolbar.addButtonGroupStartToTheLeft();
				toolbar.addToolToTheLeft(UIToolbarUtils.getActionsMenu(MenuButtonUtils.getMenuButtonItemListForDataSet(instance, managerContext, builder), builder));
				toolbar.addButtonGroupEndToTheLeft();
			}
		} else {
			toolbar.addPlainHTMLToTheLeft(getInstanceEditTitle(instanceCurrentContentType, builder));
		}

		if (instanceCurrentContentType.isValues()) {

			if (!UIValidationUtils.isDisplayingValidationReport(builder)) {
				CfContent dataContent = managerContext.getInstanceValues();
				// The content, its dataset and the dataset's adaptation are each checked for null
				// in turn, and any null skips the validation counts.
				if (dataContent != null) {
					DstDataset dataset=dataContent.getDataset();
					if (dataset != null) {
						CfContent instance = dataset.getAdaptation();
						if(instance != null) {

		  					ExtendedValidationSummary summary;
							// DMA model datasets take their summary from a DmpModel opened for
							// read over the adaptation instance; every other schema uses the
							// dataset's own vfrSummary. In both cases the counts are shown only
							// after at least partial validation.
							if(RepositoryConstants.isDMASchema(instance.getDataset().getSchemaName())){
								DmpModel model = DmpFactory.newModelForRead(instance.getAdaptationInstance());
								summary = model.getValidationSummary();
							} else {

								summary = instance.getDataset().vfrSummary();
							}

			  				if (summary.hasBeenPartiallyValidated()) {
								toolbar.addPlainHTMLToTheRight(UIValidationUtils .getValidationQuantities(true, summary, builder));
							}
						}
					}
				}
			}
			// This pairs with the hidden actions menu above: inside optimize-and-refactor the
			// toolbar instead offers this Back button, which fires
			// instanceOptimizeAndRefactorBack.
			if (builder.getNewStateVertex().hasAncestor(DataFsmStates.sp_data_instanceOptimizeAndRefactorRoot)) {
				UIButtonSpec backButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Back(), DataEventNames.instanceOptimizeAndRefactorBack);
		   		backButton.setDefaultButton(true);
				toolbar.addToolToTheRight(backButton);
			}
		}
		return toolbar;
	}

	/**
	 * Returns false when the new state is anywhere under DMA publish, publications history,
	 * versions history, export, import or move-element, and true otherwise. Unlike
	 * displayModelingNavigationSubHeaderToolbar, it checks these states whatever the selected
	 * functional category, so the data sub-header hides its actions menu in them as well.
	 */
	private static boolean displayModelingDMANavigationToolToTheLeft(ManagerContext managerContext,
			UIBuilder builder) {
		
		StateVertex currentStateVertex = builder.getNewStateVertex();
		
		if(currentStateVertex.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_dma_publish_main)){
			return false;
		}
		if(currentStateVertex.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_dma_dataModel_publications_history)){
			return false;
		}
		if(currentStateVertex.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_dma_dataModel_versions_history)){
			return false;
		}
		if(currentStateVertex.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_dma_export)){
			return false;
		}
		if(currentStateVertex.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_dma_import)){
			return false;
		}
		if(currentStateVertex.hasAncestor(MoveElementFSMStates.sp_modeling_dma_move_element)){
			return false;
		}
		return true;
	}

	/**
	 * Modeling sub-header. Returns null without a content holder or during creation of a DMA model
	 * or a workflow definition. Otherwise it takes the data sub-header built by
	 * getDataNavigationSubHeaderToolbar with the same id and adds modeling tools to it: a publish
	 * button on the left, a Back button for the workflow model history, and a Cancel button during
	 * DMA element moves.
	 */
	public static CtbUIToolbarImpl getModelingNavigationSubHeaderToolbar(String toolbarId, ManagerContext managerContext, UIBuilder builder) {
		if (managerContext.getContentHolder() == null) {
			return null;
		}
		StateVertex currentStateVertex = builder.getNewStateVertex();
		if (currentStateVertex.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_modelCreation_root) || 
				currentStateVertex.hasAncestor(ModelingFsmStates.WORKFLOW_States.sp_modeling_workflowDefinition_creation_root)) {
			return null;
		}

		CtbUIToolbarImpl toolbar = getDataNavigationSubHeaderToolbar(toolbarId, managerContext, builder);

		// Publish tools are added only for dataset values, and only outside the workflow model
		// history and the DMA states that displayModelingNavigationSubHeaderToolbar excludes.
		if(displayModelingNavigationSubHeaderToolbar(managerContext, builder)){
			FunctionalCategory currentFunctionalCategory = managerContext.getSelectedFunctionalCategory();
			
			CfContentType instanceCurrentContentType = managerContext.getHesSessionSelection().getDataSetContentType();
			if (instanceCurrentContentType.isValues()) {
				CfContent dst = managerContext.getInstanceValues();

				// DMA datasets publish through the dedicated data model publish service. The
				// button appears only when the service manager resolves that service for this
				// dataset, session and navigation-pane location, and never on the validation
				// report.
				if(currentFunctionalCategory.isModelingDMA() && RepositoryConstants.isDMASchema(dst.getSchema().getSchemaName())){
					if(!UIValidationUtils.isDisplayingValidationReport(builder)){
						UsdServiceManager usdServiceManager = managerContext.getServiceManager();
						UsdService publishService = usdServiceManager.getServiceForContext(
								dst.getSchema(), 
								TServiceSpec_PublishDataModel.PUBLISH_DATAMODEL, 
								ServiceInvocationContextFactory.createContextForDataset(
										dst, 
										builder.getSession(), 
										ToolbarLocation.DATASET_VIEW_NAVIGATION_PANE));
						if (publishService != null) {
							UIButtonSpec publish = new UIButtonSpecLink(DMAMessages.get_Dma_Service_Publish_Button(), ModelingEventNames.DMA.publish_dataModel);
							publish.setDefaultButton(true);
							toolbar.addToolToTheLeft(publish);
						}	
					}
				}else if (displayPublishWorkflowButton(managerContext, builder)) {
					UsdServiceManager usdServiceManager = managerContext.getServiceManager();
					UsdService publishService = usdServiceManager.getServiceForContext(dst.getSchema(),ServiceKeyInternal.PUBLISH_INSTANCE,ServiceInvocationContextFactory.createContextForDataset(dst, builder.getSession(), ToolbarLocation.DATASET_VIEW_NAVIGATION_PANE));
					if (publishService != null) {
						Map<ParameterName, String> params = new HashMap<ParameterName, String>();
						params.put(UIHttpConstants.PNAME_SELECT_SERVICE, publishService.getName());
						params.put(UIHttpConstants.PNAME_SELECT_SERVICE_NODE,Path.ROOT.format());
						params.put(UIHttpConstants.PNAME_SELECT_SERVICE_MODE,UsdServiceCallMode.DATA_SET.name());
						UIButtonSpec publish = new UIButtonSpecLink(UserMessage.createInfo(managerContext.getDisplayPolicy().getServiceLabel(publishService)), MainEventNames.serviceStart,params);
						publish.setDefaultButton(true);
						toolbar.addToolToTheLeft(publish);
					}
				}
			}
		}

		// In the workflow model history state, displayModelingNavigationSubHeaderToolbar
		// suppresses the publish tools and the data sub-header hides its actions menu, so this
		// Back button, firing view_workflowModelHistory_cancel, is added on the right instead.
		if(managerContext.getSelectedFunctionalCategory().isModelingWorkflow() &&
				ModelingFsmStates.WORKFLOW_States.sp_modeling_workflowDefinition_workflowModelHistory.equals(builder.getNewStateVertex().getStatePath())){
			UIButtonSpec backButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Back(), ModelingEventNames.WORKFLOW.view_workflowModelHistory_cancel);
			backButton.setDefaultButton(true);
			toolbar.addToolToTheRight(backButton);		
		}
		
		if(managerContext.getSelectedFunctionalCategory().isModelingDMA()){
			getDMANavigationRightTool(toolbar, managerContext, builder);
		}
		
		return toolbar;
	}

	/**
	 * Adds a Cancel button that fires dataModel_move_element_cancel while the new state is under
	 * DMA move-element. It does nothing in other states or in categories other than DMA modeling.
	 * Despite its name it returns nothing and writes into the given toolbar.
	 */
	private static void getDMANavigationRightTool(CtbUIToolbarImpl toolbar, ManagerContext managerContext, UIBuilder builder) {
		if(!managerContext.getSelectedFunctionalCategory().isModelingDMA()){
			return;
		}
		StateVertex currentStateVertex = builder.getNewStateVertex();
		if(currentStateVertex.hasAncestor(MoveElementFSMStates.sp_modeling_dma_move_element)){
			UIButtonSpec backButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), MoveElementEventNames.dataModel_move_element_cancel);
			backButton.setDefaultButton(true);
			toolbar.addToolToTheRight(backButton);
			return;
		}
	}

	/**
	 * Returns true when the modeling navigation toolbar should be displayed.
	 */
	private static boolean displayModelingNavigationSubHeaderToolbar(ManagerContext managerContext, UIBuilder builder){
		// Returns false only for the workflow model history state under workflow modeling, and for
		// the six DMA states under DMA modeling. Every other category and state gives true.
		StateVertex currentStateVertex = builder.getNewStateVertex();
		if(managerContext.getSelectedFunctionalCategory().isModelingWorkflow() &&
				ModelingFsmStates.WORKFLOW_States.sp_modeling_workflowDefinition_workflowModelHistory.equals(currentStateVertex.getStatePath())){
			return false;
		}
		if(managerContext.getSelectedFunctionalCategory().isModelingDMA()){
			if(currentStateVertex.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_dma_publish_main)){
				return false;
			}
			if(currentStateVertex.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_dma_dataModel_publications_history)){
				return false;
			}
			if(currentStateVertex.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_dma_dataModel_versions_history)){
				return false;
			}
			if(currentStateVertex.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_dma_export)){
				return false;
			}
			if(currentStateVertex.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_dma_import)){
				return false;
			}
			if(currentStateVertex.hasAncestor(MoveElementFSMStates.sp_modeling_dma_move_element)){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Decides whether a workflow definition gets a publish button. It is false on the validation
	 * report or outside workflow modeling, and true in any branch. In a version, it is true only
	 * when the workflow repository reports that the current instance has not been published under
	 * that version key. The home key is cast to VersionKey, so this path requires non-branch homes
	 * to carry a version key.
	 */
	private static boolean displayPublishWorkflowButton(ManagerContext managerContext, UIBuilder builder) {
		if (UIValidationUtils.isDisplayingValidationReport(builder)) {
			return false;
		}
		AdaptationHome currentHome = managerContext.getSelectedHome();
		FunctionalCategory currentFunctionalCategory = managerContext.getSelectedFunctionalCategory();
		if (!currentFunctionalCategory.isModelingWorkflow()) {
			return false;
		}
		if (currentHome.isBranch()) {
			return true;
		}
		WorkflowRepository workflowRepository = WorkflowRepository.getRepository(managerContext.getRepository());
		return !workflowRepository.getProcessPublicationHelper().isAdaptationAlreadyPublished(managerContext.getCurrentInstance().getAdaptationName(), (VersionKey) currentHome.getKey());
	}

	/**
	 * Comparator toolbar. The left side holds a Cancel button chosen by mode, plus the views menu.
	 * The right side holds Merge, Export and Import buttons according to the compare context
	 * flags; each has a confirmation message and is flagged as default.
	 */
	public static CtbUIToolbarImpl getComparatorNavigationSubHeaderToolbar(String toolbarId, ManagerContext managerContext, UIBuilder builder) {
		CtbUIToolbarImpl toolbar = CtbUIToolbarImpl.create(toolbarId);

		DspDataspace currentHome = managerContext.getCurrentHome();

		CompareContext compareContext = managerContext.getCompareContext();
		// In merge mode, a dataspace set up for safe merge into its parent gets a Cancel that
		// fires cancelSafeMergeInProgress behind a confirmation. Otherwise a plain comparator
		// Cancel is shown, unless the request started as the merge view service, in which case
		// there is none.
		if (compareContext.isForMerge()) {
			if (currentHome.isForSafeMergeTo(currentHome.getParentBranch())) {
				UIButtonSpec spec = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), DataSpacesEventNames.cancelSafeMergeInProgress);
				spec.setConfirmationMessage(UiMessages.get_UIDataSpaceInformations_Actions_MergeInProgress_Cancel_Confirm());
				toolbar.addToolToTheLeft(spec);
			} else if (!ServiceKey.MERGE_VIEW.equals(managerContext.getInitialRequestService())) {
				toolbar.addToolToTheLeft(new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), MainEventNames.comparator_cancel));
			}
		} else {
			UIHttpManagerComponent initialRequestParameters = managerContext.getInitialRequestParameters();
			// Outside merge, Cancel is shown unless the request started as the COMPARE service,
			// but a non-empty redirection URI brings it back. So COMPARE with a redirection URI
			// shows Cancel, COMPARE without one does not, and any other service shows it.
			boolean isDisplayingCancelButton = true;
			if (ServiceKey.COMPARE.equals(initialRequestParameters.getService())) {
				isDisplayingCancelButton = false;
			}
			if (!StringUtils.isEmpty(initialRequestParameters.getRedirectionURI())) {
				isDisplayingCancelButton = true;
			}
			if (isDisplayingCancelButton) {
				toolbar.addToolToTheLeft(new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), MainEventNames.comparator_cancel));
			}
		}
		toolbar.addToolToTheLeft(
				UIToolbarUtils
						.getMenuButton(MenuButtonUtils.getMenuButtonItemListForComparator(managerContext,
								builder), UIConstantsJS.WORKSPACE.TABLE.ID_VIEWS_BUTTON,
								UiMessages.get_UIViews_Main_Root(), builder));
		
		SessionImpl session = managerContext.getSession();
		// The merge view service never gets a Merge button. Both dataspace labels are HTML-escaped
		// before they go into the confirmation. The confirmation wording depends on whether all
		// differences are applied or some were unchecked.
		if (compareContext.isForMerge() && !ServiceKey.MERGE_VIEW.equals(managerContext.getInitialRequestService())) {
			Locale locale = session.getLocale();
			String currentBrancheLabel = ValueToHTMLEscaping.INNER_HTML.escape(currentHome.getLabelOrName(locale));
			String parentBranchLabel = ValueToHTMLEscaping.INNER_HTML.escape(currentHome.getParentBranch().getLabelOrName(locale));

			UIButtonSpec mergeButton = new UIButtonSpecLink(UiMessages.get_UICompare_MergeButton(), MainEventNames.comparator_doMerge_wait);
			UserMessage message;
			if (compareContext.isAllDifferenceApply()) {
				message = UiMessages.get_UICompare_Confirm_Merge(currentBrancheLabel, parentBranchLabel);
			} else {
				message = UiMessages.get_UICompare_Confirm_Merge_Uncheck(currentBrancheLabel, parentBranchLabel);
			}
			mergeButton.setConfirmationMessage(message);
			mergeButton.setDefaultButton(true);
			toolbar.addToolToTheRight(mergeButton);
		}
		if (compareContext.isForExport()) {
			UIButtonSpec exportButton = new UIButtonSpecLink(UiMessages.get_UIDataSpace_Archive_Export_Button(), MainEventNames.comparator_doExport_wait);
			exportButton.setConfirmationMessage(UiMessages.get_UIDataSpace_Archive_Export_Compare_Confirmation());
			exportButton.setDefaultButton(true);
			toolbar.addToolToTheRight(exportButton);

		}
		if (compareContext.isForImport()) {
			UIButtonSpec importButton = new UIButtonSpecLink(UiMessages.get_UIDataSpace_Archive_Import_Button(), MainEventNames.comparator_doImport_wait);
			importButton.setConfirmationMessage(UiMessages.get_UIDataSpace_Archive_Import_Compare_Confirmation());
			importButton.setDefaultButton(true);
			toolbar.addToolToTheRight(importButton);
		}

		return toolbar;
	}

	/**
	 * Returns null when the display context shows navigation; otherwise it builds exactly the
	 * comparator sub-header toolbar under the given id.
	 */
	public static CtbUIToolbarImpl getComparatorWorkspaceToolbar(String toolbarId, ManagerContext managerContext, UIBuilder builder) {

		if(managerContext.getDisplayContext().isDisplayingNavigation()){
			return null;
		}
		return getComparatorNavigationSubHeaderToolbar(toolbarId,managerContext,builder);
	}

	/**
	 * Header toolbar of the modeling navigation: an icon-only actions menu on the left and, for
	 * workflow modeling, a Back button on the right that depends on the home and the state.
	 */
	public static CtbUIToolbarImpl getModelingNavigationHeaderToolbar(String toolbarId,
			ManagerContext managerContext, UIBuilder builder) {
		CtbUIToolbarImpl toolbar = CtbUIToolbarImpl.create(toolbarId);
		
		StateVertex newStateVertex = builder.getNewStateVertex();
		StatePath statePath = newStateVertex.getStatePath();
		FunctionalCategory selectedFunctionalCategory = managerContext.getSelectedFunctionalCategory();

		// add actions menu
		if(displayLeftToolbar(builder)){
			// getActionsMenu may return null, in which case no menu is added. When present, the
			// menu is shown with the MORE_VERT icon only and no menu arrow.
			UIButtonSpecMenu actionsMenu = UIToolbarUtils .getActionsMenu(MenuButtonUtils.getMenuButtonItemListForModeling(managerContext, builder), builder);
			if(actionsMenu!=null){
				actionsMenu.setButtonLayout(UIButtonLayout.ICON_ONLY);
				actionsMenu.setButtonIcon(UIButtonIcon.MORE_VERT);
				actionsMenu.setHideMenuArrow(true);
				toolbar.addToolToTheLeft(actionsMenu);
			}
		}
		
		// When a dataset is viewed in a workflow definitions version, Back fires
		// view_workflowModelSnapshot_cancel to return to the same instance in the workflow
		// definitions branch. This case takes precedence over the state-based Back buttons below.
		if(selectedFunctionalCategory.isModelingWorkflow() && managerContext.getSelectedHome().isVersion() && managerContext.getHesSessionSelection().isDataSetSelected()){
			HesLinkFactory hesLinkFactory = builder.getLinkFactory();
			String link = hesLinkFactory.getLink(ModelingEventNames.WORKFLOW.view_workflowModelSnapshot_cancel, selectedFunctionalCategory, 
					WorkflowDefinitionsHomeSpec.BRANCH, managerContext.getSelectedInstanceReference());
			UIButtonSpec backButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Back(), link);
			backButton.setDefaultButton(true);
			toolbar.addToolToTheRight(backButton);
		}else{
			// These three states are the ones where displayLeftToolbar hides the actions menu, so
			// in each of them the header shows only a Back button. Version creation cancels the
			// version creation; archive import and archive export location selection cancel the
			// location selection.
			if(selectedFunctionalCategory.isModelingWorkflow()){
				if(MainFsmStates.sp_versionCreation.equals(statePath)){
					UIButtonSpec backButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Back(), MainEventNames.cancelVersionCreation);
					backButton.setDefaultButton(true);
					toolbar.addToolToTheRight(backButton);				
				}else if(newStateVertex.hasAncestor(MainFsmStates.sp_archive_import_root) ||
						MainFsmStates.sp_archive_export_selectLocation.equals(statePath)){
					UIButtonSpec backButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Back(), MainEventNames.archive_selectLocation_cancel);
					backButton.setDefaultButton(true);
					toolbar.addToolToTheRight(backButton);		
				}
			}
		}

		
		
		return toolbar;
	}
	
	/**
	 * Dataset selector toolbar with a single create button chosen by category. DMA modeling
	 * creates a data model in the root DMA branch, workflow modeling creates a workflow definition
	 * in the selected home, and other categories create a dataset in the selected home. Each
	 * button is added only when the session permission to create a root instance is enabled.
	 */
	public static CtbUIToolbarImpl getInstanceSelectorToolbar(String toolbarId, 
			ManagerContext managerContext, 
			UIBuilder builder){
		CtbUIToolbarImpl toolbar = CtbUIToolbarImpl.create(toolbarId);
		
		if (managerContext.getSelectedFunctionalCategory().isModelingDMA()) {
			// The DMA permission is checked on the fixed root DMA branch, not on the selected
			// home. The request carries that branch name and the current category, so creation
			// starts in that branch.
			DspDataspace rootDMABranch = managerContext.getRepository().lookupHome(DmaHomeSpec.BRANCH);
			if(managerContext.getSession().getPermissionsImpl().getHomeActionPermissionToCreateRootInstance(rootDMABranch,DmaHomeSpec.SCHEMA_NAME).isEnabled()){
				Map<ParameterName,String> parameters = new HashMap<ParameterName,String>();
				parameters.put(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, managerContext.getSelectedFunctionalCategory().format());
				parameters.put(UIHttpConstants.PNAME_SELECT_BRANCH, rootDMABranch.getKey().getName());
				UIButtonSpec createButton = new UIButtonSpecLink(ModelingMessages.get_ModelCreate_Button_Title(), 
						ModelingEventNames.DMA.startCreateNewModelWait, 
						parameters);
				createButton.setId(UIModelingLayoutConstants.MODELING_CREATE_BUTTON);
				toolbar.addToolToTheLeft(createButton);
			}
		} else if(managerContext.getSelectedFunctionalCategory().isModelingWorkflow()) {
			if(managerContext.getSession().getPermissionsImpl().getHomeActionPermissionToCreateRootInstance(managerContext.getSelectedHome(),WorkflowDefinitionsHomeSpec.DEFINITIONS_SCHEMA_NAME).isEnabled()){
				UIButtonSpec createButton = new UIButtonSpecLink(ModelingMessages.get_WorkflowDefinitionCreate_Button_Title(),
						ModelingEventNames.WORKFLOW.startCreateNewWorkflowDefinitionWait);
				createButton.setId(UIModelingLayoutConstants.MODELING_CREATE_BUTTON);
				toolbar.addToolToTheLeft(createButton);
			}
		} else if (managerContext.getSessionPermissions().getHomeActionPermissionToCreateRootInstance(managerContext.getSelectedHome()).isEnabled()) {
			UIButtonSpec instanceCreationButton = new UIButtonSpecLink(
					DataMessages.get_DataSetCreate_Button_Label(),
					MainEventNames.startCreateNewDataSet);
			instanceCreationButton.setId(UIDataLayoutConstants.INSTANCE_CREATE_BUTTON);
			instanceCreationButton.setTooltip(DataMessages.get_DataSetCreate_Button_Title());
			toolbar.addToolToTheLeft(instanceCreationButton);
		}
		// The right side always receives a non-breaking space, so it holds content even when no
		// create button was added.
		toolbar.addPlainHTMLToTheRight("&nbsp;");
		return toolbar;
	}

	/**
	 * Builds an h3 title for the non-values content views. Header and history use the class
	 * ebx_InstanceMetaDataInfo and permissions use ebx_InstanceMetaDataPerms, each added to
	 * ebx_InstanceMetaData. The localized title is appended as is. For the header type, the result
	 * is an h3 with classes ebx_InstanceMetaData ebx_InstanceMetaDataInfo around the localized
	 * header text.
	 */
	private static String getInstanceEditTitle(CfContentType instanceCurrentContentType, UIBuilder builder) {
		StringBuilder title = new StringBuilder();
		title.append("<h3 class=\"ebx_InstanceMetaData");
		if (instanceCurrentContentType.isHeader()) {
			title.append(" ebx_InstanceMetaDataInfo\">");
			title.append(builder.getMessageLocalized(UiMessages.get_Instance_Edit_Header()));
		}
		if (instanceCurrentContentType.isRights()) {
			title.append(" ebx_InstanceMetaDataPerms\">");
			title.append(builder.getMessageLocalized(UiMessages.get_Instance_Edit_Permissions()));
		}
		if (instanceCurrentContentType.isHistory()) {
			title.append(" ebx_InstanceMetaDataInfo\">");
			title.append(builder.getMessageLocalized(UiMessages.get_Instance_Edit_History()));
		}
		title.append("</h3>");
		return title.toString();
	}

	/**
	 * User sessions toolbar. Only the user sessions admin state gets content; any other state
	 * returns an empty toolbar. The left side holds Refresh and Select all; the right side holds a
	 * page position label with previous and next paging.
	 */
	public static CtbUIToolbarImpl getAdministrationSessionWorkspaceToolbar( String toolbarId,ManagerContext managerContext,UIBuilder builder) {
		CtbUIToolbarImpl	toolbar=CtbUIToolbarImpl.create(toolbarId) ;
		StatePath statePath = builder.getNewStateVertex().getStatePath();
		if (AdminFsmStates.sp_admin_userSessions.equals(statePath)) {
			UIButtonSpec refresh = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Refresh(), AdminEventNames.manage_userSessions);
	      toolbar.addToolToTheLeft(refresh);
	      // Select all calls a JavaScript function emitted here. The function walks every element
	      // of the workspace form and checks each one whose name is the user session id or the
	      // token id parameter, so both kinds of session rows get selected.
	      UIButtonSpec selectAll=new UIButtonSpecJSAction(EbxMessages.get__general_Select_SelectAll(),"selectAllSessions();");
	        toolbar.addToolToTheLeft(selectAll);
	        builder.addJS_cr().addJS("function selectAllSessions() { ");
	        builder.addJS_cr().addJS("var form = document.getElementById(EBX_Form.WorkspaceFormId);");
	        builder.addJS_cr().addJS("var allSessions = form.elements;");
	        builder.addJS_cr().addJS("for (var i = 0; i < allSessions.length; i++) {" );
	        builder.addJS_cr().addJS("if (allSessions[i].name == \"").addJS(AdminParameterNames.userSessionId.getName()).addJS("\" || ")
	        		.addJS("allSessions[i].name == \"").addJS(AdminParameterNames.tokenId.getName()).addJS("\") allSessions[i].checked = true;");
	        builder.addJS_cr().addJS("};");
	        builder.addJS_cr().addJS("};");
		}

    	if (AdminFsmStates.sp_admin_userSessions.equals(statePath)) {
				AdministrationContext managerAdminContext=managerContext.getAdministrationContext();
				toolbar.addButtonGroupStartToTheRight();
				// The position label shows the start index and a page size of delta, unless fewer
				// sessions remain: with 45 sessions starting at 40 the size is 45 - 40 = 5. The
				// label is HTML-escaped. Previous is a link when the start index is above zero.
				// Next is a link when start + 20 is below the total; 40 + 20 = 60 is not below 45,
				// so Next is a disabled button with the same icon.
				ArrayList<TokenSessionSpec> sessionsList = new ArrayList<TokenSessionSpec>(managerAdminContext.currentSessions);
				int sessionQty=sessionsList.size();
				int sessionIndex=managerAdminContext.startSessionIndex;
				String position = UIPaginationInfo .create(builder) .displayPagePositionsAndSize(
	        		 managerAdminContext.startSessionIndex,
	        		 managerAdminContext.startSessionIndex+delta>sessionQty?
	        				sessionQty-managerAdminContext.startSessionIndex:
	        				delta,
						Integer.toString(sessionQty));
				toolbar.addPlainHTMLToTheRight(ValueToHTMLEscaping.INNER_HTML.escape(position));
				boolean isPrev=sessionIndex>0;
				if(isPrev){
					UIButtonSpec prevButton = new UIButtonSpecLink(AdminMessages.get_Admin_UserSessions_PreviousSession_Name(),AdminEventNames.manage_userSessions_back);
					prevButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
					prevButton.setButtonIcon(UIButtonIcon.PAGING_PREVIOUS);
					toolbar.addToolToTheRight(prevButton);
				}else{
					UIButtonSpecDisabled prevButton = new UIButtonSpecDisabled(CommonMessages.get__general_Page_Previous());
					prevButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
					prevButton.setButtonIcon(UIButtonIcon.PAGING_PREVIOUS);
					toolbar.addToolToTheRight(prevButton);
				}
				boolean isNext=managerAdminContext.startSessionIndex+delta<sessionQty;
				if(isNext){
					UIButtonSpec nextButton = new UIButtonSpecLink(AdminMessages.get_Admin_UserSessions_NextSession_Name(),AdminEventNames.manage_userSessions_next);
					nextButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
					nextButton.setButtonIcon(UIButtonIcon.PAGING_NEXT);
					toolbar.addToolToTheRight(nextButton);
				}else{
        			UIButtonSpecDisabled nextButton = new UIButtonSpecDisabled(CommonMessages.get__general_Page_Next());
        			nextButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
        			nextButton.setButtonIcon(UIButtonIcon.PAGING_NEXT);
        			toolbar.addToolToTheRight(nextButton);
				}
				toolbar.addButtonGroupEndToTheRight();
      }
      return toolbar;
	}

	/**
	 * Dataspace workspace toolbar; returns null for a dataspace that is not open. The
	 * create-child-dataspace link is added only when permitted, while the actions menu group is
	 * always added.
	 */
	public static CtbUIToolbarImpl getDataSpaceWorkspaceToolbar(String toolbarId,ManagerContext managerContext,UIBuilder builder) {

		DspDataspace currentHome = managerContext.getSelectedHome();
		if (!currentHome.isOpen()) {
			return null;
		}		
		CtbUIToolbarImpl toolbar = CtbUIToolbarImpl.create(toolbarId);
			    		    	
		SessionPermissions permissions = managerContext.getSession().getPermissions();
		
		if(permissions.getHomeActionPermissionToCreateChildBranch(currentHome).isEnabled()){
			toolbar.addToolToTheLeft(
					new UIButtonSpecLink(
						UiMessages.get_UIDataSpaceInformations_Actions_CreateDataSpace(),
						DataSpacesEventNames.startChildBranchCreation));
		}
		toolbar.addButtonGroupStartToTheLeft();
		toolbar.addToolToTheLeft(
				UIToolbarUtils
						.getActionsMenu(MenuButtonUtils.getMenuButtonItemListForDataSpace(
								currentHome, managerContext, builder),
								builder));
		toolbar.addButtonGroupEndToTheLeft();
		return toolbar;
	}
	
	/**
	 * Workspace toolbar holding a single link that fires dataServices_WSDL.
	 */
	public static CtbUIToolbarImpl getDataServicesWorkspaceToolbar(String toolbarId,ManagerContext managerContext,UIBuilder builder) {
		CtbUIToolbarImpl	toolbar=CtbUIToolbarImpl.create(toolbarId);
    	toolbar.addToolToTheLeft(new UIButtonSpecLink(UIDataServicesMessages.get_Ds_Button_GetWSDL(), DataServicesEventNames.dataServices_WSDL));
    	return toolbar;
	}


	/**
	 * Work item toolbar for an MDM component in a workflow. With a current work item it offers
	 * Reject, Accept and Comment according to the user task action; without one the toolbar stays
	 * empty. The work item comes from the workflow context of the manager context in the parent
	 * session.
	 */
	public static CtbUIToolbarImpl getMDMComponentWorkspaceToolbar(String toolbarId,ManagerContext managerContext,UIBuilder builder){
		CtbUIToolbarImpl	toolbar=CtbUIToolbarImpl.create(toolbarId);
		boolean enableConfirmationRequest = true;
		boolean enableComment = true;
		boolean enableReject = true;
		Interaction.CommentStrategy commentStrategy = Interaction.CommentStrategy.getDefaultStrategy();
		WorkflowContext workflowContext = managerContext.getManagerContextInParentSession().getWorkflowContext();
		WfiWorkItem currentWorkItemOrNull = workflowContext.getCurrentWorkItemOrNull();
		if(currentWorkItemOrNull != null){
			WfbComponentInvocation userTaskAction = currentWorkItemOrNull.getUserTaskAction();
			UserMessage acceptLabel = userTaskAction.getAcceptButtonLabel();
			UserMessage rejectLabel = userTaskAction.getRejectButtonLabel();
			enableConfirmationRequest = userTaskAction.isEnableConfirmationRequest();
			enableReject = userTaskAction.isEnableReject();
			enableComment = userTaskAction.isEnableComment();
			commentStrategy = userTaskAction.getCommentStrategyOrDefault();
			if(enableReject){
				UIButtonSpec rejectButton = null;
				// When the comment strategy requires a comment for rejection, Reject runs
				// EBX_MDMComponent.sendRequest on the ajaxWorkItemIsOpeningComment request in
				// reject opening mode instead of firing the reject event. Otherwise it is a plain
				// link to mdmComponent_reject_wait.
				if(commentStrategy.isRequired(false)){
					rejectButton = new UIButtonSpecJSAction(rejectLabel,"EBX_MDMComponent.sendRequest(\""+builder.getRequestLink(WorkflowEventNames.ajaxWorkItemIsOpeningComment, WorkflowParameterNames.wfi_commentOpeningMode, WfiCommentOpeningMode.reject.name())+"\");");
				}else{
					rejectButton = new UIButtonSpecLink(rejectLabel, MainEventNames.mdmComponent_reject_wait);
				}
				if(enableConfirmationRequest){
					// The confirmation text is localized with escaping for JavaScript
					// double-quoted strings, then wrapped back into an info message.
					String confirmationMsg = builder.getMessageLocalized(userTaskAction.getRejectConfirmationMessage(), ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES);
					rejectButton.setConfirmationMessage(UserMessage.createInfo(confirmationMsg));
				}
				toolbar.addToolToTheLeft(rejectButton);
			}
			UIButtonSpec acceptButton = null;
			// Accept follows the same rule using isRequired(true): a required comment routes
			// through the accept opening mode, and otherwise the link fires
			// mdmComponent_accept_wait. Accept always gets the fixed accept id, the default flag
			// and the HIDDEN CSS class.
			if(commentStrategy.isRequired(true)){
				acceptButton = new UIButtonSpecJSAction(acceptLabel, "EBX_MDMComponent.sendRequest(\""+builder.getRequestLink(WorkflowEventNames.ajaxWorkItemIsOpeningComment, WorkflowParameterNames.wfi_commentOpeningMode, WfiCommentOpeningMode.accept.name())+"\");");
			}else{
				acceptButton = new UIButtonSpecLink(acceptLabel, MainEventNames.mdmComponent_accept_wait);
			}
			acceptButton.setId(UIConstantsJS.WORKSPACE.MDMCOMPONENT.ID_ACCEPT_BUTTON);
			if(enableConfirmationRequest){
				String confirmationMsg = builder.getMessageLocalized(userTaskAction.getAcceptConfirmationMessage(), ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES);
				acceptButton.setConfirmationMessage(UserMessage.createInfo(confirmationMsg));
			}
			acceptButton.setDefaultButton(true);
			acceptButton.setCssClass(UICSSConstants.HIDDEN);
			toolbar.addToolToTheLeft(acceptButton);
			// With comments enabled, any existing process instance comments are shown on the right
			// first. A Comment button then opens a medium popup on mdmComponent_setComment in
			// comment mode.
			if(enableComment){
				WfiProcessInstance currentProcessInstanceOrNull = workflowContext.getCurrentProcessInstanceOrNull();
				if(currentProcessInstanceOrNull!=null && currentProcessInstanceOrNull.hasComments()){
					ProcessInstanceKey processInstanceKey = currentProcessInstanceOrNull.getProcessInstanceKey();
					DwfWorkItemCommentsBeanEditor.addButtonHTMLTextOnRight(processInstanceKey, toolbar, builder);
				}
				toolbar.addToolToTheRight(new UIButtonSpecJSAction(UiMessages.get_UIMDMComponent_Button_Comment(), UIInternalPopupFactory.getMediumSize(builder.getRequestLink(MainEventNames.mdmComponent_setComment, WorkflowParameterNames.wfi_commentOpeningMode, WfiCommentOpeningMode.comment.name()))));
			}
		}
		return toolbar;
	}

	/**
	 * Configured table toolbar. Returns null for administration or workflow categories, for
	 * non-values content, without a table manager context, or when no default toolbar exists for
	 * TABLE_VIEW_TOP. Otherwise it picks a hierarchy or table builder by whether a hierarchy view
	 * is applied, and casts that builder's result to CtbUIToolbarImpl.
	 */
	public static CtbUIToolbarImpl getDefaultTableWorkspaceToolbar(String toolbarId, UIBuilder builder){

		SessionSelection currentSelection = builder.getSession().getCurrentSelection();
		if(currentSelection.getFunctionalCategory().isAdmin()){
			return null;
		}
		if(currentSelection.getFunctionalCategory().isWorkflow()){
			return  null;
		}
		if(!currentSelection.getInstanceContentType().isValues()){
			return  null;
		}

		ManagerContext managerContext = ManagerContext.getManagerContext(builder);

		TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
		if(tableManagerContext==null){
			return  null;
		}

		CtbBeanToolbar defaultToolbar = CtbDefaultToolbar.getDefaultToolbarForLocation(ToolbarLocation.TABLE_VIEW_TOP,managerContext);
		if(defaultToolbar==null){
			return  null;
		}

		CtbUIToolbarBuilder userToolbarBuilder=null;

		ViewsContext viewsContext = tableManagerContext.getViewsContext();
		if (viewsContext.isHierarchyApplied()) {
			userToolbarBuilder=new CtbUIToolbarHierarchyTopBuilder(defaultToolbar,tableManagerContext.getTable(),managerContext.getSelectedFunctionalCategory(),builder);
		}else{
			userToolbarBuilder=new CtbUIToolbarTableTopBuilder(defaultToolbar,tableManagerContext.getTable(),managerContext.getSelectedFunctionalCategory(),builder);
		}
		return  (CtbUIToolbarImpl)userToolbarBuilder.build(toolbarId);
	}

	/**
	 * Hand-built table workspace toolbar. It reads the table manager context throughout, so a
	 * table must be selected. The left side holds row creation, search, workflow filters, actions,
	 * multiple-select attach, association attach or move, and the open button. The right side
	 * holds the selection report, page report, filters toggle, views menu, and either grid edit
	 * with paging or the hierarchy actions.
	 */
	public static CtbUIToolbarImpl _deprecated_getTableWorkspaceToolbar(String toolbarId, ManagerContext managerContext, UIBuilder builder) {
		CtbUIToolbarImpl  toolbar = CtbUIToolbarImpl.create(toolbarId);
		//add button to create a new row
		TableManagerContext tableManagerContext = managerContext.getTableManagerContext();

		UIButtonSpec createRowButton = MenuButtonUtils.getButtonRowAddOrNullForTable(tableManagerContext);
		if(createRowButton!=null){
			toolbar.addToolToTheLeft(createRowButton);
		}

		// The search tools depend on the builder's own manager context having a table. The flat
		// table search is used when the views context has no hierarchy definition, and the
		// hierarchical search otherwise.
		boolean tableSelected =((ManagerContext)builder.getManagerContext()).getTableManagerContext()!=null;
		if(tableSelected){
			CtbUIToolbarSearchBuilder	ctbUIToolbarSearchBuilder=new CtbUIToolbarSearchBuilder(toolbar,builder);
			if(tableManagerContext.getViewsContext().getHierarchyDefinition()==null){
				ctbUIToolbarSearchBuilder.buildSearchTable();
			}else{
				ctbUIToolbarSearchBuilder.buildSearchHierarchical();
			}
		}


		// When workflow filters exist, the icon-only menu shows the current mode's icon and label
		// if it is a descendant mode. Otherwise it shows the parent mode's icon with the label for
		// all data workflow filters.
		Menu menuDataWorkflowFilters = MenuButtonUtils.getDataWorkflowFiltersMenu(managerContext, builder);
		if(!menuDataWorkflowFilters.isEmpty()){
			WorkflowContext workflowContext = managerContext.getWorkflowContext();
			WorkflowMode currentMode = workflowContext.getWorkflowMode();
			UserMessage title = null;
			UIButtonIcon buttonIcon = null;
			if(currentMode.isDescendantMode()){
				buttonIcon =  WorkflowModeHelper.getIcon(currentMode);
				title = currentMode.getLabel();
			} else{
				buttonIcon = WorkflowModeHelper.getIcon(currentMode.getParentMode());
				title = UIWorkflowMessages.get_Dataworkflow_Filters_All();
			}
			UIButtonSpecMenu button = new UIButtonSpecMenu(title,menuDataWorkflowFilters);
			button.setButtonIcon(buttonIcon);
			button.setButtonLayout(UIButtonLayout.ICON_ONLY);
			toolbar.addToolToTheLeft(button);
		}


		//Add the actions menu
		UIButtonSpecMenu actionsMenu = UIToolbarUtils.getActionsMenu(MenuButtonUtils.getActionMenuButtonItemListForTable(managerContext, builder), builder);
		if(actionsMenu!=null){
			toolbar.addButtonGroupStartToTheLeft();
			toolbar.addToolToTheLeft(actionsMenu);
			toolbar.addButtonGroupEndToTheLeft();
		}

		// For a selector that allows multiple selection, the Attach button reuses the JavaScript
		// command of a table menu action posting to iss_selectRecord. The result of
		// buildMenuActionForTable is cast to MenuActionJavascriptCommand to reach that command.
		ISSSpecificParameters comboBoxSpecificParameter = FECUtils.getISSLocalParameter(managerContext);
		if(comboBoxSpecificParameter != null && comboBoxSpecificParameter.getAction().isSelectingMultiple()){
			MenuActionJavascriptCommand attachAction =  (MenuActionJavascriptCommand)MenuButtonUtils.buildMenuActionForTable( 
					builder.getMessageLocalized(UiMessages.get_UIComponent_UIDropDownBox_AdvancedSelector_Multiple_Label()), 
					builder.getRequestLink(MainEventNames.iss_selectRecord), 
					-1);
			UIButtonSpec doAttachButton=new UIButtonSpecJSAction( UiMessages.get_UIComponent_UIDropDownBox_AdvancedSelector_Multiple_Label(),attachAction.getCommand());
			doAttachButton.setDefaultButton(true);
			toolbar.addToolToTheLeft(doAttachButton);
		}


		SncSpecificParameter sncSpecificParameter = SncSpecificParameter.Helper.getParameterFromContext(managerContext);
		if(sncSpecificParameter!=null){
			if(SncSpecificParameter.SncAction.ATTACH.equals(sncSpecificParameter.getAction())){
				// Attach needs the association's sub-table context; without it, an error message
				// is added and no button is created. The confirmation names the parent record
				// through the display policy's label-or-name.
				SubTableManagerContext subTableManagerContext =SncUtils.getSubTableManagerContext(builder);

				if(subTableManagerContext==null){
					builder.addErrorMessage(RulesMessages.get_AssociationNode_Error_ComponentNotFound());
				}else{
					Adaptation sourceRecord = subTableManagerContext.getParentRecord();
					MenuActionJavascriptCommand attachAction =  (MenuActionJavascriptCommand)MenuButtonUtils.buildMenuActionForTable(
							builder.getMessageLocalized(UiMessages.get_UIAssociationNode_Action_Attach_Button_DoAttach()), 
							builder.getRequestLink(UslAssociationAttach.snc_doAttach), 
							builder.getMessageLocalized(UiMessages.get_UIAssociationNode_Action_Attach_Confirm(builder.getDisplayPolicy().getAdaptationLabelOrName(sourceRecord))), 
							-1);
					UIButtonSpec doAttachButton=new UIButtonSpecJSAction( UiMessages.get_UIAssociationNode_Action_Attach_Button_DoAttach(),attachAction.getCommand());
					doAttachButton.setDefaultButton(true);
					toolbar.addToolToTheLeft(doAttachButton);
				}
			}
			// Move follows the same pattern with its own event and confirmation, but does not need
			// the sub-table context. ATTACH and MOVE are tested separately against one action, so
			// at most one of these buttons is added.
			if(SncSpecificParameter.SncAction.MOVE.equals(sncSpecificParameter.getAction())){
				MenuActionJavascriptCommand moveAction =  (MenuActionJavascriptCommand)MenuButtonUtils.buildMenuActionForTable(
						builder.getMessageLocalized(UiMessages.get_UIAssociationNode_Action_Move_Button_DoMove()), 
						builder.getRequestLink(UslAssociationMove.snc_doMove), 
						builder.getMessageLocalized(UiMessages.get_UIAssociationNode_Action_Move_Confirm()), 
						1);
				UIButtonSpec doMoveButton=new UIButtonSpecJSAction(UiMessages.get_UIAssociationNode_Action_Move_Button_DoMove(), moveAction.getCommand());
				doMoveButton.setDefaultButton(true);
				toolbar.addToolToTheLeft(doMoveButton);
			}
		}
		
		// When records open on a single click, an Open button with a fresh unique id is wrapped in
		// a container div. It is registered with EBX_AjaxTable for ebx_workspaceTable, and its
		// script opens the focused record.
		if(tableManagerContext.isOpenRecordSimpleClick(builder)){
			toolbar.addPlainHTMLToTheLeft("<div class=\"" + UICSSConstants.WORKSPACE.TABLE.OPEN_RECORD_BUTTON_CONTAINER + "\">");
			String openButtonId=builder.getNewUniqueId();
			UIButtonSpec openButton=new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Open(), "EBX_AjaxTable.openCurrentFocusedRecord(\"ebx_workspaceTable\");");
			openButton.setId(openButtonId);
			openButton.setCssClass(UICSSConstants.WORKSPACE.TABLE.OPEN_RECORD_BUTTON);
			openButton.setDefaultButton(true);
			toolbar.addToolToTheLeft(openButton);
			builder.addJS("EBX_AjaxTable.registerOpenButton(\"").addJS("ebx_workspaceTable").addJS("\", \"").addJS(openButtonId).addJS("\");");
			toolbar.addPlainHTMLToTheLeft("</div>");
		}

		
		// The selection report is placed before the page report on the right. It is skipped
		// entirely when the initial request hides record selection; see addSelection.
		addSelection(tableManagerContext.getRecordsSelection().getNumberOfSelectedRecords(), builder, toolbar);
		
		//Add pagination information
		toolbar.addSeparatorToTheRight();
		UIRichComponentAppender pageReport = AjaxTabularViewWidgets.buildPageReport("ebx_workspaceTable", builder);
		toolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(pageReport.getHTML(), pageReport.getJS()));
		
		// The filters toggle is added only for the old filter pane, and addToggleFiltersButton
		// then requires the table filter pane to be displayed.
		if(tableManagerContext.doDisplayOldPaneFilter()){
			addToggleFiltersButton(managerContext, builder, toolbar);
		}

		//Add views menu button
		toolbar.addToolToTheRight(UIToolbarUtils.getMenuButton(
				MenuButtonUtils.getViewMenuButtonItemListForTable(managerContext, builder),
				UIConstantsJS.WORKSPACE.TABLE.ID_VIEWS_BUTTON,
				UiMessages.get_UIViews_Main_Root(),
				builder,
				true));

		// Flat views get grid edit and four paging buttons: previous and next are grouped, while
		// first and last sit outside the group. Hierarchy views get the hierarchy actions menu
		// instead. Each paging widget supplies both HTML and JavaScript, kept together in one
		// chunk.
		boolean isHierarchical = tableManagerContext.getViewsContext().isHierarchyApplied();
		if (!isHierarchical) {
			//Add button to grid edit mode
			toolbar.addToolToTheRight(UIToolbarUtils.getGridEditActionButton(tableManagerContext.getTable(), builder));
			//Add pagination buttons
			UIRichComponentAppender firstPageButton = AjaxTabularViewWidgets.buildFirstPageButton("ebx_workspaceTable", false, builder);
			toolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(firstPageButton.getHTML(), firstPageButton.getJS()));

			toolbar.addButtonGroupStartToTheRight();

			UIRichComponentAppender previousPageButton = AjaxTabularViewWidgets.buildPreviousPageButton("ebx_workspaceTable", false, builder);
			toolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(previousPageButton.getHTML(), previousPageButton.getJS()));

			UIRichComponentAppender nextPageButton = AjaxTabularViewWidgets.buildNextPageButton("ebx_workspaceTable", false, builder);
			toolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(nextPageButton.getHTML(), nextPageButton.getJS()));

			toolbar.addButtonGroupEndToTheRight();

			UIRichComponentAppender lastPageButton = AjaxTabularViewWidgets.buildLastPageButton("ebx_workspaceTable", false, builder);
			toolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(lastPageButton.getHTML(), lastPageButton.getJS()));
		} else {
			toolbar.addToolToTheRight(UIToolbarUtils.getHierarchyActionsMenuButton(managerContext, builder));
		}

		return  toolbar;
	}

	/**
	 * Resolves the toolbar of an association table widget, returning null for widgets that are not
	 * tables. A toolbar set programmatically on the widget takes precedence; otherwise the
	 * widget's toolbar name is looked up in the schema's toolbar holder. An empty name gives null.
	 * An unknown name, or a toolbar not activated for ASSOCIATION_TOP (top) or ASSOCIATION_ROW
	 * (row), logs a front-end error and gives null.
	 */
	public static CtbBeanToolbar getToolbarFromAssociationWidget(UIBuilder builder, Schema schema,MdwWidget widget,boolean isTopToolbar){

		if(!(widget instanceof MdwTable)){
			return null;
		}
		
		MdwTable tableWidget=(MdwTable)widget;
		Toolbar programmaticToolbar = isTopToolbar ? tableWidget.getTopToolbar() : tableWidget.getRowToolbar();
    	if (programmaticToolbar != null) {
    		return ToolbarBridge.getToolbar(programmaticToolbar);
    	}
    	String toolbarName = isTopToolbar ? tableWidget.getTopToolbarName() : tableWidget.getRowToolbarName();
    	if(StringUtils.isEmpty(toolbarName)){
    		return null;
    	}

    	CtbBeanToolbar toolbar = schema.getToolbarHolder().lookupToolBar(toolbarName);
    	if(toolbar==null){
    		VM.log.frontEndError("Toolbar configured in widget could not be found: "+toolbarName, builder);
    		return null;
    	}

    	ToolbarLocation targetLocation = isTopToolbar ? ToolbarLocation.ASSOCIATION_TOP : ToolbarLocation.ASSOCIATION_ROW;
    	if (!toolbar.isActivatedForLocation(targetLocation)) {
    		VM.log.frontEndError("Toolbar configured in widget is not enabled for target location: "+toolbarName, builder);
    		return null;
    	}
    	return  toolbar;
	}


	/**
	 * Adds an icon-only filter toggle, grouped on the right, whose two scripts show and hide the
	 * filter pane. It starts in the pane's current opened state. Nothing is added without a table
	 * context or when the filter pane is not displayed.
	 */
	protected static void addToggleFiltersButton(ManagerContext managerContext, UIBuilder builder, CtbUIToolbar menu) {
		TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
		if (tableManagerContext == null) {
			return;
		}
		if (!tableManagerContext.isDisplayingTableFilterPane()) {
			return;
		}

		menu.addButtonGroupStartToTheRight();
		boolean shouldFiltersPaneDisplay = tableManagerContext.isFilterPaneOpened(builder);
		
		UIButtonSpecJSActionToggle filterButton = new UIButtonSpecJSActionToggle(UiMessages.get_UITableEditor_Filters(), 
				"ebx_displayFilterPane();",
				"ebx_hideFilterPane();");
		
		filterButton.setId(UILayoutConstants.WORKSPACE.TABLE.VIEW.FILTER_BUTTON);
		filterButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
		filterButton.setInitialState(shouldFiltersPaneDisplay);
		filterButton.setButtonIcon(UIButtonIcon.FILTER);

		// The button is flagged as default only when the table is filtered by something other than
		// the quick search filter, so quick search alone does not flag it. The filter id is read
		// from the builder's manager context, not from the parameter.
		String filterId = ((ManagerContext)builder.getManagerContext()).getTableManagerContext().getTableSettings().getUIQSASearchFilterId();
		if(tableManagerContext.isFiltered() && tableManagerContext.isFilteredByOtherThan(filterId)){
			filterButton.setDefaultButton(true);
		}
		menu.addToolToTheRight(filterButton);

		menu.addButtonGroupEndToTheRight();
	}
	
	/**
	 * Quick access menu of filters: one item per filter that has something to apply, then a group
	 * holding the keep-pane-open item. Applied filters appear checked and their item removes them;
	 * the other items apply their filter.
	 */
	public static Menu getFiltersQuickAccessMenu(UIBuilder builder, ManagerContext managerContext, TableManagerContext tableManagerContext){
		List<ManagerFilterWrapper> uiFilters = tableManagerContext.getQuickAccessFilters();
		
		Menu filtersQuickAccessMenu = new Menu();
		for (ManagerFilterWrapper filter: uiFilters) {
			UITableFilter uiTableFilter = filter.getUIPart();
			if (!uiTableFilter.hasFilterToApply()) {
				continue;
			}
			UserMessage filterLabel = uiTableFilter.getLabel();
			// A null label gives an empty item text. Every label is then escaped to HTML entities
			// before it becomes the item text.
			String filterLabelString = "";
			if (filterLabel != null) {
				filterLabelString = builder.getMessageLocalized(filterLabel);
			}
			filterLabelString = TextUtils.escapeAllSpecialCharToHTMLEntity(filterLabelString);
			
			MenuItemWithAction filterMenuItem = new MenuItemWithAction(filterLabelString);
			// The generated call passes the filter form id, the event and the request parameter
			// name. For filter id f1 that is already applied, the form id is f1_filterForm and the
			// event is tableFilter_remove_wait; when it is not applied, the event is
			// tableFilter_apply_wait.
			if (filter.isApplied()) {
				filterMenuItem.setMenuAction(new MenuActionJavascriptCommand(
						new StringBuilder()
							.append("ebx_tableFilter_applyByQuickFilterAccess('")
							.append(filter.getFilterID())
							.append("_filterForm")
						.append("', '")
						.append(FSMFilters.EVENTS.tableFilter_remove_wait)
						.append("', '")
						.append(Dispatcher.RequestParameterName)
						.append("')")
						.toString()));
				filterMenuItem.setChecked();
			} else {
				filterMenuItem.setMenuAction(new MenuActionJavascriptCommand(
						new StringBuilder()
							.append("ebx_tableFilter_applyByQuickFilterAccess('")
							.append(filter.getFilterID()).append("_filterForm")
						.append("', '")
						.append(FSMFilters.EVENTS.tableFilter_apply_wait)
						.append("', '")
						.append(Dispatcher.RequestParameterName)
						.append("')")
						.toString()));
			}
			filtersQuickAccessMenu.addMenuItem(filterMenuItem);
		}

		MenuItemGroup otherItemsGroup = new MenuItemGroup();

		// The keep-open item is checked according to the table settings, and the same value is
		// emitted as EBX_Utils.isFilterKeptOpen for the page script.
		boolean isFiltersPaneKeptOpen = tableManagerContext.getTableSettings().isFiltersPaneKeptOpen(managerContext);

		MenuActionJavascriptAdvanced keepOpenMenuAction = new MenuActionJavascriptAdvanced(
			"ebx_tableFilter_sendFilterKeptOpen");
		keepOpenMenuAction.setId("ebx_KeepFilterOpenMenuAction");

		MenuItemWithAction keepOpenItem = new MenuItemWithAction(UiMessages.get_UITableEditor_Filter_KeepFiltersPaneOpen(),keepOpenMenuAction);
		if (isFiltersPaneKeptOpen) {
			keepOpenItem.setChecked();
		}
		builder.addJS_cr("EBX_Utils.isFilterKeptOpen = " + isFiltersPaneKeptOpen+";");


		otherItemsGroup.addMenuItemWithAction(keepOpenItem);
		filtersQuickAccessMenu.addMenuItem(otherItemsGroup);
		
		return filtersQuickAccessMenu;
	}

	/**
	 * Adds the selection report for the workspace table id ebx_workspaceTable.
	 */
	protected static void addSelection(int nbOccurrencesSelected,UIBuilder builder,CtbUIToolbar menu){
		addSelection(nbOccurrencesSelected, builder, menu,"ebx_workspaceTable");
	}

	/**
	 * Appends the selection report HTML to the right side and sends its JavaScript straight to the
	 * builder, not as a chunk. Nothing is added when the initial request parameters hide record
	 * selection.
	 */
	protected static void addSelection(int nbOccurrencesSelected,UIBuilder builder,CtbUIToolbar menu,String tableName) {
		ManagerContext managerContext = ManagerContext.getManagerContext(builder);
		if (UIHttpManagerComponentBridge.wcfTable_isHiddingRecordSelection(managerContext.getInitialRequestParameters())) {
			return;
		}
		UIRichComponentAppender selectionReport = AjaxTabularViewWidgets.buildSelectionReport(tableName, nbOccurrencesSelected, builder);
		menu.addPlainHTMLToTheRight(selectionReport.getHTML());
		builder.addJS(selectionReport.getJS());
	}

	/**
	 * Returns false only under workflow modeling, in version creation, anywhere under archive
	 * import, or in archive export location selection. These are the states where
	 * getModelingNavigationHeaderToolbar shows a Back button instead.
	 */
	private static boolean displayLeftToolbar(UIBuilder builder) {
		StateVertex newStateVertex = builder.getNewStateVertex();
		StatePath statePath = newStateVertex.getStatePath();
		if(builder.getManagerContext().getSelectedFunctionalCategory().isModelingWorkflow()){
			if(MainFsmStates.sp_versionCreation.equals(statePath)){
				return false;
			}
			if(newStateVertex.hasAncestor(MainFsmStates.sp_archive_import_root)){
				return false;
			}
			if(MainFsmStates.sp_archive_export_selectLocation.equals(statePath)){
				return false;
			}
		}
		return true;
	}

}
