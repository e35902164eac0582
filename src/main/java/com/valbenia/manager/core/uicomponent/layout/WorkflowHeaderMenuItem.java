/*
 * Header menu entry for the workflow category. getActionURL controls visibility and the link: null
 * hides the entry, "#" points at the current page, and otherwise it builds a request link that
 * selects the workflow executions branch and instance with the mode's xpath. The label and the
 * extra HTML depend on the user's work items. initAttributesIfNeeded fetches these lazily, once
 * per instance, and caches them in fields. getInstance returns a new instance on every call, so
 * the cached values last only as long as that instance.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.manager.workflow.utils.UIWorkflowUtils;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.header.HeaderMenuItemContext;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.impl.execution.WfiWorkItems;

import java.util.HashMap;
import java.util.Map;

public final class WorkflowHeaderMenuItem extends ManagerHeaderMenuItem {

	/***********************
	 * Initialized attributes
	 ***********************/
	private boolean attributesInitialized = false;
	/**
	 * Work item count for the user, valid only after initAttributesIfNeeded has run.
	 */
	private int numberWorkItemForUser;
	/**
	 * True only when the collected work items report a reached deadline; a null report counts as
	 * false.
	 */
	private boolean hasReachedDeadline;

	/***********************
	 * Constructor
	 ***********************/
	private WorkflowHeaderMenuItem() {
		// The inherited category field also supplies the default label in getLabel.
		this.functionalCategory = FunctionalCategory.getWorkflow();
	}

	/***********************
	 * Help methods
	 ***********************/
	
	private void initAttributesIfNeeded(HeaderMenuItemContext aMenuContext) {

		// The work items are collected only on the first call; later calls reuse the cached
		// values, even with a different menu context.
		if (this.attributesInitialized) {
			return;
		}

		ManagerContext managerContext = LegacyHeaderMenuItemContextBridge.getManagerContext(aMenuContext);

		WorkflowContext workflowContext = managerContext.getWorkflowContext();
		UIBuilder builder = LegacyHeaderMenuItemContextBridge.getUIBuilder(aMenuContext);

		// -- Initializes the workflow repository before collecting the work items.
		workflowContext.initWorkflowRepository();

		// The work item size and deadline flag are read from the builder's collection, which uses
		// the MSS settings.
		WfiWorkItems workItemsForUser = UIWorkflowUtils.collectWfiWorkItemsWithMssSettings(builder);
		numberWorkItemForUser = workItemsForUser.getSize();
		Boolean hasReachedDeadlineBool = workItemsForUser.isReachedDeadline();
		// isReachedDeadline returns a Boolean that can be null; this test maps null to false and
		// avoids an unboxing NullPointerException.
		hasReachedDeadline = hasReachedDeadlineBool != null && hasReachedDeadlineBool;

		this.attributesInitialized = true;
	}

	/***********************
	 * Interface methods
	 ***********************/
	public static ManagerHeaderMenuItem getInstance() {
		// A fresh instance per call means each menu build collects its own work items.
		return new WorkflowHeaderMenuItem();
	}

	@Override
	public String getActionURL(HeaderMenuItemContext aMenuContext) {
		ManagerContext managerContext = LegacyHeaderMenuItemContextBridge.getManagerContext(aMenuContext);
		UIBuilder builder = LegacyHeaderMenuItemContextBridge.getUIBuilder(aMenuContext);

		// -- Currently selected functional category for the session
		FunctionalCategory currentFunctionalCategory = managerContext.getSelectedFunctionalCategory();

		UIHttpManagerComponent.Scope scope = managerContext.getDisplayContext().getInitialRequestScope();
		// In a partial request scope the entry shows only while workflow is the selected category;
		// a full scope skips this check.
		if (!scope.isFull() && !currentFunctionalCategory.isWorkflow()) {
			return null;
		}

		AccessPermission accessPermissionForWorkflow = managerContext.getSession().getPermissionsImpl().getGlobalPermissionToWorkflow();
		// Only a hidden permission removes the entry; any other access level keeps it.
		boolean isWorkflowEnabled = !accessPermissionForWorkflow.isHidden();

		if (!isWorkflowEnabled) {
			return null;
		}

		WorkflowContext workflowContext = managerContext.getWorkflowContext();
		// -- If workflow engine is not available do not display the workflow
		if (!workflowContext.isWorkflowAvailable()) {
			// When the workflow engine is unavailable the entry is hidden even though the user has
			// permission.
			return null;
		}

		if (currentFunctionalCategory.isWorkflow() && managerContext.getHesSessionSelection().getHeaderMenuItemKey() == null) {
			// Already on the workflow tab with no custom page selected, the link is "#" and no
			// request is made.
			return "#";
		}

		WorkflowMode mode = workflowContext.getWorkflowMode();
		if (mode == null) {
			// A null mode falls back to the default, so the xpath and mode parameters below always
			// have a value.
			mode = WorkflowMode.getDefault();
		}

		Map<ParameterName, String> params = new HashMap<ParameterName, String>();
		params.put(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, FunctionalCategory.getWorkflow().format());
		params.put(UIHttpConstants.PNAME_SELECT_BRANCH, WorkflowExecutionsHomeSpec.BRANCH.getName());
		params.put(UIHttpConstants.PNAME_SELECT_INSTANCE, WorkflowExecutionsHomeSpec.INSTANCE.getStringName());
		params.put(UIHttpConstants.PNAME_SELECT_XPATH, mode.getXpath());
		params.put(UIHttpConstants.PNAME_SELECT_WORKFLOW_MODE, mode.format());
		// Builds the select-data event link from the five selection parameters put in the map
		// above.
		return builder.getRequestLink(UIHttpConstants.EVENT_SELECT_DATAS, params);
	}

	@Override
	public UserMessage getLabel(HeaderMenuItemContext aMenuContext) {
		initAttributesIfNeeded(aMenuContext);

		if (hasReachedDeadline) {
			// With overdue work, this label replaces the category's plain label.
			return EbxMessages.get_FunctionalCategory_Workflow_Label_WithOverdueTasks();
		}

		return this.functionalCategory.getLabel();
	}

	@Override
	public String getAdditionalHTML(HeaderMenuItemContext aMenuContext) {
		initAttributesIfNeeded(aMenuContext);

		// The indicator is built from the cached count and deadline flag, showing every part of
		// the workflow info.
		return UIWorkflowUtils.getWorkflowIndicator(numberWorkItemForUser, hasReachedDeadline, UIWorkflowUtils.WorkflowInfoDisplay.ALL);
	}

	@Override
	public int getPosition(HeaderMenuItemContext aMenuContext) {
		return 300;
	}
}
