/*
 * Header menu entry for the data category, at position 100. getActionURL returns null when the
 * scope is partial and neither data nor dataspaces is selected. It returns "#" when data is
 * selected with no header item key, and otherwise links to this entry's own category. No
 * permission is checked here.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.core.ui.HesLinkFactory;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.header.HeaderMenuItemContext;

/**
 * {@linkplain HeaderMenuItem Header menu item} for <em>Data</em> category in OneUI framework.
 */
public final class DataHeaderMenuItem extends ManagerHeaderMenuItem {
	private DataHeaderMenuItem() {
		super();
		this.functionalCategory = FunctionalCategory.getData();
	}

	public static ManagerHeaderMenuItem getInstance() {
		return new DataHeaderMenuItem();
	}

	@Override
	public final String getActionURL(HeaderMenuItemContext aMenuContext) {
		ManagerContext managerContext = LegacyHeaderMenuItemContextBridge.getManagerContext(aMenuContext);

		// Check global visibility
		FunctionalCategory currentFunctionalCategory = managerContext.getSelectedFunctionalCategory();
		UIHttpManagerComponent.Scope scope = managerContext.getDisplayContext().getInitialRequestScope();
		// In a partial scope the entry also stays visible while dataspaces is selected, the same
		// condition the dataspace entry uses.
		if (!scope.isFull() && !currentFunctionalCategory.isData() && !currentFunctionalCategory.isDataSpaces()) {
			return null;
		}

		// OneUI focus button action URL
		if (currentFunctionalCategory.isData() && managerContext.getHesSessionSelection().getHeaderMenuItemKey() == null) {
			return "#";
		}
		final HesLinkFactory linkFactory = LegacyHeaderMenuItemContextBridge.getUIBuilder(aMenuContext).getLinkFactory(true);
		return linkFactory.getLink(this.functionalCategory);
	}

	@Override
	public int getPosition(HeaderMenuItemContext aMenuContext) {
		return 100;
	}
}
