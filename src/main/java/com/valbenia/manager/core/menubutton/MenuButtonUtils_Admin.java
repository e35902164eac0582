package com.valbenia.manager.core.menubutton;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.menu.MenuActionLink;
import com.onwbp.core.ui.component.menu.MenuItemGroup;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.valbenia.addon.AddonDevelopment;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.admin.fsm.AdminEventNames;
import com.valbenia.manager.admin.fsm.AdminParameterNames;
import com.valbenia.manager.core.context.ManagerContext;

/**
 * Utility class to build menu items for the "Administration" node. 
 * <p>
 * For internal use only.
 * </p>
 * 
 * @see MenuButtonUtils
 * 
 */
public final class MenuButtonUtils_Admin
{
    // ======================================================================================================================
    // Top Level Admin FC items
    // ======================================================================================================================
    /**
     * Builds the 'Administration tools' menu item for the Administration Node.
     * 
     * @return a menu button item in the admin tools group
     */
    public static final MenuItemGroup getAdminToolsMenuButtonGroup(ManagerContext uiContext, UIBuilder uiBuilder)
    {
        // The group is always returned, even when the user has none of the permissions below, in
        // which case it is empty.
        MenuItemGroup groupAdminTools = new MenuItemGroup(AdminMessages.get_Admin_ActionsMenu_AdminTools());

        /* SYSTEM INFORMATION */
        if (uiBuilder.getSession().getPermissionsImpl().getGlobalActivation_viewSystemInformation().isEnabled())
        {
            // Each item below is gated on its own permission, so the group can hold any subset of
            // the three entries.
            groupAdminTools.addMenuItemWithAction(new MenuItemWithAction(AdminMessages.get_Admin_SystemInformation(),
                    new MenuActionLink(uiBuilder.getRequestLink(AdminEventNames.viewSystemInformation))));
        }
        /* MODULES */
        if (uiBuilder.getSession().getPermissionsImpl().getGlobalActivation_manageModulesAndSchemas().isEnabled())
        {
            groupAdminTools.addMenuItemWithAction(new MenuItemWithAction(AdminMessages.get_Admin_ModulesAndSchemas(),
                    new MenuActionLink(uiBuilder.getRequestLink(AdminEventNames.administrate_modulesAndSchemas))));
        }
        /* USER SESSION MANAGEMENT */
        if (uiContext.getSessionPermissions().isUserSessionManagementAllowed())
        {
            // User session management is checked through the session permissions on the manager
            // context rather than through the builder's session.
            groupAdminTools.addMenuItemWithAction(new MenuItemWithAction(AdminMessages.get_Admin_UserSessions(),
                    new MenuActionLink(uiBuilder.getRequestLink(AdminEventNames.manage_userSessions))));
        }
        return groupAdminTools;
    }

    /**
     * Builds the 'Administration dev-tools' menu item for the Administration Node.
     * 
     * @return a menu button item in the dev-tools group
     */
    public static final MenuItemGroup getAdminDevToolsMenuButtonGroup(ManagerContext uiContext, UIBuilder uiBuilder)
    {
        // As with the admin tools group, this group can come back empty when no condition below
        // holds.
        MenuItemGroup groupDevTools = new MenuItemGroup(UiMessages.get_Services_Menu_Category_OnInstance_DevTools());

        /* REFRESH DOC INDEX */
        if (VM.dev.isInternalDevelopmentEnvironment())
        {
            // The label is built with the internal info message helper instead of a localized
            // message, so this entry is meant only for internal development environments.
            groupDevTools.addMenuItemWithAction(new MenuItemWithAction(
                    VM.dev.builtInternalInfoMessage("Refresh documentation index"),
                    new MenuActionLink(uiBuilder.getRequestLink(AdminEventNames.refreshDocIndex))));
        }

        /* REFRESH MESSAGES */
        if (VM.dev.isInternalDevelopmentEnvironment() || AddonDevelopment.isInternalAddonDevelopmentEnvironment())
        {
            // Refreshing messages is also offered to internal add-on developers, not only to
            // internal core developers.
            groupDevTools.addMenuItemWithAction(new MenuItemWithAction(
                    VM.dev.builtInternalInfoMessage("Refresh messages"),
                    new MenuActionLink(uiBuilder.getRequestLink(AdminEventNames.refreshMessages))));
        }

        /* REFRESH ALL SCHEMA DOC */
        if (uiContext.getSession().getPermissionsImpl().getGlobalActivation_refreshSchemas().isEnabled())
        {
            // Each refresh entry fires its own event, as FSMAdmin defines them.
            groupDevTools.addMenuItemWithAction(new MenuItemWithAction(
                    UiMessages.get_Services_Menu_Category_OnInstance_DevTools_RefreshSchemaAll(),
                    new MenuActionLink(uiBuilder.getRequestLink(AdminEventNames.refreshAllSchemas))));
            groupDevTools.addMenuItemWithAction(new MenuItemWithAction(
                    UiMessages.get_Services_Menu_Category_OnInstance_DevTools_RefreshSchemaUpdated(),
                    new MenuActionLink(uiBuilder.getRequestLink(AdminEventNames.refreshUpdatedSchemas))));
        }

        return groupDevTools;
    }
}
