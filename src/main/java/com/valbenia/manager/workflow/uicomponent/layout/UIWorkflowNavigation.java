/*
 * Renders the workflow navigation panel as an HTML list tree, which a YUI script turns into a tree
 * view. buildTree reads the session permissions, the current selection's workflow mode and the
 * display context, then adds a top-level node for inbox, launcher, monitoring and history when the
 * display context asks for each. The launcher, monitoring and history nodes need a permitted view
 * or a current selection already in that mode; the inbox node has no such check. Nodes are
 * TreeMenuElement objects gathered under a TreeMenuRoot, and the tree is written only when the
 * root's doResponse runs after every node is added.
 */
package com.valbenia.manager.workflow.uicomponent.layout;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractNavigationComponent;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.manager.workflow.uicomponent.util.WorkflowModeHelper;
import com.valbenia.manager.workflow.utils.UIWorkflowUtils;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.WorkflowView;

import java.util.ArrayList;
import java.util.List;

public final class UIWorkflowNavigation extends UIAbstractNavigationComponent
{
	/**
	 * Reports the component as deprecated for every context and builder.
	 */
	@Override
	public boolean isDeprecated(final ManagerContext managerContext, final UIBuilder builder)
	{
		return true;
	}

	/**
	 * Writes a fixed level-two heading holding the localized work list title.
	 */
	@Override
	protected void addNavigationHeader(final ManagerContext managerContext, final UIBuilder builder)
	{
		builder.add_cr()
			.add("<h2>");
		builder.add(UIWorkflowMessages.get_WorkList_Title());
		builder.add("</h2>");
	}

	/**
	 * Writes nothing, in line with hasSubHeader returning false.
	 */
	@Override
	protected final void addNavigationSubHeader(final ManagerContext managerContext, final UIBuilder builder)
	{ /* Do Nothing */
	}

	@Override
	protected final void addNavigationTree(final ManagerContext managerContext, final UIBuilder builder)
	{
		buildTree(builder, managerContext);
	}

	@Override
	protected final boolean hasSubHeader(final ManagerContext managerContext, final UIBuilder builder)
	{
		return false;
	}

	/**
	 * Returns null for every toolbar id, so this component has no header toolbar.
	 */
	@Override
	protected final CtbUIToolbarImpl getHeaderToolbar(final String toolbarId, final ManagerContext managerContext,
		final UIBuilder builder)
	{
		return null;
	}

	/**
	 * Children are added to the root in the fixed order inbox, launcher, monitoring, history,
	 * which is also the order they are rendered.
	 */
	private final void buildTree(final UIBuilder builder, final ManagerContext managerContext)
	{
		final TreeMenuRoot root = new TreeMenuRoot("DataWorkflow");
		final WorkflowContext workflowContext = managerContext.getWorkflowContext();
		final SessionImpl session = workflowContext.getCurrentSession();
		final SessionPermissionsImpl sessionPermissions = session.getPermissionsImpl();
		// The session selection is cast to HesSelectionSpec; a selection of any other type raises
		// ClassCastException here.
		final HesSelectionSpec currentSelection = (HesSelectionSpec) session.getCurrentSelection();
		// selectionMode may be null; the launcher, monitoring and history builders check for that
		// before using it.
		final WorkflowMode selectionMode = currentSelection.getWorkflowMode(); // Current workflow mode
		final ManagerDisplayContext displayContext = managerContext.getDisplayContext();

		// Tree creation
		if (displayContext.isDisplayingInbox())
		{
			buildIncomingModeNode(root, workflowContext, builder);
		}
		if (displayContext.isDisplayingLauncher())
		{
			buildLauncherModeNode(root, workflowContext, builder, sessionPermissions, selectionMode);
		}
		if (displayContext.isDisplayingMonitoring())
		{
			buildMonitoredModeNode(root, sessionPermissions, selectionMode, workflowContext, builder);
		}
		if (displayContext.isDisplayingHistory())
		{
			buildHistoryModeNode(root, workflowContext, builder, sessionPermissions, selectionMode);
		}

		// Rendering happens only here, after all nodes exist, because doResponse walks the
		// children collected so far.
		root.doResponse(builder, managerContext);
	}

