/*
 * Header menu entry for the data services category, at position 600. getActionURL returns null
 * when the scope is partial and another category is selected, or when the global data services
 * permission is hidden. It returns "#" when data services is already selected with no header item
 * key, and otherwise returns a link to the data services category.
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

/**
 * {@linkplain HeaderMenuItem Header menu item} for <em>Data Services</em> category in OneUI framework.
 */
public final class DataServicesHeaderMenuItem extends ManagerHeaderMenuItem {
	private DataServicesHeaderMenuItem() {
		super();
		this.functionalCategory = FunctionalCategory.getDataServices();
	}

	public static ManagerHeaderMenuItem getInstance() {
		return new DataServicesHeaderMenuItem();
	}

	@Override
	public final String getActionURL(HeaderMenuItemContext aMenuContext) {
		ManagerContext managerContext = LegacyHeaderMenuItemContextBridge.getManagerContext(aMenuContext);
		UIBuilder builder = LegacyHeaderMenuItemContextBridge.getUIBuilder(aMenuContext);

		// Check global visibility
		FunctionalCategory currentFunctionalCategory = managerContext.getSelectedFunctionalCategory();
		UIHttpManagerComponent.Scope scope = managerContext.getDisplayContext().getInitialRequestScope();
		// The scope comes from the initial request, so a full scope shows the entry whatever
		// category is selected.
		if (!scope.isFull() && !currentFunctionalCategory.isDataServices()) {
			return null;
		}

		// Check permissions
		SessionPermissionsImpl sessionPermissions = managerContext.getSessionPermissions();
		AccessPermission accessPermissionForDataServices = sessionPermissions.getGlobalPermissionToDataServices();
		// This check applies after the scope check, so a hidden permission hides the entry even in
		// a full scope.
		if (accessPermissionForDataServices.isHidden()) {
			return null;
		}

		// OneUI focus button action URL
		if (currentFunctionalCategory.isDataServices() && managerContext.getHesSessionSelection().getHeaderMenuItemKey() == null) {
			// "#" is returned only after both checks pass, so a hidden entry never gets it.
			return "#";
		}
		final HesLinkFactory linkFactory = builder.getLinkFactory(true);
		return linkFactory.getLink(FunctionalCategory.getDataServices());
	}

	@Override
	public int getPosition(HeaderMenuItemContext aMenuContext) {
		return 600;
	}
}
