/*
 * Header menu entry for workflow modeling, placed at position 500. getActionURL returns null to
 * hide the entry in two cases. One is a partial request scope while no modeling category is
 * selected, and the other is a hidden workflow-model permission. It returns "#" when workflow
 * modeling is already selected and no custom page is shown. In every other case it returns a
 * link-factory link to the workflow definitions branch under the workflow modeling category.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.header.HeaderMenuItemContext;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;

public final class WorkflowModelingHeaderMenuItem extends ManagerHeaderMenuItem {

	/***********************
	 * Constructor
	 ***********************/
	private WorkflowModelingHeaderMenuItem() {
		this.functionalCategory = FunctionalCategory.getModelingWorkflow();
	}

	/***********************
	 * Interface methods
	 ***********************/
	public static ManagerHeaderMenuItem getInstance() {
		return new WorkflowModelingHeaderMenuItem();
	}

	@Override
	public String getActionURL(HeaderMenuItemContext aMenuContext) {
		ManagerContext managerContext = LegacyHeaderMenuItemContextBridge.getManagerContext(aMenuContext);
		UIBuilder builder = LegacyHeaderMenuItemContextBridge.getUIBuilder(aMenuContext);
		
		// -- Currently selected functional category for the session
		FunctionalCategory currentFunctionalCategory = managerContext.getSelectedFunctionalCategory();

		UIHttpManagerComponent.Scope scope = managerContext.getDisplayContext().getInitialRequestScope();
		// A partial scope keeps the entry only while a modeling category is selected; a full scope
		// always passes this check.
		if (!scope.isFull() && !currentFunctionalCategory.isModeling()) {
			return null;
		}
		
		SessionPermissionsImpl sessionPermissions = managerContext.getSessionPermissions();
		// The permission is read from the context's session permissions; only a hidden value
		// removes the entry.
		AccessPermission accessPermissionForWorkflowModel = sessionPermissions.getGlobalPermissionToWorkflowModel();
		boolean isWorkflowModelEnabled = !accessPermissionForWorkflowModel.isHidden();

		if (!isWorkflowModelEnabled) {
			return null;
		}

		if (currentFunctionalCategory.isModelingWorkflow() && managerContext.getHesSessionSelection().getHeaderMenuItemKey() == null) {
			// Already in workflow modeling with no custom page selected, the link is "#", so no
			// request is built.
			return "#";
		}

		HesLinkFactory linkFactory = builder.getLinkFactory(true);
		// The link selects the workflow modeling category and the workflow definitions branch.
		return linkFactory.getLink(FunctionalCategory.getModelingWorkflow(), WorkflowDefinitionsHomeSpec.BRANCH);
	}

	@Override
	public int getPosition(HeaderMenuItemContext aMenuContext) {
		return 500;
	}
}
