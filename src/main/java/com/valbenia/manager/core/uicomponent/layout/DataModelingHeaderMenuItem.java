/*
 * Header menu entry for the data modeling category, at position 400. getActionURL returns null in
 * three cases: a partial scope with another category selected, a failed isDMAEnabled check, or a
 * hidden global data model permission. It returns "#" when the modeling category is selected with
 * no header item key. Otherwise it links to the last working home recorded in the session settings
 * for this category, or to the default branch key when none is recorded.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssManagerSessionSettings;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.header.HeaderMenuItemContext;

/**
 * {@linkplain HeaderMenuItem Header menu item} for <em>Data modeling</em> category in OneUI framework.
 */
public final class DataModelingHeaderMenuItem extends ManagerHeaderMenuItem {
	private DataModelingHeaderMenuItem() {
		super();
		this.functionalCategory = FunctionalCategory.getModelingDMA();
	}

	public static ManagerHeaderMenuItem getInstance() {
		return new DataModelingHeaderMenuItem();
	}

	@Override
	public final String getActionURL(HeaderMenuItemContext aMenuContext) {
		ManagerContext managerContext = LegacyHeaderMenuItemContextBridge.getManagerContext(aMenuContext);
		UIBuilder builder = LegacyHeaderMenuItemContextBridge.getUIBuilder(aMenuContext);

		// Check global visibility
		FunctionalCategory currentFunctionalCategory = managerContext.getSelectedFunctionalCategory();
		UIHttpManagerComponent.Scope scope = managerContext.getDisplayContext().getInitialRequestScope();
		// Visibility tests the broader isModeling, while the "#" case below tests only
		// isModelingDMA.
		if (!scope.isFull() && !currentFunctionalCategory.isModeling()) {
			return null;
		}

		// Check permissions
		SessionPermissionsImpl sessionPermissions = managerContext.getSessionPermissions();
		AccessPermission accessPermissionForDataModel = sessionPermissions.getGlobalPermissionToDataModel();
		boolean isDMAEnabled = this.isDMAEnabled(managerContext);
		// isDMAEnabled is evaluated first, then combined with the permission check, so the entry
		// needs both the branch and module checks and a non-hidden data model permission.
		isDMAEnabled = isDMAEnabled && !accessPermissionForDataModel.isHidden();
		if (!isDMAEnabled) {
			return null;
		}


		// Compute button action URL
		if (currentFunctionalCategory.isModelingDMA() && managerContext.getHesSessionSelection().getHeaderMenuItemKey() == null) {
			return "#";
		}
		final HesLinkFactory linkFactory = builder.getLinkFactory(true);
		HomeKey dmaBranchToSelect = DmaHomeSpec.BRANCH;
		MssManagerSessionSettings sessionSettings = managerContext.getSessionSettings();
		HomeKey lastWorkingDMAHome = sessionSettings.getLastWorkingHomeKey(FunctionalCategory.getModelingDMA());
		// A null value means no home was recorded, so the default branch key stays. A user who
		// last worked in another modeling home is sent back to it.
		if (lastWorkingDMAHome != null) {
			dmaBranchToSelect = lastWorkingDMAHome;
		}

		return linkFactory.getLink(FunctionalCategory.getModelingDMA(), dmaBranchToSelect);
	}

	private boolean isDMAEnabled(ManagerContext managerContext) {
		DspDataspace dmaBranch = managerContext.getRepository().lookupHome(DmaHomeSpec.BRANCH);
		// Check ACF permissions
		AcfPermissionsManager permissions = managerContext.getSession().getPermissionsManager();
		AccessPermission dmaBranchAccess = permissions.getDataspacePermissions(dmaBranch).access();
		// Returns false when the repository has no such branch or when the session's permissions
		// manager hides that dataspace.
		if (dmaBranch == null || dmaBranchAccess.isHidden()) {
			return false;
		}

		// Check DMA module registration
		boolean dmaRegistered = VM.moduleHome.isRegisteredModule(ModuleName.DMA_NAME);
		// Even with an accessible branch, the entry stays hidden unless the module is registered
		// with the VM module home.
		if (!dmaRegistered) {
			return false;
		}
		return true;
	}

	@Override
	public int getPosition(HeaderMenuItemContext aMenuContext) {
		return 400;
	}
}
