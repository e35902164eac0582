/*
 * Header menu entry for the dataspaces category, at position 200. getActionURL returns null when
 * the scope is partial and neither data nor dataspaces is selected, or when the global dataspace
 * permission is hidden. It returns "#" when dataspaces is selected with no header item key, and
 * otherwise links to this entry's own category.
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
 * {@linkplain HeaderMenuItem Header menu item} for <em>Data Space</em> category in OneUI framework.
 */
public final class DataSpaceHeaderMenuItem extends ManagerHeaderMenuItem {

	private DataSpaceHeaderMenuItem() {
		super();
		this.functionalCategory = FunctionalCategory.getDataSpaces();
	}

	public static ManagerHeaderMenuItem getInstance() {
		return new DataSpaceHeaderMenuItem();
	}

	@Override
	public final String getActionURL(HeaderMenuItemContext aMenuContext) {
		ManagerContext managerContext = LegacyHeaderMenuItemContextBridge.getManagerContext(aMenuContext);
		UIBuilder builder = LegacyHeaderMenuItemContextBridge.getUIBuilder(aMenuContext);
		
		// Check global visibility
		FunctionalCategory currentFunctionalCategory = managerContext.getSelectedFunctionalCategory();
		UIHttpManagerComponent.Scope scope = managerContext.getDisplayContext().getInitialRequestScope();
		// Selecting data also keeps this entry visible in a partial scope, the same condition the
		// data entry uses.
		if (!scope.isFull() && !currentFunctionalCategory.isData() && !currentFunctionalCategory.isDataSpaces()) {
			return null;
		}

		// Check permissions
		SessionPermissionsImpl sessionPermissions = managerContext.getSessionPermissions();
		AccessPermission accessPermissionForDataSpaces = sessionPermissions.getGlobalPermissionToDataSpace();
		if (accessPermissionForDataSpaces.isHidden()) {
			return null;
		}
		
		// OneUI focus button action URL
		if (currentFunctionalCategory.isDataSpaces() && managerContext.getHesSessionSelection().getHeaderMenuItemKey() == null) {
			// When data is selected instead, this entry is not the current one and gets a real
			// link to dataspaces.
			return "#";
		}
		final HesLinkFactory linkFactory = builder.getLinkFactory(true);
		// this.functionalCategory is the dataspaces category set in the private constructor.
		return linkFactory.getLink(this.functionalCategory);
	}

	@Override
	public int getPosition(HeaderMenuItemContext aMenuContext) {
		return 200;
	}
}
