/*
 * Builds the menu item groups shown for a dataspace or snapshot in the manager UI: actions on the
 * home itself, validation, archives, module services, D3 broadcast, history and development tools.
 * Each public method first checks session or dataspace permissions and adds an item only when the
 * matching permission is enabled. Every item becomes a navigation link, a javascript command that
 * opens a hosted popup, or a table action carrying a confirmation message. getServiceContext
 * supplies the service invocation context used for service permission checks and service lookup.
 * Some methods return null when nothing applies and others return an empty group, so callers must
 * handle both; no state is kept between calls.
 */
package com.valbenia.manager.core.menubutton;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand;
import com.onwbp.core.ui.component.menu.MenuActionLink;
import com.onwbp.core.ui.component.menu.MenuItem;
import com.onwbp.core.ui.component.menu.MenuItemGroup;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.onwbp.core.ui.component.menu.SubMenu;
import com.valbenia.addon.AddonModuleBridge;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.dataspace.RtaDataSpacesHomeSpec;
import com.valbenia.cce.cache.dataspace.RtaRepositoryAdaptationBridge;
import com.valbenia.history.tableview.HvmHistoryMode;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesEventNames;
import com.valbenia.permissions.internal.AcfDataspacePermissions;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.permissions.internal.AcfUserServicePermissions;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServiceGroupKey;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.service.definition.UsdConfirmationOnServiceLaunch;
import com.valbenia.ui.service.definition.UsdGroup;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.service.definition.builtin.UslMerge;
import com.valbenia.ui.service.definition.builtin.UslValidation;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.service.definition.module.UsdModuleService;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.userservice.permission.UserServicePermission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds only static builders; as a final package-private class it can be used only from within
 * this package.
 */
