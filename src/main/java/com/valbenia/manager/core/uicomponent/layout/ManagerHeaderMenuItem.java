/*
 * Shared base for the header menu entries, each of which sets functionalCategory in its private
 * constructor. The name, label and CSS classes all come from that category. isSelected compares
 * the session's selected category with this one by their formatted form, and getClassNames uses it
 * to add the current-category class. Subclasses supply getActionURL and override getPosition; the
 * icon, SVG path and action permission are fixed at null.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.base.text.UserMessage;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.service.ActionPermission;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.header.HeaderMenuItem;
import com.valbenia.ui.header.HeaderMenuItemContext;

/**
 * {@linkplain HeaderMenuItem Header menu item} for OneUI framework.
 */
public abstract class ManagerHeaderMenuItem extends HeaderMenuItem {

	/**
	 * Must be set by the subclass constructor before any method below runs, because getName,
	 * getLabel and getClassNames dereference it.
	 */
	protected FunctionalCategory functionalCategory;

	public final String getIconURL(HeaderMenuItemContext aContext) {
		return null;
	}

	public abstract String getActionURL(HeaderMenuItemContext aMenuContext);

	public String getAdditionalHTML(HeaderMenuItemContext aMenuContext) {
		return null;
	}

	public final String getName() {
		// Passes a null context, which getName(HeaderMenuItemContext) ignores.
		return this.getName(null);
	}

	public final String getName(HeaderMenuItemContext aMenuContext) {
		return this.functionalCategory.format();
	}

	public UserMessage getLabel(HeaderMenuItemContext aContext) {
		return this.functionalCategory.getLabel();
	}

	public final String getClassNames(HeaderMenuItemContext aMenuContext) {
		// When selected, the result is the global prefix joined to the formatted category, then a
		// space and the current-category class.
		String classNames = UICSSCatalog.globalPrefix + this.functionalCategory.format();
		if (this.isSelected(aMenuContext)) {
			classNames += " " + UICSSConstants.HEADER.MENU.CURRENT_CATEGORY;
		}
		return classNames;
	}

	public final boolean isSelected(HeaderMenuItemContext aMenuContext) {
		ManagerContext managerContext = LegacyHeaderMenuItemContextBridge.getManagerContext(aMenuContext);
		if (managerContext.getSelectedFunctionalCategory() == null) {
			return false;
		}
		// A non-null header item key in the session selection un-selects every category entry,
		// matching the "#" cases in the subclasses.
		if (managerContext.getHesSessionSelection().getHeaderMenuItemKey() != null) {
			return false;
		}
		return managerContext.getSelectedFunctionalCategory().format().equals(this.functionalCategory.format());
	}

	public final String getIconSVGPath(HeaderMenuItemContext aContext) {
		return null;
	}

	public final ActionPermission getActionPermission(HeaderMenuItemContext aContext) {
		return null;
	}
	
	/**
	 * @return {@code null}
	 */
	public UIHttpManagerComponent getUIHttpManagerComponent(HeaderMenuItemContext aContext) {
		return null;
	}
}
