/*
 * Builds the navigation controls for the cleanup flow from FSMCleanUp events, with UIBuilder
 * turning each event into a request link. One method gives a back button that fires the cancel
 * event. The other fills a menu group with three entries in display order. The first selects a
 * mode, starting with closed dataspaces. The second asks for browser confirmation before launching
 * the purge. The third links to the obsolete-blocks preparation.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.base.misc.TextUtils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand;
import com.onwbp.core.ui.component.menu.MenuActionLink;
import com.onwbp.core.ui.component.menu.MenuItemGroup;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;

public final class CleanUpToolbarUtils
{

    public static final UIButtonSpec getCleanUpCancelButton(final ManagerContext ctx,
                                                            final UIBuilder ui)
    {
        // The back button fires cleanUp_cancel rather than plain history navigation.
        return new UIButtonSpecLink(UiMessages.get_UICommon_Button_Back(),
                                    FSMCleanUp.EVENTS.cleanUp_cancel);
    }

    /**
     * Entries appear in the order they are added: define purge requests, launch cleanup, obsolete
     * blocks.
     */
    public static final MenuItemGroup getCleanUpToolsMenuGroupForNavigation(final ManagerContext mgrCtx,
                                                                            final UIBuilder ui)
    {
        final MenuItemGroup groupCleanUpTools = new MenuItemGroup(AdminMessages.get_Admin_ActionsMenu_CleanUpTools());

        // The mode value comes from format(), so it is a token CleanUpMode.parse accepts. Closed
        // dataspaces is the mode the selection opens on.
        groupCleanUpTools.addMenuItemWithAction(new MenuItemWithAction(AdminMessages.get_Admin_ActionsMenu_DefinePurgeRequests(),
                                                                       new MenuActionLink(ui.getRequestLink(FSMCleanUp.EVENTS.cleanUp_selectMode,
                                                                                                            FSMCleanUp.PARAMETERS.cleanUp_mode,
                                                                                                            CleanUpMode.CLOSED_DATASPACES.format()))));

        // Generates the script: if (confirm("warning\nquestion")) window.location.href="link";.
        // Double quotes in the localized texts become single quotes so they cannot end the
        // script's string literal. The Java "\\n" puts a backslash-n into the script, which the
        // browser shows as a line break in the dialog. The purge link is followed only when the
        // user confirms.
        final MenuItemWithAction action = new MenuItemWithAction(AdminMessages.get_Admin_ActionsMenu_LaunchCleanUp(),
                                                                 new MenuActionJavascriptCommand("if (confirm(\"" + //$NON-NLS-1$
                                                                                                 TextUtils.replaceDoubleQuoteBySingleQuote(AdminMessages.get_Admin_ActionsMenu_LaunchCleanUp_Confirm_Warning().formatMessage(ui.getLocale())) +
                                                                                                 "\\n" + //$NON-NLS-1$
                                                                                                 TextUtils.replaceDoubleQuoteBySingleQuote(AdminMessages.get_Admin_ActionsMenu_LaunchCleanUp_Confirm_Question().formatMessage(ui.getLocale())) +
                                                                                                 "\")) window.location.href=\"" + //$NON-NLS-1$
                                                                                                 ui.getRequestLink(FSMCleanUp.EVENTS.cleanUp_launchPurge) +
                                                                                                 "\";")); //$NON-NLS-1$
        groupCleanUpTools.addMenuItemWithAction(action);

        // Unlike the launch entry, this navigates directly with no confirmation.
        groupCleanUpTools.addMenuItemWithAction(new MenuItemWithAction(AdminMessages.get_Admin_ActionsMenu_CleanUpObsoleteBlocks(),
                                                                       new MenuActionLink(ui.getRequestLink(FSMCleanUp.EVENTS.cleanUp_obsoleteBlocs_prepare))));
        return groupCleanUpTools;
    }

}