	/**
	 * The single inbox node targets the applied mode if it is an incoming mode, else the last
	 * applied incoming mode, else INCOMING_ALL. For example, with a monitoring mode applied and no
	 * earlier incoming mode, the node uses INCOMING_ALL.
	 */
	private final void buildIncomingModeNode(final TreeMenuRoot root, final WorkflowContext workflowContext,
		final UIBuilder builder)
	{
		final WorkflowMode appliedWorkflowMode = workflowContext.getWorkflowMode();
		final WorkflowMode lastAppliedIncomingMode = workflowContext.getLastAppliedIncomingMode();
		WorkflowMode modeToSelect = WorkflowMode.INCOMING_ALL;
		if (appliedWorkflowMode.isIncomingMode())
		{
			modeToSelect = appliedWorkflowMode;
		}
		else if (lastAppliedIncomingMode != null)
		{
			modeToSelect = lastAppliedIncomingMode;
		}
		// Unlike the other nodes, the inbox node asks for the workflow indicator with
		// WorkflowInfoDisplay.ALL.
		final TreeMenuElement incomingAll = WorkflowModeHelper.getTreeElement(
			modeToSelect, UIWorkflowUtils.WorkflowInfoDisplay.ALL, workflowContext, builder);

		root.addChild(incomingAll);
	}

	private final void buildLauncherModeNode(final TreeMenuRoot root, final WorkflowContext workflowContext,
		final UIBuilder builder, final SessionPermissionsImpl sessionPermissions, final WorkflowMode selectionMode)
	{
		// The launcher node is shown when the launcher view is permitted, or when the current
		// selection is already in launcher mode even without that permission.
		if (sessionPermissions.isWorkflowViewAllowed(WorkflowView.LAUNCHER) || (selectionMode != null && selectionMode.isWorkflowLauncher()))
		{
			root.addChild(WorkflowModeHelper.getTreeElement(
				WorkflowMode.WORKFLOW_LAUNCHER, UIWorkflowUtils.WorkflowInfoDisplay.NONE, workflowContext, builder));
		}
	}

	/**
	 * Builds a non-clickable, expanded monitoring parent with up to three children: publications,
	 * workflows and work items.
	 */
	private final void buildMonitoredModeNode(final TreeMenuRoot root, final SessionPermissionsImpl sessionPermissions,
		final WorkflowMode selectionMode, final WorkflowContext workflowContext, final UIBuilder builder)
	{
		boolean isMonitoringPublication = sessionPermissions
			.isWorkflowViewAllowed(WorkflowView.MONITORING_PUBLICATIONS);
		boolean isMonitoringWorkflow = sessionPermissions.isWorkflowViewAllowed(WorkflowView.MONITORING_WORKFLOWS);
		boolean isMonitoringWorkItem = sessionPermissions.isWorkflowViewAllowed(WorkflowView.MONITORING_WORKITEMS);
		boolean isMonitoring = isMonitoringPublication || isMonitoringWorkflow || isMonitoringWorkItem;

		// A selection already in a monitoring mode turns the matching flags on even without
		// permission, so the user keeps the view they are on.
		if (selectionMode != null)
		{
			isMonitoring = isMonitoring || selectionMode.isMonitoredMode();
			isMonitoringPublication = isMonitoringPublication || selectionMode.isMonitoredPublication();
			isMonitoringWorkflow = isMonitoringWorkflow || selectionMode.isMonitoredWorkflow();
			isMonitoringWorkItem = isMonitoringWorkItem || selectionMode.isMonitoredWorkItem();
		}

		// Management of mode DataWorkflow in URL in order to open only given monitored view
		final UIHttpManagerComponent webComponent = workflowContext.getParentContext().getInitialRequestParameters();
		final HesSelectionSpec specifiedSelection = UIHttpManagerComponentBridge.getSelectionSpec(webComponent);

		final WorkflowMode initialWorkflowMode = specifiedSelection.getWorkflowMode();

		// A monitored mode in the initial request's selection clears the other two child kinds.
		// For example, with all three views allowed and an initial monitored-workflow mode, only
		// the workflows child remains.
		if (initialWorkflowMode != null)
		{
			if (initialWorkflowMode.isMonitoredPublication())
			{
				isMonitoringWorkflow = false;
				isMonitoringWorkItem = false;
			}
			if (initialWorkflowMode.isMonitoredWorkflow())
			{
				isMonitoringPublication = false;
				isMonitoringWorkItem = false;
			}
			if (initialWorkflowMode.isMonitoredWorkItem())
			{
				isMonitoringWorkflow = false;
				isMonitoringPublication = false;
			}
		}

		// isMonitoring is fixed before the narrowing above, so it alone decides whether the parent
		// is added, whatever child flags the narrowing cleared.
		if (isMonitoring)
		{
			// The constructor flags mean not clickable, expanded and not selected.
			final TreeMenuElement monitoring = new TreeMenuElement(
				new UIFormLabelSpec(UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_All()), false, true, false,
				UIWorkflowUtils.WorkflowInfoDisplay.NONE);
			if (isMonitoringPublication)
			{
				final TreeMenuElement monitoringPublications = WorkflowModeHelper.getTreeElement(
					WorkflowMode.MONITORED_PUBLICATION, UIWorkflowUtils.WorkflowInfoDisplay.NONE, workflowContext, builder);

				monitoring.addChild(monitoringPublications);
			}
			if (isMonitoringWorkflow)
			{
				buildMonitoredWorkflowsModeNode(monitoring, workflowContext, builder);
			}
			if (isMonitoringWorkItem)
			{
				buildMonitoredWorkItemModeNode(monitoring, workflowContext, builder);
			}
			root.addChild(monitoring);
		}
	}