final class MenuButtonUtils_DataSpace
{
  /**
   * Builds the untitled group of actions on the home, in a fixed order: view or edit, modify
   * information, permissions, merge, compare, create snapshot, close. Each item is tested
   * independently against its own permission, so the returned group is never null but can be
   * empty.
   */
  public static final MenuItemGroup getDataSpaceActionsGroup(DspDataspace dataSpace,
      ManagerContext managerContext, UIBuilder builder)
  {
    AcfPermissionsManager permissionManager = managerContext.getPermissionManager();
    AcfDataspacePermissions dataspacePermissions = permissionManager
        .getDataspacePermissions(dataSpace);
    MenuItemGroup actionOnHomeGroup = new MenuItemGroup();
    // Built once here and reused below for the merge and compare service permissions.
    ServiceInvocationContextImpl<? extends EntitySelection> serviceInvocationContext = getServiceContext(
        dataSpace, managerContext);
    AccessPermission homeAccessPermission = dataspacePermissions.access();
    // Hybrid display counts only outside a perspective and outside workflow execution; it lets the
    // view or edit entry appear even when navigation is not displayed.
    boolean isHybrid = managerContext.isHybrid() && !managerContext.isInPerspective()
        && !managerContext.isInWorkflowExecution();
    // "View dataspace" / "Edit dataspace" / "View snapshot"
    if (!homeAccessPermission.isHidden()
        && (managerContext.getDisplayContext().isDisplayingNavigation() || isHybrid))
    {
      // With navigation displayed but no dataset selector and no hybrid mode, the entry is offered
      // only when the dataspace has exactly one root: 1 root gives the item, 3 roots give none.
      int numberOfDataSet = dataSpace.findAllRoots().size();
      if (managerContext.getDisplayContext().isDisplayingDataSetSelector() || managerContext
          .isHybrid() || numberOfDataSet == 1)
      {
        UserMessage messageViewContent;
        // The snapshot label wins over read-write access; for a branch, read-write access gives
        // "Edit" and any other visible access gives "View".
        if (dataSpace.isVersion())
        {
          messageViewContent = UiMessages.get_UIDataSpaceInformations_Actions_ViewSnapshot();
        }
        else if (homeAccessPermission.isReadWrite())
        {
          messageViewContent = UiMessages.get_UIDataSpaceInformations_Actions_EditDataSpace();
        }
        else
        {
          messageViewContent = UiMessages.get_UIDataSpaceInformations_Actions_ViewDataSpace();
        }
        HesLinkFactory linkFactory = builder.getLinkFactory();
        // The link targets the data functional category for this dataspace key, so following it
        // opens the dataspace content.
        String requestLink = linkFactory.getLink(FunctionalCategory.getData(), dataSpace.getKey());
        actionOnHomeGroup.addMenuItemWithAction(
            new MenuItemWithAction(messageViewContent, new MenuActionLink(requestLink)));
      }
    }
    // Item: "Modify informations"
    ActionPermission editInformationPermission = dataspacePermissions
        .getInternalActionPermission(AcfDataspacePermissions.InternalAction.EDIT_INFORMATION);
    // Opens the information record of the context's current home, not of the dataSpace argument,
    // in a node-scoped hosted popup. All settings are applied before getURIWithParameters is read,
    // because that string is taken once and embedded in the javascript command.
    if (editInformationPermission.isEnabled())
    {
      UIHttpManagerComponent managerComponent = UIHttpManagerComponentBridge
          .create(managerContext.getSession(), builder);
      managerComponent.selectInstanceOrOccurrence(managerContext.getCurrentHome().getEbxDataspaceRecord());
      managerComponent.setScope(UIHttpManagerComponent.Scope.NODE);
      managerComponent.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
      managerComponent.setRedirectionURI(UICSSCatalog.getWindowModalRefreshParentUrl(builder));

      actionOnHomeGroup.addMenuItemWithAction(new MenuItemWithAction(
          UiMessages.get_UIDataSpaceInformations_Actions_ModifyInfo(),
          new MenuActionJavascriptCommand(
              UIInternalPopupFactory.getLargeSizeHostedClose(managerComponent.getURIWithParameters()))));
    }

    // Item: "Change Permissions"
    ActionPermission changePermissionPermission = dataspacePermissions
        .getInternalActionPermission(AcfDataspacePermissions.InternalAction.CHANGE_PERMISSIONS);
    if (changePermissionPermission.isEnabled())
    {
      UIHttpManagerComponent managerComponent = UIHttpManagerComponentBridge
          .create(managerContext.getSession(), builder);
      // Selects, in the dataspaces home table, the permissions of the context's current home
      // through an XPath predicate built from that home.
      managerComponent.select(RtaDataSpacesHomeSpec.BRANCH, 
          RtaDataSpacesHomeSpec.INSTANCE,
          RtaRepositoryAdaptationBridge
              .getXPathPredicateToHomePermissions(managerContext.getCurrentHome()));
      managerComponent.setScope(UIHttpManagerComponent.Scope.NODE);
      managerComponent.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
      managerComponent.setRedirectionURI(UICSSCatalog.getWindowModalRefreshParentUrl(builder));

      actionOnHomeGroup.addMenuItemWithAction(new MenuItemWithAction(
          UiMessages.get_UIDataSpaceInformations_Actions_Permissions(),
          new MenuActionJavascriptCommand(
              UIInternalPopupFactory.getLargeSizeHostedClose(managerComponent.getURIWithParameters()))));
    }

    // Item: "Merge" / "Continue merge" and "Cancel merge".
    AcfUserServicePermissions<? extends EntitySelection> servicePermissions = permissionManager
        .getServicePermissions(serviceInvocationContext);
    // Service permissions come from the dataspace service context built above, so they are
    // evaluated for the dataspace view workspace toolbar location.
    UserServicePermission serviceMergePermission = servicePermissions
        .getPermission(ServiceKey.MERGE);
    // A safe merge counts as in progress when this dataspace is marked for safe merge into its own
    // parent branch.
    boolean isSafeMergeInProgress = dataSpace.isForSafeMergeTo(dataSpace.getParentBranch());
    if (isSafeMergeInProgress) // Merge in progress: "Continue merge" / "Cancel merge"
    {
      // This parent item has no action of its own, only a submenu. "Continue" is added only with
      // merge permission, while "Cancel" is always added, so the submenu is never empty.
      MenuItemWithAction onGoingMerge = new MenuItemWithAction(
          UiMessages.get_UIDataSpaceInformations_Actions_MergeInProgress_Title());
      SubMenu subMenu = new SubMenu();
      if (serviceMergePermission.isEnabled())
      {
        subMenu.addMenuItem(new MenuItemWithAction(
            UiMessages.get_UIDataSpaceInformations_Actions_MergeInProgress_Continue(),
            new MenuActionLink(builder.getLinkFactory().getLink(UslMerge.start_home_merge,
                managerContext.getSelectedFunctionalCategory(), managerContext.getSelectedHomeKey()))));
      }
      // Cancelling fires an event on the current request rather than a new page link, and only
      // after the user accepts the confirmation message.
      MenuActionLink cancelMenuAction = new MenuActionLink(
          builder.getRequestLink(DataSpacesEventNames.cancelSafeMergeInProgress));
      cancelMenuAction.setConfirmationMessage(
          UiMessages.get_UIDataSpaceInformations_Actions_MergeInProgress_Cancel_Confirm());
     
      subMenu.addMenuItem(new MenuItemWithAction(
          UiMessages.get_UIDataSpaceInformations_Actions_MergeInProgress_Cancel(), cancelMenuAction));
      onGoingMerge.setSubMenu(subMenu);
      actionOnHomeGroup.addMenuItemWithAction(onGoingMerge);
    }
    else
    {
      // Without a merge in progress, a plain "Merge" item is offered, pointing to the same merge
      // start link that "Continue" uses.
      if (serviceMergePermission.isEnabled())
      {
        actionOnHomeGroup.addMenuItemWithAction(new MenuItemWithAction(
            UiMessages.get_UIDataSpaceInformations_Actions_MergeDataSpace(),
            new MenuActionLink(builder.getLinkFactory().getLink(UslMerge.start_home_merge,
                managerContext.getSelectedFunctionalCategory(), managerContext.getSelectedHomeKey()))));
      }
    }

    // Item: "Compare"
    UserServicePermission serviceComparePermission = servicePermissions
        .getPermission(ServiceKey.COMPARE);
    // The comparison starts from this dataspace key within the currently selected functional
    // category.
    if (serviceComparePermission.isEnabled())
    {
      actionOnHomeGroup.addMenuItemWithAction(new MenuItemWithAction(
          UiMessages.get_UIDataSpaceInformations_Actions_Compare(),
          new MenuActionLink(builder.getLinkFactory().getLink(DataSpacesEventNames.startDataSpaceComparison,
              managerContext.getSelectedFunctionalCategory(), dataSpace.getKey()))));
    }

    // Item: "Create Snapshot"
    ActionPermission createChildVersionPermission = dataspacePermissions
        .getInternalActionPermission(
            AcfDataspacePermissions.InternalAction.CREATE_CHILD_VERSION);
    // Snapshots can only be created from a branch, so a snapshot never gets this item even when
    // the permission is enabled.
    if (dataSpace.isBranch() && createChildVersionPermission.isEnabled())
    {
      actionOnHomeGroup.addMenuItemWithAction(new MenuItemWithAction(
          UiMessages.get_UIDataSpaceInformations_Actions_CreateSnapshot(),
          new MenuActionLink(builder.getLinkFactory().getLink(MainEventNames.startVersionCreation,
              managerContext.getSelectedFunctionalCategory(), dataSpace.getKey()))));
    }

    // Item: "Close dataspace"
    ActionPermission closePermission = dataspacePermissions
        .getInternalActionPermission(AcfDataspacePermissions.InternalAction.CLOSE);
    // Label and confirmation text depend on whether the home is a branch or a snapshot; the
    // dataspace label is resolved in the session locale.
    if (closePermission.isEnabled())
    {
      UserMessage label;
      String confirmationMessage;
      if (dataSpace.isBranch())
      {
        label = UiMessages.get_UIDataSpaceInformations_Actions_CloseDataSpace();
        // For a branch the confirmation is the localized title, a newline, then the body; only the
        // body, which embeds the dataspace label, is localized with INNER_HTML escaping.
        confirmationMessage = builder.getMessageLocalized(UiMessages.get_UIDataSpaceClose_Confirm_Title()) + "\n"
            + builder.getMessageLocalized(UiMessages.get_UIDataSpaceClose_Confirm_Body(
                dataSpace.getLabelOrName(managerContext.getSession().getLocale())), ValueToHTMLEscaping.INNER_HTML);
      }
      else
      {
        label = UiMessages.get_UIDataSpaceInformations_Actions_CloseSnapshot();
        confirmationMessage = builder.getMessageLocalized(
            UiMessages.get_UISnapshotClose_Confirm(dataSpace.getLabelOrName(managerContext.getSession().getLocale())),
            ValueToHTMLEscaping.INNER_HTML);
      }

      // The table action receives the localized label, the close event link for this dataspace key
      // and the confirmation text built above.
      actionOnHomeGroup.addMenuItemWithAction(
          new MenuItemWithAction(label, MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(label),
              builder.getLinkFactory().getLink(MainEventNames.closeDataSpace,
                  managerContext.getSelectedFunctionalCategory(), dataSpace.getKey()),
              confirmationMessage)));
    }

