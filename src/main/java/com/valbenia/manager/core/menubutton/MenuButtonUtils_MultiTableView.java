/*
 * Builds the 'Display', 'Sort' and 'Views' menu button groups for a table shown in the manager,
 * plus the per-view submenus listed under 'Views'. Each builder reads the table context from a
 * ManagerContext and returns an empty group, or a titled item with no submenu, when that context
 * is null. Many items run JavaScript that fires a request built by the parent-session UIBuilder in
 * the parent frame, so a menu opened in a popup acts on the underlying page. The custom views
 * group delegates to addCustomViews, which adds one entry per view, each with its own action
 * submenu.
 */
package com.valbenia.manager.core.menubutton;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.AdaptationTableBridge;
import com.onwbp.adaptation.perspective.hierarchy.HriHierarchy;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIBuilderBridge;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand;
import com.onwbp.core.ui.component.menu.MenuActionLink;
import com.onwbp.core.ui.component.menu.MenuItemGroup;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.onwbp.core.ui.component.menu.SubMenu;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.views.ViewsHelper;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIInternalPopupFactory;

import java.util.Iterator;
import java.util.List;

/**
 * Utility class to build the menu button items for Multi-Tabular Views
 * <p>
 * For internal use only.
 * </p>
 * 
 * @see MenuButtonUtils
 * 
 */
public class MenuButtonUtils_MultiTableView
{

    /**
     * Holder for the static builders of the view-related menu groups; it keeps no state, and each
     * call builds fresh menu objects.
     */
    public static final class VIEW
    {

        /**
         * Builds the 'Display' menu button group to allow users to manage table page size (Show xx rows per page), toggle the pruned
         * mode of an applied hierarchy and switch to hierarchy view.
         * 
         * @param mainUIContext
         *            the UI context
         * @param uiBuilder
         *            the main navigation context for global events
         * 
         * @return a menu item group
         */
        public static final MenuItemGroup getTableMenuButtonDisplayGroup(
                ManagerContext mainUIContext,
                UIBuilder uiBuilder)
        {

            // Pruned mode and hierarchy state are read from the parent session's context, while
            // the null check below looks at the current context's table context.
            ManagerContext mainUIContextInParentSession = mainUIContext.getManagerContextInParentSession();

            // The group is created before any check, so callers get a non-null group even when it
            // ends up empty.
            MenuItemGroup displayGroup = new MenuItemGroup(UiMessages.get_UITableEditor_View_Display());
            TableManagerContext tableManagerContext = mainUIContext.getTableManagerContext();

            // Without a table context there is no page size or hierarchy to act on, so only the
            // titled empty group is returned.
            if (tableManagerContext == null)
            {
                return displayGroup;
            }

            /* Items to alter display */
            displayGroup.addMenuItemWithAction(getTableMenuButtonPageSizeItem(mainUIContext, uiBuilder));

            /* TOGGLE PRUNED MODE of the applied hierarchy */
            ViewsContext viewsContext = mainUIContextInParentSession.getTableManagerContext().getViewsContext();
            // Links built with the parent-session builder are fired through
            // launchRequestInParentFrame, so they run in the underlying frame rather than in a
            // popup.
            UIBuilder parentSessionUIBuilder = UIBuilderBridge.getUIBuilderForParentSession(uiBuilder);
            // At most one pruned-mode item is added, and only when a hierarchy is applied and the
            // views context returns a non-null hierarchy.
            if (viewsContext.isHierarchyApplied())
            {
                HriHierarchy hierarchy = viewsContext.getHierarchyOrNull();
                if (hierarchy != null)
                {
                    // The toggle label follows the current mode: a pruned hierarchy gets the
                    // 'Unset' item, which fires views_disablePrunedMode.
                    if (hierarchy.getMode().isPruned())
                    {
                        displayGroup.addMenuItemWithAction(new MenuItemWithAction(
                                UiMessages.get_UITableEditor_View_PrunedMode_Unset(),
                                new MenuActionJavascriptCommand("EBXUtils.launchRequestInParentFrame('"
                                        + parentSessionUIBuilder.getRequestLink(MainEventNames.views_disablePrunedMode)
                                        + "');")));
                    }
                    else
                    {
                        // A hierarchy that is not pruned gets the 'Set' item, which fires
                        // views_enablePrunedMode.
                        displayGroup.addMenuItemWithAction(new MenuItemWithAction(
                                UiMessages.get_UITableEditor_View_PrunedMode_Set(),
                                new MenuActionJavascriptCommand("EBXUtils.launchRequestInParentFrame('"
                                        + parentSessionUIBuilder.getRequestLink(MainEventNames.views_enablePrunedMode) + "');")));
                    }
                }
            }

            /* SWITCH TO HIERARCHY VIEW */
            if (ViewsHelper.isMTVEnabled(tableManagerContext.getTable()))
            {
                // The hierarchy switch is offered whenever ViewsHelper.isMTVEnabled holds for the
                // table, whether or not a hierarchy is already applied.
                displayGroup.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_UITableEditor_View_SwitchToHierarchy(),
                        new MenuActionJavascriptCommand("EBXUtils.launchRequestInParentFrame('"
                                + parentSessionUIBuilder.getRequestLink(MainEventNames.views_switchToHierarchyMode) + "');")));
            }

