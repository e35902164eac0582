package com.valbenia.manager.workflow.uicomponent.util;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.manager.workflow.uicomponent.layout.UIWorkflowNavigation.TreeMenuElement;
import com.valbenia.manager.workflow.utils.UIWorkflowUtils.WorkflowInfoDisplay;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpec.DocumentationPane;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.view.TabularViewCustomizationSpec;
import com.valbenia.ui.view.TabularViewCustomizerContext;
import com.valbenia.ui.view.TabularViewCustomizerHelper;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.impl.execution.WfiPaths;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that map a WorkflowMode to the icon, sort order, visible and fixed columns,
 * request link and tree menu node used by the workflow screens.
 */
public final class WorkflowModeHelper {
	
	/**
	 * 
	 * @param aMode the mode on which the icon is based. Cannot be null.
	 * @return the icon directly related to the workflow mode, or null if no icon matches.
	 */
	public static final UIButtonIcon getIcon(WorkflowMode aMode) {
		
		// Checks run top to bottom and the first match wins, so a mode that answers true to
		// several tests gets the icon of the earliest one.
		if (aMode.isIncomingAll()) {
			return UIButtonIcon.WORKFLOW_INCOMING;
		}
		// Offered, allocated and started icons are shared by the incoming and monitored work item
		// modes.
		if (aMode.isIncomingOffered()) {
			return UIButtonIcon.WORKITEM_OFFERED;
		}
		if (aMode.isIncomingAllocated()) {
			return UIButtonIcon.WORKITEM_ALLOCATED;
		}
		if (aMode.isIncomingStarted()) {
			return UIButtonIcon.WORKITEM_STARTED;
		}

		if (aMode.isMonitoredWorkflow()) {
			return UIButtonIcon.WORKFLOW;
		}
		if (aMode.isMonitoredWorkflowError()) {
			return UIButtonIcon.WORKFLOW_ERROR;
		}

		if (aMode.isMonitoredWorkItem()) {
			return UIButtonIcon.WORKITEM;
		}
		if (aMode.isMonitoredWorkItemOffered()) {
			return UIButtonIcon.WORKITEM_OFFERED;
		}
		if (aMode.isMonitoredWorkItemAllocated()) {
			return UIButtonIcon.WORKITEM_ALLOCATED;
		}
		if (aMode.isMonitoredWorkItemStarted()) {
			return UIButtonIcon.WORKITEM_STARTED;
		}
		if (aMode.isMonitoredWorkItemCompleted()) {
			return UIButtonIcon.WORKITEM_COMPLETED;
		}
		if (aMode.isMonitoredWorkItemError()) {
			return UIButtonIcon.WORKITEM_ERROR;
		}
		// This repeats the test two lines up, so when it is true the earlier branch has already
		// returned.
		if (aMode.isMonitoredWorkItemError()) {
			return UIButtonIcon.WORKFLOW_ERROR;
		}

		// A mode matching none of the tests gets no icon, and callers must handle the null.
		return null;

	}

	/**
	 * 
	 * @param aMode the mode on which the RequestSortCriteria is based. Cannot be null.
	 * @return the RequestSortCriteria directly related to the workflow mode. Never returns null.
	 */
	public static final RequestSortCriteria getSortRequestCriteria(WorkflowMode aMode) {
		// Work item modes use the shared criteria from WorkflowMode and not the list built below.
		if (aMode.isWorkItemMode()) {
			return WorkflowMode.getRequestCriteriaForWorkItems();
		}
		
		// Else
		RequestSortCriteria result = new RequestSortCriteria();
		// Workflow and publication modes sort by creation date, and false is passed for the
		// direction flag. Any other mode gets an empty criteria object, never null.
		if (aMode.isWorkflowMode()) {
			// Only the last step of the field path is kept, under the root, so the criterion is
			// relative to the table record.
			result.add(Path.ROOT.add(WfiPaths._Execution_Process._DwfCreationDate.getLastStep()), false);
		} else if (aMode.isPublicationMode()) {
			result.add(Path.ROOT.add(WfiPaths._ProcessPublished._DwfCreationDate.getLastStep()), false);
		}
		
		return result;
	}
	
