package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleHome;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.addon.AddonActivation;
import com.valbenia.addon.AddonActivationBridge;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.perspectives.FSMPpv;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.data.uicomponent.layout.LegacyHeaderMenuItemComparator;
import com.valbenia.manager.wizard.component.WizardUtils;
import com.valbenia.ui.ManagerRescue;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.header.HeaderMenuItem;
import com.valbenia.ui.header.HeaderMenuItemContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/************************************************************************************************
 * Menu zone displayed in the header.
 ************************************************************************************************/
public final class UIMenuDisplay extends UIPageComponent {

	/***********************
	 * Overriden methods
	 ***********************/
	@Override
	public final void doResponse(ManagerContext managerContext, UIBuilder builder) {

		// -- Authentication mandatory
		if (!(managerContext.isUserLoggedIn() || WizardUtils.isWizardStatePath(builder))) {
			// Only a logged-in user or a wizard state path gets a menu.
			return;
		}

		// -- Nothing to do here if a perspective is active
		if (FSMPpv.isPerspectiveSelected(builder)) {
			// With a perspective selected, nothing is written, not even the accessibility title.
			return;
		}

		addTitleForAccessibility(managerContext, builder);

		// -- Selected functional category
		FunctionalCategory currentFunctionalCategory = managerContext.getSelectedFunctionalCategory();
		// The accessibility title may already be written here, but with no selected category the
		// menu list is not. This check also keeps getPopulatedMenuItemsList from seeing a null
		// category.
		if (currentFunctionalCategory == null) {
			return;
		}

		// -- Menu
		builder.add("<ul");
		builder.add(" id=\"").add(UILayoutConstants.HEADER.DIV_MENU).add("\"");
		builder.add(">");

		// Items are sorted before rendering, so insertion order in getPopulatedMenuItemsList does
		// not decide display order.
		addMenuItems(getOrderedMenuItemsList(managerContext, builder), managerContext, builder);

		builder.add("</ul>");
	}

	/***********************
	 * Others methods
	 ***********************/

	private final void addTitleForAccessibility(ManagerContext managerContext, UIBuilder builder) {
		if (managerContext.isAccessibilityModeActive()) {
			builder.add("<h1");
			builder.add(" class=\"").add(UICSSCatalog.ACCESSIBILITY_ONLY).add("\"");
			builder.add(">");
			builder.add(UiMessages.get_UILayout_TitleForAccessibility_Menu());
			builder.add("</h1>");
		}
	}

	private final void addMenuItems(List<HeaderMenuItem> menuItems, ManagerContext managerContext, UIBuilder builder) {

		Iterator<HeaderMenuItem> iterator = menuItems.iterator();

		HeaderMenuItem anItem;
		ManagerHeaderMenuItem anItemWMM;
		HeaderMenuItemContext menuContext;

		while (iterator.hasNext()) {
			anItem = iterator.next();
			// -- Create legacy HeaderMenuItemContext instance each time, to be sure that the current one will not last longer than building this menu item
			// --- If context instance lives longer, and if some code grabbed it and use it in a wrong way, it will blow up
			menuContext = new LegacyHeaderMenuItemContextImpl(managerContext, builder);
			// -- Add new menu item, handling manager items only
			if (ManagerHeaderMenuItem.class.isInstance(anItem)) {
				// Items that are not manager items are skipped silently and produce no list
				// element.
				anItemWMM = (ManagerHeaderMenuItem) anItem;
				addManagerMenuItem(anItemWMM, menuContext, managerContext, builder);
			}
		}
	}

	private final void addManagerMenuItem(ManagerHeaderMenuItem anItem, HeaderMenuItemContext aMenuContext, ManagerContext managerContext, UIBuilder builder) {
		// -- Don't display if URL is null
		String hrefOrNull = anItem.getActionURL(aMenuContext);
		// A null URL is how an item declares itself hidden, so no list element is written for it.
		if (hrefOrNull == null) {
			return;
		}

		builder.add("<li");
		builder.add(" class=\"").add(anItem.getClassNames(aMenuContext));
		builder.add("\"");
		builder.add(">");

		builder.add("<a");
		builder.add(" href=\"").add(hrefOrNull).add("\"");
		builder.add(" class=\"").add(UICSSConstants.HEADER.MENU.LABEL).add("\"");
		builder.add(" title=\"").add(anItem.getLabel(aMenuContext)).add("\"");
		builder.add(">");

		// The extra HTML is added unescaped inside the link, after the opening anchor tag.
		builder.add(anItem.getAdditionalHTML(aMenuContext)); // -- Allow injection of contextual information here, out of the processing of the menu
		builder.add("</a>");

		builder.add("</li>");
	}

	private final List<HeaderMenuItem> getModulesMenuItems(UIBuilder builder) {

		// Only enabled modules are considered, ordered by nature and then name before the final
		// sort.
		List<Module> modulesList = VM.moduleHome.findAllEnabledModules(ModuleHome.CompareModuleByNatureAndName);
		List<HeaderMenuItem> items = new ArrayList<HeaderMenuItem>(modulesList.size());

		for (Module module : modulesList) {
			// -- Check if the add-on is deactivated in this repository
			ModuleName moduleName = module.getModuleName();
			if (moduleName.isAddonModule()) {
				AddonActivation activation = AddonActivationBridge.getActivation(moduleName, builder.getRepository());
				// An add-on disabled for this repository contributes no items, even if it defines
				// header items.
				if (activation.isDisabled()) {
					continue;
				}
			}

			if (module.hasHeaderMenuItemDefined()) {
				items.addAll(module.getHeaderMenuItems());
			}
		}

		return items;
	}

	private final List<HeaderMenuItem> getOrderedMenuItemsList(ManagerContext managerContext, UIBuilder builder) {
		List<HeaderMenuItem> aList = getPopulatedMenuItemsList(managerContext, builder);
		Collections.sort(aList, LegacyHeaderMenuItemComparator.getInstance(managerContext, builder));
		return aList;
	}

	private final List<HeaderMenuItem> getPopulatedMenuItemsList(ManagerContext managerContext, UIBuilder builder) {
		List<HeaderMenuItem> menuItems = new ArrayList<HeaderMenuItem>();

		// -- Make the difference between management problematic and wizard
		FunctionalCategory currentFunctionalCategory = managerContext.getSelectedFunctionalCategory();

		// A wizard category yields an empty list, which leaves the menu element empty. The
		// category is assumed non-null here, as checked by the caller.
		if (currentFunctionalCategory.isWizard()) {
			return menuItems;
		}

		// -- Add admin menu item
		menuItems.add(AdminHeaderMenuItem.getInstance());

		// -- if rescue mode is actived
		if (ManagerRescue.isRescue(builder)) {
			// In rescue mode only the admin item is offered.
			return menuItems;
		}

		menuItems.add(DataHeaderMenuItem.getInstance());
		menuItems.add(DataSpaceHeaderMenuItem.getInstance());
		menuItems.add(WorkflowHeaderMenuItem.getInstance());

		menuItems.add(DataModelingHeaderMenuItem.getInstance());
		menuItems.add(WorkflowModelingHeaderMenuItem.getInstance());

		menuItems.add(DataServicesHeaderMenuItem.getInstance());

		menuItems.addAll(getModulesMenuItems(builder));

		return menuItems;
	}
}
