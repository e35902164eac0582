/*
 * Renders a read-only form for the work item that the session's workflow context currently holds.
 * The header shows the item's title, the body shows a custom pane and the bottom bar shows only a
 * close button. Each of the three define methods fetches the work item again and leaves its part
 * unchanged when there is none. The pane writes the item's fields as disabled widgets, then its
 * history entry and the action buttons that the user and workflow mode allow, then a graphical
 * task flow of the process instance history. A failure in that last part is logged and reported as
 * a global error, so it does not stop the page.
 */
package com.valbenia.manager.workflow.uicomponent;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.form.UIFormContextBridge;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormBottomBar;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormHeader;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.history.WfhDetailedProcessInstanceHistory;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiPaths;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiWorkItem;
import com.valbenia.workflow.impl.execution.WorkItemImpl;
import com.valbenia.workflow.impl.execution.fsm.WorkflowEventNames;
import com.valbenia.workflow.impl.execution.fsm.WorkflowParameterNames;
import com.valbenia.workflow.impl.execution.permissions.WfiJuridiction;
import com.valbenia.workflow.impl.ui.WfUIBeanUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The layout to display a work item.
 *
 */
public final class UIWorkItemLayout extends UIForm {

	@Override
	public void defineHeader(UIFormHeader header, UIFormContext uiContext) {
		WfiWorkItem workItem = this.getCurrentWorkItemOrNull(uiContext);
		// With no current work item the header keeps its defaults; body and bottom bar use the
		// same guard, so an absent item yields an empty form rather than an exception.
		if (workItem == null) {
			return;
		}
		header.removeServicesMenu();
		header.removePagingPane();
		// The title comes from the work item itself; the false flag and the UI builder are passed
		// through to the label helper unchanged.
		header.setTitle(FormLabelSpecUtils.getFormLabelSpecForWorkItem(false, workItem, UIFormContextBridge.getUIBuilder(uiContext)));
	}

	@Override
	public void defineBody(UIFormBody body, UIFormContext uiContext) {
		WfiWorkItem workItem = this.getCurrentWorkItemOrNull(uiContext);
		if (workItem == null) {
			return;
		}
		// The workflow mode is read at render time and fixed into the pane, where it decides which
		// allocation buttons appear.
		body.setContent(new WorkItemPane(workItem, this.getCurrentWorkflowMode(uiContext)));
	}

	@Override
	public void defineBottomBar(UIFormBottomBar bottomBar, UIFormContext uiContext) {
		WfiWorkItem workItem = this.getCurrentWorkItemOrNull(uiContext);
		if (workItem == null) {
			return;
		}
		// Hiding every button first and then re-enabling close leaves close as the only button
		// shown; in the reverse order the first call would hide close as well.
		bottomBar.setAllButtonsNotDisplayable();
		bottomBar.setCloseButtonDisplayable(true);
	}

	/**
	 * Pane that writes the work item body; it holds the item and mode given by defineBody and
	 * reads everything else from the form context at write time.
	 */
	private final class WorkItemPane implements UIFormPane {
		private final WfiWorkItem workItem;

		private final WorkflowMode workflowMode;

		public WorkItemPane(WfiWorkItem workItem, WorkflowMode workflowMode) {
			this.workItem = workItem;
			this.workflowMode = workflowMode;
		}

