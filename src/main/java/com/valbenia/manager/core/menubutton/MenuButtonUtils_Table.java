/*
 * Builds the menus and buttons for the table view's toolbar: the add-record button, the view
 * options, the record actions, and the per-table service lists. The nested VIEW, ACTION and
 * SERVICES holders each produce MenuItemGroup or MenuItemWithAction objects from a ManagerContext
 * or UIBuilder. Most builders look up the TableManagerContext and return early when something is
 * not met. Some return null, meaning nothing is shown, and others return an empty group. Service
 * entries come from getServicesInGroup. getServicesInGroup, the create and validation permission
 * checks and the restore check all resolve services and permissions through the same default-menu
 * context built by getServiceContext.
 */
package com.valbenia.manager.core.menubutton;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CacheResources;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfRepository;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.adaptation.uifacade.CfNodeHolderForUpdate;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageString;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand;
import com.onwbp.core.ui.component.menu.MenuActionLink;
import com.onwbp.core.ui.component.menu.MenuItemGroup;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.onwbp.core.ui.component.menu.MenuItemWithActionBridge;
import com.onwbp.core.ui.component.menu.SubMenu;
import com.valbenia.addon.AddonModuleBridge;
import com.valbenia.cce.cache.dataspace.RtaRepositoryAdaptationPaths;
import com.valbenia.cce.cache.table.AdaptationTableBridge;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.cce.rdb.dms.DmsUpdateMode;
import com.valbenia.history.tableview.HvmHistoryMode;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.admin.dataspaces.FSMDataSpacesAdministration;
import com.valbenia.manager.admin.repositorymetadata.FSMRepositoryMetadata;
import com.valbenia.manager.admin.scheduler.FSMScheduler;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.toolbar.PaginationItem;
import com.valbenia.manager.core.uicomponent.views.CustomViewGroup;
import com.valbenia.manager.core.views.ViewsHelper;
import com.valbenia.manager.data.restoreFromHistory.FSMRestore;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.mappingDefinition.DmsHomeSpec;
import com.valbenia.mappingDefinition.DmsMappingDefinition_1_0;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.scheduler.repository.SchedulerAdaptationPaths;
import com.valbenia.scheduler.repository.SchedulerHomeSpec;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.service.preferences.UserFavoriteView;
import com.valbenia.service.preferences.UserPreferencesFactory;
import com.valbenia.service.preferences.views.ViewsPermissions;
import com.valbenia.service.preferences.views.ViewsPermissionsForSession;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecURL;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.base.Activity;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.javascript.JS;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceComparatorByOrderAndLabel;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.service.definition.builtin.UsdAbstractBuiltInService;
import com.valbenia.ui.service.definition.builtin.UslCreate;
import com.valbenia.ui.service.definition.builtin.UslMassUpdate;
import com.valbenia.ui.service.definition.builtin.UslValidation;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbAction;
import com.valbenia.ui.view.TabularViewCustomizationSpec;
import com.valbenia.userservice.permission.UserServicePermission;
import com.valbenia.view.hierarchy.HierarchyFacade;
import com.valbenia.workflow.WorkflowMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Holds only static builders and the nested VIEW, ACTION and SERVICES holder classes; no state is
 * kept between calls, so every result is rebuilt from the contexts passed in.
 */
final class MenuButtonUtils_Table
{

  /**
   * Returns null when the add button must not appear, in four cases: a hierarchy is applied, the
   * initial request hides creation, the tabular customizer turns the button off, or the create
   * service permission is disabled. Otherwise it returns an icon-only link that starts record
   * creation.
   */
  static UIButtonSpec getButtonRowAddOrNull(TableManagerContext tableContext)
  {
    if (tableContext.getViewsContext().isHierarchyApplied())
    {
      // no "add" button in hierarchical views
      return null;
    }
    final ManagerContext managerContext = tableContext.getMainCfContext();
    final UIHttpManagerComponent initialRequestParameters = managerContext.getInitialRequestParameters();
    // When the initial request defines table parameters, only those parameters decide whether
    // creation is hidden; the tabular view customizer in the else branch is not consulted at all
    // in that case.
    if (UIHttpManagerComponentBridge.wcfTable_isDefined(initialRequestParameters))
    {
      if (UIHttpManagerComponentBridge.wcfTable_isHiddingCreate(initialRequestParameters))
      {
        return null;
      }
    }
    else
    {
      final TabularViewCustomizationSpec tabularViewCustomizerSpec = tableContext.getViewsContext().getTabularViewCustomizerSpec();
      // A null customizer spec means the view has no customization, so the button is kept; it is
      // hidden only when a spec exists and explicitly turns the workspace create button off.
      if (tabularViewCustomizerSpec != null && !tabularViewCustomizerSpec.isDisplayingWorkspaceCreateNewRecordButton())
      {
        return null;
      }
    }

    // Do not display the button if permission "create" is disabled
    final AcfPermissionsManager userPerm = tableContext.getPermissionsManager();
    // Resolves CREATE against the same table-view-top, default-menu context that getServiceContext
    // builds for the other services in this file, so the button and the service menus agree on
    // permissions.
    final UserServicePermission createPermission = userPerm.getServicePermissions(getServiceContext(tableContext.getTable(), managerContext.getSession()))
        .getPermission(ServiceKey.CREATE);
    if (!createPermission.isEnabled())
    {
      return null;
    }
    else
    {
      // The label is still passed even though the layout shows only the icon; the button carries
      // both.
      final UIButtonSpec ret = new UIButtonSpecLink(UiMessages.get_UITableEditor_Raw_Add_Label(), UslCreate.startRecordCreation);
      ret.setButtonLayout(UIButtonLayout.ICON_ONLY);
      ret.setButtonIcon(UIButtonIcon.ADD);
      return ret;
    }
  }

  /**
   * Gathers the services offered for the current table, removes the excluded keys and sorts the
   * rest by order and label under the display policy. With no excluded keys, Arrays.asList gives
   * an empty list, so nothing is filtered out. A new list is built on every call.
   */
  private static List<UsdService> getServicesInGroup(ManagerContext managerContext, ServiceKey... excludingServices)
  {

    final UsdServiceManager serviceMgr = managerContext.getServiceManager();
    // A HashSet drops duplicate services according to UsdService equality but loses any source
    // order; the order is restored by the sort further down.
    final Collection<UsdService> services = new HashSet<>();

    if (managerContext.isHierarchyApplied())
    {
      // In a hierarchy the context is created for the hierarchical view's top toolbar location and
      // then cloned for the default menu, so this branch yields the services of the hierarchy
      // toolbar rather than the table toolbar.
      services.addAll(serviceMgr.getAllServicesForUIContext(ServiceInvocationContextFactory.createContextForHierarchy(//
          managerContext.getTableManagerContext().getTable(),//
          managerContext.getSession(),//
          ToolbarLocation.HIERARCHICAL_VIEW_TOP//
      ).cloneForDefaultMenu()));
    }
    else
    {
      services.addAll(serviceMgr.getAllServicesForUIContext(getServiceContext(managerContext.getTableManagerContext().getTable(), managerContext.getSession())));
    }

    // The return value is not kept, so the exclusion acts on the services collection passed in;
    // the excluded keys come from the varargs of this method.
    serviceMgr.filterServicesList(services, null, Arrays.asList(excludingServices));

    // Copies the set into a list, because only a list can be sorted; the comparator uses the
    // display policy, so label ties are broken with the labels as that policy renders them.
    final List<UsdService> sortedServices = new ArrayList<>(services);
    sortedServices.sort(new UsdServiceComparatorByOrderAndLabel(managerContext.getDisplayPolicy()));
    return sortedServices;
  }

  /**
   * Builds the table-view-top invocation context cloned for the default menu. The session is cast
   * to SessionImpl, so any Session passed here must be that implementation, or a
   * ClassCastException is thrown.
   */
  protected static ServiceInvocationContextImpl<? extends EntitySelection> getServiceContext(AdaptationTable aTable, Session aSession)
  {
    return ServiceInvocationContextFactory.createContextForTable(aTable, (SessionImpl) aSession, ToolbarLocation.TABLE_VIEW_TOP).cloneForDefaultMenu();
  }

