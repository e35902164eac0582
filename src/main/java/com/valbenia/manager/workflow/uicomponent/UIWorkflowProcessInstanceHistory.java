/*
 * Renders the graphical history of one workflow process instance as a workspace: a horizontal flow
 * of steps between start and end markers, and an info panel for one selected step. create loads
 * the instance's hierarchy history from the current workflow context. doResponseInWorkspaceContent
 * then picks the selected step from the selectTaskIndex request parameter, draws the flow with
 * buildTaskFlow and the panel with buildTaskInfo, and registers client-side constants. The
 * breadcrumb, title and corner tools are built from the same history object. Links to parent or
 * sub-workflows are XPath selections in either the history or the executions data space, chosen by
 * isCurrentSelectionProcessHistory. The public static builders write HTML and JavaScript into the
 * UIBuilder strictly in call order, so the order of add calls decides how elements nest.
 */
package com.valbenia.manager.workflow.uicomponent;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.URLUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.layout.UIErrorComponentInWorkspace;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.UIUserAvatar;
import com.valbenia.ui.UIButtonFontAwesomeIcon;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonIconSmall;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecDummy;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.workflow.DataContext;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.ProcessInstanceKeyUtils;
import com.valbenia.workflow.ProcessInstanceStep;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.WorkflowHistoryHomeSpec;
import com.valbenia.workflow.history.WfhConditionProcessInstanceStep;
import com.valbenia.workflow.history.WfhDetailedProcessInstanceHierarchyHistory;
import com.valbenia.workflow.history.WfhDetailedProcessInstanceHistory;
import com.valbenia.workflow.history.WfhProcessInstanceHistory;
import com.valbenia.workflow.history.WfhProcessInstanceStep;
import com.valbenia.workflow.history.WfhSingleWorkItemInfo;
import com.valbenia.workflow.history.WfhStateTime;
import com.valbenia.workflow.history.WfhUserProcessInstanceStep;
import com.valbenia.workflow.history.WfhWaitProcessInstanceStep;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfbVariableDeclarationForProcess;
import com.valbenia.workflow.impl.definition.WfsProcessDefinition;
import com.valbenia.workflow.impl.execution.WfiPaths;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WorkItemImpl;
import com.valbenia.workflow.impl.execution.fsm.WorkflowEventNames;
import com.valbenia.workflow.impl.execution.fsm.WorkflowParameterNames;
import com.valbenia.workflow.impl.execution.ui.views.DwfWorkItemCommentsBeanEditor;
import com.valbenia.workflow.impl.history.WfiHPaths;
import com.valbenia.workflow.impl.util.XPathPredicateBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

/**
 * A graphical representation of a workflow process instance
 */
public final class UIWorkflowProcessInstanceHistory extends UIAbstractComponentInWorkspace
{
	/**
	 * One row of the data-context table: a variable name with its string value before and after
	 * the step. Either value may be null, and a null value is rendered as the localized null
	 * message rather than as text.
	 */
	private static final class DataContextLine
	{
		private final String varName;
		private final String valueBefore;
		private final String valueAfter;

		public DataContextLine(
			final String varName,
			final String valueBefore,
			final String valueAfter)
		{
			this.varName = varName;
			this.valueBefore = valueBefore;
			this.valueAfter = valueAfter;
		}

		/**
		 * Compares the before and after values with null taken into account. null and null gives
		 * false, "3" and "3" gives false, null and "3" gives true, and "3" and null gives true.
		 */
		private boolean valueHasChanged()
		{
			// Reference equality returns early when both values are null, or when both point to
			// the same string, so the equals call below never runs with a null receiver.
			if (this.valueBefore == this.valueAfter)
			{
				return false;
			}
			if (this.valueBefore != null)
			{
				// valueBefore is non-null here, so equals handles a null valueAfter itself,
				// returning false, which reports a change.
				return !this.valueBefore.equals(this.valueAfter);
			}
			return true;
		}
	}

	/**
	 * Static factory used instead of the private constructor. It returns a
	 * UIErrorComponentInWorkspace, after logging and adding a global validation error, when the
	 * context has no current process instance key or when loading the history throws
	 * OperationException. Otherwise it wraps the loaded hierarchy history.
	 */
	public static UIAbstractComponentInWorkspace create(
		ManagerContext managerContext,
		UIBuilder builder,
		boolean isCurrentSelectionProcessHistory)
	{
		WorkflowContext workflowContext = managerContext.getWorkflowContext();
		ProcessInstanceKey processInstanceKey = workflowContext.getCurrentProcessInstanceKeyOrNull();
		// Without a current instance key there is nothing to look up, so the error component is
		// returned before any repository access.
		if (processInstanceKey == null)
		{
			VM.log
				.frontEndError("The context does not permit to display the graphical workflow view.", builder);
			builder
				.getValidationContext()
				.addGlobalError(
					UIWorkflowMessages.get_GraphicalWorkflow_Loading_Error_InconsistentDataStructure());
			return new UIErrorComponentInWorkspace();
		}
		final WfhDetailedProcessInstanceHierarchyHistory processInstanceHistory;
		try
		{
			// The flag is forwarded so the history is read from the same source that the links
			// built later in getWorkflowUrl point to.
			processInstanceHistory =
				WfhDetailedProcessInstanceHierarchyHistory.get(workflowContext.getWorkflowRepository()
					.getRepository(), processInstanceKey, true, isCurrentSelectionProcessHistory);
		}
		catch (OperationException ex)
		{
			VM.log.frontEndError("Error while fetching workflow history data.", ex, builder);
			builder
				.getValidationContext()
				.addGlobalError(
					UIWorkflowMessages.get_GraphicalWorkflow_Loading_Error_InconsistentDataStructure());
			return new UIErrorComponentInWorkspace();
		}
		return new UIWorkflowProcessInstanceHistory(processInstanceHistory, isCurrentSelectionProcessHistory);
	}

	/**
	 * Hierarchy history of the displayed instance. Its parent chain feeds the breadcrumb, and its
	 * internal steps list is the index space used by the selectTaskIndex parameter.
	 */
	private final WfhDetailedProcessInstanceHierarchyHistory processInstanceHistory;
	/**
	 * True when the view was opened on the workflow history data space. It decides whether links
	 * and sub-workflow histories target history records or execution records.
	 */
	private final boolean isCurrentSelectionProcessHistory;

	private UIWorkflowProcessInstanceHistory(
		WfhDetailedProcessInstanceHierarchyHistory processInstanceHistory,
		boolean isCurrentSelectionProcessHistory)
	{
		this.processInstanceHistory = processInstanceHistory;
		this.isCurrentSelectionProcessHistory = isCurrentSelectionProcessHistory;
	}

	/**
	 * Builds the breadcrumb by walking from the immediate parent up to the root. Each parent's
	 * label links to that parent's view with the step that launched the child preselected.
	 */
	@Override
	protected List<UIFormLabelSpec> getBreadcrumb(
		ManagerContext managerContext,
		UIBuilder builder)
	{
		List<UIFormLabelSpec> breadCrumb = new ArrayList<>();
		WfhDetailedProcessInstanceHierarchyHistory child = this.processInstanceHistory;
		WfhDetailedProcessInstanceHierarchyHistory parent = child.getParent();
		while (parent != null)
		{
			// A parent without documentation yields null and is skipped, but the walk still
			// continues through it to higher ancestors.
			UIFormLabelSpec label = getFormLabelSpec(parent.getDocumentation(), builder);
			if (label != null)
			{
				// Add the hyperlink to open this workflow.
				String workflowUrl =
					getWorkflowUrl(
						builder,
						parent,
						false,
						this.isCurrentSelectionProcessHistory);
				// Index of the sub-workflow step in the parent that started the current child.
				// Appending it as selectTaskIndex makes the parent view open with that step
				// selected, because doResponseInWorkspaceContent reads the same index.
				final int taskIndex = getSubWorkflowTaskIndex(parent, child.getProcessInstanceKey());
				if (taskIndex != -1)
				{
					workflowUrl +=
						"&"
							+ URLUtils.encode(WorkflowParameterNames.selectTaskIndex.getName())
							+ "="
							+ taskIndex;
				}
				UIFormLabelSpecBridge.setHref(label, workflowUrl);
				breadCrumb.add(label);
			}
			// Moving up one level keeps child and parent paired, so the next task index is
			// searched in the grandparent for the parent's key.
			child = parent;
			parent = child.getParent();
		}
		// Labels were collected from nearest to farthest ancestor. For root R, then A, then the
		// current C, the list is A, R before the reverse and R, A after it, which puts the root
		// first.
		Collections.reverse(breadCrumb);
		return breadCrumb;
	}