		@Override
		public void writePane(UIFormPaneWriter writer, UIFormContext uiContext) {
			final UIBuilder uiBuilder = UIFormContextBridge.getUIBuilder(uiContext);
			WorkflowDisplayPolicy workflowPolicy = WorkflowDisplayPolicy.getInstance(uiBuilder.getDisplayPolicy());
			WorkflowRepository workflowRepository = WorkflowRepository.getRepositoryForHome(uiContext.getCurrentDataSet().getHome());
			// Wrapper built for the history drawing call further down; the field rows use paths on
			// the form's value context instead.
			WorkItemImpl wfhWorkItem = WorkItemImpl.build(this.workItem);

			writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
			// Activity infos
			writer.startTableFormRow();
			writer.startFormRow(WfiPaths._Execution_WorkItem._DwfWorkItemDescription);
			// The description row is wrapped in a div with normal white-space so that long
			// descriptions wrap instead of widening the table.
			writer.add("<div style=\"white-space: normal;\">");
			writer.addWidget(WfiPaths._Execution_WorkItem._DwfWorkItemDescription);
			writer.add("</div>");
			writer.endFormRow();
			// Priority and deadline rows are added only when the value context has a non-null
			// value, while creation date, publication and comments rows are always written.
			Object priority = uiContext.getValueContext().getValue(WfiPaths._Execution_WorkItem._DwfWorkItemPriority);
			if (priority != null) {
				writer.addFormRow(getFormRowForPath(WfiPaths._Execution_WorkItem._DwfWorkItemPriority, writer));
			}
			writer.addFormRow(getFormRowForPath(WfiPaths._Execution_WorkItem._DwfCreationDate, writer));
			Object deadlineDate = uiContext.getValueContext().getValue(WfiPaths._Execution_WorkItem._DwfDeadlineDate);
			if (deadlineDate != null) {
				writer.addFormRow(getFormRowForPath(WfiPaths._Execution_WorkItem._DwfDeadlineDate, writer));
			}
			writer.addFormRow(getFormRowForPath(WfiPaths._Execution_WorkItem._Publication, writer));
			writer.addFormRow(getFormRowForPath(WfiPaths._Execution_WorkItem._DwfComments, writer));
			writer.endTableFormRow();
			writer.add("</div>");

			// work item buttons
			writer.add("<div");
			writer.addSafeAttribute("class", UICSSClasses.SMALL_FORM_BUTTONS);
			writer.addSafeAttribute("style", "margin-left: 30px;");
			writer.add(">");
			// The work item's history entry is drawn inside the same button container, just before
			// the action buttons, which sit in a nested indented div.
			UIWorkflowProcessInstanceHistory.drawWfhWorkItem(wfhWorkItem, uiBuilder);
				writer.add("<div style=\"margin-left: 15px;\">");
					addWorkitemButtons(uiContext, uiBuilder);
				writer.add("</div>");
			writer.add("</div>");

			// Workflow graphical view informations
			WfiProcessInstance processInstance = this.workItem.getProcessInstanceOrNull();

			// The whole graphical view sits in one try block; if the work item has no process
			// instance, the call on processInstance throws here and the catch handles it like any
			// other loading error.
			try {
				WfhDetailedProcessInstanceHistory processInstanceHistory = WfhDetailedProcessInstanceHistory.get(workflowRepository.getRepository(),
						processInstance.getProcessInstanceKey(), true, false);
				writer.add("<h4");
				writer.addSafeAttribute("class", "ebx_wpihSubWorkflowTitle");
				writer.addSafeAttribute("style", "margin-top: 30px; border-top: 1px solid #E0E0E0;");
				writer.add(">");
					// buttons "Show hidden tasks"
					if (UIWorkflowProcessInstanceHistory.hasAtLeastOneHiddenTask(processInstanceHistory, true)) {
						// The show-hidden-tasks button is added only when the history has at least
						// one hidden task, and it floats right inside the title heading.
						writer.add("<div");
						writer.addSafeAttribute("style", "float:right;");
						writer.addSafeAttribute("class", UICSSClasses.SMALL_FORM_BUTTONS);
						writer.add(">");
						UIWorkflowProcessInstanceHistory.addShowHiddenTasksButton(uiBuilder, (ManagerContext) uiBuilder.getManagerContext());
						writer.add("</div>");
					}
					// The heading text is the process instance label, with a description tooltip
					// when the instance has one.
					writer.addUILabel(UIWorkItemLayout.buildLabelSpec(processInstance, workflowPolicy));
				writer.add("</h4>");
				writer.add("<div");
				writer.addSafeAttribute("id", "ebx_wpihInfoPreview");
				writer.add(">");
				// The task flow is drawn into the preview div under a fresh unique id, starting at
				// the history's current step.
				UIWorkflowProcessInstanceHistory.buildTaskFlow(uiBuilder.getNewUniqueId(), true, true, processInstanceHistory.getCurrentStep(),
						processInstanceHistory, uiBuilder, false);
				writer.add("</div>");
				// The initialisation script is added only after the task flow markup, so it runs
				// on elements that the page already contains.
				writer.addJS("EBX_WPIH.initTaskFlows();");
			} catch (Exception ex) {
				// The error is logged with the builder and then shown to the user as a global
				// validation error, and the page carries on rendering.
				VM.log.frontEndError("Error when creating the graphical workflow view.", ex, uiBuilder);
				uiBuilder.getValidationContext().addGlobalError(UIWorkflowMessages.get_GraphicalWorkflow_Loading_Error_InconsistentDataStructure());
			}
		}