	/**
	 * The workflows child uses the applied mode if it is a monitored-workflow mode, else the last
	 * applied active monitoring mode, else MONITORED_WORKFLOW.
	 */
	private final void buildMonitoredWorkflowsModeNode(final TreeMenuElement monitoring, final WorkflowContext workflowContext,
		final UIBuilder builder)
	{
		final WorkflowMode appliedWorkflowMode = workflowContext.getWorkflowMode();
		final WorkflowMode lastAppliedActiveWorkflowMode = workflowContext.getLastAppliedMonitoringActiveWorkflowMode();
		WorkflowMode modeToSelect = WorkflowMode.MONITORED_WORKFLOW;
		if (appliedWorkflowMode.isMonitoredWorkflowMode())
		{
			modeToSelect = appliedWorkflowMode;
		}
		else if (lastAppliedActiveWorkflowMode != null)
		{
			modeToSelect = lastAppliedActiveWorkflowMode;
		}
		final TreeMenuElement monitoringWorkflows = WorkflowModeHelper.getTreeElement(
			modeToSelect, UIWorkflowUtils.WorkflowInfoDisplay.NONE, workflowContext, builder);

		monitoring.addChild(monitoringWorkflows);
	}

	/**
	 * The work-items child uses the same fallback: the applied mode if it is a monitored work-item
	 * mode, else the last applied one, else MONITORED_ALL_WORKITEM.
	 */
	private final void buildMonitoredWorkItemModeNode(final TreeMenuElement monitoring, final WorkflowContext workflowContext,
		final UIBuilder builder)
	{
		final WorkflowMode appliedWorkflowMode = workflowContext.getWorkflowMode();
		final WorkflowMode lastAppliedWorkItemMode = workflowContext.getLastAppliedMonitoringWorkItemMode();

		WorkflowMode modeToSelect = WorkflowMode.MONITORED_ALL_WORKITEM;
		if (appliedWorkflowMode.isMonitoredWorkItemMode())
		{
			modeToSelect = appliedWorkflowMode;
		}
		else if (lastAppliedWorkItemMode != null)
		{
			modeToSelect = lastAppliedWorkItemMode;
		}
		final TreeMenuElement monitoringWorkItems = WorkflowModeHelper.getTreeElement(
			modeToSelect, UIWorkflowUtils.WorkflowInfoDisplay.NONE, workflowContext, builder);
		monitoring.addChild(monitoringWorkItems);
	}

	private final void buildHistoryModeNode(final TreeMenuRoot root, final WorkflowContext workflowContext, final UIBuilder builder,
		final SessionPermissionsImpl sessionPermissions, final WorkflowMode selectionMode)
	{
		// The history node follows the same rule as the launcher, using the completed-workflows
		// view permission and the history selection mode.
		if (sessionPermissions.isWorkflowViewAllowed(WorkflowView.COMPLETED_WORKFLOWS) || (selectionMode != null && selectionMode.isWorkflowHistory()))
		{
			root.addChild(WorkflowModeHelper.getTreeElement(
				WorkflowMode.WORKFLOW_HISTORY, UIWorkflowUtils.WorkflowInfoDisplay.NONE, workflowContext, builder));
		}
	}

	/**
	 * Holds the top-level nodes in insertion order and writes the wrapping div, the outer list and
	 * the script that builds the tree.
	 */
	public final static class TreeMenuRoot
	{
		private final String treeId;

		private final List<TreeMenuElement> children = new ArrayList<>();


		public TreeMenuRoot(final String treeId)
		{
			super();
			this.treeId = treeId;
		}