    return actionOnHomeGroup;
  }

  /**
   * Creates a dataspace context for the DATASPACE_VIEW_WORKSPACE toolbar location and clones it
   * for the default menu; each call builds a new context.
   */
  protected static ServiceInvocationContextImpl<? extends EntitySelection> getServiceContext(AdaptationHome dataSpace,
                                                                                      ManagerContext managerContext)
  {
    return ServiceInvocationContextFactory
        .createContextForDataspace(dataSpace, managerContext.getSession(), ToolbarLocation.DATASPACE_VIEW_WORKSPACE)
        .cloneForDefaultMenu();
  }


  /**
   * Returns null when the session lacks the VALIDATION service permission, so the caller shows no
   * validation group at all. A dataspace never validated gets a single "Validate" item; one
   * already validated gets "Revalidate" plus "View report".
   */
  public static final MenuItemGroup getValidationMenuButtonGroup(DspDataspace dataSpace,
      ManagerContext managerContext, UIBuilder builder)
  {
    SessionPermissionsImpl sessionPermissions = managerContext.getSessionPermissions();
    UserServicePermission serviceValidationPermission = sessionPermissions
        .getUserServicePermissionForContext(null, ServiceKey.VALIDATION,
            getServiceContext(dataSpace, managerContext));
    if (!serviceValidationPermission.isEnabled())
    {
      return null;
    }
    MenuItemGroup groupArchives = new MenuItemGroup(UiMessages.get_Validation_Common_Group_Label());
    UserMessage validateActionLabel = UiMessages.get_Validation_Common_Action_Validate_Label();
    // The validated state is read twice, once for the label and once for the report item, so both
    // decisions follow the same flag.
    if (dataSpace.npa_hasBeenValidated())
    {
      validateActionLabel = UiMessages.get_Validation_Common_Action_Revalidate_Label();
    }
    groupArchives.addMenuItemWithAction(new MenuItemWithAction(validateActionLabel,
        new MenuActionLink(builder.getLinkFactory().getLink(UslValidation.validateHome_wait,
            managerContext.getSelectedFunctionalCategory(), dataSpace.getKey()))));
    if (dataSpace.npa_hasBeenValidated())
    {
      groupArchives.addMenuItemWithAction(new MenuItemWithAction(
          UiMessages.get_Validation_Common_Action_ViewReport_Label(), new MenuActionLink(
              builder.getLinkFactory().getLink(DataSpacesEventNames.validateHome_viewReport,
                  managerContext.getSelectedFunctionalCategory(), dataSpace.getKey()))));
    }
    return groupArchives;
  }


  /**
   * Return development tool services group, or null when not in development mode.
   */
  public static final MenuItemGroup getDataSpaceDeveloppementToolsMenuButtonGroup(AdaptationHome dataSpace,
      ManagerContext managerContext, UIBuilder builder)
  {
    // Outside development mode the group is not built at all and null is returned.
    if(!VM.properties.isDevelopmentMode()){
      return null;
    }
    MenuItemGroup developmentToolsGroup = new MenuItemGroup(UiMessages.get_Services_Menu_Category_DevTools());
    
    // When the web component generator service is not registered, the group is still returned, but
    // empty; when it is, addServiceToMenu adds it only if its permission is enabled.
    UsdService wcgService = managerContext.getServiceManager().findService(ServiceKeyInternal.WEB_COMPONENT_GENERATOR_ON_DATASPACE);
    if(wcgService!=null){
      addServiceToMenu(dataSpace, managerContext, builder,
          developmentToolsGroup, wcgService);
    }
    return developmentToolsGroup;
  }
  /**
   * Always returns a group, never null. Import uses a plain request link on the current page,
   * while export carries the functional category, the dataspace key and the selected instance
   * reference.
   */
  public static final MenuItemGroup getArchiveMenuButtonGroup(DspDataspace dataSpace,
      ManagerContext managerContext, UIBuilder builder)
  {
    SessionPermissionsImpl sessionPermissions = managerContext.getSessionPermissions();
    ActionPermission importActionPermission = sessionPermissions
        .getHomeActionPermissionToImportArchive(dataSpace);
    ActionPermission exportActionPermission = sessionPermissions
        .getHomeActionPermissionToExportArchive(dataSpace);
    boolean isImportAllowed = importActionPermission.isEnabled();
    boolean isExportAllowed = exportActionPermission.isEnabled();

    MenuItemGroup groupArchives = new MenuItemGroup(
        UiMessages.get_UIDataSpace_Archive_Main_Title());
    // Returns the same empty titled group that falling through would give when neither action is
    // allowed.
    if (!isImportAllowed && !isExportAllowed)
    {
      return groupArchives;
    }
    if (isImportAllowed)
    {
      groupArchives.addMenuItemWithAction(new MenuItemWithAction(
          UiMessages.get_UIDataSpace_Archive_Main_Import(),
          new MenuActionLink(builder.getRequestLink(MainEventNames.archive_prepareImport))));
    }
    if (isExportAllowed)
    {
      String requestLink = builder.getLinkFactory().getLink(MainEventNames.archive_prepareExport,
          managerContext.getSelectedFunctionalCategory(), dataSpace.getKey(),
          managerContext.getSelectedInstanceReference());
      groupArchives.addMenuItemWithAction(new MenuItemWithAction(
          UiMessages.get_UIDataSpace_Archive_Main_Export(), new MenuActionLink(requestLink)));
    }
    return groupArchives;
  }

  /**
   * Returns the common services group, empty when the dataspace is hidden for the user. Services
   * sorted by group become submenus per named group; services of the two "without group" keys go
   * straight into the returned group; add-on module services go into one submenu per add-on,
   * whatever their group. Submenus are appended after all direct items.
   */
  public static final MenuItemGroup getModuleServicesMenuButtonItem(DspDataspace dataSpace,
      ManagerContext managerContext, UIBuilder builder)
  {

    MenuItemGroup groupSpecificServices = new MenuItemGroup(
        UiMessages.get_Services_Menu_Category_Common());

    SessionPermissionsImpl sessionPermissions = managerContext.getSessionPermissions();
    AcfPermissionsManager permissions = managerContext.getSession().getPermissionsManager();
    AccessPermission dataspaceAccess = permissions.getDataspacePermissions(dataSpace).access();
    // A hidden dataspace yields an empty group before any service lookup is done.
    if (dataspaceAccess.isHidden())
    {
      return groupSpecificServices;
    }

    UsdServiceManager serviceManager = managerContext.getServiceManager();
    List<UsdService> services = serviceManager
        .getAllServicesForUIContext(getServiceContext(dataSpace,
            managerContext));
    Map<UsdGroup, Collection<UsdService>> servicesByGroup = serviceManager.sortServicesByGroup(services,
        builder.getDisplayPolicy());
    // Keyed by module name so services of one add-on that sit in different groups still share a
    // single submenu.
    Map<ModuleName, SubMenu> addonSubMenus = new HashMap<ModuleName, SubMenu>();
    // Collects group and add-on submenu items in creation order; they are added to the group only
    // after the loop, after every direct service item.
    List<MenuItemWithAction> subMenus = new ArrayList<MenuItemWithAction>();
    for (Map.Entry<UsdGroup, Collection<UsdService>> servicesByGroupEntry : servicesByGroup.entrySet())
    {
      // Stays null for the two "without group" keys, which sends their services to the returned
      // group instead of a submenu.
      SubMenu groupSubMenu = null;
      UsdGroup aGroup = servicesByGroupEntry.getKey();
      if (!ServiceGroupKey.EBX_SERVICES_WITHOUT_GROUP.equals(aGroup.getKey())
          && !ServiceGroupKey.CUSTOM_SERVICES_WITHOUT_GROUP.equals(aGroup.getKey()))
      {
        // Create a new sub menu
        groupSubMenu = new SubMenu();
        MenuItemWithAction groupItem = new MenuItemWithAction(aGroup.getLabel());
        groupItem.setSubMenu(groupSubMenu);
        subMenus.add(groupItem);
      }
      Collection<UsdService> servicesInGroup = servicesByGroupEntry.getValue();
      Iterator<UsdService> serviceIterator = servicesInGroup.iterator();
      while (serviceIterator.hasNext())
      {
        UsdService service = serviceIterator.next();
        // Each service passes three filters in turn: not built-in, displayed in menus, and enabled
        // for this dataspace; failing any one skips it.
        if (service.getServiceKey().isBuiltInService())
        {
          continue; // Built-in services are not listed here
        }
        if (!service.isDisplayInMenu())
        {
          continue;
        }

        // Services for which the is no action permission or which are not
        // enabled are filtered out.
        ActionPermission homeActionPermissionForService = sessionPermissions
            .getHomeActionPermissionForService(service.getServiceKey(), dataSpace);
        if (!homeActionPermissionForService.isEnabled())
        {
          continue;
        }

        // Only module services whose module is an add-on take this branch; other services continue
        // to the generic item below.
        if (service instanceof UsdModuleService)
        {
          ModuleName moduleName = service.getModuleName();
          if (moduleName.isAddonModule())
          {
            // this is service from an add-on module: group it under a same sub
            // menu, depending on the addon.
            SubMenu subAddOnMenu;
            // The first service of an add-on creates its submenu and queues its item, labelled
            // with the add-on's short product name; later services of the same add-on reuse it.
            if (!addonSubMenus.containsKey(moduleName))
            {
              subAddOnMenu = new SubMenu();
              addonSubMenus.put(moduleName, subAddOnMenu);
              MenuItemWithAction addonItem = new MenuItemWithAction(AddonModuleBridge.getAddonModuleInfo(moduleName).getAddonShortProductName());
              addonItem.setSubMenu(subAddOnMenu);
              subMenus.add(addonItem);
            }
            else
            {
              subAddOnMenu = addonSubMenus.get(moduleName);
            }
            // Add-on items are built by buildMenuButtonItemImpl in dataspace call mode at the root
            // path, and continue skips the generic item below so the service is not listed twice.
            subAddOnMenu.addMenuItem(MenuButtonUtils.buildMenuButtonItemImpl(service, Path.ROOT, 0, UsdServiceCallMode.DATA_SPACE, builder));
            continue;
          }
        }

        ServiceKey serviceKey = service.getServiceKey();
        String serviceLabel = builder.getSession().getDisplayPolicy()
            .getServiceLabel(service);

        // The link starts the service through the serviceStart event with this dataspace key, the
        // service key and the dataspace call mode.
        String action = builder.getLinkFactory().getLinkForModuleService(
            MainEventNames.serviceStart, managerContext.getSelectedFunctionalCategory(),
            dataSpace.getKey(), serviceKey, UsdServiceCallMode.DATA_SPACE);

        // Stays null unless the service defines a confirmation that is not disabled; the localized
        // text is taken from the session display policy.
        String confirmationMessage = null;
        UsdConfirmationOnServiceLaunch serviceConfirmation = service.getConfirmation();
        if (serviceConfirmation != null && !serviceConfirmation.isConfirmationDisabled())
          confirmationMessage = builder.getSession().getDisplayPolicy()
                                       .getServiceConfirmation(service);

        MenuItemWithAction serviceItem = new MenuItemWithAction(serviceLabel,
            MenuButtonUtils.buildMenuActionForTable(serviceLabel, action, confirmationMessage));
        String serviceDescription = builder.getSession().getDisplayPolicy()
            .getServiceDescription(service);
        // A description is attached to the documentation pane only when the display policy returns
        // a non-empty one.
        if (!StringUtils.isEmpty(serviceDescription))
          serviceItem.setDescriptionInADocumentationPane(serviceDescription);
        // Adding service in menu : if needed, under its group, or as a "root"
        // service
        if (groupSubMenu != null)
        {
          groupSubMenu.addMenuItem(serviceItem);
        }
        else
        {
          groupSpecificServices.addMenuItemWithAction(serviceItem);
        }
      }

    }
// Building sub menus, if needed
    for (MenuItemWithAction subMenu : subMenus)
    {
      // Appended last, so the returned group lists ungrouped services first, then group and add-on
      // submenus in the order they were created.
      groupSpecificServices.addMenuItemWithAction(subMenu);
    }
    return groupSpecificServices;
  }

  /**
   * Always returns the titled group; it holds the single broadcast item only when the session may
   * broadcast this home, and is otherwise empty.
   */
  public static final MenuItemGroup getD3MenuButtonGroup(DspDataspace aHome,
      ManagerContext managerContext, UIBuilder builder)
  {
    MenuItemGroup groupD3 = new MenuItemGroup(UiMessages.get_UIDataSpaceInformations_Actions_D3());
    SessionPermissionsImpl sessionPermissions = managerContext.getSessionPermissions();
    String homeLabelOrName = builder.getDisplayPolicy().getAdaptationHomeLabelOrName(aHome);
    if (sessionPermissions.getHomeActionPermissionToBroadcast(aHome).isEnabled())
    {
      UserMessage confirmBroadcast;

      // The confirmation wording differs for a snapshot and a dataspace, both embedding the home
      // label or name from the display policy.
      if (aHome.isVersion())
      {
        confirmBroadcast = UiMessages.get_UIDataSpaceInformations_Actions_D3_Broadcast_Snapshot_Confirm(homeLabelOrName);
      }
      else
      {
        confirmBroadcast = UiMessages.get_UIDataSpaceInformations_Actions_D3_Broadcast_DataSpace_Confirm(homeLabelOrName);
      }

      // The broadcast goes through a request event on the current page, shown after the localized
      // confirmation is accepted.
      groupD3.addMenuItemWithAction(new MenuItemWithAction(
          UiMessages.get_UIDataSpaceInformations_Actions_D3_Broadcast(),
          MenuButtonUtils.buildMenuActionForTable(
              builder.getMessageLocalized(UiMessages.get_UIDataSpaceInformations_Actions_D3_Broadcast()), 
              builder.getRequestLink(DataSpacesEventNames.d3_broadcastHomePrepare),
              builder.getMessageLocalized(confirmBroadcast))));
    }
    return groupD3;
  }


  /**
   * Returns null when the context has no current home or the session lacks the VIEW_HISTORY
   * service permission. The current home has no parent for a root dataspace, which gives three
   * items; any child dataspace gives four, adding the ancestors mode.
   */
  public static MenuItem getHistoryMenuButtonGroup(DspDataspace dataSpace, ManagerContext managerContext,
                                                   UIBuilder builder)
  {
    // The parent test below uses the context's current home, while the permission check uses the
    // dataSpace argument.
    DspDataspace home = managerContext.getCurrentHome();
    if(home==null){
      return null;
    }
    
    SessionPermissionsImpl sessionPermissions = managerContext.getSessionPermissions();
    UserServicePermission serviceViewHistoryPermission = sessionPermissions
        .getUserServicePermissionForContext(null, ServiceKey.VIEW_HISTORY,
            getServiceContext(dataSpace, managerContext));
    if (!serviceViewHistoryPermission.isEnabled())
    {
      return null;
    }
    MenuItemGroup historyGroup = new MenuItemGroup(
        UiMessages.get_UIViews_Main_History_Group_Label());

    // A single component is reused for every item: the history mode is changed before each
    // getURIWithParameters call, so each embedded URI string carries its own mode.
    UIHttpManagerComponent factory = UIHttpManagerComponentBridge.create(managerContext.getSession(),
        builder);
    // The popup targets the context's selected home key, opens the VIEW_HISTORY service at node
    // scope and closes through a unique modal close redirection.
    factory.selectHome(managerContext.getSelectedHomeKey());
    factory.setService(ServiceKey.VIEW_HISTORY);
    factory.setScope(UIHttpManagerComponent.Scope.NODE);
    factory.setRedirectionURI(UICSSCatalog.getUniqueModalClose(builder));
    factory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
    
    UIHttpManagerComponentBridge.setHistoryMode(factory, HvmHistoryMode.CURRENT_DATASPACE_ONLY);
    historyGroup.addMenuItemWithAction(new MenuItemWithAction(
        HvmHistoryMode.CURRENT_DATASPACE_ONLY.getLabel(),
        new MenuActionJavascriptCommand(
            UIInternalPopupFactory.getLargeSizeHostedClose(factory.getURIWithParameters()))));
    // The ancestors mode is offered only when the current home has a parent; items appear in the
    // order current only, with ancestors, with merged children, all dataspaces.
    if(home.getParent()!=null)
    {
      UIHttpManagerComponentBridge.setHistoryMode(factory, HvmHistoryMode.CURRENT_DATASPACE_AND_ANCESTORS);
      historyGroup.addMenuItemWithAction(new MenuItemWithAction(
          HvmHistoryMode.CURRENT_DATASPACE_AND_ANCESTORS.getLabel(),
          new MenuActionJavascriptCommand(
              UIInternalPopupFactory.getLargeSizeHostedClose(factory.getURIWithParameters()))));

    }
    UIHttpManagerComponentBridge.setHistoryMode(factory, HvmHistoryMode.CURRENT_DATASPACE_AND_MERGED_CHILDREN);
    historyGroup.addMenuItemWithAction(new MenuItemWithAction(
        HvmHistoryMode.CURRENT_DATASPACE_AND_MERGED_CHILDREN.getLabel(),
        new MenuActionJavascriptCommand(
            UIInternalPopupFactory.getLargeSizeHostedClose(factory.getURIWithParameters()))));
    
    UIHttpManagerComponentBridge.setHistoryMode(factory, HvmHistoryMode.ALL_DATASPACES);
    historyGroup.addMenuItemWithAction(new MenuItemWithAction(
        HvmHistoryMode.ALL_DATASPACES.getLabel(),
        new MenuActionJavascriptCommand(
            UIInternalPopupFactory.getLargeSizeHostedClose(factory.getURIWithParameters()))));
    
    
    return historyGroup;
    
    
  }
  
  /**
   * Checks the permission of this one service against the dataspace service context and adds its
   * item, built in dataspace call mode at the root path, only when enabled.
   */
  private static void addServiceToMenu(AdaptationHome dataSpace, ManagerContext managerContext,
      UIBuilder builder, MenuItemGroup menuItemGroup, UsdService service)
  {
    UserServicePermission permission = managerContext.getSessionPermissions()
        .getUserServicePermissionForContext(service.getServiceKey(),
            getServiceContext(dataSpace, managerContext));
    if (permission.isEnabled())
      menuItemGroup.addMenuItemWithAction(MenuButtonUtils.buildMenuButtonItemImpl(service,
          Path.ROOT, 0, UsdServiceCallMode.DATA_SPACE, builder));
  }
  
  
}