		@SuppressWarnings("deprecation")
		private void addWorkitemButtons(UIFormContext uiContext, final UIBuilder uiBuilder) {
			Session session = uiContext.getSession();
			WfiJuridiction juridiction = WfUIBeanUtils.getWorkflowContext(session).getJuridiction();
			Map<ParameterName, String> map = new HashMap<ParameterName, String>();
			map.put(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, FunctionalCategory.getWorkflow().format());
			map.put(UIHttpConstants.PNAME_SELECT_BRANCH, WorkflowExecutionsHomeSpec.BRANCH.getName());
			map.put(UIHttpConstants.PNAME_SELECT_INSTANCE, WorkflowExecutionsHomeSpec.INSTANCE.getStringName());
			map.put(UIHttpConstants.PNAME_SELECT_XPATH, uiContext.getCurrentRecord().toXPathExpression());
			UIButtonSpecLink button = null;
			// The take or open link is offered only to a user to whom the item is offered or
			// allocated: offered or allocated gives take-and-start, started gives open, and any
			// other state adds no button.
			if (this.workItem.isOfferedOrAllocatedToCurrentUser(session)) {
				WfiWorkItem.State state = this.workItem.getState();
				if (state.isOffered() || state.isAllocated()) {
					button = new UIButtonSpecLink(UIWorkflowMessages.get_WorkItem_Button_TakeAndStart(), WorkflowEventNames.wfi_workItem_takeAndStart, map);
				} else if (state.isStarted()) {
					button = new UIButtonSpecLink(UIWorkflowMessages.get_WorkItem_Button_Open(), WorkflowEventNames.wfi_workItem_open, map);
				}
				if (button != null) {
					button.setCssClass(UICSSCatalog.BUTTON.LINK_STYLE);
					uiBuilder.addButton(button);
				}
			}
			// Allocate, deallocate and reallocate each need monitored work item mode and the
			// matching permission from the user's jurisdiction. Allocate and reallocate send the
			// same event with the same key and differ only in their label.
			if (this.workflowMode.isMonitoredWorkItemMode() && juridiction.getActionPermissionToAllocate(this.workItem).isEnabled()) {
				String action = UIInternalPopupFactory.getMediumSize(
						uiBuilder.getRequestLink(WorkflowEventNames.wfi_workItem_allocateOrReallocate, WorkflowParameterNames.wfi_workitem_key,
								workItem.mdpAdapter().getPrimaryKey().format()));
				UIButtonSpec buttonAllocate = new UIButtonSpecJSAction(UIWorkflowMessages.get_WorkItem_Button_Allocate(), action);
				buttonAllocate.setCssClass(UICSSCatalog.BUTTON.LINK_STYLE);
				uiBuilder.addButton(buttonAllocate);
			}
			if (this.workflowMode.isMonitoredWorkItemMode() && juridiction.getActionPermissionToDeallocate(this.workItem).isEnabled()) {
				UIButtonSpecLink buttonDeallocate = new UIButtonSpecLink(UIWorkflowMessages.get_WorkItem_Button_Deallocate(),
						WorkflowEventNames.wfi_workItem_deallocate, map);
				// Deallocation asks for confirmation before its link is followed.
				buttonDeallocate.setConfirmationMessage(UIWorkflowMessages.get_WorkItem_Button_Deallocate_Confirm());
				buttonDeallocate.setCssClass(UICSSCatalog.BUTTON.LINK_STYLE);
				uiBuilder.addButton(buttonDeallocate);
			}
			if (this.workflowMode.isMonitoredWorkItemMode() && juridiction.getActionPermissionToReallocate(this.workItem).isEnabled()) {
				String action = UIInternalPopupFactory.getMediumSize(
				uiBuilder.getRequestLink(WorkflowEventNames.wfi_workItem_allocateOrReallocate, WorkflowParameterNames.wfi_workitem_key,
						workItem.mdpAdapter().getPrimaryKey().format()));
				UIButtonSpec buttonReallocate = new UIButtonSpecJSAction(UIWorkflowMessages.get_WorkItem_Button_Reallocate(), action);
				buttonReallocate.setCssClass(UICSSCatalog.BUTTON.LINK_STYLE);
				uiBuilder.addButton(buttonReallocate);
			}
		}
	}