	/**
	 * 
	 * @param aMode the mode on which the columns are based. Cannot be null.
	 * @return the columns directly related to the workflow mode. Never returns null.
	 */
	public static final List<String> getColumns(WorkflowMode aMode) {
		// Column order here is the display order. A mode that is not work item, workflow or
		// publication returns an empty list.
		List<String> result = new ArrayList<String>();
		
		if (aMode.isWorkItemMode()) {
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._DwfActions.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._DwfGraphicalView.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._DwfDiagramView.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._DwfWorkItemLabel.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._DwfWorkItemPriority.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._DwfWorkItemDescription.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._Process.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._State.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._OfferedTo.getLastStep()).format());
			// The allocated-to column is left out for incoming work item modes.
			if (!aMode.isIncomingMode()) {
				result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._AllocatedTo.getLastStep()).format());
			}
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._DwfCreationDate.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._DwfComments.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._DwfDeadlineDate.getLastStep()).format());
			
			// Relation
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._Publication.getLastStep()).format());
			// Current relation process
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._DwfPublicationState.getLastStep()).format());

		} else if (aMode.isWorkflowMode()) {
			result.add(Path.ROOT.add(WfiPaths._Execution_Process._DwfActions.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_Process._DwfLabel.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_Process._DwfGraphicalView.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_Process._DwfDiagramView.getLastStep()).format());
			// History views leave out priority and the token state, current step and error
			// columns.
			if (!aMode.isWorkflowHistory()) {
				result.add(Path.ROOT.add(WfiPaths._Execution_Process._Priority.getLastStep()).format());
			}
			result.add(Path.ROOT.add(WfiPaths._Execution_Process._DwfDescription.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_Process._Creator.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_Process._Parent.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_Process._DwfCreationDate.getLastStep()).format());
			if (!aMode.isWorkflowHistory()) {
				result.add(Path.ROOT.add(WfiPaths._Execution_Process._DwfTokenState.getLastStep()).format());
				result.add(Path.ROOT.add(WfiPaths._Execution_Process._DwfTokenCurrentStep.getLastStep()).format());
				result.add(Path.ROOT.add(WfiPaths._Execution_Process._DwfTokenErrorMessage.getLastStep()).format());
			}
			// Relation
			result.add(Path.ROOT.add(WfiPaths._Execution_Process._Publication.getLastStep()).format());
			// Current relation process
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._DwfPublicationState.getLastStep()).format());
		} 
		else if (aMode.isPublicationMode()) {

			result.add(Path.ROOT.add(WfiPaths._ProcessPublished._DwfActions.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._ProcessPublished._DwfPublicationLabel.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._ProcessPublished._InitialName.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._ProcessPublished._DwfCreationDate.getLastStep()).format());
			// Launcher views leave out the state and home key columns.
			if (!aMode.isWorkflowLauncher()) {
				result.add(Path.ROOT.add(WfiPaths._ProcessPublished._State.getLastStep()).format());
			}
			result.add(Path.ROOT.add(WfiPaths._ProcessPublished._DwfWorkflowModel.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._ProcessPublished._DwfWorkflowModelDescription.getLastStep()).format());
			if (!aMode.isWorkflowLauncher()) {
				result.add(Path.ROOT.add(WfiPaths._ProcessPublished._HomeKey.getLastStep()).format());
			}
			result.add(Path.ROOT.add(WfiPaths._ProcessPublished._DwfSnapshotLabel.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._ProcessPublished._DwfSnapshotDescription.getLastStep()).format());
		}
		
		return result;
	}



	/**
	 * 
	 * @param aMode the mode on which the columns are based. Cannot be null.
	 * @return the fixed columns directly related to the workflow mode. Never returns null.
	 */
	public static final List<String> getFixedColumns(WorkflowMode aMode) {
		// These must be a prefix of the getColumns list for the same mode so that the fixed
		// columns stay pinned to the left. For example, in workflow mode the label comes second in
		// getColumns and here.
		List<String> result = new ArrayList<String>();
		
		if (aMode.isWorkItemMode()) {
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._DwfActions.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._DwfGraphicalView.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._DwfDiagramView.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_WorkItem._DwfWorkItemLabel.getLastStep()).format());
		} else if (aMode.isWorkflowMode()) {
			result.add(Path.ROOT.add(WfiPaths._Execution_Process._DwfActions.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_Process._DwfLabel.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_Process._DwfGraphicalView.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._Execution_Process._DwfDiagramView.getLastStep()).format());
		} 
		else if (aMode.isPublicationMode()) {

			result.add(Path.ROOT.add(WfiPaths._ProcessPublished._DwfActions.getLastStep()).format());
			result.add(Path.ROOT.add(WfiPaths._ProcessPublished._DwfPublicationLabel.getLastStep()).format());
		}
		
		return result;
	}
	

	/**
	 * 
	 * @param aMode the initial mode. Cannot be null
	 * @param aUIBuilder Cannot be null.
	 * @return a request URL selecting the workflow data for the mode
	 */
	public static final String getUrl(WorkflowMode aMode, UIBuilder aUIBuilder) {
		// Each entry becomes a request parameter selecting the workflow category, branch,
		// instance, table path and mode, so the link reopens this exact view.
		Map<ParameterName,String> pathParams = new HashMap<ParameterName,String>();
		// active the functional category
		pathParams.put(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, FunctionalCategory.getWorkflow().format());
		// active the workflow branch
		pathParams.put(UIHttpConstants.PNAME_SELECT_BRANCH, WorkflowExecutionsHomeSpec.BRANCH.getName());
		// set the initial table
		pathParams.put(UIHttpConstants.PNAME_SELECT_INSTANCE, WorkflowExecutionsHomeSpec.INSTANCE.getStringName());
		// The xpath comes from the mode, so each mode opens its own table within the workflow
		// instance.
		pathParams.put(UIHttpConstants.PNAME_SELECT_XPATH,  aMode.getXpath());

		// restore the workflow mode instance
		pathParams.put(UIHttpConstants.PNAME_SELECT_WORKFLOW_MODE, aMode.format());
		
		// Builds a link for the select-data event carrying the parameters above.
		return aUIBuilder.getRequestLink(UIHttpConstants.EVENT_SELECT_DATAS, pathParams);

	}
	
	
	
	/**
	 * 
	 * @param aMode the mode on which the Customizer is based. Cannot be null.
	 * @param aAdaptationTable
	 * @param repo
	 * @param aDisplayPolicy
	 * @param aSession
	 * @return the tabular view customization spec directly related to the workflow mode.
	 */
	public static final TabularViewCustomizationSpec getTabularViewCustomizerSpec(WorkflowMode aMode,
			AdaptationTable aAdaptationTable, Repository repo, DisplayPolicy aDisplayPolicy, SessionImpl aSession) {
		
		// Builds a one-off customizer for this mode and applies it to a fresh context, so the
		// returned spec reflects only this mode.
		WorkflowTabularViewCustomizer customizer = new WorkflowTabularViewCustomizer(aMode);
		
		// The two nulls are passed unchanged to the helper.
		TabularViewCustomizerContext ctxInput = TabularViewCustomizerHelper.getContext(
				WorkflowTabularViewCustomizer.CUSTOMIZER_KEY, 
				aAdaptationTable, null, null, repo, aDisplayPolicy, aSession);					
		customizer.customize(ctxInput);
		return TabularViewCustomizerHelper.getTabularViewCustomizerSpec(ctxInput);		
	}

	

	/**
	 * 
	 * @param aMode the mode in TreeMenu
	 * @param aWorkflowInfoDisplay workflowInfoDisplay
	 * @param aWorkflowContext the current workflow context (mode, active work item...)
	 * @param aUIBuilder Cannot be null.
	 * @return the tree element from the mode
	 */
	public static final TreeMenuElement getTreeElement(WorkflowMode aMode, WorkflowInfoDisplay aWorkflowInfoDisplay,
			WorkflowContext aWorkflowContext, UIBuilder aUIBuilder) {

		// For the lisibility of the code
		WorkflowDisplayPolicy workflowDisplayPolicy = WorkflowDisplayPolicy.getInstance(aUIBuilder.getDisplayPolicy());
		

		// get the related data at the mode if one exist
		// Data are a workItem, a process...
		WorkflowMode workflowMode = aWorkflowContext.getWorkflowMode();
		// Stays null when the context has no current item of the kind the mode shows, and then no
		// child node is added.
		TreeMenuElement dataMenu = null;
		if (aMode.isWorkItemMode()) {
			WfiWorkItem workItem = aWorkflowContext.getCurrentWorkItemOrNull();
			if( workItem != null ) {

				WorkflowInfoDisplay workflowInfoDisplay = WorkflowInfoDisplay.NONE;
				// The deadline marker is only set in the incoming-all mode, and only once the
				// item's deadline is reached.
				if( aMode.isIncomingAll() && workItem.isReachedDeadline() ) {
					workflowInfoDisplay = WorkflowInfoDisplay.DEADLINE_INFO;
				}

				dataMenu = new TreeMenuElement(FormLabelSpecUtils.getFormLabelSpecForWorkItem(false, workItem, aUIBuilder), 
						false, true, true, workflowInfoDisplay);

			}


		} else if (aMode.isWorkflowMode()) {
			WfiProcessInstance workflow = aWorkflowContext.getCurrentProcessInstanceOrNull();
			if( workflow != null ) {

				dataMenu = new TreeMenuElement(new UIFormLabelSpec(workflowDisplayPolicy.getProcessInstanceLabel(workflow)), 
						false, true, true, WorkflowInfoDisplay.NONE);
			}
		} 
		else if (aMode.isPublicationMode()) {
			// Current publication
			WfiProcessPublication currentPublication = aWorkflowContext.getCurrentPublishedProcessDefinitionOrNull();
			if( currentPublication != null ) {

				dataMenu = new TreeMenuElement(new UIFormLabelSpec(workflowDisplayPolicy.
						getProcessPublicationLabel(currentPublication, aWorkflowContext.getWorkflowRepository(), true)), 
						false, true, true, WorkflowInfoDisplay.NONE);
			}
		}

		// If the mode is leaf, only the mode is really selected (menu not exactly the mode selected). If not the menu and the submenu are selected
		boolean isSelected = aMode.equals(workflowMode);
		
		// build a permalink mode a UIFormLabelSpec
		WorkflowMode workflowModeNode = aMode.getParentMode();
		// url related to the node service
		String workflowUrl = getUrl(aMode, aUIBuilder);

		// The label and permalink come from the parent mode, while the href uses the mode itself,
		// so the node shows the parent's text but opens this mode.
		UIFormLabelSpec uiLabel = getFormLabelSpec(workflowModeNode, workflowUrl, aUIBuilder);

		// create the node menu
		TreeMenuElement modeTreeMenu = new TreeMenuElement(uiLabel, true, true, isSelected && dataMenu == null, aWorkflowInfoDisplay);

		// Put the child data under the menu
		if( isSelected && dataMenu != null ) {
			// The current data node hangs only under the selected mode, so at most one mode in the
			// tree shows it.
			modeTreeMenu.addChild(dataMenu);
		}

		return modeTreeMenu;
	}

	
	/**
	 * Set an UIFormLabelSpec permalink informations on the related URL page
	 * @param aMode
	 * @param aUrl the link of the label
	 * @param aUIBuilder
	 * @return a UIFormLabelSpec setting the permalink informations with a mode 
	 */
	private static final UIFormLabelSpec getFormLabelSpec(WorkflowMode aMode, String aUrl, UIBuilder aUIBuilder) {
		
		// Make the UIFormLabel informations for permalink
		DocumentationPane documentationPane = new DocumentationPane( aMode.getLabel());		
		// The documentation pane carries both the label and the description of the mode, and it is
		// what the permalink is attached to.
		documentationPane.setDescription(aMode.getDescription());
		HesLinkFactory linkFactory =  aUIBuilder.getLinkFactoryForPermaLink();
		String linkToWorkflow =  linkFactory.getLinkToWorkflow( aMode); 
		// The permalink is tied to the session's current selection as well as the mode link.
		UIFormLabelSpecBridge.setPermalink(documentationPane, linkToWorkflow, aUIBuilder.getSession().getCurrentSelection());
		
		UIFormLabelSpec uiLabel = new UIFormLabelSpec(documentationPane, aMode.getLabel());

		UIFormLabelSpecBridge.setHref(uiLabel,  aUrl);
		
		return uiLabel;
	}
}