  /**
   * Builders for the view-related menus: the Display group with page size and pruned mode, custom
   * view entries with their toolbars, and the history mode choices.
   */
  final static class VIEW
  {
    /**
     * Always returns a group, possibly empty. The page-size item is added only for an applied
     * hierarchy that is not a workflow model hierarchy. The pruned-mode toggle is added only
     * outside DMA and workflow modeling, and only when a hierarchy facade exists.
     */
    static MenuItemGroup getTableMenuButtonDisplayGroup(FunctionalCategory functionalCategory, String tableName, UIBuilder builder)
    {
      final MenuItemGroup displayGroup = new MenuItemGroup(UiMessages.get_UITableEditor_View_Display());
      // The table context is looked up by name through the builder's ManagerContext; a missing
      // context yields the bare group with only its label.
      final TableManagerContext tableManagerContext = ManagerContext.getManagerContext(builder).getTableManagerContext(tableName);
      if (tableManagerContext == null)
      {
        return displayGroup;
      }
      final ViewsContext viewsContext = tableManagerContext.getViewsContext();
      if (viewsContext.isViewingWorkflowModelHierarchy())
      {
        return displayGroup;
      }
      // Page size is offered here only for hierarchical views; flat table views return the empty
      // Display group.
      if (!viewsContext.isHierarchyApplied())
      {
        return displayGroup;
      }
      displayGroup.addMenuItemWithAction(getTableMenuButtonPageSizeItem(tableName, builder));
      if (functionalCategory.isModelingDMA() || functionalCategory.isModelingWorkflow())
      {
        return displayGroup;
      }
      final HierarchyFacade h = viewsContext.getHierarchy();
      if (h != null)
      {
        // Enabling pruned mode is offered only when the hierarchy is unpruned and has no user
        // filter. Every other state, including an unpruned hierarchy with a user filter applied,
        // gets the entry that disables pruned mode.
        if (!h.isPruned() && !h.getSpecificFilters().isUserFilterApplied())
        {
          displayGroup.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_UITableEditor_View_PrunedMode_Set(), //
              new MenuActionLink(builder.getRequestLink(MainEventNames.views_enablePrunedMode))));
        }
        else
        {
          displayGroup.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_UITableEditor_View_PrunedMode_Unset(), //
              new MenuActionLink(builder.getRequestLink(MainEventNames.views_disablePrunedMode))));
        }
      }
      return displayGroup;
    }

    /**
     * Returns a "show" item whose submenu has one entry per pagination choice of the table
     * context, with the currently selected size checked. For a page size of 50, the label is built
     * from "50" and the link carries the hierarchy_setPageSize event with table_pageSize=50. With
     * no table context, the item has no submenu.
     */
    static MenuItemWithAction getTableMenuButtonPageSizeItem(String tableName, UIBuilder builder)
    {
      final MenuItemWithAction nbRecordItem = new MenuItemWithAction(UiMessages.get_UITableEditor_View_Show_Title());
      TableManagerContext tableManagerContext = ManagerContext.getManagerContext(builder).getTableManagerContext(tableName);
      if (tableManagerContext == null)
      {
        return nbRecordItem;
      }
      final SubMenu subMenu = new SubMenu();
      for (PaginationItem paginItem : tableManagerContext.getPaginationItems())
      {
        // The page size is turned into a string once and reused for both the label and the request
        // parameter, so the two always match.
        final String pageSizeAsString = String.valueOf(paginItem.getPageSize());
        final MenuItemWithAction subMenuItem = new MenuItemWithAction(UiMessages.get_UITableEditor_View_Show_Qty(pageSizeAsString), //
            new MenuActionLink(builder.getRequestLink(MainEventNames.hierarchy_setPageSize, MainParameterNames.table_pageSize, pageSizeAsString)));
        if (paginItem.isSelected())
        {
          subMenuItem.setChecked();
        }
        subMenu.addMenuItem(subMenuItem);
      }
      nbRecordItem.setSubMenu(subMenu);
      return nbRecordItem;
    }

    /**
     * A null table gives an empty group with the same label as a full one. Otherwise it delegates
     * to the main overload under the fixed table context name shown, so the caller does not have
     * to supply one.
     */
    static MenuItemGroup getTableMenuCustomViewsManagementGroup(ViewsHelper viewsHelper, Activity activity, FunctionalCategory functionalCategory, AdaptationTable table,
        UIBuilder builder)
    {
      if (table == null)
      {
        return new MenuItemGroup(UiMessages.get_UIViews_Main_TabularViews_CustomViewsManagement());
      }
      return getTableMenuCustomViewsManagementGroup(viewsHelper, functionalCategory, activity, "ebx_workspaceTable", table, builder);
    }

    /**
     * Builds the custom views management group. It stays empty in modeling categories, when the
     * data model's schema has custom views disabled, or when there is no table context. Otherwise
     * it may hold a restore favorite/recommended entry, a create entry and a manage-recommended
     * popup entry, in that order.
     */
    static MenuItemGroup getTableMenuCustomViewsManagementGroup(ViewsHelper viewsHelper, FunctionalCategory functionalCategory, Activity activity, String tableName, AdaptationTable table,
        UIBuilder builder)
    {
      final MenuItemGroup cvManagementGroup = new MenuItemGroup(UiMessages.get_UIViews_Main_TabularViews_CustomViewsManagement());
      if (functionalCategory.isModeling())
      {
        // Modeling - no custom views management
        return cvManagementGroup;
      }
      final Adaptation dataSet = table.getContainerAdaptation();
      // The custom view switch is read from the schema of the table's containing dataset, not from
      // the table node itself.
      final Schema schema = AdaptationBridge.toCfContent(dataSet).getSchema();
      if (!schema.getExtensions().isCustomViewEnabled())
      {
        // Custom views not enabled. No edition
        return cvManagementGroup;
      }
      final TableManagerContext tableManagerContext = ManagerContext.getManagerContext(builder).getTableManagerContext(tableName);
      if (tableManagerContext == null)
      {
        // Table context is unavailable. No edition
        return cvManagementGroup;
      }
      ViewsContext viewsContext = tableManagerContext.getViewsContext();
      // Restore favorite view
      final boolean isCurrentViewDefault = viewsContext.isCurrentViewDefault();
      SessionImpl session = builder.getSession();
      UserPreferencesFactory userPreferences = getUserPreferences(builder);
      // The restore entry appears only when a non-default view is current. Its label depends on
      // the favorite key: with no favorite key for this table, activity and user, it reads as
      // restoring the recommended view; otherwise, as restoring the favorite. Both labels use the
      // same event.
      if (!isCurrentViewDefault)
      {
        final CustomViewKey userFavoriteViewKey = userPreferences.getUserFavoriteViewKey(
            table, activity, session.getUserReference());
        cvManagementGroup.addMenuItemWithAction(new MenuItemWithAction(
                (userFavoriteViewKey == null)
                        ? UiMessages.get_UIViews_Favorite_RestoreRecommended()
                        : UiMessages.get_UIViews_Favorite_RestoreFavorite(),
                new MenuActionLink(builder.getRequestLink(MainEventNames.views_restoreFavoriteOrRecommended))));
      }

      boolean isCustomViewsDefinedForTable = viewsHelper.isCustomViewsDefinedForTable(table.getTablePath(), session, true);

      // Permissions are computed once for this table and session, and then reused for both the
      // create check and the manage-recommended check.
      ViewsPermissionsForSession viewsPermissions = ViewsPermissions.forSession(table, session);
      // Create new
      if (viewsPermissions.getPermissionToCreateViews().isEnabled())
      {
        // The table node is cast to TNode to reach the schema that carries the built-in data model
        // extensions.
        Schema tableSchema = ((TNode) (table.getTableNode())).getSchema();
        SchemaExtensionsForAdvancedIntegration extension = tableSchema.getExtensionsForBuiltInDataModel();
        // A null extension leaves creation allowed. When an extension exists, it can refuse view
        // creation for this particular table path.
        if (extension == null  || extension.isCustomViewsCreationEnabled(table.getTablePath()))
        {
          cvManagementGroup.addMenuItemWithAction(
                  new MenuItemWithAction(UiMessages.get_UIViews_Main_TabularView_Create(),
                          new MenuActionLink(builder.getRequestLink(MainEventNames.viewsConfiguration_startCreation)))
                  );
        }
      }
      // Manage Recommended Views
      if (isCustomViewsDefinedForTable && viewsPermissions.getPermissionToManageRecommendedViews().isEnabled())
      {
        // Unlike the other entries, this one runs a JavaScript command that opens a resizable
        // popup held to at least 800 by 400 around the manage-default-views request.
        cvManagementGroup.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_UIViews_Favorite_ManageRecommendedViews_ManageRecommendedViews(),
          new MenuActionJavascriptCommand(UIInternalPopupFactory.getResizableRestrainedToMinDimension(builder.getRequestLink(MainEventNames.views_manageDefaultViews), 800, 400, builder))));

      }
      return cvManagementGroup;
    }

    /**
     * Reads the user preferences factory from the repository's cache resources; the OrNull
     * accessor may give null, and callers use the result directly.
     */
    private static UserPreferencesFactory getUserPreferences(UIBuilder builder)
    {
      final CfRepository repository = builder.getRepository();
      return repository.getFromCacheResourcesOrNull(CacheResources::getUserPreferences);
    }

    /**
     * Adds to viewGroup every view that has no group, or whose group is not among the dataset's
     * groups, so those views stay reachable at top level. When the default view is available and
     * views apply directly, it then appends a default-view entry, checked when the schema's
     * default view is the applied one. It does nothing when custom views are disabled in the
     * schema.
     */
    static void addAllNonGroupedViewsForTable(FunctionalCategory functionalCategory, String tableName, AdaptationTable table,
        List<TableViewDefinition> allViewsForTable, MenuItemGroup viewGroup, boolean isDirectApply, ViewsHelper viewsHelper, UIBuilder builder, Activity activity)
    {
      final Adaptation dataSet = table.getContainerAdaptation();
      final Schema schema = AdaptationBridge.toCfContent(dataSet).getSchema();
      if (! schema.getExtensions().isCustomViewEnabled())
      {
        // Custom views not enabled
        return;
      }
      final CfRepository repository = builder.getRepository();
      final TableViewFactory tableViewFactory = repository.getFromCacheResourcesOrNull(CacheResources::getTableViewFactory);
      // Groups are read for the table's containing dataset and session through the cached
      // TableViewFactory; only their keys are used here, to decide which views are ungrouped.
      final LinkedHashMap<String, CustomViewGroup> groupsForDataSet = ViewsHelper.getGroupsForDataSet(dataSet, builder.getSession(), tableViewFactory);
      for (TableViewDefinition tabularView : allViewsForTable)
      {
        final String currentViewGroup = tabularView.getViewGroup();
        // For example, a view with group "G1", where the dataset has no "G1" group, is listed at
        // top level, and so is a view with an empty group. A view whose group exists is left for
        // addViewsToNamedGroup.
        if (StringUtils.isEmpty(currentViewGroup) || !groupsForDataSet.containsKey(currentViewGroup))
        {
          // An empty Optional, for an invalid view, a multi-table view on a large table, or when
          // views do not apply directly, leaves the view out of the menu.
          final Optional<MenuItemWithAction> viewItem = addCustomViewToMenu(tableName, table, tabularView, isDirectApply, viewsHelper, builder, activity);
          if (viewItem.isPresent())
          {
            viewGroup.addMenuItemWithAction(viewItem.get());
          }
        }
      }
      final ManagerContext managerContext = ManagerContext.getManagerContext(builder);
      // Here the table context for tableName is used without a null check, so this method expects
      // the context to exist.
      final ViewsContext viewsContext = managerContext.getTableManagerContext(tableName).getViewsContext();
      if (ViewsContext.isDefaultViewAvailable(functionalCategory, schema) && isDirectApply)
      {
        // The default-view entry sends views_withdraw, which is the same event used to deselect a
        // selected custom view.
        final MenuItemWithAction gridViewItem = new MenuItemWithAction(UiMessages.get_UIViews_Main_DefaultView(),
            new MenuActionLink(builder.getRequestLink(MainEventNames.views_withdraw)));
        boolean isSelected = viewsContext.isViewApplied(viewsContext.getSchemaDefaulViewKey());
        if (isSelected)
        {
          gridViewItem.setChecked();
        }
        viewGroup.addMenuItemWithAction(gridViewItem);
      }
    }

    /**
     * Fills a submenu with the menu entries of the views in one named group, attaches it to
     * viewGroup, and reports whether any view in the group is currently applied, so the caller can
     * mark the group.
     */
    static boolean addViewsToNamedGroup(String tableName, AdaptationTable table, List<TableViewDefinition> viewsForGroup, MenuItemWithAction viewGroup, boolean isDirectApply,
        ViewsHelper viewsHelper, UIBuilder builder, Activity activity)
    {
      boolean containsAppliedView = false;
      final TableManagerContext tableManagerContext = ManagerContext.getManagerContext(builder).getTableManagerContext(tableName);
      ViewsContext viewsContext = tableManagerContext.getViewsContext();

      SubMenu viewSubMenu = new SubMenu();
      for (TableViewDefinition tabularView : viewsForGroup)
      {
        final Optional<MenuItemWithAction> viewItem = addCustomViewToMenu(tableName, table, tabularView, isDirectApply, viewsHelper, builder, activity);
        if (viewItem.isPresent())
        {
          viewSubMenu.addMenuItem(viewItem.get());
        }
        // The applied check runs for every view in the list, whether or not an entry was produced
        // for it, so an applied view that gets no entry still makes the method return true.
        boolean isSelected = viewsContext.isViewApplied(tabularView.getPerspectiveKey());
        if (isSelected)
        {
          containsAppliedView = true;
        }
      }
      // The submenu is attached even when no view produced an entry, so a group can end up with an
      // empty submenu.
      viewGroup.setSubMenu(viewSubMenu);
      return containsAppliedView;
    }

    /**
     * Returns an entry only for a valid view when views apply directly, and never for a
     * multi-table view on a large table. A selected view's entry is checked and withdraws the
     * view; an unselected one selects it. The entry then gets a documentation-pane description and
     * a toolbar with edit, duplicate, delete and two favorite buttons, as permissions allow.
     */
    static Optional<MenuItemWithAction> addCustomViewToMenu(String tableName, AdaptationTable table, TableViewDefinition tabularView, boolean isDirectApply, ViewsHelper viewsHelper,
        UIBuilder builder, Activity activity)
    {

      final TableManagerContext tableManagerContext = ManagerContext.getManagerContext(builder).getTableManagerContext(tableName);
      ViewsContext viewsContext = tableManagerContext.getViewsContext();

      if(tabularView.isMultiTableTabular() && AdaptationTableBridge.isLargeTable(table))
      {
        // Large Tables does not support MultiTable View
        return Optional.empty();
      }
      final Adaptation dataSet = table.getContainerAdaptation();
      // The label comes from the display policy, which falls back to a default built with the
      // publication name when the view has none.
      String viewLabel = builder.getDisplayPolicy().getViewLabelOrDefaultWithPublicationName(dataSet, tabularView, builder.getSession());
      // The label is escaped before any markup is added, so view names cannot inject HTML into the
      // menu.
      viewLabel = ValueToHTMLEscaping.INNER_HTML.escape(viewLabel);
      boolean isSelected = viewsContext.isViewApplied(tabularView.getPerspectiveKey());
      boolean isValid = tabularView.isValid(dataSet);

      if (!isValid)
      {
        viewLabel = "<span class=\"" + UICSSCatalog.ERROR + "\">" + viewLabel + "</span>";
      }

      MenuItemWithAction customTabularViewItem = null;

      // Both direct apply and validity are required; otherwise customTabularViewItem stays null
      // and the method returns an empty Optional.
      if (isDirectApply && isValid)
      {
        // An unselected view gets a link built by ViewsHelper to select it, while a selected
        // view's entry sends views_withdraw, so clicking the checked entry toggles the view off.
        if (!isSelected)
        {
          customTabularViewItem = new MenuItemWithAction(viewLabel,
              new MenuActionLink(viewsHelper.getRequestLinkToSelectView(tabularView, builder)));
        }
        else
        {
          customTabularViewItem = new MenuItemWithAction(viewLabel, //
              new MenuActionLink(builder.getRequestLink(MainEventNames.views_withdraw)));
          customTabularViewItem.setChecked();
        }
      }

      if (customTabularViewItem != null)
      {
        UserMessage description = null;
        if (tabularView.getDocumentation() != null)
        {
          // The documentation description is escaped as inner HTML before it goes into the
          // documentation pane; a view without documentation, or without a description, gets no
          // pane.
          description = tabularView.getDocumentation().getDescriptionAsUserMessage(ValueToHTMLEscaping.INNER_HTML);
        }
        if (description != null)
        {
          customTabularViewItem.setDescriptionInADocumentationPane(description);
        }
      }

      // Add edit/duplicate/delete and favorite buttons
      if (customTabularViewItem != null)
      {
        // View-level rights, such as edit and delete for this exact view, come from forView, while
        // duplication uses the session-wide create-views right.
        ViewsPermissionsForSession viewsPermissions = ViewsPermissions.forSession(table, builder.getSession());
        ViewsPermissions.ViewPermissions viewPermissions = viewsPermissions.forView(tabularView);

        // Editing needs the per-view edition right. The view key is appended as an extra query
        // parameter, giving the modification link followed by "&", the views_key parameter name,
        // "=" and the formatted perspective key.
        if (isValid && viewPermissions.isEditionAllowed())
        {
          // Edit
          final UIButtonSpec editButton = createActionButton(
              UiMessages.get_UICommon_Button_Edit(),
              UICSSCatalog.MENU_ITEM_TOOLBAR_BUTTON,
              builder,
              UIButtonIcon.EDIT,
              builder.getRequestLink(MainEventNames.viewsConfiguration_startModification) + "&" + MainParameterNames.views_key.getName() + "=" + tabularView.getPerspectiveKey().format());
          MenuItemWithActionBridge.addButtonInToolbar(customTabularViewItem, editButton);
        }

        // Duplication is gated on the right to create views rather than on a per-view right, since
        // it produces a new view from this one.
        if (isValid && viewsPermissions.getPermissionToCreateViews().isEnabled())
        {
          // Duplicate
          final UIButtonSpec duplicateButton = createActionButton(
              UiMessages.get_UICommon_Button_Duplicate(),
              UICSSCatalog.MENU_ITEM_TOOLBAR_BUTTON,
              builder,
              UIButtonIcon.DUPLICATE,
              builder.getRequestLink(MainEventNames.viewsConfiguration_startDuplication) + "&" + MainParameterNames.views_key.getName() + "=" + tabularView.getPerspectiveKey().format());
          MenuItemWithActionBridge.addButtonInToolbar(customTabularViewItem, duplicateButton);
        }

        // Delete
        if (viewPermissions.isDeletionAllowed())
        {
          final UIButtonSpec deleteButton = createActionButton(
              UiMessages.get_UICommon_Button_Delete(),
              UICSSCatalog.MENU_ITEM_TOOLBAR_BUTTON,
              builder,
              UIButtonIcon.TRASHCAN,
              builder.getRequestLink(MainEventNames.views_delete) + "&" + MainParameterNames.views_key.getName() + "=" + tabularView.getPerspectiveKey().format());
          final UserMessageString confirmationMessage = new UserMessageString();
          // The confirmation is stored as a plain string localized for the builder's locale,
          // rather than as a message reference.
          confirmationMessage.setString(builder.getLocale(), builder.getMessageLocalized(UiMessages.get_UIViews_Main_TabularView_Delete_Confirm()));
          deleteButton.setConfirmationMessage(confirmationMessage);
          MenuItemWithActionBridge.addButtonInToolbar(customTabularViewItem, deleteButton);
        }

        // Both favorite buttons are added; the JS init callback decides which one is shown
        UIButtonSpecJSAction setFavoriteButton = createFavoriteButton(UiMessages.get_UIViews_Favorite_SetFavorite(), UICSSCatalog.MENU_ITEM_TOOLBAR_BUTTON, builder, tabularView.getId(),
            false);
        // The unset button carries both the toolbar class and the unset class, joined with a
        // space, so the two favorite buttons can be told apart by CSS.
        UIButtonSpecJSAction unsetFavoriteButton = createFavoriteButton(UiMessages.get_UIViews_Favorite_ResetFavoriteView(), UICSSCatalog.MENU_ITEM_TOOLBAR_BUTTON + " " + UICSSCatalog.MENU_ITEM_TOOLBAR_UNSET_BUTTON,
            builder, tabularView.getId(), true);

        // set the default view
        SessionImpl session = builder.getSession();
        final UserPreferencesFactory userPreferences = getUserPreferences(builder);

        // The user's favorite for this table and activity is looked up for each entry; its view id
        // is added to the page script only when both the preference and its id exist.
        UserFavoriteView viewPreferenceByUser = userPreferences.getUserFavoriteView(table, activity, session.getUserReference());
        if (viewPreferenceByUser != null && viewPreferenceByUser.getViewId() != null)
        {
          builder.addJS(JS.EBX_ViewsFavorite.setFavoriteViewName(viewPreferenceByUser.getViewId()));
        }
        MenuItemWithActionBridge.setJsInitCallback(customTabularViewItem,
            JS.EBX_ViewsFavorite.initDefaultViewButtons(tabularView.getId(),
                setFavoriteButton.getId(), unsetFavoriteButton.getId()));
        // Unset is added to the toolbar before set, which fixes their order in the entry's
        // toolbar.
        MenuItemWithActionBridge.addButtonInToolbar(customTabularViewItem, unsetFavoriteButton);
        MenuItemWithActionBridge.addButtonInToolbar(customTabularViewItem, setFavoriteButton);
        // Registers the pair of button ids under this view's id; the same three ids were given to
        // the init callback above, so the two calls must be kept in step.
        builder.addJS(JS.EBX_ViewsFavorite.registerButtons(tabularView.getId(),
            setFavoriteButton.getId(), unsetFavoriteButton.getId()));
      }

      // Optional.ofNullable turns a null entry, for invalid or non-direct-apply views, into an
      // empty Optional for callers.
      return Optional.ofNullable(customTabularViewItem);
    }

    /**
     * Each call takes a fresh unique id from the builder, so several views' toolbars never share
     * button ids. The result is a flat, icon-only button that navigates to the given URL.
     */
    private static UIButtonSpecURL createActionButton(UserMessageRef userMessageRef, String cssClass, UIBuilder builder, UIButtonIcon buttonIcon, String url)
    {
      final String buttonId = builder.getNewUniqueId();
      final UIButtonSpecURL actionButton;
      actionButton = new UIButtonSpecURL(userMessageRef, url);
      actionButton.setId(buttonId);
      actionButton.setCssClass(cssClass);
      actionButton.setButtonIcon(buttonIcon);
      actionButton.setRelief(UIButtonRelief.FLAT);
      actionButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
      return actionButton;
    }

    /**
     * Both variants send views_key=viewKey in the request link. isUnset chooses between the reset
     * event with a full star icon and the set event with an empty star icon; only the set variant
     * also passes viewKey itself to its script action. Each call also takes its own unique id.
     */
    private static UIButtonSpecJSAction createFavoriteButton(UserMessageRef userMessageRef, String cssClass, UIBuilder builder, String viewKey, boolean isUnset)
    {
      final String buttonId = builder.getNewUniqueId();
      final UIButtonSpecJSAction setFavoriteButton;

      Map<ParameterName, String> parameters = new HashMap<>();
      parameters.put(MainParameterNames.views_key, viewKey);

      if (isUnset)
      {
        setFavoriteButton = new UIButtonSpecJSAction(userMessageRef,
            JS.EBX_ViewsFavorite.unsetDefaultView(builder.getRequestLink(MainEventNames.viewsConfiguration_resetUserFavoriteView, parameters)));
        setFavoriteButton.setId(buttonId);
        setFavoriteButton.setCssClass(cssClass);
        setFavoriteButton.setRelief(UIButtonRelief.FLAT);
        setFavoriteButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
        setFavoriteButton.setButtonIcon(UIButtonIcon.STAR_FULL);
      }
      else
      {
        setFavoriteButton = new UIButtonSpecJSAction(userMessageRef,
            JS.EBX_ViewsFavorite.setDefaultView(builder.getRequestLink(MainEventNames.viewsConfiguration_setUserFavoriteView, parameters), viewKey));
        setFavoriteButton.setId(buttonId);
        setFavoriteButton.setCssClass(cssClass);
        setFavoriteButton.setRelief(UIButtonRelief.FLAT);
        setFavoriteButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
        setFavoriteButton.setButtonIcon(UIButtonIcon.STAR_EMPTY);
      }
      return setFavoriteButton;
    }

    /**
     * Returns null outside history content, or when the session's history mode shows merged
     * children. Otherwise it returns four mode entries in a fixed order, each checked when the
     * table context reports that mode as selected.
     */
    static MenuItemGroup getHistoryModes(String tableName, ManagerContext managerContext, UIBuilder builder)
    {
      if (!managerContext.getSelectedInstanceContentType().isHistory())
      {
        return null;
      }

      final HvmHistoryMode currentHistoryMode = managerContext.getSessionSettings().getHistoryModeOrNull();
      // A null history mode means no session preference, and the group is still built; only the
      // merged-children mode suppresses it.
      if (currentHistoryMode != null && currentHistoryMode.isMergedChildren())
      {
        return null;
      }

      final TableManagerContext tableManagerContext = managerContext.getTableManagerContext(tableName);

      final MenuItemGroup tableGroup = new MenuItemGroup(UiMessages.get_UIViews_Main_History_Group_Label());

      // The entry takes the message reference as its label, while buildMenuActionForTable receives
      // the text already localized. The request link carries historyMode set to the mode's name,
      // for example CURRENT_DATASPACE_ONLY.getName().
      final MenuItemWithAction dataSpaceOnlyItem = new MenuItemWithAction(HvmHistoryMode.CURRENT_DATASPACE_ONLY.getLabel(),
          MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(HvmHistoryMode.CURRENT_DATASPACE_ONLY.getLabel()),
              builder.getRequestLink(MainEventNames.historySwitchMode, MainParameterNames.historyMode, HvmHistoryMode.CURRENT_DATASPACE_ONLY.getName()), null));
      tableGroup.addMenuItemWithAction(dataSpaceOnlyItem);
      if (tableManagerContext.isHistoryModeSelected(HvmHistoryMode.CURRENT_DATASPACE_ONLY.getName()))
      {
        dataSpaceOnlyItem.setChecked();
      }

      final MenuItemWithAction dataSpaceAndAncestorsItem = new MenuItemWithAction(HvmHistoryMode.CURRENT_DATASPACE_AND_ANCESTORS.getLabel(),
          MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(HvmHistoryMode.CURRENT_DATASPACE_AND_ANCESTORS.getLabel()),
              builder.getRequestLink(MainEventNames.historySwitchMode, MainParameterNames.historyMode, HvmHistoryMode.CURRENT_DATASPACE_AND_ANCESTORS.getName()), null));
      tableGroup.addMenuItemWithAction(dataSpaceAndAncestorsItem);
      if (tableManagerContext.isHistoryModeSelected(HvmHistoryMode.CURRENT_DATASPACE_AND_ANCESTORS.getName()))
      {
        dataSpaceAndAncestorsItem.setChecked();
      }

      final MenuItemWithAction dataSpaceAndMergedChildrenItem = new MenuItemWithAction(HvmHistoryMode.CURRENT_DATASPACE_AND_MERGED_CHILDREN.getLabel(),
          MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(HvmHistoryMode.CURRENT_DATASPACE_AND_MERGED_CHILDREN.getLabel()),
              builder.getRequestLink(MainEventNames.historySwitchMode, MainParameterNames.historyMode, HvmHistoryMode.CURRENT_DATASPACE_AND_MERGED_CHILDREN.getName()), null));
      tableGroup.addMenuItemWithAction(dataSpaceAndMergedChildrenItem);
      if (tableManagerContext.isHistoryModeSelected(HvmHistoryMode.CURRENT_DATASPACE_AND_MERGED_CHILDREN.getName()))
      {
        dataSpaceAndMergedChildrenItem.setChecked();
      }

      final MenuItemWithAction allDataSpacesItem = new MenuItemWithAction(HvmHistoryMode.ALL_DATASPACES.getLabel(),
          MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(HvmHistoryMode.ALL_DATASPACES.getLabel()),
              builder.getRequestLink(MainEventNames.historySwitchMode, MainParameterNames.historyMode, HvmHistoryMode.ALL_DATASPACES.getName()), null));
      tableGroup.addMenuItemWithAction(allDataSpacesItem);
      if (tableManagerContext.isHistoryModeSelected(HvmHistoryMode.ALL_DATASPACES.getName()))
      {
        allDataSpacesItem.setChecked();
      }

      return tableGroup;

    }
  }

  /**
   * Builders for the record selection, the table actions, the restore, validation and workflow
   * entries, and the built-in services that go into the actions menu.
   */
  public final static class ACTION
  {
    /**
     * Returns null when the initial request parameters hide record selection. In DMA or workflow
     * modeling it returns an empty labelled group; otherwise the group holds select-all and
     * select-none entries.
     */
    static MenuItemGroup getTableRecordSelectionMenuButtonGroup(FunctionalCategory functionalCategory, UIBuilder builder)
    {

      if (UIHttpManagerComponentBridge.wcfTable_isHiddingRecordSelection(builder.getSession().getInitialRequestParameters()))
      {
        return null;
      }

      final MenuItemGroup selectionGroup = new MenuItemGroup(UiMessages.get_UITableEditor_Action_Select_Title());
      if (!functionalCategory.isModelingDMA() && !functionalCategory.isModelingWorkflow())
      {
        selectionGroup.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_UITableEditor_Action_Select_All(),//
            new MenuActionLink(builder.getRequestLink(MainEventNames.hierarchy_select_all))));
        selectionGroup.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_UITableEditor_Action_Select_None(),//
            new MenuActionLink(builder.getRequestLink(MainEventNames.hierarchy_unselect_all))));
      }
      return selectionGroup;
    }

    /**
     * Orders the actions group as follows: the restore-from-history entry first, then the
     * administration entries, then the built-in services marked for menu display, with the default
     * and validation services left out. An empty group is returned when there is no table context.
     */
    static MenuItemGroup getTableActionsMenuItemGroup(final ManagerContext managerContext, final UIBuilder builder)
    {
      final MenuItemGroup tableGroup = new MenuItemGroup();

      final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
      if (tableManagerContext == null)
      {
        return tableGroup;
      }
      tableGroup.addMenuItemWithAction(getTableMenuButtonRestoreForSelection(managerContext, builder));
      addAdministrationServices(tableGroup, managerContext, builder);

      final CfNodeHolderForUpdate cnode = tableManagerContext.getTableNode();
      final TNode tnode = cnode.getTNode();
      // VALIDATION is excluded here because getTableValidationMenuButtonGroup builds its own group
      // for it; DEFAULT_SERVICE is excluded as well.
      final List<UsdService> sortedServices = getServicesInGroup(managerContext, ServiceKey.DEFAULT_SERVICE, ServiceKey.VALIDATION);
      for (UsdService service : sortedServices)
      {
        // Only built-in services that are shown in menus pass. SERVICES.getTableServicesMenuItem
        // applies the opposite built-in test, so each displayed service lands in exactly one of
        // the two menus.
        if (!service.getServiceKey().isBuiltInService() || !service.isDisplayInMenu())
        {
          continue;
        }
        // Built-in services of the abstract built-in type get their own links through
        // addSpecificServices; other built-ins get the generic item for the table node's path.
        if (UsdAbstractBuiltInService.class.isInstance(service))
        {
          final UsdAbstractBuiltInService spec = (UsdAbstractBuiltInService) service;
          addSpecificServices(spec, tableGroup, builder);
          continue;
        }
        tableGroup.addMenuItemWithAction(MenuButtonUtils.buildMenuButtonItemImpl(service, tnode.getPathInAdaptation(), builder));
      }

      return tableGroup;
    }

    /**
     * Adds administration entries that depend on which repository table is selected. The dataspace
     * and mapping-definition entries need repository management permission, while the scheduler
     * entries below are added without that check. Each block needs its branch, dataset and table
     * tests to all hold.
     */
    private static void addAdministrationServices(MenuItemGroup recordGroup, ManagerContext managerContext, UIBuilder builder)
    {
      HesSessionSelection hesSessionSelection = managerContext.getHesSessionSelection();
      if (builder.getSession().getPermissionsImpl().isRepositoryManagementAllowed())
      {
        // Data spaces administration
        final boolean dataSpacesBranch = RepositoryConstants.isDataSpacesBranch(hesSessionSelection.getDataSpaceKey());
        final boolean dataSpacesAdaptation = RepositoryConstants.isDataSpacesAdaptationRef(managerContext.getSelectedInstanceReference());
        // The selected node path is compared with the homes table path and, just below, with the
        // deleted-homes table path, to tell which administration table is shown.
        final boolean dataSpacesTable = ((Object) RtaRepositoryAdaptationPaths._homesPath).equals(hesSessionSelection.getNodePath());
        final boolean deletedDataSpacesTable = ((Object) RtaRepositoryAdaptationPaths._deletedHomesPath).equals(hesSessionSelection.getNodePath());
        // On the homes table, five entries are added in a fixed order: reopen, close, delete,
        // delete history, and delete data and history.
        if (dataSpacesBranch && dataSpacesAdaptation && dataSpacesTable)
        {
          // Reopen data spaces
          final MenuItemWithAction reopenHomes = new MenuItemWithAction(AdminMessages.get_Admin_ReopenHomes_Title(),
              MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(AdminMessages.get_Admin_ReopenHomes_Title()),
                  builder.getRequestLink(FSMDataSpacesAdministration.EVENTS.table_records_reopenHomes), -1));
          recordGroup.addMenuItemWithAction(reopenHomes);
          // Close data spaces
          final MenuItemWithAction closeHomes = new MenuItemWithAction(AdminMessages.get_Admin_CloseHomes_Title(),
              MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(AdminMessages.get_Admin_CloseHomes_Title()),
                  builder.getRequestLink(FSMDataSpacesAdministration.EVENTS.table_records_closeHomes), -1));
          recordGroup.addMenuItemWithAction(closeHomes);
          // Delete
          final MenuItemWithAction deleteHomes = new MenuItemWithAction(AdminMessages.get_Admin_DeleteHomes_Title(),
              MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(AdminMessages.get_Admin_DeleteHomes_Title()),
                  builder.getRequestLink(FSMDataSpacesAdministration.EVENTS.table_records_deleteHomes), -1));
          recordGroup.addMenuItemWithAction(deleteHomes);
          // Delete history
          final MenuItemWithAction deleteHistory = new MenuItemWithAction(AdminMessages.get_Admin_DeleteHistory_Title(),
              MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(AdminMessages.get_Admin_DeleteHistory_Title()),
                  builder.getRequestLink(FSMDataSpacesAdministration.EVENTS.table_records_deleteHistory), -1));
          recordGroup.addMenuItemWithAction(deleteHistory);
          // Delete data and history
          final MenuItemWithAction deleteHomesAndHistory = new MenuItemWithAction(AdminMessages.get_Admin_DeleteDataAndHistory_Title(),
              MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(AdminMessages.get_Admin_DeleteDataAndHistory_Title()),
                  builder.getRequestLink(FSMDataSpacesAdministration.EVENTS.table_records_deleteHomesAndHistory), -1));
          recordGroup.addMenuItemWithAction(deleteHomesAndHistory);
        }

        // Delete History for deleted data spaces
        if (dataSpacesBranch && dataSpacesAdaptation && deletedDataSpacesTable)
        {
          // Delete history
          final MenuItemWithAction deleteHistory = new MenuItemWithAction(AdminMessages.get_Admin_DeleteHistory_Title(),
              MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(AdminMessages.get_Admin_DeleteHistory_Title()),
                  builder.getRequestLink(FSMDataSpacesAdministration.EVENTS.table_records_deleteHistoryForDeletedHomes), -1));
          recordGroup.addMenuItemWithAction(deleteHistory);
        }

        // MappingDefinition administration - Rename or purge table or column
        final boolean mnpBranch = DmsHomeSpec.isMappingDefinitionBranch(hesSessionSelection.getDataSpaceKey());
        final boolean mnpAdaptation = DmsHomeSpec.isMappingDefinitionAdaptation(managerContext.getSelectedInstanceReference());
        final boolean isCxsTable = DmsMappingDefinition_1_0._MappingDefinition_Cxs.getPathInSchema().equals(hesSessionSelection.getNodePath());
        final boolean isTxsTable = DmsMappingDefinition_1_0._MappingDefinition_Txs.getPathInSchema().equals(hesSessionSelection.getNodePath());

        if (mnpBranch && mnpAdaptation)
        {
          if (isCxsTable)
          {
            // Every mapping-definition entry sends metadata_update_mode with a DmsUpdateMode name.
            // For example, this one sends metadata_update_mode=RENAME_COLUMN on the column record
            // event.
            final MenuItemWithAction renameColumnNameInDB = //
                new MenuItemWithAction(AdminMessages.get_Admin_MappingDefinition_RenameColumn_Action(),//
                    MenuButtonUtils.buildMenuActionForTable(//
                        builder.getMessageLocalized(AdminMessages.get_Admin_MappingDefinition_RenameColumn_Action()), //
                        builder.getRequestLink(FSMRepositoryMetadata.EVENTS.cxs_record_updateMetadata,//
                            FSMRepositoryMetadata.PARAMETERS.metadata_update_mode,//
                            DmsUpdateMode.RENAME_COLUMN.name()), 1//
                    ));
            recordGroup.addMenuItemWithAction(renameColumnNameInDB);
            // Purge column
            final MenuItemWithAction purgeColumn = //
                new MenuItemWithAction(AdminMessages.get_Admin_MappingDefinition_PurgeColumn_Action(),//
                    MenuButtonUtils.buildMenuActionForTable(//
                        builder.getMessageLocalized(AdminMessages.get_Admin_MappingDefinition_PurgeColumn_Action()),//
                        builder.getRequestLink(FSMRepositoryMetadata.EVENTS.cxs_record_updateMetadata,//
                            FSMRepositoryMetadata.PARAMETERS.metadata_update_mode,//
                            DmsUpdateMode.PURGE_COLUMN.name()), 1//
                    ));
            recordGroup.addMenuItemWithAction(purgeColumn);
          }

          if (isTxsTable)
          {
            // The table-level entries use table_record_updateMetadata rather than the column
            // event, and differ only in their label and update mode.
            recordGroup.addMenuItemWithAction(//
                new MenuItemWithAction(AdminMessages.get_Admin_MappingDefinition_RenameAuxiliaryTable_Action(),//
                    MenuButtonUtils.buildMenuActionForTable(//
                        builder.getMessageLocalized(AdminMessages.get_Admin_MappingDefinition_RenameAuxiliaryTable_Action()),//
                        builder.getRequestLink(FSMRepositoryMetadata.EVENTS.table_record_updateMetadata,//
                            FSMRepositoryMetadata.PARAMETERS.metadata_update_mode,//
                            DmsUpdateMode.RENAME_AUX_TABLE_FOR_HV.name()), 1//
                    )));

            recordGroup.addMenuItemWithAction(//
                new MenuItemWithAction(AdminMessages.get_Admin_MappingDefinition_RenameHistoryTable_Action(),//
                    MenuButtonUtils.buildMenuActionForTable(//
                        builder.getMessageLocalized(AdminMessages.get_Admin_MappingDefinition_RenameHistoryTable_Action()),//
                        builder.getRequestLink(FSMRepositoryMetadata.EVENTS.table_record_updateMetadata,//
                            FSMRepositoryMetadata.PARAMETERS.metadata_update_mode,//
                            DmsUpdateMode.RENAME_HG_TABLE.name()), 1//
                    )));

            recordGroup.addMenuItemWithAction(//
                new MenuItemWithAction(AdminMessages.get_Admin_MappingDefinition_RenameRelationalTable_Action(),//
                    MenuButtonUtils.buildMenuActionForTable(//
                        builder.getMessageLocalized(AdminMessages.get_Admin_MappingDefinition_RenameRelationalTable_Action()),//
                        builder.getRequestLink(FSMRepositoryMetadata.EVENTS.table_record_updateMetadata,//
                            FSMRepositoryMetadata.PARAMETERS.metadata_update_mode,//
                            DmsUpdateMode.RENAME_RM_TABLE.name()), 1//
                    )));

            recordGroup.addMenuItemWithAction(//
                new MenuItemWithAction(AdminMessages.get_Admin_MappingDefinition_PurgeHGTable_Action(),//
                    MenuButtonUtils.buildMenuActionForTable(//
                        builder.getMessageLocalized(AdminMessages.get_Admin_MappingDefinition_PurgeHGTable_Action()),//
                        builder.getRequestLink(FSMRepositoryMetadata.EVENTS.table_record_updateMetadata,//
                            FSMRepositoryMetadata.PARAMETERS.metadata_update_mode,//
                            DmsUpdateMode.PURGE_HG_TABLE.name()), 1//
                    )));

            recordGroup.addMenuItemWithAction(//
                new MenuItemWithAction(AdminMessages.get_Admin_MappingDefinition_PurgeRMTable_Action(),//
                    MenuButtonUtils.buildMenuActionForTable(//
                        builder.getMessageLocalized(AdminMessages.get_Admin_MappingDefinition_PurgeRMTable_Action()),//
                        builder.getRequestLink(FSMRepositoryMetadata.EVENTS.table_record_updateMetadata,//
                            FSMRepositoryMetadata.PARAMETERS.metadata_update_mode,//
                            DmsUpdateMode.PURGE_RM_TABLE.name()), 1//
                    )));
          }
        }
      }

      // Scheduler administration - Activate / Deactivate / Run once
      final boolean schedulerBranch = SchedulerHomeSpec.isDedicatedBranch(hesSessionSelection.getSelectedDataSpace());
      final boolean schedulerAdaptation = SchedulerHomeSpec.INSTANCE.equals(managerContext.getSelectedInstanceReference());
      final boolean schedulerCronTable = SchedulerAdaptationPaths._cronTablePath.equals(hesSessionSelection.getNodePath());
      final boolean schedulerTaskTable = SchedulerAdaptationPaths._taskTablePath.equals(hesSessionSelection.getNodePath());

      // On the cron table, a submenu with activate and deactivate entries is added, and each asks
      // for a localized confirmation before it runs.
      if (schedulerBranch && schedulerAdaptation && schedulerCronTable)
      {
        final MenuItemWithAction schedulerItem = new MenuItemWithAction(CoreSchemasMessages.get_SchedulerSchemaDefinition_CronTable_Label());

        // Generate the Subtable elements
        final SubMenu subSchedulerMenu = new SubMenu();
        // The submenu is attached and the item added to the group before the submenu is filled;
        // the entries are added to the same SubMenu object afterwards.
        schedulerItem.setSubMenu(subSchedulerMenu);
        recordGroup.addMenuItemWithAction(schedulerItem);
        // Activate
        final MenuItemWithAction activate = new MenuItemWithAction(CoreMessages.get_Scheduler_Cron_Activate_Title(),//
            MenuButtonUtils.buildMenuActionForTable(//
                builder.getMessageLocalized(CoreMessages.get_Scheduler_Cron_Activate_Title()), //
                builder.getRequestLink(FSMScheduler.EVENTS.scheduler_task_activate),//
                builder.getMessageLocalized(CoreMessages.get_Scheduler_Cron_Activate_Confirm()), -1//
            ));
        subSchedulerMenu.addMenuItem(activate);
        // Deactivate
        final MenuItemWithAction deactivate = new MenuItemWithAction(CoreMessages.get_Scheduler_Cron_Deactivate_Title(), //
            MenuButtonUtils.buildMenuActionForTable(//
                builder.getMessageLocalized(CoreMessages.get_Scheduler_Cron_Deactivate_Title()), //
                builder.getRequestLink(FSMScheduler.EVENTS.scheduler_task_deactivate),//
                builder.getMessageLocalized(CoreMessages.get_Scheduler_Cron_Deactivate_Confirm()), -1//
            ));
        subSchedulerMenu.addMenuItem(deactivate);
      }

      // On the task table, a submenu with a single run-once entry is added, with a confirmation
      // for the current selection.
      if (schedulerBranch && schedulerAdaptation && schedulerTaskTable)
      {
        final MenuItemWithAction schedulerItem = new MenuItemWithAction(CoreSchemasMessages.get_SchedulerSchemaDefinition_CronTable_Label());
        final SubMenu subSchedulerMenu = new SubMenu();
        schedulerItem.setSubMenu(subSchedulerMenu);
        recordGroup.addMenuItemWithAction(schedulerItem);
        // Trigger run once
        final MenuItemWithAction runOnce = new MenuItemWithAction(CoreMessages.get_Scheduler_Task_RunOnce_Title(),//
            MenuButtonUtils.buildMenuActionForTable(//
                builder.getMessageLocalized(CoreMessages.get_Scheduler_Task_RunOnce_Title()), //
                builder.getRequestLink(FSMScheduler.EVENTS.scheduler_taskSelection_runOnce),//
                builder.getMessageLocalized(CoreMessages.get_Scheduler_Task_RunOnce_Selection_Confirm()), -1//
            ));
        subSchedulerMenu.addMenuItem(runOnce);
      }
    }

    /**
     * For view history, export, import, mass delete and duplicate, the link comes from the service
     * itself, shown as a JavaScript command or a plain link as the action reports. Compare and
     * mass update get fixed events instead. Any other key, or one of the first seven whose getLink
     * gives null, adds nothing.
     */
    private static void addSpecificServices(UsdAbstractBuiltInService spec, MenuItemGroup group, UIBuilder builder)
    {
      final ServiceKey serviceKey = spec.getServiceKey();
      final String serviceLabel = builder.getDisplayPolicy().getServiceLabel(spec);
      CtbAction action = null;
      if (ServiceKey.VIEW_HISTORY.equals(serviceKey)//
          || ServiceKey.EXPORT_TO_CSV.equals(serviceKey)//
          || ServiceKey.EXPORT_TO_XML.equals(serviceKey)//
          || ServiceKey.IMPORT_FROM_XML.equals(serviceKey)//
          || ServiceKey.IMPORT_FROM_CSV.equals(serviceKey)//
          || ServiceKey.MASSDELETE.equals(serviceKey)//
          || ServiceKey.DUPLICATE.equals(serviceKey)//
      )
      {
        // getLink receives the label already resolved by the display policy, which is the same
        // label used for the menu entry below.
        action = spec.getLink(serviceLabel, builder);
      }
      if (action != null)
      {
        if (action.isJSAction())
        {
          group.addMenuItemWithAction(new MenuItemWithAction(serviceLabel, new MenuActionJavascriptCommand(action.getAction())));
        }
        else
        {
          group.addMenuItemWithAction(new MenuItemWithAction(serviceLabel, new MenuActionLink(action.getAction())));
        }
        // Returning here keeps a service that already has a link from also reaching the compare
        // and mass-update checks.
        return;
      }
      if (ServiceKey.COMPARE.equals(serviceKey))
      {
        group.addMenuItemWithAction(//
            new MenuItemWithAction(serviceLabel, //
                MenuButtonUtils.buildMenuActionForTable(serviceLabel, builder.getRequestLink(MainEventNames.table_records_compare), 2//
                )));
      }
      if (ServiceKey.MASS_UPDATE.equals(serviceKey))
      {
        final MenuItemWithAction menuItem = new MenuItemWithAction(serviceLabel, //
            MenuButtonUtils.buildMenuActionForTable(serviceLabel, builder.getRequestLink(UslMassUpdate.table_records_massUpdate), -1//
            ));
        // The mass-update entry's visibility is tied to the client-side predicate named in the
        // string, so it is shown or hidden in the page, not decided here.
        MenuItemWithActionBridge.setDisplayPredicate(menuItem, "EBX_AjaxTable.isMassUpdateEnabled");
        group.addMenuItemWithAction(menuItem);

      }
    }

    /**
     * Returns the restore-from-history entry, or null when there is no table context, the content
     * is not history, the functional table contains lists that history does not support, or create
     * permission is disabled. Permission is checked against the functional table obtained from the
     * history table, not against the history table itself.
     */
    static MenuItemWithAction getTableMenuButtonRestoreForSelection(ManagerContext managerContext, UIBuilder builder)
    {
      final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
      if (tableManagerContext == null)
      {
        return null;
      }

      if (!managerContext.getSelectedInstanceContentType().isHistory())
      {
        return null;
      }

      final AdaptationTable hvTable = tableManagerContext.getTable();
      final AdaptationTable functionalTable = Hvt_Bridge.getFunctionalTable(hvTable);
      // The root node of the functional table is cast to TNode and checked recursively, so an
      // unsupported list anywhere in the record structure removes the entry.
      if (Hvt_Bridge.containsNonSupportedListByHistory_recursive((TNode) functionalTable.getTableOccurrenceRootNode()))
      {
        return null;
      }

      SessionPermissionsImpl userPerm = managerContext.getSessionPermissions();
      final UserServicePermission createPermission = userPerm.getUserServicePermissionForContext(ServiceKey.CREATE, getServiceContext(functionalTable, managerContext.getSession()));
      if (!createPermission.isEnabled())
      {
        return null;
      }
      final MenuItemWithAction undo = new MenuItemWithAction(UiMessages.get_UITableEditor_Action_ServiceOnSelection_Restore(), //
          MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(UiMessages.get_UITableEditor_Action_ServiceOnSelection_Restore()),
              builder.getRequestLink(FSMRestore.EVENTS.restoreFromHistory), 1));

      return undo;
    }

    /**
     * Returns null for non-values content, when there is no table context, or when validation
     * permission is disabled. An unvalidated table gets a single validate entry; a validated one
     * gets revalidate plus view report.
     */
    static MenuItemGroup getTableValidationMenuButtonGroup(ManagerContext managerContext, UIBuilder builder)
    {
      if (!managerContext.getSelectedInstanceContentType().isValues())
      {
        return null;
      }

      TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
      if (tableManagerContext == null)
      {
        return null;
      }
      final TblTable table = tableManagerContext.getTable();

      final UserServicePermission validationPermission = managerContext.getSessionPermissions().getUserServicePermissionForContext(
          ServiceKey.VALIDATION, getServiceContext(table, managerContext.getSession()));
      if (!validationPermission.isEnabled())
      {
        return null;
      }

      final boolean hasBeenValidated = AdaptationTableBridge.hasBeenValidated(table);
      final MenuItemGroup groupValidationServices = new MenuItemGroup(UiMessages.get_Validation_Common_Group_Label());

      if (!hasBeenValidated)
      {
        // Validate and revalidate send the same validateOrRevalidateTable_Wait event and differ
        // only in their label.
        groupValidationServices.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_Validation_Common_Action_Validate_Label(), //
            new MenuActionLink(builder.getRequestLink(UslValidation.validateOrRevalidateTable_Wait))));
      }
      else
      {
        groupValidationServices.addMenuItemWithAction(new MenuItemWithAction(
            UiMessages.get_Validation_Common_Action_Revalidate_Label(), //
            new MenuActionLink(builder.getRequestLink(UslValidation.validateOrRevalidateTable_Wait))));
        groupValidationServices.addMenuItemWithAction(new MenuItemWithAction(
            UiMessages.get_Validation_Common_Action_ViewReport_Label(), //
            new MenuActionLink(builder.getRequestLink(MainEventNames.validateOrRevalidateTable_viewReport))));
      }
      return groupValidationServices;
    }

    /**
     * Returns null with no workflow context, or outside the workflow history, monitored and
     * monitored-error modes. Otherwise it returns a group holding the
     * TerminateAndCleanProcessInstance service when that service resolves for the current
     * dataset's schema, and an empty group otherwise.
     */
    static MenuItemGroup getTableWorkflowMenuButtonGroup(ManagerContext managerContext, UIBuilder builder)
    {
      final WorkflowContext workflowContext = managerContext.getWorkflowContext();

      if (workflowContext == null)
      {
        return null;
      }

      // display only if workflow inbox mode is WorkflowHistory, MonitoredWorkflow or MonitoredWorkflowError
      if (!workflowContext.getWorkflowMode().isWorkflowHistory() && !workflowContext.getWorkflowMode().isMonitoredWorkflow() && !workflowContext.getWorkflowMode().isMonitoredWorkflowError())
      {
        return null;
      }

      final MenuItemGroup servicesOnSelectionForWorkflow = new MenuItemGroup(UiMessages.get_Services_Menu_Category_OnSelectedRecord());

      CfContent currentInstance = managerContext.getCurrentInstance();
      TNode workflowTable = managerContext.getSelectedTNode();
      UsdServiceManager usdServiceManager = UsdServiceManager.get(builder.getRepository());
      // The service is looked up by name against the current dataset's schema and the table's
      // default-menu context; getTableManagerContext() is used here without a null check.
      UsdService terminateAndCleanProcessInstanceService = usdServiceManager.getServiceForContext(
          currentInstance.getDataset().getSchema(),
          ServiceKey.forName("TerminateAndCleanProcessInstance"),
          getServiceContext(managerContext.getTableManagerContext().getTable(), builder.getSession()));

      if (terminateAndCleanProcessInstanceService != null)
      {
        // The selection modes come from the service for the selected workflow table node, so the
        // entry acts on the records selected in that table.
        MenuItemWithAction terminateAndCleanService = MenuButtonUtils.buildMenuButtonItemImpl(
            terminateAndCleanProcessInstanceService,
            workflowTable.getPathInAdaptation(),
            terminateAndCleanProcessInstanceService.getAllSelectionModeForTableView(workflowTable),
            builder);
        servicesOnSelectionForWorkflow.addMenuItemWithAction(terminateAndCleanService);
      }

      return servicesOnSelectionForWorkflow;
    }
  }

  /**
   * Builder for the menu of non-built-in services, with add-on module services nested under one
   * submenu per module.
   */
  public final static class SERVICES
  {
    /**
     * Adds each non-built-in service that is shown in menus and passes additionalCheck, in the
     * sorted order from getServicesInGroup. Services from the same add-on share one submenu,
     * placed where the first of them appears. For example, A from add-on X, then B from the core,
     * then C from X gives the submenu X holding A and C, followed by B.
     */
    static MenuItemGroup getTableServicesMenuItem(ManagerContext managerContext, UIBuilder builder)
    {
      final MenuItemGroup servicesSubMenu = new MenuItemGroup(UiMessages.get_Services_Menu_Category_Common());
      final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
      if (tableManagerContext == null)
      {
        return servicesSubMenu;
      }
      final CfNodeHolderForUpdate cnode = tableManagerContext.getTableNode();
      final TNode tnode = cnode.getTNode();
      final List<UsdService> services = getServicesInGroup(managerContext);
      // The map only finds an existing submenu for a module name; the order of entries comes from
      // insertion into servicesSubMenu, so the HashMap's own order plays no part.
      final Map<ModuleName,SubMenu> addonSubMenus = new HashMap<>();
      for (UsdService service : services)
      {
        if (service.getServiceKey().isBuiltInService() || !service.isDisplayInMenu())
        {
          continue;
        }
        if(!additionalCheck(service, managerContext))
        {
          continue;
        }
        if (service.isModuleService() && service.getModuleName().isAddonModule())
        {
          ModuleName newAddonName = service.getModuleName();
          final SubMenu subAddOnMenu;
          // On the first service of an add-on, an item labelled with the add-on's short product
          // name is created with an empty submenu, and added to the group at that position.
          if(!addonSubMenus.containsKey(newAddonName))
          {
            MenuItemWithAction addonItem = new MenuItemWithAction( AddonModuleBridge.getAddonModuleInfo(newAddonName).getAddonShortProductName());
            subAddOnMenu = new SubMenu();
            addonSubMenus.put(newAddonName, subAddOnMenu);
            addonItem.setSubMenu(subAddOnMenu);
            servicesSubMenu.addMenuItemWithAction(addonItem);
          }
          else
          {
            subAddOnMenu = addonSubMenus.get(newAddonName);
          }
          subAddOnMenu.addMenuItem(MenuButtonUtils.buildMenuButtonItemImpl(service, tnode.getPathInAdaptation(), service.getAllSelectionModeForTableView(tnode), builder));
        }
        else
        {
          servicesSubMenu.addMenuItemWithAction(MenuButtonUtils.buildMenuButtonItemImpl(service, tnode.getPathInAdaptation(), service.getAllSelectionModeForTableView(tnode), builder));
        }
      }
      return servicesSubMenu;
    }

    /**
     * Outside the workflow category every service passes. In workflow, TerminateProcessInstance is
     * refused only in the history, monitored and monitored-error modes, the same modes in which
     * getTableWorkflowMenuButtonGroup offers TerminateAndCleanProcessInstance; every other service
     * passes.
     */
    private static boolean additionalCheck(UsdService service, ManagerContext managerContext)
    {
      if (!managerContext.getSelectedFunctionalCategory().isWorkflow())
      {
        return true;
      }
      else
      {
        // if page is workflow, check the mode
        final WorkflowContext workflowContext = managerContext.getWorkflowContext();

        WorkflowMode workflowInboxMode = workflowContext.getWorkflowMode();

        // By De Morgan's law, this is false only when the mode is one of the three listed and the
        // service key equals TerminateProcessInstance.
        return (
                (
                        !workflowInboxMode.isWorkflowHistory() &&
                        !workflowInboxMode.isMonitoredWorkflow() &&
                        !workflowInboxMode.isMonitoredWorkflowError()
                ) ||
                !service.getServiceKey().equals(ServiceKey.forName("TerminateProcessInstance"))
        );
      }
    }
  }
}