	/**
	 * Linear scan of the parent's internal steps for the sub-workflow invocation whose launched
	 * keys include subWorkflowKey. It returns the position in getInternalSteps, or -1 when no step
	 * launched it.
	 */
	private int getSubWorkflowTaskIndex(
		WfhDetailedProcessInstanceHistory processInstanceHistory,
		ProcessInstanceKey subWorkflowKey)
	{
		List<WfhProcessInstanceStep> steps = processInstanceHistory.getInternalSteps();
		for (int index = 0, size = steps.size(); index < size; index++)
		{
			WfhProcessInstanceStep step = steps.get(index);
			if (step.isSubWorkflowsInvocation())
			{
				for (ProcessInstanceKey key : step.getSubWorkflowsKeys())
				{
					if (subWorkflowKey.equals(key))
					{
						return index;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * The title is the current instance's documentation label, or null when the history has no
	 * documentation.
	 */
	@Override
	protected UIFormLabelSpec getTitle(
		ManagerContext managerContext,
		UIBuilder builder,
		boolean doEscapeHTML)
	{
		return getFormLabelSpec(this.processInstanceHistory.getDocumentation(), builder);
	}

	/**
	 * Adds the toolbar tools at the top of the workspace: the show-hidden-tasks toggle and the
	 * comments button, each only when it has something to act on.
	 */
	@Override
	protected void doResponseInCornerTools(
		CtbUIToolbar cornerToolbar,
		ManagerContext managerContext,
		UIBuilder builder)
	{
		// Passing true ignores the current step, so a history whose only hidden step is the
		// current one gets no toggle here.
		// shouldDisplayShowHiddenButtonForSubProcessInstanceHistories relies on this same test.
		if (hasAtLeastOneHiddenTask(this.processInstanceHistory, true))
		{
			cornerToolbar.addToolToTheRight(getShowHiddenTasksButton(builder, managerContext));
		}
		if (this.processInstanceHistory.hasComments())
		{
			DwfWorkItemCommentsBeanEditor.addButtonHTML(
				this.processInstanceHistory.getProcessInstanceKey(),
				false,
				cornerToolbar,
				builder);
		}
	}

	@Override
	protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
	{
		return LinksToDocumentation.USER_DATAWORKFLOW.USERDATAWORKFLOW_UI_GRAPHICAL;
	}

	/**
	 * Resolves the selected step and then renders the task flow, the info panel and the JavaScript
	 * constants. Any exception during rendering is logged and turned into a global validation
	 * error instead of propagating.
	 */
	@Override
	protected void doResponseInWorkspaceContent(
		ManagerContext managerContext,
		UIBuilder builder)
	{
		WorkflowContext workflowContext = managerContext.getWorkflowContext();
		int selectedTaskIndex = -1;
		String selectTaskIndexStr =
			builder.getOptionalRequestParameterValue(WorkflowParameterNames.selectTaskIndex.getName());
		try
		{
			// A missing parameter reaches parseInt as null, which throws NumberFormatException
			// just like a non-numeric value. In both cases selectedTaskIndex stays -1, meaning
			// "use the current step".
			selectedTaskIndex = Integer.parseInt(selectTaskIndexStr);
		}
		catch (NumberFormatException error)
		{
			// use currentNode
		}
		try
		{
			WorkflowRepository workflowRepository = workflowContext.getWorkflowRepository();
			WfhProcessInstanceStep selectedStep = null;
			if (selectedTaskIndex == -1)
			{
				// The current step may be null, and that case is handled by the fallback below.
				selectedStep = (WfhProcessInstanceStep) this.processInstanceHistory.getCurrentStep();
			}
			else
			{
				try
				{
					// The index addresses getInternalSteps, the same list whose positions
					// buildTaskFlow reports to the client. An index past the end, or a negative
					// one other than -1, throws and leaves selectedStep null.
					selectedStep =
						(WfhProcessInstanceStep) this.processInstanceHistory.getInternalSteps().get(
							selectedTaskIndex);
				}
				catch (IndexOutOfBoundsException error)
				{
					// fall back to the first displayed step
				}
			}
			// Fallback used when no current step exists or the requested index was out of range.
			if (selectedStep == null)
			{
				boolean showHiddenStepsModeEnabled = isShowHiddenStepsModeEnabled(managerContext);
				if (showHiddenStepsModeEnabled)
				{
					// In show-hidden mode every step is visible, so the first internal step is
					// chosen.
					selectedStep = (WfhProcessInstanceStep) this.processInstanceHistory.getInternalSteps().get(0);
				}
				else
				{
					// Otherwise the first visible step is chosen. This is null when every step is
					// hidden, and buildTaskInfo then draws no panel.
					selectedStep = getFirstNodeNoHidden(this.processInstanceHistory);
				}
			}
			// The fixed id is the main flow's element id. Preview flows for sub-workflows get
			// unique ids from the builder, so several flows can coexist on one page.
			buildTaskFlow(
				"ebx_wpihMainTaskFlow",
				false,
				false,
				selectedStep,
				this.processInstanceHistory,
				builder,
				this.isCurrentSelectionProcessHistory);
			// Runs after the flow is drawn, so the info panel follows the flow in the output.
			buildTaskInfo(selectedStep, workflowRepository, builder, managerContext);
			addJSConstants(builder);
		}
		catch (Exception ex)
		{
			// Markup written before the failure stays in the builder, and the error is reported
			// next to it.
			VM.log.frontEndError("Error when creating the graphical workflow view.", ex, builder);
			builder
				.getValidationContext()
				.addGlobalError(
					UIWorkflowMessages.get_GraphicalWorkflow_Loading_Error_InconsistentDataStructure());
		}
	}

	/**
	 * Convenience wrapper that both emits the toggle's JavaScript setup and adds the button
	 * directly into the current output position.
	 */
	public static void addShowHiddenTasksButton(
		UIBuilder builder,
		ManagerContext managerContext)
	{
		final UIButtonSpecJSActionToggle showHiddenTasks = getShowHiddenTasksButton(builder, managerContext);
		builder.addButton(showHiddenTasks);
	}

	/**
	 * Creates the show/hide-hidden-tasks toggle and, as a side effect, writes the JavaScript it
	 * depends on. Calling it is therefore not free of output even when the returned button is
	 * later discarded.
	 */
	public static UIButtonSpecJSActionToggle getShowHiddenTasksButton(
		UIBuilder builder,
		ManagerContext managerContext)
	{
		// Stores the AJAX URL used to persist the user's choice. It ends with "showHiddenTasks="
		// so the client can append the value.
		builder.addJS_cr("EBX_WPIH.showingHiddenTasksRequest = '").addJS(
			builder.getRequestLink(WorkflowEventNames.ajaxWorkflowPublicationShowingHiddenTasks)).addJS(
			"&").addJS(WorkflowParameterNames.showHiddenTasks.getName()).addJS("=';");
		Boolean showHiddenStepsModeEnabled = isShowHiddenStepsModeEnabled(managerContext);
		final UIButtonSpecJSActionToggle showHiddenTasks =
			new UIButtonSpecJSActionToggle(
				UIWorkflowMessages.get_GraphicalWorkflow_Button_ShowHiddenTasks(),
				"EBX_WPIH.showHiddenTasks();",
				"EBX_WPIH.hideHiddenTasks();");
		showHiddenTasks.setButtonLayout(UIButtonLayout.ICON_ONLY);
		showHiddenTasks.setButtonIcon(new UIButtonFontAwesomeIcon("fa-eye"));
		// When the mode is already on, the toggle starts pressed and the script is told to reveal
		// hidden tasks at load, so the button state and the display agree.
		if (showHiddenStepsModeEnabled)
		{
			showHiddenTasks.setInitialState(true);
			builder.addJS("EBX_WPIH.showHiddenTasks(true);");
		}
		return showHiddenTasks;
	}

	/**
	 * Writes one scrollable task flow: scroll bar, select indicator, start marker, a separator and
	 * node for each internal step, an end marker, and three timeline labels. It then registers the
	 * flow with EBX_WPIH.createAndRegisterTaskFlow, passing a JSON config with the selected and
	 * present indexes.
	 */
	public static void buildTaskFlow(
		String taskFlowId,
		boolean isPreview,
		boolean isPreviewOpenPopup,
		ProcessInstanceStep selectedStep,
		WfhDetailedProcessInstanceHistory processInstanceHistory,
		UIBuilder builder,
		boolean isCurrentSelectionProcessHistory)
		throws Exception
	{
		int selectedTaskIndex = -1;
		int presentTaskIndex = -1;
		builder.add("<div");
		builder.addSafeAttribute("id", taskFlowId);
		builder.addSafeAttribute("class", "ebx_wpihTaskFlow");
		builder.add(">");
		// The scroll background's middle band uses the error style when the history is in error,
		// matching the error label chosen further down.
		drawTaskScroll(taskFlowId, processInstanceHistory.isError(), builder);
		builder.add("<div");
		builder.addSafeAttribute("class", "ebx_wpihTaskContainerWithTimeline");
		builder.add(">");
		builder.add("<div");
		builder.addSafeAttribute("class", "ebx_wpihTaskContainer");
		builder.add(">");
		drawSelectIndicator(builder);
		drawStart(builder);
		// Positions in this list are the indexes sent to the client and read back through
		// selectTaskIndex.
		List<WfhProcessInstanceStep> steps = processInstanceHistory.getInternalSteps();
		int i = 0;
		WfhProcessInstanceStep lastNode = null;
		for (WfhProcessInstanceStep node : steps)
		{
			// Identity comparison: selectedStep must be the very object taken from this history's
			// steps. A step taken from another history leaves selectedTaskIndex at -1.
			if (selectedStep == node)
			{
				selectedTaskIndex = i;
			}
			// If several steps report being current, the last one wins, because later iterations
			// overwrite the index.
			if (node.isCurrentStep())
			{
				presentTaskIndex = i;
			}
			drawSeparatorAndWfhNode(node, builder);
			i++;
			lastNode = node;
		}
		// lastNode is null when there are no steps, and drawEnd then draws the normal end marker.
		drawEnd(processInstanceHistory, builder, lastNode);
		builder.add("</div>");
		builder.add("<div");
		builder.addSafeAttribute("class", "ebx_wpihTimeLinePast");
		builder.add(">");
		builder.add(WorkflowMessages.get_Workflow_StateTime_Label_Past());
		builder.add("</div>");
		// Termination takes precedence over error for the middle timeline label. Only a history
		// that is neither terminated nor in error shows the "to do" label.
		if (processInstanceHistory.isTerminated())
		{
			builder.add("<div");
			builder.addSafeAttribute("class", "ebx_wpihTimeLineError");
			builder.add(">");
			builder.add(UIWorkflowMessages.get_GraphicalWorkflow_Task_Terminated_Forced());
			builder.add("</div>");
		}
		else if (processInstanceHistory.isError())
		{
			builder.add("<div");
			builder.addSafeAttribute("class", "ebx_wpihTimeLineError");
			builder.add(">");
			builder.add(UIWorkflowMessages.get_GraphicalWorkflow_Usertask_Status_Error());
			builder.add("</div>");
		}
		else
		{
			builder.add("<div");
			builder.addSafeAttribute("class", "ebx_wpihTimeLinePresent");
			builder.add(">");
			builder.add(WorkflowMessages.get_Workflow_StateTime_Label_Todo());
			builder.add("</div>");
		}
		builder.add("<div");
		builder.addSafeAttribute("class", "ebx_wpihTimeLineFuture");
		builder.add(">");
		if (processInstanceHistory.isTerminated())
		{
			builder.add(UIWorkflowMessages.get_GraphicalWorkflow_Task_Canceled());
		}
		else
		{
			builder.add(WorkflowMessages.get_Workflow_StateTime_Label_Futur());
		}
		builder.add("</div>");
		builder.add("</div>");
		builder.add("</div>");
		String workflowUrl = null;
		// Only previews get a target URL. It ends with "selectTaskIndex=" so the client can append
		// a step index to open that step in the full view.
		if (isPreview)
		{
			workflowUrl =
				getWorkflowUrl(
					builder,
					processInstanceHistory,
					isPreviewOpenPopup,
					isCurrentSelectionProcessHistory)
					+ "&"
					+ URLUtils.encode(WorkflowParameterNames.selectTaskIndex.getName())
					+ "=";
		}
		// The builder produces the config as valid JSON, for example
		// {"selectedIndex":2,"presentTaskIndex":3,"isPreview":false,"isPreviewOpenPopup":false}
		// for a main flow.
		JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
		jsonObjectBuilder.add("selectedIndex", selectedTaskIndex);
		jsonObjectBuilder.add("presentTaskIndex", presentTaskIndex);
		jsonObjectBuilder.add("isPreview", isPreview);
		jsonObjectBuilder.add("isPreviewOpenPopup", isPreviewOpenPopup);
		if (workflowUrl != null)
		{
			jsonObjectBuilder.add("workflowUrl", workflowUrl);
		}
		// The id is wrapped in single quotes without escaping, so callers pass ids made only of
		// plain characters, such as the literal id or builder-generated unique ids.
		builder.addJS_cr("EBX_WPIH.createAndRegisterTaskFlow('"
			+ taskFlowId
			+ "', "
			+ jsonObjectBuilder.build().toString()
			+ ");");
	}

	// ----- end method buildTaskFlow

	private static void drawTaskScroll(
		String taskFlowId,
		boolean isError,
		UIBuilder builder)
	{
		// The scroll bar has three background bands (past, present or error, future), two arrow
		// buttons, slide areas and a knob. All are empty divs told apart only by their CSS
		// classes.
		builder.add("<div");
		builder.addSafeAttribute("class", "ebx_wpihTaskScroll");
		builder.add(">");
		builder.add("<div").addSafeAttribute("class", "ebx_wpihTaskScrollBGPast").add(">");
		builder.add("</div>");
		if (isError)
		{
			builder.add("<div").addSafeAttribute("class", "ebx_wpihTaskScrollBGError").add(">");
			builder.add("</div>");
		}
		else
		{
			builder.add("<div").addSafeAttribute("class", "ebx_wpihTaskScrollBGPresent").add(">");
			builder.add("</div>");
		}
		builder.add("<div").addSafeAttribute("class", "ebx_wpihTaskScrollBGFuture").add(">");
		builder.add("</div>");
		builder.add("<div");
		builder.addSafeAttribute("class", "ebx_wpihTaskScrollBtnLeft");
		builder.add(">");
		// A dummy button spec with only a label, an icon and flat relief. No action is attached to
		// it in this code.
		UIButtonSpecDummy scrollBtnLeft = new UIButtonSpecDummy(UserMessage.createInfo("Scroll left"));
		scrollBtnLeft.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
		scrollBtnLeft.setButtonIcon(UIButtonIconSmall.SCROLL_LEFT);
		scrollBtnLeft.setRelief(UIButtonRelief.FLAT);
		builder.addButton(scrollBtnLeft);
		builder.add("</div>");
		builder.add("<div");
		builder.addSafeAttribute("class", "ebx_wpihTaskScrollBtnRight");
		builder.add(">");
		UIButtonSpecDummy scrollBtnRight = new UIButtonSpecDummy(UserMessage.createInfo("Scroll right"));
		scrollBtnRight.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
		scrollBtnRight.setButtonIcon(UIButtonIconSmall.SCROLL_RIGHT);
		scrollBtnRight.setRelief(UIButtonRelief.FLAT);
		builder.addButton(scrollBtnRight);
		builder.add("</div>");
		builder.add("<div").addSafeAttribute("class", "ebx_wpihTaskScrollSlideLeft").add(">");
		builder.add("</div>");
		builder.add("<div").addSafeAttribute("class", "ebx_wpihTaskScrollSlideRight").add(">");
		builder.add("</div>");
		builder.add("<div").addSafeAttribute("class", "ebx_wpihTaskScrollKnob").add(">");
		builder.add("</div>");
		builder.add("<div").addSafeAttribute("class", "ebx_wpihTaskScrollKnobDD").add(">");
		builder.add("</div>");
		builder.add("</div>");
	} // ----- end method drawTaskScroll

	private static void drawSelectIndicator(UIBuilder builder)
	{
		// Empty indicator and pointer divs that carry only CSS classes.
		builder.add("<div");
		builder.addSafeAttribute("class", "ebx_wpihSelectIndicator");
		builder.add(">");
		builder.add("<div");
		builder.addSafeAttribute("class", "ebx_wpihSelectIndicatorPointer");
		builder.add(">");
		builder.add("</div>");
		builder.add("</div>");
	} // ----- end method drawSelectIndicator

	private static void drawStart(UIBuilder builder)
	{
		// The start marker is a single empty big-icon div.
		builder.add("<div");
		builder.addSafeAttribute("class", UICSSCatalog.BIG_ICON
			+ " ebx_wpihIcon ebx_wpihIconStart");
		builder.add(">");
		builder.add("</div>");
	} // ----- end method drawStart

	/**
	 * Draws the connector before a node or before the end marker. With a node, its state classes
	 * are used; without one, isFuture alone decides whether the future style is added.
	 */
	private static void drawSeparator(
		boolean isFuture,
		WfhProcessInstanceStep nodeOrNull,
		UIBuilder builder)
	{
		builder.add("<div");
		String cssClass = UICSSCatalog.BIG_ICON + " ebx_wpihIcon ebx_wpihIconSeparator";
		// getWfhNodeStateCSSClass returns classes with a leading space, so they append directly to
		// cssClass.
		if (nodeOrNull != null)
		{
			cssClass += getWfhNodeStateCSSClass(nodeOrNull);
		}
		else if (isFuture)
		{
			cssClass += " ebx_wpihFutureTask";
		}
		builder.addSafeAttribute("class", cssClass);
		builder.add(">");
		builder.add("</div>");
	}

	// ----- end method drawSeparator

	private static void drawEnd(
		final WfhDetailedProcessInstanceHistory processInstanceHistory,
		UIBuilder builder,
		WfhProcessInstanceStep lastNode)
	{
		// A last step that is a condition not yet in the past means the branch taken is unknown,
		// so an "unknown" end marker is drawn instead of the normal end.
		if (lastNode != null
			&& lastNode.isCondition()
			&& lastNode.getStateTime() != null
			&& !lastNode.getStateTime().isPast())
		{
			drawUnknown(builder);
		}
		else
		{
			// The normal end marker is styled as future whenever the history is not terminated.
			drawComplete(!processInstanceHistory.isTerminated(), builder);
		}
	} // ----- end method drawEnd

	/**
	 * Draws a separator and then the end icon, both carrying the future class when isFuture is
	 * true.
	 */
	private static void drawComplete(
		boolean isFuture,
		UIBuilder builder)
	{
		drawSeparator(isFuture, null, builder);
		builder.add("<div");
		String cssClass = UICSSCatalog.BIG_ICON + " ebx_wpihIcon ebx_wpihIconEnd";
		if (isFuture)
		{
			cssClass += " ebx_wpihFutureTask";
		}
		builder.addSafeAttribute("class", cssClass);
		builder.add(">");
		builder.add("</div>");
	} // ----- end method drawComplete

	/**
	 * The separator and icon are always drawn as future, and the icon's tooltip explains that what
	 * follows a future condition is unknown.
	 */
	private static void drawUnknown(UIBuilder builder)
	{
		drawSeparator(true, null, builder);
		builder.add("<div");
		builder.addSafeAttribute("class", UICSSCatalog.BIG_ICON
			+ " ebx_wpihIcon ebx_wpihFutureTask ebx_wpihIconUnknown");
		builder.addSafeAttribute("title", UIWorkflowMessages
			.get_GraphicalWorkflow_IconMeaning_AfterFutureCondition());
		builder.add(">");
		builder.add("</div>");
	} // ----- end method drawUnknown

	/**
	 * Each node is preceded by its own separator, styled from the node's state, so the flow reads
	 * start, separator, node, separator, node and so on.
	 */
	private static void drawSeparatorAndWfhNode(
		WfhProcessInstanceStep node,
		UIBuilder builder) throws Exception
	{
		drawSeparator(false, node, builder);
		drawWfhNode(node, builder);
	}

	/**
	 * Draws one step box: an avatar or a plain icon, the label, an optional comment flag, an
	 * iteration badge and an accept/reject flag. The avatar and the flag come only from a user
	 * task's single work item info; other steps get the plain icon.
	 */
	private static void drawWfhNode(
		WfhProcessInstanceStep node,
		UIBuilder builder) throws Exception
	{
		UserReference workItemUser = null;
		WfhSingleWorkItemInfo.State state = null;
		// For a user task without single work item info, both workItemUser and state stay null, so
		// no avatar and no decision flag are drawn.
		if (node.isUserTask())
		{
			WfhUserProcessInstanceStep userTaskStep = (WfhUserProcessInstanceStep) node;
			WfhSingleWorkItemInfo singleWorkItemInfo = userTaskStep.getSingleWorkItemInfo();
			if (singleWorkItemInfo != null)
			{
				workItemUser = singleWorkItemInfo.getUser();
				state = singleWorkItemInfo.getState();
			}
		}
		builder.add("<div");
		builder.addSafeAttribute("class", getWfhNodeCSSClass(node));
		builder.add(">");
		builder.add("<div");
		String bigIconClass = UICSSCatalog.BIG_ICON;
		// An avatar replaces the default icon background, so that background is disabled when a
		// user is known.
		if (workItemUser != null)
		{
			bigIconClass += " ebx_disableDefaultBackground";
		}
		builder.addSafeAttribute("class", bigIconClass);
		builder.add(">");
		if (workItemUser != null)
		{
			// The avatar's HTML and JavaScript are written separately so its script runs alongside
			// the markup.
			UIRichComponentAppender avatarComponent =
				UIUserAvatar.getUserAvatarComponent(
					workItemUser,
					builder.getSession().getDirectory(),
					builder.getLocale(),
					builder.isSecureURLMode());
			builder.add(avatarComponent.getHTML());
			builder.addJS(avatarComponent.getJS());
		}
		builder.add("</div>");
		builder.add("<div");
		builder.addSafeAttribute("class", "ebx_wpihTaskLabel");
		builder.addSafeAttribute("title", node.getLabel());
		builder.add(">");
		builder.addSafeInnerHTML(node.getLabel());
		builder.add("<div").addSafeAttribute("class", "ebx_wpihTaskLabel3rdLineFader").add(">");
		builder.add("</div>");
		builder.add("</div>");
		// The flag is shown only for user tasks that have at least one work item with a non-null
		// comment.
		if (hasAtLeastOneComment(node))
		{
			builder.add("<div");
			builder.addSafeAttribute("class", UICSSCatalog.BUTTON.ICON
				+ " ebx_wpihTaskCommentFlagOutlined");
			builder.add(">");
			builder.add("</div>");
		}
		// Iteration 0 draws no badge. A step with iteration 2 shows a "2" badge with the iteration
		// tooltip.
		if (node.getIteration() > 0)
		{
			builder.add("<div");
			builder.addSafeAttribute("class", "ebx_wpihTaskIteration");
			builder.addSafeAttribute("title", UIWorkflowMessages
				.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Iteration());
			builder.add(">");
			builder.add(node.getIteration());
			builder.add("</div>");
		}
		// Any known work item state draws a flag div. Only ACCEPTED and REJECTED add a specific
		// class, so other states get a bare icon div.
		if (state != null)
		{
			builder.add("<div");
			String stateFlagCssClass = UICSSCatalog.BUTTON.ICON;
			if (state == WfhSingleWorkItemInfo.State.ACCEPTED)
			{
				stateFlagCssClass += " ebx_wpihTaskAcceptedFlag";
			}
			else if (state == WfhSingleWorkItemInfo.State.REJECTED)
			{
				stateFlagCssClass += " ebx_wpihTaskRejectedFlag";
			}
			builder.addSafeAttribute("class", stateFlagCssClass);
			builder.add(">");
			builder.add("</div>");
		}
		builder.add("</div>");
	}

	/**
	 * The type checks are tried in order and the first match wins, so a step reporting more than
	 * one type is styled by the earliest test.
	 */
	private static String getWfhNodeCSSClass(WfhProcessInstanceStep node) throws Exception
	{
		String ret = "ebx_wpihTask";
		if (node.isCondition())
		{
			ret += " ebx_wpihConditionTask";
		}
		else if (node.isScriptTask())
		{
			ret += " ebx_wpihScriptTask";
		}
		else if (node.isUserTask())
		{
			ret += " ebx_wpihUserTask";
		}
		else if (node.isSubWorkflowsInvocation())
		{
			ret += " ebx_wpihSubWorkflowTask";
		}
		else if (node.isWaitTask())
		{
			ret += " ebx_wpihWaitTask";
		}
		else
		{
			// A step of an unhandled type aborts the whole flow. The exception reaches the catch
			// in doResponseInWorkspaceContent, or the one in addInfoPreviewSubWorkflows for
			// previews.
			throw new Exception(
				"UIWorkflowProcessInstanceHistory.getWfhNodeCSSClass(WfhNode) : unknown node type : "
					+ node.getClass().getName());
		}
		ret += getWfhNodeStateCSSClass(node);
		return ret;
	}

	/**
	 * Returns space-prefixed state classes, or an empty string. A current, hidden, non-future step
	 * gives " ebx_wpihCurrentTask ebx_wpihHiddenTask".
	 */
	private static String getWfhNodeStateCSSClass(WfhProcessInstanceStep node)
	{
		String ret = "";
		WfhStateTime stateTime = node.getStateTime();
		if (stateTime != null && stateTime.isFuture())
		{
			ret += " ebx_wpihFutureTask";
		}
		// The tests are independent, so a step can carry the future, current and hidden classes
		// together.
		if (node.isCurrentStep())
		{
			ret += " ebx_wpihCurrentTask";
		}
		if (node.isHiddenInProgressView())
		{
			ret += " ebx_wpihHiddenTask";
		}
		return ret;
	}

	/**
	 * Decides whether hidden steps are shown. The admin functional category always shows them;
	 * otherwise the session's setting for the current publication applies when set; otherwise the
	 * jurisdiction decides for the current instance.
	 */
	private static boolean isShowHiddenStepsModeEnabled(ManagerContext managerContext)
	{
		WorkflowContext workflowContext = managerContext.getWorkflowContext();
		WfiProcessInstance currentProcessInstance = workflowContext.getCurrentProcessInstanceOrNull();
		// The category and the setting are read through the root session's manager context rather
		// than the current one.
		ManagerContext rootManagerContext = managerContext.getManagerContextInRootSession();
		if (rootManagerContext
			.getSession()
			.getCurrentSelection()
			.getFunctionalCategory()
			.isAdmin())
		{
			return true;
		}
		// A null Boolean means the user never chose for this publication, which defers the
		// decision to the jurisdiction default below.
		Boolean showHiddenStepsModeEnabled =
			rootManagerContext
				.getSessionSettings()
				.getWorkflowSettings()
				.getWorkflowPublicationShowingHiddenTasks(
					currentProcessInstance.getProcessPublication());
		if (showHiddenStepsModeEnabled != null)
		{
			return showHiddenStepsModeEnabled.booleanValue();
		}
		return workflowContext.getJuridiction().isShowHiddenStepsModeEnabled(
			currentProcessInstance);
	}

	/**
	 * Says whether the info panel title should carry its own show-hidden toggle for the
	 * sub-workflows of the selected step. It returns false when the main history already has
	 * hidden tasks, because doResponseInCornerTools shows the toggle in that case.
	 */
	public static boolean shouldDisplayShowHiddenButtonForSubProcessInstanceHistories(
		WfhProcessInstanceHistory mainProcessInstanceHistory,
		List<WfhDetailedProcessInstanceHistory> subProcessInstanceHistories)
	{
		// Uses the same excludeCurrentStep value as the corner-tools test, so the toggle appears
		// in exactly one of the two places.
		if (hasAtLeastOneHiddenTask(mainProcessInstanceHistory, true))
		{
			return false;
		}
		return hasAtLeastOneHiddenTask(subProcessInstanceHistories, true);
	}

	/**
	 * True as soon as any of the histories has a hidden step under the same exclusion rule. An
	 * empty list gives false.
	 */
	private static boolean hasAtLeastOneHiddenTask(
		List<WfhDetailedProcessInstanceHistory> subProcessInstanceHistories,
		boolean excludeCurrentStep)
	{
		for (WfhDetailedProcessInstanceHistory processInstanceHistory : subProcessInstanceHistories)
		{
			if (hasAtLeastOneHiddenTask(processInstanceHistory, excludeCurrentStep))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans the steps for one hidden in the progress view, optionally ignoring the current step.
	 * No steps gives false.
	 */
	public static boolean hasAtLeastOneHiddenTask(
		WfhProcessInstanceHistory processInstanceHistory,
		boolean excludeCurrentStep)
	{
		List<WfhProcessInstanceStep> steps = processInstanceHistory.getInternalSteps();
		for (WfhProcessInstanceStep node : steps)
		{
			// Skipping the current step means a hidden current step alone does not count.
			if (excludeCurrentStep && node.isCurrentStep())
			{
				continue;
			}
			if (node.isHiddenInProgressView())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Only user tasks can have comments here. The check is for a non-null comment, so an empty
	 * comment string still counts.
	 */
	private static boolean hasAtLeastOneComment(WfhProcessInstanceStep node)
	{
		if (!node.isUserTask())
		{
			return false;
		}
		WfhUserProcessInstanceStep userTask = (WfhUserProcessInstanceStep) node;
		for (UserTask.WorkItem workItem : userTask.getUserTaskWorkItems())
		{
			if (workItem.getComment() != null)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first step not hidden in the progress view, or null when there are no steps or
	 * all are hidden.
	 */
	private static WfhProcessInstanceStep getFirstNodeNoHidden(WfhProcessInstanceHistory processInstanceHistory)
	{
		List<WfhProcessInstanceStep> steps = processInstanceHistory.getInternalSteps();
		for (WfhProcessInstanceStep node : steps)
		{
			if (node.isHiddenInProgressView())
			{
				continue;
			}
			return node;
		}
		return null;
	}

	/**
	 * Writes the info panel for the selected step: title, text, preview and, for workflow
	 * administrators, the data context. A null step writes nothing.
	 */
	private void buildTaskInfo(
		WfhProcessInstanceStep node,
		WorkflowRepository workflowRepository,
		UIBuilder builder,
		ManagerContext managerContext) throws Exception
	{
		if (node == null)
		{
			return;
		}
		final List<WfhDetailedProcessInstanceHistory> subProcessInstanceHistories =
			new ArrayList<>();

		// Sub-workflow histories are loaded before any output because both the title (toggle
		// decision) and the preview need them. A failed load throws before the panel's markup
		// starts.
		if (node.isSubWorkflowsInvocation())
		{
			for (ProcessInstanceKey subWorkflowKey : node.getSubWorkflowsKeys())
			{
				subProcessInstanceHistories.add(WfhDetailedProcessInstanceHistory.get(
					workflowRepository.getRepository(),
					subWorkflowKey,
					true,
					this.isCurrentSelectionProcessHistory));

			}
		}
		builder.add("<h3");
		builder.addSafeAttribute("id", "ebx_wpihInfoTitle");
		builder.add(">");
		// The title toggle depends on the sub-workflow histories as well as the main history,
		// through shouldDisplayShowHiddenButtonForSubProcessInstanceHistories.
		addInfoTitle(
			node,
			shouldDisplayShowHiddenButtonForSubProcessInstanceHistories(
				this.processInstanceHistory,
				subProcessInstanceHistories),
			builder,
			managerContext);
		builder.add("</h3>");
		builder.add("<div");
		builder.addSafeAttribute("id", "ebx_wpihInfoBody");
		builder.add(">");
		builder.add("<div");
		builder.addSafeAttribute("id", "ebx_wpihInfoText");
		builder.addSafeAttribute("class", UICSSClasses.CONTAINER_WITH_TEXT);
		builder.add(">");
		addInfoText(node, builder);
		builder.add("</div>");
		builder.add("<div");
		builder.addSafeAttribute("id", "ebx_wpihInfoPreview");
		builder.addSafeAttribute("class", UICSSClasses.SMALL_FORM_BUTTONS);
		builder.add(">");
		addInfoPreview(
			node,
			subProcessInstanceHistories,
			this.isCurrentSelectionProcessHistory,
			builder);
		builder.add("</div>");
		// The definition is derived from the displayed instance's key, not from the selected step,
		// and is used both for the administrator check and for the list of declared variables.
		WfsProcessDefinition processDefinition =
			workflowRepository.getProcessDefinitionHelper().newProcessDefinitionForRead(
				ProcessDefinitionKey.forProcessInstanceKey(this.processInstanceHistory.getProcessInstanceKey()));
		// The data context holds raw variable values, so it is only rendered when the jurisdiction
		// reports a workflow administrator for this definition.
		if (managerContext.getWorkflowContext().getJuridiction().isWorkflowAdministrator(
			processDefinition))
		{
			builder.add("<div");
			builder.addSafeAttribute("id", "ebx_wpihDataContext");
			builder.add(">");
			addDataContext(node, processDefinition, builder);
			builder.add("</div>");
		}
		builder.add("<div");
		builder.addSafeAttribute("id", UILayoutConstants.WORKSPACE.FORM.DIV_SCROLL_SHADOW);
		builder.add("></div>");
		builder.add("</div>"); // Body
	}

	/**
	 * Writes the optional toggle bar and then the step label with a documentation pane that holds
	 * the detailed blocks.
	 */
	public static void addInfoTitle(
		WfhProcessInstanceStep node,
		boolean displayShowHiddenTaskButton,
		UIBuilder builder,
		ManagerContext managerContext)
	{
		if (displayShowHiddenTaskButton)
		{
			builder.add("<div");
			builder.addSafeAttribute("class", "ebx_wpihInfoTitleButtonBar");
			builder.add(">");
			addShowHiddenTasksButton(builder, managerContext);
			builder.add("</div>");
		}
		// The label is localized and escaped as inner HTML before being used as the visible title
		// text.
		builder.add(new UIFormLabelSpec(getInfoTitleDocumentationPane(node, builder), builder
			.getMessageLocalized(node.getLabel(), ValueToHTMLEscaping.INNER_HTML)));
	}

	/**
	 * Writes the readable summary of a step: description, error message, start and end dates, and
	 * a type-specific section for user, condition or wait tasks.
	 */
	public static void addInfoText(
		WfhProcessInstanceStep node,
		UIBuilder builder)
	{
		if (node.getDescription() != null)
		{
			builder
				.add("<p")
				.addSafeAttribute("class", "ebx_wpihInfoTextDescription")
				.add(">")
				.addSafeInnerHTML(node.getDescription())
				.add("</p>");
		}
		if (node.isInError())
		{
			builder.add("<p");
			builder.addSafeAttribute("class", UICSSClasses.TEXT.ERROR
				+ " "
				+ UICSSClasses.ICONS.ERROR);
			builder.add(">");
			builder.addSafeInnerHTML(node.getErrorMessage());
			builder.add("</p>");
		}
		UserMessage dateStart = null;
		UserMessage dateEnd = null;
		// A start date is shown for any step not in the future, and an end date only for past
		// steps. A step still in progress therefore gets the start-only sentence.
		if (!node.getStateTime().isFuture())
		{
			Date startDate = node.getStartDate();
			if (startDate != null)
			{
				String startDateStr = builder.getDisplayPolicy().formatTypeDate(startDate);
				String startTimeStr = builder.getDisplayPolicy().formatTypeTime(startDate);
				dateStart = CommonMessages.get__general_DateTime(startDateStr, startTimeStr);
			}
		}
		if (node.getStateTime().isPast())
		{
			Date endDate = node.getEndDate();
			if (endDate != null)
			{
				String endDateStr = builder.getDisplayPolicy().formatTypeDate(endDate);
				String endTimeStr = builder.getDisplayPolicy().formatTypeTime(endDate);
				dateEnd = CommonMessages.get__general_DateTime(endDateStr, endTimeStr);
			}
		}
		if (dateStart != null)
		{
			builder.add("<p>");
			// The sentence is chosen from which dates exist. Start only gives the start sentence;
			// both dates with forced termination give the termination variant; otherwise the plain
			// start-end sentence is used.
			if (dateEnd == null)
			{
				builder.add(UIWorkflowMessages
					.get_GraphicalWorkflow_InfoPanel_DateStart_Sentence(dateStart));
			}
			else if (node.isProcessForcedTerminated())
			{
				builder.add(UIWorkflowMessages
					.get_GraphicalWorkflow_InfoPanel_DateStartEnd_Sentence_WithForcedTermination(
						dateStart,
						dateEnd));
			}
			else
			{
				builder.add(UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_DateStartEnd_Sentence(
					dateStart,
					dateEnd));
			}
			builder.add("</p>");
		}

		if (node.isUserTask())
		{
			WfhUserProcessInstanceStep nodeUserTask = (WfhUserProcessInstanceStep) node;
			// List of the profiles
			String profilesList = "";
			boolean isFirst = true;
			// Profiles are joined with ", ". Users are formatted with their salutation and other
			// profiles with formatProfile. An empty profile list writes no paragraph.
			for (Profile profile : nodeUserTask.getProfiles())
			{
				if (!isFirst)
				{
					profilesList += ", ";
				}
				// isInstance checks the runtime type, so user references listed among the profiles
				// get the user formatting.
				if (UserReference.class.isInstance(profile))
				{
					profilesList +=
						builder.getDisplayPolicy().formatUserWithSalutation((UserReference) profile);
				}
				else
				{
					profilesList += builder.getDisplayPolicy().formatProfile(profile);
				}
				isFirst = false;
			}
			if (profilesList.length() > 0)
			{
				builder.add("<p>");
				builder.add(UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_ProfilesColons());
				builder.add(" ");
				builder.addSafeInnerHTML(profilesList);
				builder.add("</p>");
			}
		}
		else if (node.isCondition())
		{
			WfhConditionProcessInstanceStep nodeCondition = (WfhConditionProcessInstanceStep) node;
			if (nodeCondition.getStateTime().isPast())
			{
				UserMessage info = null;
				Boolean conditionResult = nodeCondition.getConditionResult();
				// A null condition result matches neither branch, leaving info null, and the line
				// below then shows the label with an empty value.
				if (Boolean.TRUE.equals(conditionResult))
				{
					info = WorkflowMessages.get_Workflow_Boolean_True();
				}
				else if (Boolean.FALSE.equals(conditionResult))
				{
					info = WorkflowMessages.get_Workflow_Boolean_False();
				}
				builder.add("<p>");
				builder.add(CommonMessages.get__general_ColonSeparator(UIWorkflowMessages
					.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_ConditionResult(), info == null
					? ""
					: info));
				builder.add("</p>");
			}
		}
		else if (node.isWaitTask())
		{
			WfhWaitProcessInstanceStep nodeWaitTask = (WfhWaitProcessInstanceStep) node;
			ProcessInstanceStep.WaitTaskState waitTaskState = nodeWaitTask.getWaitTaskState();
			if (waitTaskState != null)
			{
				builder.add("<p>");
				builder.add(UIWorkflowMessages
					.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskStateColons());
				builder.add(" ");
				builder.add(waitTaskState.getLabel());
				if (Boolean.TRUE.equals(nodeWaitTask.getWaitTaskHasBeenForcedToResume()))
				{
					builder.add("&nbsp;");
					builder.add(UIWorkflowMessages
						.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskForceResumeInfo());
				}
				builder.add("</p>");
			}
			// The resume id line is skipped when the id is null or empty.
			String eventId = nodeWaitTask.getWaitTaskResumeId();
			if (!StringUtils.isEmpty(eventId))
			{
				builder.add("<p>");
				builder.add(UIWorkflowMessages
					.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskResumeIdColons());
				builder.add(" ");
				builder.add(eventId);
				builder.add("</p>");
			}
			Profile expectedProfile = nodeWaitTask.getWaitTaskExpectedProfile();
			if (expectedProfile != null)
			{
				builder.add("<p>");
				builder.add(UIWorkflowMessages
					.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskExpectedProfileColons());
				builder.add(" ");
				builder.addSafeInnerHTML(builder.getDisplayPolicy().formatProfile(expectedProfile));
				builder.add("</p>");
			}
		}
	}

	/**
	 * Builds the documentation pane behind the info title. Id and iteration blocks are always
	 * present; the state, error, date and type-specific blocks appear only when their data exists.
	 */
	private static UIFormLabelSpec.DocumentationPane getInfoTitleDocumentationPane(
		WfhProcessInstanceStep node,
		UIBuilder builder)
	{
		final UIFormLabelSpec.DocumentationPane ret =
			new UIFormLabelSpec.DocumentationPane(builder.getMessageLocalized(
				node.getLabel(),
				ValueToHTMLEscaping.INNER_HTML));
		ret.addBlock(
			UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Id(),
			String.valueOf(node.getId()));
		UserMessage description = node.getDescription();
		if (description != null)
		{
			ret.setDescription(builder.getMessageLocalized(description, ValueToHTMLEscaping.INNER_HTML));
		}
		WfhStateTime stateTime = node.getStateTime();
		if (stateTime != null)
		{
			ret.addBlock(
				UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_StateTime(),
				stateTime.getLabel());
		}
		if (node.isInError())
		{
			ret.addBlock(
				UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_ErrorMessage(),
				node.getErrorMessage());
		}
		ret.addBlock(
			UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Iteration(),
			String.valueOf(node.getIteration()));
		// The same date rules as addInfoText: start unless future, end only when past.
		if (!node.getStateTime().isFuture())
		{
			Date startDate = node.getStartDate();
			if (startDate != null)
			{
				String startDateStr = builder.getDisplayPolicy().formatTypeDate(startDate);
				String startTimeStr = builder.getDisplayPolicy().formatTypeTime(startDate);
				ret.addBlock(
					UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_DateStart(),
					CommonMessages.get__general_DateTime(startDateStr, startTimeStr));
			}
		}
		if (node.getStateTime().isPast())
		{
			Date endDate = node.getEndDate();
			if (endDate != null)
			{
				String endDateStr = builder.getDisplayPolicy().formatTypeDate(endDate);
				String endTimeStr = builder.getDisplayPolicy().formatTypeTime(endDate);
				ret.addBlock(
					UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_DateEnd(),
					CommonMessages.get__general_DateTime(endDateStr, endTimeStr));
			}
		}
		// The type dispatch has no branch for sub-workflows or script tasks, so those steps get
		// only the common blocks.
		if (node.isCondition())
		{
			addBlocksCondition(ret, (WfhConditionProcessInstanceStep) node, builder);
		}
		else if (node.isUserTask())
		{
			addBlocksUserTask(ret, (WfhUserProcessInstanceStep) node, builder);
		}
		else if (node.isWaitTask())
		{
			addBlocksWaitTask(ret, (WfhWaitProcessInstanceStep) node, builder);
		}
		return ret;
	}

	/**
	 * Adds the condition result block for past conditions only. A null result is passed as a null
	 * value.
	 */
	private static void addBlocksCondition(
		UIFormLabelSpec.DocumentationPane documentationPane,
		WfhConditionProcessInstanceStep nodeCondition,
		UIBuilder builder)
	{
		if (nodeCondition.getStateTime().isPast())
		{
			UserMessage info = null;
			Boolean conditionResult = nodeCondition.getConditionResult();
			if (Boolean.TRUE.equals(conditionResult))
			{
				info = WorkflowMessages.get_Workflow_Boolean_True();
			}
			else if (Boolean.FALSE.equals(conditionResult))
			{
				info = WorkflowMessages.get_Workflow_Boolean_False();
			}
			documentationPane.addBlock(
				UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_ConditionResult(),
				info);
		}
	}

	/**
	 * Adds the profile and completion strategy blocks. Every profile goes through formatProfile
	 * and is HTML-escaped before joining, since the block value is a plain string.
	 */
	private static void addBlocksUserTask(
		UIFormLabelSpec.DocumentationPane documentationPane,
		WfhUserProcessInstanceStep nodeUserTask,
		UIBuilder builder)
	{
		String profilesList = "";
		boolean isFirst = true;
		for (Profile profile : nodeUserTask.getProfiles())
		{
			if (!isFirst)
			{
				profilesList += ", ";
			}
			// Unlike addInfoText, users here are not given a salutation; each entry is escaped on
			// its own and then joined with ", ".
			profilesList +=
				ValueToHTMLEscaping.INNER_HTML.escape(builder.getDisplayPolicy().formatProfile(profile));
			isFirst = false;
		}
		if (profilesList.length() > 0)
		{
			documentationPane.addBlock(
				UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Profiles(),
				profilesList);
		}
		// The completion strategy block is omitted when the step has none.
		UserTask.CompletionStrategy completionStrategy = nodeUserTask.getUserTaskCompletionStrategy();
		if (completionStrategy != null)
		{
			documentationPane.addBlock(
				UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Strategy(),
				completionStrategy.getLabel());
		}
	}

	/**
	 * Adds wait task state, resume id and expected profile blocks, each only when present. The
	 * profile text is escaped.
	 */
	private static void addBlocksWaitTask(
		UIFormLabelSpec.DocumentationPane documentationPane,
		WfhWaitProcessInstanceStep nodeWaitTask,
		UIBuilder builder)
	{
		ProcessInstanceStep.WaitTaskState waitTaskState = nodeWaitTask.getWaitTaskState();
		if (waitTaskState != null)
		{
			documentationPane.addBlock(
				UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskState(),
				waitTaskState.getLabel());
		}
		String eventId = nodeWaitTask.getWaitTaskResumeId();
		if (!StringUtils.isEmpty(eventId))
		{
			documentationPane.addBlock(
				UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskResumeId(),
				eventId);
		}
		Profile expectedProfile = nodeWaitTask.getWaitTaskExpectedProfile();
		if (expectedProfile != null)
		{
			documentationPane.addBlock(
				UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskExpectedProfile(),
				ValueToHTMLEscaping.INNER_HTML.escape(builder.getDisplayPolicy().formatProfile(expectedProfile)));
		}
	}

	/**
	 * Dispatches the preview area by step type. Sub-workflow steps use the histories already
	 * loaded by the caller; wait tasks add nothing.
	 */
	public static void addInfoPreview(
		WfhProcessInstanceStep node,
		List<WfhDetailedProcessInstanceHistory> subProcessInstanceHistories,
		boolean isCurrentSelectionProcessHistory,
		UIBuilder builder) throws Exception
	{
		if (node.isCondition())
		{
			addInfoPreviewCondition((WfhConditionProcessInstanceStep) node, builder);
		}
		else if (node.isUserTask())
		{
			addInfoPreviewUserTask((WfhUserProcessInstanceStep) node, builder);
		}
		else if (node.isSubWorkflowsInvocation())
		{
			addInfoPreviewSubWorkflows(
				subProcessInstanceHistories,
				builder,
				isCurrentSelectionProcessHistory);
		}
		else if (node.isWaitTask())
		{
			addInfoPreviewWaitTask((WfhWaitProcessInstanceStep) node, builder);
		}
	}

	/**
	 * Shows the step that follows each branch of the condition, true first and then false, each
	 * drawn as a standalone node without separator, under its own legend. A missing branch preview
	 * is skipped.
	 */
	private static void addInfoPreviewCondition(
		WfhConditionProcessInstanceStep node,
		UIBuilder builder) throws Exception
	{
		if (node.getNodePreviewIfTrue() != null)
		{
			builder.add("<div");
			builder.addSafeAttribute("class", "ebx_wpihTaskAfterCondition");
			builder.add(">");
			builder.add("<div");
			builder.addSafeAttribute("class", "ebx_wpihTaskAfterConditionLegend");
			builder.add(">");
			builder.add(UIWorkflowMessages.get_GraphicalWorkflow_Usertask_Status_IfTrue());
			builder.add("</div>");
			drawWfhNode(node.getNodePreviewIfTrue(), builder);
			builder.add("</div>");
		}
		if (node.getNodePreviewIfFalse() != null)
		{
			builder.add("<div");
			builder.addSafeAttribute("class", "ebx_wpihTaskAfterCondition");
			builder.add(">");
			builder.add("<div");
			builder.addSafeAttribute("class", "ebx_wpihTaskAfterConditionLegend");
			builder.add(">");
			builder.add(UIWorkflowMessages.get_GraphicalWorkflow_Usertask_Status_IfFalse());
			builder.add("</div>");
			drawWfhNode(node.getNodePreviewIfFalse(), builder);
			builder.add("</div>");
		}
	}

	/**
	 * Draws one box per work item of the user task.
	 */
	private static void addInfoPreviewUserTask(
		WfhUserProcessInstanceStep node,
		UIBuilder builder)
	{
		for (UserTask.WorkItem workItem : node.getUserTaskWorkItems())
		{
			// The cast requires every work item to be a WorkItemImpl; any other implementation
			// throws ClassCastException here.
			drawWfhWorkItem((WorkItemImpl) workItem, builder);
		}
	} // ----- end method addInfoPreviewUserTask

	/**
	 * Draws one work item box: avatar, who it is offered or allocated to, state with decision,
	 * comment and an info button. Its unique element id is what ties the box to the detail pane
	 * registered by addInfoButton.
	 */
	public static void drawWfhWorkItem(
		WorkItemImpl workItem,
		UIBuilder builder)
	{
		WorkflowDisplayPolicy workflowPolicy = WorkflowDisplayPolicy.getInstance(builder.getDisplayPolicy());
		// A fresh id for each work item keeps several boxes on one page distinct as keys in
		// EBX_NodeDocumentation.docPanels.
		String workitemId = builder.getNewUniqueId();
		builder.add("<div");
		builder.addSafeAttribute("id", workitemId);
		builder.addSafeAttribute("class", getWfhWorkItemCSSClass(workItem));
		builder.add(">");
		UserReference userReference = workItem.getUserReference();
		builder.add("<div");
		String bigIconCSSClass = UICSSCatalog.BIG_ICON;
		if (userReference != null)
		{
			bigIconCSSClass += " ebx_disableDefaultBackground";
		}
		builder.addSafeAttribute("class", bigIconCSSClass);
		builder.add(">");
		if (userReference != null)
		{
			builder.add(UIUserAvatar.getUserAvatarComponent(
				userReference,
				builder.getSession().getDirectory(),
				builder.getLocale(),
				builder.isSecureURLMode()));
		}
		builder.add("</div>");
		builder.add("<div");
		builder.addSafeAttribute("class", "ebx_wpihWorkItemProfile");
		builder.add(">");
		UserTask.WorkItem.State state = workItem.getState();
		String label = null;
		// For allocated, started, completed or error states, the allocated user's name is shown
		// when known; every other case, including an unallocated item in those states, shows the
		// offered-to label.
		if (state.isAllocated() || state.isStarted() || state.isCompleted() || state.isError())
		{
			if (userReference != null)
			{
				// Allocated to userReference
				label = builder.getDisplayPolicy().formatUserWithSalutation(userReference);
			}
			else
			{
				label = workflowPolicy.getOfferedToLabel(workItem);
			}
		}
		else
		{
			// Offered to
			label = workflowPolicy.getOfferedToLabel(workItem);
		}
		// Nothing is written when the label is null or empty.
		if (!StringUtils.isEmpty(label))
		{
			builder.addSafeInnerHTML(label);
		}
		builder.add("</div>");
		builder.add("<div");
		String statusCSSClass = "ebx_wpihWorkItemStatus";
		if (workItem.getState().isError())
		{
			statusCSSClass += " " + UICSSClasses.TEXT.ERROR;
		}
		builder.addSafeAttribute("class", statusCSSClass);
		builder.add(">");
		builder.addSafeInnerHTML(workItem.getState().getLabel());
		// The decision suffix is added only for completed items that are accepted or rejected,
		// e.g. a completed, accepted item reads as its state label followed by " - " and the
		// accepted text.
		if (workItem.getState().isCompleted())
		{
			if (workItem.isAccepted())
			{
				builder.add(" - ").add(
					UIWorkflowMessages.get_GraphicalWorkflow_WorkItem_Decision_Accepted());
			}
			else if (workItem.isRejected())
			{
				builder.add(" - ").add(
					UIWorkflowMessages.get_GraphicalWorkflow_WorkItem_Decision_Rejected());
			}
		}
		builder.add("</div>");
		String comment = workItem.getComment();
		if (comment != null)
		{
			builder.add("<div");
			builder.addSafeAttribute("class", "ebx_wpihWorkItemComment");
			builder.add(">");
			// The comment is escaped first and line separators are converted afterwards, so the
			// HTML line breaks survive while the user's text cannot add markup.
			String commentEscaped = ValueToHTMLEscaping.INNER_HTML.escape(comment);
			commentEscaped = TextUtils.formatWithHtmlLineSeparator(commentEscaped);
			builder.add(UIWorkflowMessages
				.get_GraphicalWorkflow_WorkItem_Comment_Surround(commentEscaped));
			builder.add("</div>");
		}
		addInfoButton(workitemId, workItem, builder);
		builder.add("</div>");
	}

	/**
	 * The first matching state test wins, and a state matching none of them keeps only the base
	 * class.
	 */
	private static String getWfhWorkItemCSSClass(WorkItemImpl workItem)
	{
		String ret = "ebx_wpihWorkItem";
		UserTask.WorkItem.State stateWorkItem = workItem.getState();
		if (stateWorkItem.isOffered())
		{
			ret += " ebx_wpihWorkItemOffered";
		}
		else if (stateWorkItem.isAllocated())
		{
			ret += " ebx_wpihWorkItemAllocated";
		}
		else if (stateWorkItem.isStarted())
		{
			ret += " ebx_wpihWorkItemStarted";
		}
		else if (stateWorkItem.isCompleted())
		{
			ret += " ebx_wpihWorkItemCompleted";
		}
		else if (stateWorkItem.isError())
		{
			ret += " ebx_wpihWorkItemError";
		}
		return ret;
	}

	/**
	 * Adds a toggle that shows or hides the work item's detail pane, and registers that pane's
	 * JSON under the work item's element id.
	 */
	private static void addInfoButton(
		String workitemId,
		WorkItemImpl workItem,
		UIBuilder builder)
	{
		String buttonId = builder.getNewUniqueId();
		final UIButtonSpec infoButton =
			new UIButtonSpecJSActionToggle(UiMessages.get_Label_ShowDetails(),
				"EBX_WPIH.displayWorkItemInfo('" + buttonId + "', '" + workitemId + "');",
				"EBX_NodeDocumentation.hideCurrentDocumentationNow();");
		infoButton.setId(buttonId);
		infoButton.setButtonIcon(UIButtonIcon.INFO);
		infoButton.setRelief(UIButtonRelief.FLAT);
		infoButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
		builder.addButton(infoButton);
		// The pane is serialized by the same bridge used for documentation panes, so the client
		// shows it like other node documentation.
		JsonObject jsonObject = UIFormLabelSpecBridge.toJsonObject(builder, getWorkItemInfoPane(workItem, builder));
		// Each "&quot;" in the JSON text becomes a backslash-escaped quote: the replacement
		// literal yields a backslash followed by a quote. For example, a&quot;b becomes a\"b
		// inside the emitted object literal.
		builder.addJS("EBX_NodeDocumentation.docPanels[\"").addJS(workitemId).addJS("\"] = ").addJS(jsonObject.toString().replaceAll("&quot;", "\\\\\"")).addJS(";");
	}

	/**
	 * Builds the work item detail pane: label, description, error, state time, state, offered-to
	 * and allocated-to, decision, and start and completion dates.
	 */
	private static UIFormLabelSpec.DocumentationPane getWorkItemInfoPane(
		WorkItemImpl workItem,
		UIBuilder builder)
	{
		final WorkflowDisplayPolicy workflowPolicy =
			WorkflowDisplayPolicy.getInstance(builder.getDisplayPolicy());
		UserMessage label = workItem.getLabel();
		// A specific label, when set, replaces the generic work item label.
		if (workItem.getSpecificLabel() != null)
		{
			label = workItem.getSpecificLabel();
		}
		final UIFormLabelSpec.DocumentationPane ret =
			new UIFormLabelSpec.DocumentationPane(builder.getMessageLocalized(
				label,
				ValueToHTMLEscaping.INNER_HTML));
		UserMessage description = workItem.getDescription();
		if (description != null)
		{
			ret.setDescription(builder.getMessageLocalized(description, ValueToHTMLEscaping.INNER_HTML));
		}
		ret.setError(workItem.getErrorMessage());

		WfhStateTime stateTime = getWorkItemStateTime(workItem);

		ret.addBlock(
			UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_StateTime(),
			stateTime.getLabel());

		if (!stateTime.isFuture())
		{
			UserTask.WorkItem.State stateWorkItem = workItem.getState();
			if (stateWorkItem != null)
			{
				ret.addBlock(
					UIWorkflowMessages
						.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WorkitemState(),
					stateWorkItem.getLabel());
			}
		}

		// Offered To
		if (!workItem.getOfferedToProfiles().isEmpty())
		{
			// The offered-to label is escaped because block values are inserted as HTML.
			ret.addBlock(
				UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_OfferedTo(),
				ValueToHTMLEscaping.INNER_HTML.escape(workflowPolicy.getOfferedToLabel(workItem)));
		}
		// Allocated To
		if (workItem.getUserReference() != null)
		{
			ret.addBlock(
				UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_AllocatedTo(),
				ValueToHTMLEscaping.INNER_HTML.escape(builder.getDisplayPolicy().formatProfile(
					workItem.getUserReference())));
		}
		// Decision
		if (stateTime.isPast())
		{
			// The decision is shown only when the derived state time is past, so it depends on the
			// work item being COMPLETED.
			if (workItem.isAccepted())
			{
				ret.addBlock(
					UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Decision(),
					UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Value_Accepted());
			}
			else if (workItem.isRejected())
			{
				ret.addBlock(
					UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Decision(),
					UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Value_Rejected());
			}
		}
		if (!stateTime.isFuture())
		{
			Date startDate = workItem.getStartDate();
			if (startDate != null)
			{
				String startDateStr = builder.getDisplayPolicy().formatTypeDate(startDate);
				String startTimeStr = builder.getDisplayPolicy().formatTypeTime(startDate);
				ret.addBlock(
					UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_DateStart(),
					CommonMessages.get__general_DateTime(startDateStr, startTimeStr));
			}
		}
		// The completion date is shown whenever it is set, without the state time check used for
		// the start date.
		Date completionDate = workItem.getCompletionDate();
		if (completionDate != null)
		{
			String completionDateStr = builder.getDisplayPolicy().formatTypeDate(completionDate);
			String completionTimeStr = builder.getDisplayPolicy().formatTypeTime(completionDate);
			ret.addBlock(
				UIWorkflowMessages.get_GraphicalWorkflow_InfoPanel_LineInfo_Label_DateEnd(),
				CommonMessages.get__general_DateTime(completionDateStr, completionTimeStr));
		}
		return ret;
	}

	/**
	 * For each sub-workflow history, writes a title and a preview task flow selecting its current
	 * step. Each history is handled in its own try, so one failing sub-workflow does not prevent
	 * the others from rendering.
	 */
	private static void addInfoPreviewSubWorkflows(
		List<WfhDetailedProcessInstanceHistory> wfhDetailedProcessInstanceHistories,
		UIBuilder builder,
		boolean isCurrentSelectionProcessHistory)
	{
		for (WfhDetailedProcessInstanceHistory processInstanceHistory : wfhDetailedProcessInstanceHistories)
		{
			// The title's label is written only when both the documentation and its label exist;
			// otherwise the h4 stays empty.
			try
			{
				builder.add("<h4");
				builder.addSafeAttribute("class", "ebx_wpihSubWorkflowTitle");
				builder.add(">");
				if (processInstanceHistory.getDocumentation() != null)
				{
					UserMessage label = processInstanceHistory.getDocumentation().getLabelAsUserMessage();
					if (label != null)
					{
						builder.add(label);
					}
				}
				builder.add("</h4>");
				WfhProcessInstanceStep selectedStep =
					(WfhProcessInstanceStep) processInstanceHistory.getCurrentStep();
				// A unique id is needed because each sub-workflow preview is a separate flow
				// registered on the client.
				String subTaskFlowId = builder.getNewUniqueId();
				buildTaskFlow(
					subTaskFlowId,
					true,
					false,
					selectedStep,
					processInstanceHistory,
					builder,
					isCurrentSelectionProcessHistory);
				// Queues the flow's id for removal so that an AJAX reload of the panel can discard
				// the previews it created.
				builder.addJS("EBX_WPIH.taskFlowToRemoveOnAJAXReload.push(\"" + subTaskFlowId + "\");");
			}
			catch (Exception ex)
			{
				// The error is logged and added as a global error, and the loop continues with the
				// next sub-workflow.
				VM.log.frontEndError("Error when creating the graphical workflow view.", ex, builder);
				builder
					.getValidationContext()
					.addGlobalError(
						UIWorkflowMessages.get_GraphicalWorkflow_Loading_Error_InconsistentDataStructure());
			}
		}
	}

	/**
	 * Wait tasks have no preview content.
	 */
	private static void addInfoPreviewWaitTask(
		WfhWaitProcessInstanceStep node,
		UIBuilder builder)
	{
		// Nothing to do
	}

	/**
	 * Writes a table of the process variables before and, for past steps, after the step. Future
	 * steps and definitions with no declared variables write nothing.
	 */
	public static void addDataContext(
		WfhProcessInstanceStep node,
		WfsProcessDefinition processDefinition,
		UIBuilder builder)
	{
		WfhStateTime stateTime = node.getStateTime();
		// A null state time does not return here, but it also never adds the change and after
		// columns, which require a past state time.
		if (stateTime != null && stateTime.isFuture())
		{
			return;
		}
		List<DataContextLine> dataContextLines =
			buildDataContextLines(node, processDefinition.getDataContextVariables());
		// The list is empty only when the definition declares no variables, since
		// buildDataContextLines adds one line for each declaration.
		if (dataContextLines.isEmpty())
		{
			return;
		}
		builder.add("<div");
		builder.addSafeAttribute("class", UICSSClasses.CONTAINER_WITH_TEXT);
		builder.add(">");
		builder.add("<h4>");
		builder.add(UIWorkflowMessages.get_GraphicalWorkflow_DataContext_Title());
		builder.add("</h4>");
		// DataContextTable
		builder.add("<table");
		builder.addSafeAttribute("class", UICSSClasses.TABLE.ESSENTIAL);
		builder.add(">");
		// The nowrap style keeps the header labels on a single line.
		builder.add("<tr style=\"white-space: nowrap\">");
		builder.add("<th>");
		builder.add(UIWorkflowMessages.get_GraphicalWorkflow_DataContext_VariableName());
		builder.add("</th>");
		builder.add("<th>");
		builder.add(UIWorkflowMessages.get_GraphicalWorkflow_DataContext_VariableValueBefore());
		builder.add("</th>");
		// The change-marker column and the after column appear only for past steps. The header and
		// every row use the same condition, so the columns stay aligned.
		if (stateTime != null && stateTime.isPast())
		{
			builder.add("<th></th>");
			builder.add("<th>");
			builder.add(UIWorkflowMessages.get_GraphicalWorkflow_DataContext_VariableValueAfter());
			builder.add("</th>");
		}
		builder.add("</tr>");
		for (DataContextLine dataContextLine : dataContextLines)
		{
			builder.add("<tr>");
			builder.add("<td>");
			builder.addSafeInnerHTML(dataContextLine.varName);
			builder.add("</td>");
			builder.add("<td");
			// A null value gets the not-defined CSS class and the localized null message instead
			// of text.
			if (dataContextLine.valueBefore == null)
			{
				builder.addSafeAttribute("class", UICSSClasses.TEXT.VALUE_ND);
			}
			builder.add(">");
			if (dataContextLine.valueBefore == null)
			{
				builder.add(CommonMessages.get_Adaptation_Node_ValueNull());
			}
			else
			{
				builder.addSafeInnerHTML(dataContextLine.valueBefore);
			}
			builder.add("</td>");

			// The marker div is drawn only when valueHasChanged is true; otherwise the cell stays
			// empty to keep the columns aligned.
			if (stateTime != null && stateTime.isPast())
			{
				builder.add("<td>");
				if (dataContextLine.valueHasChanged())
				{
					builder.add("<div");
					builder.addSafeAttribute("title", UIWorkflowMessages
						.get_GraphicalWorkflow_DataContext_VariableValueHasChanged());
					builder.addSafeAttribute("class",
						UICSSConstants.COMPARATOR.STATE.MODIFY_VOID);
					builder.addSafeAttribute("style",
						"cursor: help; height: 16px; width: 16px;");
					builder.add(">");
					builder.add("</div>");
				}
				builder.add("</td>");

				builder.add("<td");
				if (dataContextLine.valueAfter == null)
				{
					builder.addSafeAttribute("class", UICSSClasses.TEXT.VALUE_ND);
				}
				builder.add(">");
				if (dataContextLine.valueAfter == null)
				{
					builder.add(CommonMessages.get_Adaptation_Node_ValueNull());
				}
				else
				{
					builder.addSafeInnerHTML(dataContextLine.valueAfter);
				}
				builder.add("</td>");
			}
			builder.add("</tr>");
		}
		builder.add("</table>");
		builder.add("</div>");
	}

	/**
	 * Creates one line for each declared variable, in the definition's order, reading the string
	 * values by name from the contexts before and after the step.
	 */
	private static List<DataContextLine> buildDataContextLines(
		WfhProcessInstanceStep node,
		List<WfbVariableDeclarationForProcess> dataContextVariables)
	{
		List<DataContextLine> ret = new ArrayList<>();
		DataContext dataContextBefore = node.getDataContextBefore();
		DataContext dataContextAfter = node.getDataContextAfter();
		// Values are looked up by the declared name, so the table lists every declared variable
		// even when its value is null.
		for (WfbVariableDeclarationForProcess dataContextVariable : dataContextVariables)
		{
			String name = dataContextVariable.getName();
			DataContextLine dataContextLine =
				new DataContextLine(
					name,
					dataContextBefore.getVariableString(name),
					dataContextAfter.getVariableString(name));
			ret.add(dataContextLine);
		}
		return ret;
	}

	/**
	 * Emits page-level JavaScript for the main view: zero workspace margin, the AJAX URL for
	 * loading another step's info, and registration of EBX_WPIH.init as a loader task.
	 */
	private static void addJSConstants(UIBuilder builder)
	{
		builder.addJS_cr("EBX_LayoutManager.WorkspaceContentAreaMargin = 0;");
		// The URL ends with "selectTaskIndex=" so the client can append a step index, the same
		// parameter doResponseInWorkspaceContent parses.
		builder.addJS_cr("EBX_WPIH.infoPaneContentRequest = '").addJS(
			builder.getRequestLink(WorkflowEventNames.ajaxWorkflowProcessInstanceHistory)).addJS("&").addJS(
			WorkflowParameterNames.selectTaskIndex.getName()).addJS("=';");
		// Registers EBX_WPIH.init as a task after the "Layout_Workspace" task, so initialization
		// runs once the workspace layout task is set up.
		builder.addJS_cr("EBX_Loader.addDynamicallyTaskAfterTaskId(\"").addJS(
			"Layout_Workspace").addJS("\", \"").addJS(
			"Workflow_Process_Instance_History").addJS(
			"\", null, EBX_Loader.states.onStarting, EBX_WPIH.init, EBX_Utils.returnTrue);");
	}

	/**
	 * Builds a link that selects the instance's record by XPath in the data space matching
	 * isCurrentSelectionProcessHistory. It is used for breadcrumb parents and for preview targets.
	 */
	private static String getWorkflowUrl(
		UIBuilder builder,
		WfhDetailedProcessInstanceHistory processInstanceHistory,
		boolean isPopup,
		boolean isCurrentSelectionProcessHistory)
	{
		// History mode selects the _Process record whose _Id equals the history id, within the
		// workflow history branch and instance.
		if (isCurrentSelectionProcessHistory)
		{
			StringBuilder xPath = new StringBuilder();
			xPath.append(WfiHPaths._Process.getPathInSchema().format());
			xPath.append('[');
			XPathPredicateBuilder predicate = new XPathPredicateBuilder(xPath);
			predicate.addEqualInt(WfiHPaths._Process._Id, processInstanceHistory.getHistoryId());
			xPath.append(']');
			return getWorkflowUrl(
				builder,
				WorkflowHistoryHomeSpec.BRANCH,
				WorkflowHistoryHomeSpec.INSTANCE,
				xPath.toString(),
				isPopup);

		}
		// Executions mode selects the _Execution_Process record by two keys: the publication
		// primary key derived from the instance key and the instance's numeric id.
		StringBuilder xPath = new StringBuilder();
		xPath.append(WfiPaths._Execution_Process.getPathInSchema().format());
		xPath.append('[');
		XPathPredicateBuilder predicate = new XPathPredicateBuilder(xPath);
		predicate.addEqualString(WfiPaths._Execution_Process._Publication, ProcessInstanceKeyUtils
			.getProcessInstanceProcessDefinitionPublishedPrimaryKey(processInstanceHistory
				.getProcessInstanceKey()));
		predicate.addEqualInt(WfiPaths._Execution_Process._Id, processInstanceHistory
			.getProcessInstanceKey().getId());
		xPath.append(']');
		return getWorkflowUrl(
			builder,
			WorkflowExecutionsHomeSpec.BRANCH,
			WorkflowExecutionsHomeSpec.INSTANCE,
			xPath.toString(),
			isPopup);
	}

	/**
	 * Turns a branch, instance and XPath into a URL: either a sub-session web component for a
	 * modal window or a plain link in the workflow functional category.
	 */
	private static String getWorkflowUrl(
		UIBuilder builder,
		HomeKey branch,
		AdaptationReference instance,
		String xPath,
		boolean isPopup)
	{
		// The popup variant scopes the view to the selected node, shows a cross close button and
		// redirects to the unique modal close URI when the view is closed.
		if (isPopup)
		{
			UIHttpManagerComponent webComponent =
				UIHttpManagerComponentBridge.createWebComponentForSubSession(builder);
			webComponent.select(branch, instance, xPath);
			webComponent.setScope(UIHttpManagerComponent.Scope.NODE);
			webComponent.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
			webComponent.setRedirectionURI(UICSSCatalog.getUniqueModalClose(builder));
			UIHttpManagerComponentBridge
				.setFunctionalCategory(FunctionalCategory.getWorkflow(), webComponent);
			return webComponent.getURIWithParameters();
		}
		// The non-popup variant returns an ordinary link in the workflow category, as used by the
		// breadcrumb.
		return builder.getLinkFactory().getLink(
			FunctionalCategory.getWorkflow(),
			branch,
			instance,
			xPath);
	}

	/**
	 * Turns documentation into a label spec, attaching a documentation pane only when a
	 * description exists. Null documentation gives null, which the breadcrumb skips.
	 */
	private UIFormLabelSpec getFormLabelSpec(
		LabelDescription aDocumentation,
		UIBuilder builder)
	{
		if (aDocumentation == null)
		{
			return null;
		}
		final UserMessage description = aDocumentation.getDescriptionAsUserMessage();
		// The label is localized and escaped as inner HTML before use.
		final String label =
			builder.getMessageLocalized(
				aDocumentation.getLabelAsUserMessage(),
				ValueToHTMLEscaping.INNER_HTML);
		if (description == null)
		{
			return new UIFormLabelSpec(label);
		}
		final UIFormLabelSpec.DocumentationPane processInstanceDocPane =
			new UIFormLabelSpec.DocumentationPane(description);
		return new UIFormLabelSpec(processInstanceDocPane, label);
	}

	private static WfhStateTime getWorkItemStateTime(WorkItemImpl workItem)
	{
		if (workItem.getState() == UserTask.WorkItem.State.COMPLETED)
		{
			return WfhStateTime.PAST;
		}
		return WfhStateTime.TODO;
	}
}