	/**
	 * Create a form row for the work item widget.
	 * @param relativePath the path of the field
	 * @param writer the pane writer
	 */
	protected static UIWidget getFormRowForPath(Path relativePath, UIFormPaneWriter writer) {
		// Returns the best-matching widget for the path with its editor disabled, so every row
		// built this way is read-only.
		UIWidget spec = writer.newBestMatching(relativePath);
		spec.setEditorDisabled(true);
		return spec;
	}

	/**
	 * Current workflow mode
	 * @param uiContext the UI context
	 * @return the current workflow mode
	 */
	private WorkflowMode getCurrentWorkflowMode(UIFormContext uiContext) {
		// The session is cast to SessionImpl to reach the manager context, and the mode comes from
		// its workflow context; getCurrentWorkItemOrNull follows the same path.
		ManagerContext managerContext = ManagerContext.getManagerContext((SessionImpl) uiContext.getSession());
		WorkflowContext workflowContext = managerContext.getWorkflowContext();
		return workflowContext.getWorkflowMode();
	}

	private WfiWorkItem getCurrentWorkItemOrNull(UIFormContext uiContext) {
		ManagerContext managerContext = ManagerContext.getManagerContext((SessionImpl) uiContext.getSession());
		WorkflowContext workflowContext = managerContext.getWorkflowContext();
		return workflowContext.getCurrentWorkItemOrNull();
	}

	private static UIFormLabelSpec buildLabelSpec(WfiProcessInstance currentProcessInstance, WorkflowDisplayPolicy workflowPolicy) {
		// *************************************************************************
		// Title
		// *************************************************************************
		String processInstanceLabel = ValueToHTMLEscaping.INNER_HTML.escape(workflowPolicy.getProcessInstanceLabel(currentProcessInstance));
		String processInstanceDescription = workflowPolicy.getProcessInstanceDescription(currentProcessInstance);
		UIFormLabelSpec.DocumentationPane processInstanceDocPane = null;
		// A documentation pane, which shows as a tooltip, is created only for a non-empty
		// description; otherwise the pane stays null and the label is built without one.
		if (!StringUtils.isEmpty(processInstanceDescription)) {
			// Create a tooltip on the title if the workflow instance has a description
			processInstanceDocPane = new UIFormLabelSpec.DocumentationPane(processInstanceLabel);
			processInstanceDocPane.setDescription(ValueToHTMLEscaping.INNER_HTML.escape(processInstanceDescription));
		}
		UIFormLabelSpec label = new UIFormLabelSpec(processInstanceDocPane, processInstanceLabel);
		return label;
	}

}