            // Items appear in a fixed order: page size first, then the pruned toggle, then the
            // hierarchy switch.
            return displayGroup;

        }

        /**
         * Builds the 'Show X rows per page' menu button item to select display size.
         * 
         * @return a 'Show X rows per page' menu button item
         */
        public static final MenuItemWithAction getTableMenuButtonPageSizeItem(
                ManagerContext mainUIContext,
                UIBuilder uiBuilder)
        {
            // The 'Show' title item is returned without a submenu when there is no table context.
            MenuItemWithAction nbRecordItem = new MenuItemWithAction(UiMessages.get_UITableEditor_View_Show_Title());

            TableManagerContext tableManagerContext = mainUIContext.getTableManagerContext();
            if (tableManagerContext == null)
            {
                return nbRecordItem;
            }

            // A new unique id is taken for each submenu, so several menus on one page don't share
            // ids.
            SubMenu subMenu = new SubMenu(uiBuilder.getNewUniqueId());
            // The loop yields ten entries, 10, 20, … 100; each link sends its number as the
            // table_pageSize parameter of table_setPageSize.
            for (int i = 10; i <= 100; i += 10)
            {
                MenuItemWithAction subMenuItem = new MenuItemWithAction(
                        UiMessages.get_UITableEditor_View_Show_Qty(String.valueOf(i)),
                        new MenuActionLink(uiBuilder.getRequestLink(MainEventNames.table_setPageSize,
                                MainParameterNames.table_pageSize,
                                String.valueOf(i))));
                // Only an exact match is checked: a page size of 30 checks the third entry, while
                // a size of 25 leaves every entry unchecked.
                if (i == tableManagerContext.getTablePageSize())
                {
                    subMenuItem.setChecked(true);
                }
                subMenu.addMenuItem(subMenuItem);
            }
            // The submenu is attached after all ten entries are added.
            nbRecordItem.setSubMenu(subMenu);
            return nbRecordItem;
        }

        /**
         * Builds the 'Sort' menu button group to allow users to manage or reset the sort criteria.
         * 
         * @param mainUIContext
         *            the UI context
         * @param uiBuilder
         *            the main navigation context for global events
         * 
         * @return a menu item group
         */
        public static final MenuItemGroup getTableMenuButtonSortGroup(ManagerContext mainUIContext, UIBuilder uiBuilder)
        {
            // The sort group keeps its title even when it has no items.
            MenuItemGroup sortMenuButton = new MenuItemGroup(UiMessages.get_UITableEditor_View_Sort_Title());
            TableManagerContext tableManagerContext = mainUIContext.getTableManagerContext();
            // A missing table context gives back the empty titled group.
            if (tableManagerContext == null)
            {
                return sortMenuButton;
            }

            // The views context is read from the current context's table context here, not from
            // the parent session.
            ViewsContext viewsContext = tableManagerContext.getViewsContext();

            // Sorting items are offered only when no hierarchy is applied; with a hierarchy the
            // group stays empty.
            if (!viewsContext.isHierarchyApplied())
            {
                // 'Manage' opens the sort criteria editor in a medium-size popup, while the
                // 'Reset' item added next is a plain link to table_manageSortCriteria_reset.
                MenuItemWithAction sortCriteriaManagement = new MenuItemWithAction(
                        UiMessages.get_UITableEditor_View_Sort_Manage(),
                        new MenuActionJavascriptCommand(UIInternalPopupFactory.getMediumSize(
                                uiBuilder.getRequestLink(MainEventNames.table_manageSortCriteria))));

                sortMenuButton.addMenuItemWithAction(sortCriteriaManagement);
                sortMenuButton.addMenuItemWithAction(
                        new MenuItemWithAction(UiMessages.get_UICommon_Button_Reset(),
                                new MenuActionLink(uiBuilder.getRequestLink(MainEventNames.table_manageSortCriteria_reset))));
            }

            return sortMenuButton;
        }

        /**
         * Builds the 'Views' menu button group to allow users to :
         * <ul>
         * <li>apply a view</li>
         * <li>create or manage views</li>
         * <li>withdraw a view</li>
         * <li>manage recommended views (administration)</li>
         * </ul>
         * 
         * @param mainUIContext
         *            the main UI context
         * @param uiBuilder
         *            the main navigation context for global events
         * 
         * @return a menu item group
         */
        public static final MenuItemGroup getTableMenuButtonCustomViewsGroup(ManagerContext mainUIContext, UIBuilder uiBuilder)
        {

            // Every check and every request below uses the parent session's context, except the
            // head-owner check and the user-preference lookup.
            ManagerContext mainUIContextInParentSession = mainUIContext.getManagerContextInParentSession();

            // The views group has no title, unlike the display and sort groups.
            MenuItemGroup tabularViewsGroup = new MenuItemGroup();

            // Four early exits give back an empty group, in this order: modeling category,
            // workflow category, custom views disabled in the schema extensions, and no table
            // context.
            if (mainUIContextInParentSession.getSelectedFunctionalCategory().isModeling())
            {
                return tabularViewsGroup;
            }

            /* If we are in workflow, we do not support view */
            if (mainUIContextInParentSession.getSelectedFunctionalCategory().isWorkflow())
            {
                return tabularViewsGroup;
            }

            // Test if custom view is enabled
            if (!mainUIContextInParentSession.getContentHolder().getSchema().getExtensions().isCustomViewEnabled())
            {
                return tabularViewsGroup;
            }

            TableManagerContext tableManagerContext = mainUIContextInParentSession.getTableManagerContext();
            if (tableManagerContext == null)
            {
                return tabularViewsGroup;
            }

            // The content adaptation is what the create-views permission is checked against
            // further down.
            Adaptation adaptation = mainUIContextInParentSession.getContent();
            ViewsContext viewsContext = mainUIContextInParentSession.getTableManagerContext().getViewsContext();
            // canManageDefaultView needs a non-default current view and rules out only the case
            // where a tabular view and a hierarchy are both applied; for example, a tabular view
            // alone gives true.
            boolean currentViewIsDefault = viewsContext.isCurrentViewDefault();
            boolean canManageDefaultView = !currentViewIsDefault
                    && (!viewsContext.isTabularViewApplied() || !viewsContext.isHierarchyApplied());

            // Parent-session links are used for the items that launch requests in the parent
            // frame.
            UIBuilder uiBuilderInParentSession = UIBuilderBridge.getUIBuilderForParentSession(uiBuilder);

            // The recommended-views manager also needs the current context to own its head, and it
            // opens in a medium popup built with the current builder.
            if (canManageDefaultView && mainUIContext.isHeadOwner(mainUIContext.getHead()))
            {
                tabularViewsGroup.addMenuItemWithAction(new MenuItemWithAction(
                        UiMessages.get_UIViews_Favorite_ManageRecommendedViews_ManageRecommendedViews(),
                        new MenuActionJavascriptCommand(UIInternalPopupFactory.getMediumSize(uiBuilder.getRequestLink(
                                MainEventNames.views_manageDefaultViews)))));
            }

            // Restoring is offered only when the current view is not the default one.
            if (!currentViewIsDefault)
            {
                // The favorite is looked up for this table and the current user; with none, the
                // label reads 'Restore recommended', otherwise 'Restore favorite'.
                CustomViewKey currentFavoriteCustomViewKey = mainUIContext.getUserPreferences().getUserFavoriteViewKey(
                        tableManagerContext.getTable(),
                        mainUIContext.getUserReference());
                // Both labels fire the same views_restoreFavoriteOrRecommended event.
                tabularViewsGroup.addMenuItemWithAction(new MenuItemWithAction(currentFavoriteCustomViewKey == null
                        ? UiMessages.get_UIViews_Favorite_RestoreRecommended()
                        : UiMessages.get_UIViews_Favorite_RestoreFavorite(),
                        new MenuActionJavascriptCommand("EBXUtils.launchRequestInParentFrame('"
                                + uiBuilderInParentSession.getRequestLink(MainEventNames.views_restoreFavoriteOrRecommended)
                                + "');")));
            }

            // Withdraw appears only while some view is applied.
            if (viewsContext.isViewApplied())
            {
                tabularViewsGroup.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_UIViews_Main_WithdrawView(),
                        new MenuActionJavascriptCommand("EBXUtils.launchRequestInParentFrame('"
                                + uiBuilderInParentSession.getRequestLink(MainEventNames.views_withdraw) + "');")));
            }

            // Per-view entries sit after the restore and withdraw items and before the 'Create'
            // item.
            addCustomViews(tabularViewsGroup, mainUIContextInParentSession, uiBuilder);

            // 'Create' is gated by the permission to create views on the content adaptation.
            if (mainUIContextInParentSession.getSessionPermissions()
                    .getInstanceActionPermissionToCreateViews(adaptation)
                    .isEnabled())
            {
                tabularViewsGroup.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_UIViews_Main_TabularView_Create(),
                        new MenuActionJavascriptCommand("EBXUtils.launchRequestInParentFrame('"
                                + uiBuilderInParentSession.getRequestLink(MainEventNames.viewsConfiguration_startCreation) + "');")));
            }

            return tabularViewsGroup;
        }

        /**
         * Adds all the custom views in the menu button group.
         * 
         * @param tabularViewsGroup
         *            the menu button group
         * @param mainUIContext
         *            the main UI context
         * @param uiBuilder
         *            the main navigation context for global events
         */
        @SuppressWarnings(
        { "unchecked", "rawtypes" })
        private static final void addCustomViews(MenuItemGroup tabularViewsGroup, ManagerContext mainUIContext, UIBuilder uiBuilder)
        {
            // This adaptation, from the selected dataset's content holder, is used for labels,
            // validity checks and permissions throughout the loop.
            Adaptation adaptation = mainUIContext.getHesSessionSelection().getSelectedDataSetContentHolder().getAdaptation();

            // The same display policy gives each view's label and its description.
            DisplayPolicyImpl displayPolicy = mainUIContext.getDisplayPolicy();

            // Get the list of possible QVs to add in that menu
            ViewsHelper viewsHandler = new ViewsHelper(mainUIContext);
            // The views found for the selected node path come back as a raw list whose elements
            // are cast to TableViewDefinition.
            List customViewsForTable = viewsHandler.findCustomViewsForTable(mainUIContext.getHesSessionSelection().getNodePath(),
                    mainUIContext.getSession(), false);

            // Unlike the public builders, this method does not check for a null table context; its
            // caller has already returned when there is none.
            TableManagerContext tableManagerContext = mainUIContext.getTableManagerContext();
            AdaptationTable targetTable = tableManagerContext.getTable();
            ViewsContext viewsContext = tableManagerContext.getViewsContext();

            for (Iterator ite = customViewsForTable.iterator(); ite.hasNext();)
            {
                // Each list element is expected to be a TableViewDefinition; any other element
                // would make this cast fail.
                TableViewDefinition currentView = (TableViewDefinition) ite.next();

                // Filter MTV if necessary
                if (currentView.isMultiTableTabular() && AdaptationTableBridge.isLargeTable(targetTable))
                    continue;

                // The label may include the publication name, as provided by the display policy.
                String qvName = displayPolicy.getViewLabelOrDefaultWithPublicationName(adaptation,
                        currentView,
                        mainUIContext.getSession());

                // Validity is checked against the selected adaptation, and the result drives
                // several of the items below.
                boolean isViewValid = currentView.isValid(adaptation);
                if (!isViewValid)
                {
                    // Invalid custom views are displayed with an error label
                    qvName = "<span class=\"" + UICSSCatalog.ERROR + "\">" + qvName + "</span>";
                }

                // The entry itself has no action; all actions live in its submenu.
                MenuItemWithAction menuItem = new MenuItemWithAction(qvName);

                // Add the Qv Description if we have one
                String viewDescription = displayPolicy.getViewDescription(adaptation, currentView, ValueToHTMLEscaping.INNER_HTML);
                // A description is attached only when the policy returns a non-empty one.
                if (!StringUtils.isEmpty(viewDescription))
                {
                    menuItem.setDescriptionInADocumentationPane(viewDescription);
                }
                // Each view gets its own submenu with a new unique id.
                SubMenu submenu = new SubMenu(uiBuilder.getNewUniqueId());

                // Parent session is needed here for popup context (actual = popup session but parent = underlying session)
                UIBuilder parentSessionUIBuilder = UIBuilderBridge.getUIBuilderForParentSession(uiBuilder);

                // An "Apply" item is present unless the view is already applied or is invalid
                boolean isApplied = viewsContext.isViewApplied(currentView.getPerspectiveKey());
                // 'Apply' is skipped when the view is already applied or is invalid; it fires
                // views_select_wait with the view key.
                if (!isApplied && isViewValid)
                {
                    submenu.addMenuItem(new MenuItemWithAction(UiMessages.get_UIViews_Main_ApplyView(),
                            new MenuActionJavascriptCommand("EBXUtils.launchRequestInParentFrame('"

                                    + parentSessionUIBuilder.getRequestLink(MainEventNames.views_select_wait,
                                            MainParameterNames.views_key,
                                            currentView.getPerspectiveKey().format())
                                    + "');")));

                }

                // 'Duplicate' needs both the create-views permission and a valid view.
                if (mainUIContext.getSessionPermissions()
                        .getInstanceActionPermissionToCreateViews(adaptation)
                        .isEnabled())
                {
                    if (isViewValid)
                    {
                        submenu.addMenuItem(new MenuItemWithAction(UiMessages.get_UIViews_Main_Button_Duplicate(),
                                new MenuActionJavascriptCommand("EBXUtils.launchRequestInParentFrame('"
                                        + parentSessionUIBuilder.getRequestLink(MainEventNames.viewsConfiguration_startDuplication,
                                                MainParameterNames.views_key,
                                                currentView.getPerspectiveKey().format())
                                        + "');")));
                    }
                }

                // Edit permission is checked per view against the selected home.
                boolean editPermission = mainUIContext.getSessionPermissions()
                        .isViewModificationAllowed(mainUIContext.getSelectedHome(), currentView);

                // Traced out, the nested branches add Unpublish or Publish only when the user has
                // edit permission on a valid view; without edit permission, or for an invalid
                // view, neither is added.
                if (!editPermission || isViewValid)
                {
                    // With edit permission and a valid view, a published view takes this branch.
                    if (!editPermission || currentView.isPublished())
                    {
                        // A published view with edit permission gets 'Unpublish'.
                        if (editPermission)
                        {
                            // For this item the view key is appended to the link as a query-string
                            // pair, rather than passed as a parameter to getRequestLink.
                            submenu.addMenuItem(new MenuItemWithAction(UiMessages.get_UIViews_Main_Button_Unpublish(),
                                    new MenuActionJavascriptCommand("EBXUtils.launchRequestInParentFrame('"
                                            + parentSessionUIBuilder.getRequestLink(MainEventNames.viewsConfiguration_unpublish)
                                            + "&"
                                            + MainParameterNames.views_key.getName()
                                            + "="
                                            + currentView.getPerspectiveKey().format()
                                            + "');")));
                        }
                    }
                    else
                    {
                        // An unpublished view gets 'Publish', which opens a medium popup in the
                        // current session with the view key appended to the link.
                        submenu.addMenuItem(new MenuItemWithAction(UiMessages.get_UIViews_Main_Button_Publish(),
                                new MenuActionJavascriptCommand(UIInternalPopupFactory.getMediumSize(uiBuilder.getRequestLink(
                                        MainEventNames.viewsConfiguration_publish)
                                        + "&"
                                        + MainParameterNames.views_key.getName()
                                        + "="
                                        + currentView.getPerspectiveKey().format()))));
                    }
                }
                // 'Delete' and 'Modify' need edit permission; they don't depend on publication
                // state.
                if (editPermission)
                {
                    // Delete goes through buildMenuActionForTable with a localized confirmation
                    // message before it launches views_delete in the parent frame.
                    submenu.addMenuItem(new MenuItemWithAction(UiMessages.get_UIViews_Main_Button_Delete(),
                            MenuButtonUtils.buildMenuActionForTable("Javascript: EBXUtils.launchRequestInParentFrame('"
                                    + parentSessionUIBuilder.getRequestLink(MainEventNames.views_delete,
                                            MainParameterNames.views_key,
                                            currentView.getPerspectiveKey().format())
                                    + "');",
                                    uiBuilder.getMessageLocalized(UiMessages.get_UIViews_Main_TabularView_Delete_Confirm()))));
                    // 'Modify' is added only for valid views.
                    if (isViewValid)
                    {
                        submenu.addMenuItem(new MenuItemWithAction(UiMessages.get_UIViews_Main_Button_Modify(),
                                new MenuActionJavascriptCommand("EBXUtils.launchRequestInParentFrame('"
                                        + parentSessionUIBuilder.getRequestLink(MainEventNames.viewsConfiguration_startModification,
                                                MainParameterNames.views_key,
                                                currentView.getPerspectiveKey().format())
                                        + "');")));
                    }
                }
                // The submenu is attached whatever it holds; an applied view without any
                // permissions ends up with an empty submenu.
                menuItem.setSubMenu(submenu);
                // The applied view is shown with a check mark in the list.
                if (isApplied)
                {
                    menuItem.setChecked(true);
                }
                // Entries keep the order returned by findCustomViewsForTable.
                tabularViewsGroup.addMenuItemWithAction(menuItem);

            }

        }
    }

}
