/*
 * Header menu entry for the administration category, at position 700. getActionURL returns null to
 * hide the entry, "#" when administration is already the selected category and the session
 * selection has no header item key, and otherwise a link to the administration category from the
 * builder's link factory.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.header.HeaderMenuItemContext;

/**
 * {@linkplain HeaderMenuItem Header menu item} for <em>Administration</em> category in OneUI framework.
 */
public final class AdminHeaderMenuItem extends ManagerHeaderMenuItem {
	private AdminHeaderMenuItem() {
		super();
		this.functionalCategory = FunctionalCategory.getAdmin();
	}

	public static ManagerHeaderMenuItem getInstance() {
		return new AdminHeaderMenuItem();
	}

	@Override
	public final String getActionURL(HeaderMenuItemContext aMenuContext) {
		ManagerContext managerContext = LegacyHeaderMenuItemContextBridge.getManagerContext(aMenuContext);
		UIBuilder builder = LegacyHeaderMenuItemContextBridge.getUIBuilder(aMenuContext);

		// Check global visibility
		FunctionalCategory currentFunctionalCategory = managerContext.getSelectedFunctionalCategory();
		UIHttpManagerComponent.Scope scope = managerContext.getDisplayContext().getInitialRequestScope();
		// When the initial request scope is not full, the entry shows only while administration is
		// the selected category.
		if (!scope.isFull() && !currentFunctionalCategory.isAdmin()) {
			return null;
		}

		// Check permissions
		if (managerContext.getSessionPermissions().getGlobalPermissionToAdministration().isHidden()) {
			return null;
		}

		// OneUI focus button action URL
		if (currentFunctionalCategory.isAdmin() && managerContext.getHesSessionSelection().getHeaderMenuItemKey() == null) {
			// This runs only after the visibility and permission checks pass, so a hidden entry
			// never gets "#".
			return "#";
		}
		final HesLinkFactory linkFactory = builder.getLinkFactory(true);
		return linkFactory.getLink(FunctionalCategory.getAdmin());
	}

	@Override
	public int getPosition(HeaderMenuItemContext aMenuContext) {
		return 700;
	}
}