		public final void addChild(final TreeMenuElement child)
		{
			this.children.add(child);
		}

		/**
		 * A JS function named after the navigation-tree constant is opened before the children
		 * render and closed after them, so script the children add through addJS falls inside its
		 * body.
		 */
		public final void doResponse(final UIBuilder builder, final ManagerContext managerContext)
		{
			builder.add_cr()
				.add("<div id=\"")
				.add(this.treeId)
				.add("\">");
			builder.addJS("function ")
				.addJS(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_TREE + "_JSToExecute")
				.addJS("() {");
			builder.add_cr()
				.add("<ul>");

			for (int i = 0; i < this.children.size(); i++)
			{
				this.children.get(i)
					.doResponse(builder, managerContext);
			}
			builder.add("</ul>")
				.add_cr();
			builder.addJS("}");
			builder.add("</div>")
				.add_cr();
			// On DOM ready, the tree is built from the div whose id is treeId and the function
			// above is passed as fn, so both names must match what was written earlier.
			builder.addJS("YAHOO.util.Event.onDOMReady(ebx_displayYUITreeFromMarkup, {treeDivId:\"")
				.addJS(this.treeId)
				.addJS("\", fn:")
				.addJS(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_TREE + "_JSToExecute")
				.addJS("});");
		}
	}

	/**
	 * One list item of the tree, rendered recursively with its own children; its flags only choose
	 * CSS classes.
	 */
	public final static class TreeMenuElement
	{
		private final UIFormLabelSpec label;
		private final boolean isClickable;
		private final boolean isExtended;
		private final boolean isSelected;

		private final UIWorkflowUtils.WorkflowInfoDisplay displayWorkflowInfo;

		private final List<TreeMenuElement> children = new ArrayList<>();


		/**
		 * The three booleans come in the order clickable, expanded, selected, so swapping
		 * arguments compiles but changes the rendering.
		 */
		public TreeMenuElement(final UIFormLabelSpec label, final boolean isClickable, final boolean isExtended, final boolean isSelected,
			final UIWorkflowUtils.WorkflowInfoDisplay displayWorkflowInfo)
		{
			super();
			this.label = label;
			this.isClickable = isClickable;
			this.isSelected = isSelected;
			this.isExtended = isExtended;
			this.displayWorkflowInfo = displayWorkflowInfo;
		}

		public final void doResponse(final UIBuilder builder, final ManagerContext managerContext)
		{
			// The class string is built by appending, so it always starts with a space. For
			// example, an expanded, clickable, unselected node gets " expanded
			// ebx_wizardLineEnable".
			String cssClass = "";
			if (this.isExtended)
			{
				cssClass += " expanded";
			}
			if (this.isClickable)
			{
				cssClass += " ebx_wizardLineEnable";
			}
			else
			{
				cssClass += " ebx_wizardLineUnable";
			}
			// Selected items get the selected class plus the background class from the user's icon
			// brightness settings.
			if (this.isSelected)
			{
				cssClass += " " + UICSSCatalog.SELECTED;
				cssClass += " " + managerContext.getSessionSettings()
					.getErgonomicSettings()
					.getIconsBrightnessSettings()
					.getSelectedItemWithMainBackgroundCSS();
			}
			builder.add_cr()
				.add("<li class=\"")
				.add(cssClass)
				.add("\">");
			builder.add_cr()
				.add("<span>");
			// The workflow indicator precedes the label only when displayWorkflowInfo is not NONE;
			// a null displayWorkflowInfo would raise NullPointerException on equals.
			if (!this.displayWorkflowInfo.equals(UIWorkflowUtils.WorkflowInfoDisplay.NONE))
			{
				builder.add(UIWorkflowUtils.getWorkflowIndicator(builder, this.displayWorkflowInfo));
			}
			managerContext.getUIPolicy()
				.addLabelFromLabelSpec(this.label, builder);
			builder.add("</span>");

			// A nested list is written only when children exist, so leaf items carry no empty ul.
			if (!this.children.isEmpty())
			{
				builder.add_cr()
					.add("<ul>");
				for (int i = 0; i < this.children.size(); i++)
				{
					this.children.get(i)
						.doResponse(builder, managerContext);
				}
				builder.add_cr()
					.add("</ul>");
			}
			builder.add_cr()
				.add("</li>");
		}

		/**
		 * Children render in the order they are added.
		 */
		public final void addChild(final TreeMenuElement child)
		{
			this.children.add(child);
		}
	}
}
