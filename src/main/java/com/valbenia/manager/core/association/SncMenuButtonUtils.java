package com.valbenia.manager.core.association;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.menu.Menu;
import com.onwbp.core.ui.component.menu.MenuItemGroup;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.onwbp.core.ui.component.menu.SubMenu;
import com.valbenia.addon.AddonModuleBridge;
import com.valbenia.cce.association.SncPermissionHelper;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.menubutton.MenuButtonUtils;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.service.ServiceGroupKey;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.selection.AssociationEntitySelection;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceComparatorByOrderAndLabel;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.service.definition.builtin.UslAssociationDetach;
import com.valbenia.ui.service.definition.builtin.UslDuplicate;
import com.valbenia.ui.service.definition.builtin.UslMassDelete;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.ToolbarUtils;
import com.valbenia.userservice.permission.UserServicePermission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This class is used as a Helper to build the list of menu items that must take place in the Smart Navigation Component.
 * 
 */
@SuppressWarnings("rawtypes")
public final class SncMenuButtonUtils
{
  /**
   * Returns the menu items that must appear in between the SNC Association tables.
   */
  static protected final Menu getMenuButtonItemList(String tableName,
                                                    int ajaxComponentIndex,
                                                    Adaptation aRecord,
                                                    TNode anAssociationNode,
                                                    Request associationRequest,
                                                    Request associationRequestOnSelectedRecords,
                                                    SessionImpl session,
                                                    UIBuilder builder)
  {
    // Each action getter returns null when its permission check fails, so the group holds only the
    // actions the session may run.
    MenuItemGroup tableGroup = getActionsOnTable(tableName, ajaxComponentIndex, aRecord, anAssociationNode,
                                                 associationRequest, associationRequestOnSelectedRecords, session, builder);

    Menu itemContainer = new Menu();
    // An empty group is left out, so a session with no permitted table action gets a menu with no
    // items rather than an empty group.
    if (!tableGroup.isEmpty())
      itemContainer.addMenuItem(tableGroup);

    return itemContainer;
  }

  /**
   * Builds a {@link MenuItemGroup} with all the actions that apply at the table scope.
   */
  static private final MenuItemGroup getActionsOnTable(String tableName, int ajaxComponentIndex,
                                                       Adaptation aRecord, TNode anAssociationNode,
                                                       Request associationRequest, Request associationRequestOnSelectedRecords,
                                                       SessionImpl session, UIBuilder builder)
  {
    // Items are added in call order, and that order is the order shown in the menu: attach,
    // duplicate, move, detach, delete, mass update, then the services submenu.
    MenuItemGroup tableGroup = new MenuItemGroup();

    tableGroup.addMenuItemWithAction(getAttachAction(tableName, ajaxComponentIndex, aRecord, anAssociationNode,
                                                     associationRequest, associationRequestOnSelectedRecords, session, builder));

    tableGroup.addMenuItemWithAction(getDuplicateAction(tableName, ajaxComponentIndex, aRecord, anAssociationNode,
                                                        associationRequest, associationRequestOnSelectedRecords, session, builder));

    tableGroup.addMenuItemWithAction(getMoveAction(tableName, ajaxComponentIndex, aRecord, anAssociationNode,
                                                   associationRequest, associationRequestOnSelectedRecords, session, builder));

    // Table scope actions
    tableGroup.addMenuItemWithAction(getDetachAction(tableName, ajaxComponentIndex, aRecord, anAssociationNode,
                                                     associationRequest, associationRequestOnSelectedRecords, session, builder));
    // Which have to be confirmed
    tableGroup.addMenuItemWithAction(getDeleteAction(tableName, ajaxComponentIndex, aRecord, anAssociationNode,
                                                     associationRequest, associationRequestOnSelectedRecords, session, builder));
    // Mass update checks its permission against a context it builds inline; that context is the
    // same as the one createServiceContext returns.
    tableGroup.addMenuItemWithAction(getMassUpdateAction(tableName, ajaxComponentIndex, aRecord, anAssociationNode,
                                                         associationRequest, associationRequestOnSelectedRecords, session, builder));
    
    // The services entry is added even when its submenu ends up with no items.
    tableGroup.addMenuItemWithAction(getTableServicesMenuItem(tableName, ajaxComponentIndex, aRecord, anAssociationNode,
        associationRequest, associationRequestOnSelectedRecords, session, builder));

    return tableGroup;
  }

  /**
   * Creates the service invocation context of the association table, as used by the default menu.
   */
  static private final ServiceInvocationContextImpl<? extends EntitySelection> createServiceContext(Adaptation aRecord,
                                                                                                    TNode anAssociationNode,
                                                                                                    Request associationRequest,
                                                                                                    Request associationRequestOnSelectedRecords,
                                                                                                    SessionImpl session,
                                                                                                    AdaptationTable targetTable)
  {
    // The context is built for the association top toolbar and then cloned for the default menu,
    // so permissions are evaluated in the default-menu form of that context. Every action and
    // service lookup in this class goes through this same call.
    return ServiceInvocationContextFactory.createContextForAssociation(targetTable, anAssociationNode,
                                                                       aRecord, associationRequest, associationRequestOnSelectedRecords,
                                                                       session, ToolbarLocation.ASSOCIATION_TOP)
        .cloneForDefaultMenu();
  }

  /**
   * Menu item used to request an Association Duplication. Applied on the Association Table.
   */
  static private final MenuItemWithAction getDuplicateAction(String tableName, int ajaxComponentIndex,
                                                             Adaptation aRecord, TNode anAssociationNode,
                                                             Request associationRequest, Request associationRequestOnSelectedRecords,
                                                             SessionImpl session, UIBuilder builder)
  {
    // Checks for the CCE permissions
    if (!SncPermissionHelper.getSncActionPermissionToDuplicate(anAssociationNode.getAssociationLink(), aRecord, builder.getSession())
        .isEnabled()) return null;

    // Checks for the User Service Duplicate permission
    SessionPermissionsImpl permissions = session.getPermissionsImpl();
    // Both checks must pass: the SNC duplicate permission is checked first, on the builder's
    // session, and only then the user service permission, on the session argument.
    AssociationLink anAssociationLink = anAssociationNode.getAssociationLink();
    AdaptationTable targetTable = anAssociationLink.getTargetTable(aRecord);
    UserServicePermission servicePermission = permissions.getUserServicePermissionForContext(ServiceKey.DUPLICATE,
                                                                                             createServiceContext(aRecord, anAssociationNode, associationRequest,
                                                                                                                  associationRequestOnSelectedRecords, session, targetTable));
    // A denied service permission hides the item even when the SNC permission allows it.
    if (!servicePermission.isEnabled()) return null;

    Map<ParameterName, String> params = new HashMap<ParameterName, String>();
    // NONE is used here, not a dedicated action, because duplication goes through a request link
    // and not through a web component modal.
    SncSpecificParameter sncSpecificParameter = new SncSpecificParameter(tableName, SncSpecificParameter.SncAction.NONE, builder.getNewPageIndex(),
                                                                         ajaxComponentIndex, builder.getUserSession().getPathInHttpSession());
    // The SNC parameters are written into the map before the request link is built, so the
    // duplicate URL carries the table name, page index, Ajax index and session path.
    sncSpecificParameter.addToFSMParameterMap(params);
    // The generated JavaScript quotes both the request link and the table name inside double
    // quotes, so both must be usable inside a quoted script string. The fifth argument here is 1,
    // while attach passes 0 and detach, delete and move pass -1.
    return new MenuItemWithAction(UiMessages.get_UIAssociationNode_Action_Duplicate_Title(),
                                  MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(UiMessages.get_UIAssociationNode_Action_Duplicate_Title()),
                                                          "EBX_AssociationNode.sendDuplicateRequest(\""
                                                              + builder.getRequestLink(UslDuplicate.snc_duplicateURL, params) + "\", \""
                                                              + tableName + "\")",
                                                          tableName, null, 1, true));
  }

  /**
   * Menu item used to request an Association Detach. Applied on the Association Table.
   */
  static private final MenuItemWithAction getDetachAction(String tableName, int ajaxComponentIndex,
                                                          Adaptation aRecord, TNode anAssociationNode,
                                                          Request associationRequest, Request associationRequestOnSelectedRecords,
                                                          SessionImpl session, UIBuilder builder)
  {
    // Checks for the User Service Detach permission
    SessionPermissionsImpl permissions = session.getPermissionsImpl();
    AssociationLink anAssociationLink = anAssociationNode.getAssociationLink();
    AdaptationTable targetTable = anAssociationLink.getTargetTable(aRecord);
    UserServicePermission servicePermission = permissions.getUserServicePermissionForContext(ServiceKey.ASSOCIATION_DETACH,
                                                                                             createServiceContext(aRecord, anAssociationNode, associationRequest,
                                                                                                                  associationRequestOnSelectedRecords, session, targetTable));
    // Detach has no SNC-specific permission check; only the user service permission decides
    // whether it appears.
    if (!servicePermission.isEnabled()) return null;

    Map<ParameterName, String> params = new HashMap<ParameterName, String>();
    // Detach and delete send the table name and the Ajax index as plain request parameters instead
    // of SncSpecificParameter. The index is sent as text, so 3 is sent as "3".
    params.put(UIHttpConstants.PNAME_SELECT_TABLE_NAME, tableName);
    params.put(MainParameterNames.ajaxComponentIndex, "" + ajaxComponentIndex);
    // Unlike duplicate and attach, this item passes a localized confirmation message, so the
    // request goes out only after the user confirms.
    return new MenuItemWithAction(UiMessages.get_UIAssociationNode_Action_Detach_Title(),
                                  MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(UiMessages.get_UIAssociationNode_Action_Detach_Title()),
                                                          "EBX_AssociationNode.sendRequest(\""
                                                              + builder.getRequestLink(UslAssociationDetach.snc_detach, params) + "\", \""
                                                              + tableName + "\")",
                                                          tableName,
                                                          builder.getMessageLocalized(UiMessages.get_UIAssociationNode_Action_Detach_Confirm()),
                                                          -1, true));
  }

  /**
   * Menu item used to request an Association Attach. Applied on the Association Table.
   */
  static private final MenuItemWithAction getAttachAction(String tableName, int ajaxComponentIndex,
                                                          Adaptation aRecord, TNode anAssociationNode,
                                                          Request associationRequest, Request associationRequestOnSelectedRecords,
                                                          SessionImpl session, UIBuilder builder)
  {
    // Checks for the User Service ATTACH permission
    SessionPermissionsImpl permissions = session.getPermissionsImpl();
    AssociationLink anAssociationLink = anAssociationNode.getAssociationLink();
    AdaptationTable targetTable = anAssociationLink.getTargetTable(aRecord);
    UserServicePermission servicePermission = permissions.getUserServicePermissionForContext(ServiceKey.ASSOCIATION_ATTACH,
                                                                                             createServiceContext(aRecord, anAssociationNode, associationRequest,
                                                                                                                  associationRequestOnSelectedRecords, session, targetTable));
    // Attach has no SNC-specific permission check; only the user service permission decides
    // whether it appears.
    if (!servicePermission.isEnabled()) return null;

    // Builds the Association Navigation component
    UIHttpManagerComponent factory = UIHttpManagerComponentBridge.createWebComponentForSubSession(builder);
    // The component opens on the association's target table in that table's own dataset, not on
    // the table holding aRecord.
    Adaptation containerDataSet = targetTable.getContainerAdaptation();
    factory.select(containerDataSet.getHome().getKey(), containerDataSet.getAdaptationName(), targetTable.getTablePath());

    // Configures it and uses it as a modal to be displayed
    factory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
    // When the modal closes, the redirection refreshes the SNC table identified by tableName, so
    // newly attached records show up.
    factory.setRedirectionURI(UICSSCatalog.getUniqueModalCloseAndRefreshParentTable(tableName, builder));
    // Record services are hidden inside the attach modal.
    factory.hideRecordFeature(UIHttpManagerComponent.RecordFeatures.SERVICES);
    SncSpecificParameter sncSpecificParameter = new SncSpecificParameter(tableName, SncSpecificParameter.SncAction.ATTACH, builder.getNewPageIndex(),
                                                                         ajaxComponentIndex, builder.getUserSession().getPathInHttpSession());
    // The SNC parameters must be added before the URI is read below; anything added after
    // getURIWithParameters would not be in the URL.
    sncSpecificParameter.addToWebComponent(factory);

    String attachFormURL = factory.getURIWithParameters();
    // The URL is wrapped in a command that opens it in a large hosted popup with a close control.
    String popupCommand = UIInternalPopupFactory.getLargeSizeHostedClose(attachFormURL);
    return new MenuItemWithAction(UiMessages.get_UIAssociationNode_Action_Attach_Title(),
                                  MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(UiMessages.get_UIAssociationNode_Action_Attach_Title()), popupCommand,
                                                          tableName, null, 0, true));
  }

  /**
   * Menu item used to request an Association Delete. Applied on the Association Table.
   */
  static private final MenuItemWithAction getDeleteAction(String tableName, int ajaxComponentIndex,
                                                          Adaptation aRecord, TNode anAssociationNode,
                                                          Request associationRequest, Request associationRequestOnSelectedRecords,
                                                          SessionImpl session, UIBuilder builder)
  {
    // Checks for the CCE permissions
    AssociationLink anAssociation = anAssociationNode.getAssociationLink();
    // Delete needs both the SNC delete permission and the MASSDELETE user service permission. The
    // SNC check comes first.
    if (!SncPermissionHelper.getSncActionPermissionToDelete(anAssociation, aRecord, builder.getSession()).isEnabled())
      return null;

    // Checks for the User Service Delete permission
    SessionPermissionsImpl permissions = session.getPermissionsImpl();
    AssociationLink anAssociationLink = anAssociationNode.getAssociationLink();
    AdaptationTable targetTable = anAssociationLink.getTargetTable(aRecord);
    UserServicePermission servicePermission = permissions.getUserServicePermissionForContext(ServiceKey.MASSDELETE,
                                                                                             createServiceContext(aRecord, anAssociationNode, associationRequest,
                                                                                                                  associationRequestOnSelectedRecords, session, targetTable));
    if (!servicePermission.isEnabled()) return null;

    Map<ParameterName, String> params = new HashMap<ParameterName, String>();
    params.put(UIHttpConstants.PNAME_SELECT_TABLE_NAME, tableName);
    params.put(MainParameterNames.ajaxComponentIndex, "" + ajaxComponentIndex);
    // The delete request goes out only after the localized confirmation is accepted.
    return new MenuItemWithAction(UiMessages.get_UIAssociationNode_Action_Delete_Title(),
                                  MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(UiMessages.get_UIAssociationNode_Action_Delete_Title()),
                                                          "EBX_AssociationNode.sendRequest(\""
                                                              + builder.getRequestLink(UslMassDelete.snc_delete, params) + "\", \""
                                                              + tableName + "\")",
                                                          tableName,
                                                          builder.getMessageLocalized(UiMessages.get_UIAssociationNode_Action_Delete_Confirm()), -1,
                                                          true));
  }

  /**
   * Menu item used to request an Association Mass Update. Applied on the Association Table.
   */
  static private final MenuItemWithAction getMassUpdateAction(String tableName, int ajaxComponentIndex,
                                                              Adaptation aRecord, TNode anAssociationNode,
                                                              Request associationRequest, Request associationRequestOnSelectedRecords,
                                                              SessionImpl session, UIBuilder builder)
  {
    // Checks for the User Service Mass_Update permission
    SessionPermissionsImpl permissions = session.getPermissionsImpl();
    AssociationLink anAssociationLink = anAssociationNode.getAssociationLink();
    AdaptationTable targetTable = anAssociationLink.getTargetTable(aRecord);
    // This context is built directly, while the other actions use createServiceContext; both end
    // up cloned for the default menu.
    ServiceInvocationContextImpl<AssociationEntitySelection> invocationContext = ServiceInvocationContextFactory.createContextForAssociation(targetTable,
                                                                                                                                             anAssociationNode, aRecord, associationRequest,
                                                                                                                                             associationRequestOnSelectedRecords, session,
                                                                                                                                             ToolbarLocation.ASSOCIATION_TOP);
    UserServicePermission servicePermission = permissions.getUserServicePermissionForContext(ServiceKey.MASS_UPDATE, 
        invocationContext.cloneForDefaultMenu());
    if (!servicePermission.isEnabled()) return null;

    // Builds the Association Update Form component
    UIHttpManagerComponent factory = UIHttpManagerComponentBridge.createWebComponentForSubSession(builder);
    Adaptation containerDataSet = targetTable.getContainerAdaptation();
    // Like attach, mass update opens on the association's target table.
    factory.select(containerDataSet.getHome().getKey(), containerDataSet.getAdaptationName(), targetTable.getTablePath());
    factory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
    factory.setRedirectionURI(UICSSCatalog.getUniqueModalCloseAndRefreshParentTable(tableName, builder));
    SncSpecificParameter sncSpecificParameter = new SncSpecificParameter(tableName, SncSpecificParameter.SncAction.MASS_UPDATE, builder.getNewPageIndex(),
                                                                         ajaxComponentIndex, builder.getUserSession().getPathInHttpSession());
    // The MASS_UPDATE parameters must be added before the URI is read on the next line.
    sncSpecificParameter.addToWebComponent(factory);

    // Uses it as a modal to be displayed
    String attachFormURL = factory.getURIWithParameters();
    String popupCommand = UIInternalPopupFactory.getLargeSizeHostedClose(attachFormURL);
    // The label comes from the table editor's mass update message, not from the association node
    // messages the other actions use.
    return new MenuItemWithAction(UiMessages.get_UITableEditor_Action_ServiceOnSelection_MassUpdate(),
                                  MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(UiMessages.get_UITableEditor_Action_ServiceOnSelection_MassUpdate()),
                                                          popupCommand, tableName, null, 1, true));
  }

  /**
   * Menu item used to Move the child record. Applied on the Association Table.
   */
  static private final MenuItemWithAction getMoveAction(String tableName, int ajaxComponentIndex,
                                                        Adaptation aRecord, TNode anAssociationNode,
                                                        Request associationRequest, Request associationRequestOnSelectedRecords,
                                                        SessionImpl session, UIBuilder builder)
  {
    // Checks for the User Service MOVE permission
    SessionPermissionsImpl permissions = session.getPermissionsImpl();
    AssociationLink anAssociationLink = anAssociationNode.getAssociationLink();
    AdaptationTable targetTable = anAssociationLink.getTargetTable(aRecord);
    UserServicePermission servicePermission = permissions.getUserServicePermissionForContext(ServiceKey.ASSOCIATION_MOVE,
                                                                                             createServiceContext(aRecord, anAssociationNode, associationRequest,
                                                                                                                  associationRequestOnSelectedRecords, session, targetTable));
    // Move has no SNC-specific permission check; only the user service permission decides whether
    // it appears.
    if (!servicePermission.isEnabled()) return null;

    // Builds the Association Navigation component
    UIHttpManagerComponent factory = UIHttpManagerComponentBridge.createWebComponentForSubSession(builder);
    // Unlike attach and mass update, move opens on the table that contains aRecord, in aRecord's
    // dataset, not on the association's target table.
    factory.select(aRecord.getHome().getKey(), aRecord.getContainer().getAdaptationName(),
                   aRecord.getContainerTable().getTablePath());

    // Configures it and uses it as a modal to be displayed
    factory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
    factory.setRedirectionURI(UICSSCatalog.getUniqueModalCloseAndRefreshParentTable(tableName, builder));
    factory.hideRecordFeature(UIHttpManagerComponent.RecordFeatures.SERVICES);
    SncSpecificParameter sncSpecificParameter = new SncSpecificParameter(tableName, SncSpecificParameter.SncAction.MOVE, builder.getNewPageIndex(),
                                                                         ajaxComponentIndex, builder.getUserSession().getPathInHttpSession());
    // The MOVE parameters must be added before the URI is read on the next line.
    sncSpecificParameter.addToWebComponent(factory);
    String attachFormURL = factory.getURIWithParameters();
    String popupCommand = UIInternalPopupFactory.getLargeSizeHostedClose(attachFormURL);
    return new MenuItemWithAction(UiMessages.get_UIAssociationNode_Action_Move_Title(),
                                  MenuButtonUtils.buildMenuActionForTable(builder.getMessageLocalized(UiMessages.get_UIAssociationNode_Action_Move_Title()), popupCommand,
                                                          tableName, null, -1, true));
  }
  
  /**
   * Builds a {@link MenuItemWithAction} containing the list of services applicable to this table.
   */
  static private final MenuItemWithAction getTableServicesMenuItem(String tableName, int ajaxComponentIndex,
                                                                   Adaptation aRecord, TNode anAssociationNode,
                                                                   Request associationRequest, Request associationRequestOnSelectedRecords,
                                                                   SessionImpl session, UIBuilder builder)
  {
    // The submenu is attached before it is filled, so the returned item always carries a submenu,
    // which may have no entries.
    MenuItemWithAction servicesGroup = new MenuItemWithAction(UiMessages.get_Services_Menu_Category_Common());
    SubMenu subMenu = new SubMenu();
    servicesGroup.setSubMenu(subMenu);
    AssociationLink anAssociationLink = anAssociationNode.getAssociationLink();
    AdaptationTable targetTable = anAssociationLink.getTargetTable(aRecord);
    UsdServiceManager serviceManager = builder.getServiceManager();
    // A HashSet drops duplicate services. It loses their order, but
    // groupServicesForAssociationTable sorts them again.
    Collection<UsdService> services = new HashSet<UsdService>();

    // Services are looked up against the association's target table.
    services.addAll(serviceManager.getAllServicesForUIContext(createServiceContext(aRecord, anAssociationNode, associationRequest,
                                                                                                    associationRequestOnSelectedRecords, session, targetTable)));
    List<MenuItemWithAction> serviceList = groupServicesForAssociationTable(tableName, ajaxComponentIndex, aRecord, anAssociationNode,
                                                    associationRequest, associationRequestOnSelectedRecords, session, builder, services);
    for (MenuItemWithAction item : serviceList)
    {
      subMenu.addMenuItem(item);
    }

    return servicesGroup;
  }

  /**
   * Groups Services for the Views and displays them in a group.
   * 
   * @param tableName
   *          the table name
   * @param ajaxComponentIndex
   *          the Ajax index of the SNC this action takes place in (used like a key)
   * @param aRecord
   *          the associated {@link Adaptation} record
   * @param anAssociationNode
   *          the node of the association that exposes this entity
   * @param associationRequest
   *          the request on the associated records
   * @param associationRequestOnSelectedRecords
   *          the request on the selected associated records
   * @param session
   *          the current session
   * @param builder
   *          the {@link UIBuilder}
   * @return MenuItemGroup MenuItemGroup with the Menu Items that must be displayed
   */
  public static final MenuItemGroup getViewsServicesGroupForAssociationTable(String tableName, int ajaxComponentIndex,
                                                                           Adaptation aRecord, TNode anAssociationNode,
                                                                           Request associationRequest, Request associationRequestOnSelectedRecords,
                                                                           SessionImpl session, UIBuilder builder)
  {
    MenuItemGroup menuItemGroup = new MenuItemGroup();
    // Unlike the table services menu, the views lookup uses the table that contains aRecord, not
    // the association's target table.
    AdaptationTable parentTable = aRecord.getContainerTable();

    UsdServiceManager serviceManager = builder.getServiceManager();
    // Only services in the EBX_VIEWS group are fetched, for the table containing aRecord.
    Collection<UsdService> services = serviceManager.getAllServicesInGroupForUI(ServiceGroupKey.EBX_VIEWS,
                                                                                      createServiceContext(aRecord, anAssociationNode,
                                                                                                           associationRequest, associationRequestOnSelectedRecords,
                                                                                                           session, parentTable));
    List<MenuItemWithAction> serviceList = groupServicesForAssociationTable(tableName, ajaxComponentIndex, aRecord, anAssociationNode,
                                                    associationRequest, associationRequestOnSelectedRecords, session, builder, services);
    for (MenuItemWithAction item : serviceList)
    {
      menuItemGroup.addMenuItemWithAction(item);
    }
    return menuItemGroup;    
  }

  /**
   * Builds the menu items of the given services, grouping add-on services under their module.
   * 
   * @param tableName
   *          the table name
   * @param ajaxComponentIndex
   *          the Ajax index of the SNC this action takes place in (used like a key)
   * @param aRecord
   *          the associated {@link Adaptation} record
   * @param anAssociationNode
   *          the node of the association that exposes this entity
   * @param associationRequest
   *          the request on the associated records
   * @param associationRequestOnSelectedRecords
   *          the request on the selected associated records
   * @param session
   *          the current session
   * @param builder
   *          the {@link UIBuilder}
   * @param services collection of {@link UsdService} for the menu items to be created.
   * @return the list of Menu Items that must be displayed
   */
  public static final List<MenuItemWithAction> groupServicesForAssociationTable(String tableName, int ajaxComponentIndex,
                                                                          Adaptation aRecord, TNode anAssociationNode,
                                                                              Request associationRequest, Request associationRequestOnSelectedRecords,
                                                                              SessionImpl session, UIBuilder builder,
      Collection<UsdService> services)
  {
    // The result is the flat, ordered item list. Each add-on module takes a single entry, placed
    // where its first service appears in sorted order.
    List<MenuItemWithAction> menuItemGroup = new LinkedList<MenuItemWithAction>();
    AdaptationTable parentTable = aRecord.getContainerTable();
    // The table node used for selection modes is the node of the table containing aRecord, even
    // when the services were looked up on the target table.
    TNode tableNode = (TNode) parentTable.getTableNode();

    // copy the services into a list so they can be sorted.
    List<UsdService> sortedServices = new ArrayList<UsdService>(services);
      // order the services using their display order or if not defined, in alphabetical order.
    Collections.sort(sortedServices, new UsdServiceComparatorByOrderAndLabel(session.getDisplayPolicy()));
    //build the menu items so they can be grouped by module if there are addon services
    Map<ModuleName,SubMenu> addonSubMenus = new HashMap<ModuleName, SubMenu>();
    // Sorting happens before grouping. As a result, an add-on's submenu lists its services in
    // sorted order, and each add-on entry keeps the position of its first-ranked service.
    Iterator<UsdService> ite = sortedServices.iterator();
    while(ite.hasNext())
    {
      UsdService spec = ite.next();
      // Services hidden from menus and built-in services are skipped, so built-in actions come
      // only from the dedicated getters above. If every service is skipped, the result is an empty
      // list.
      if(spec.isDisplayInMenu() && !spec.getServiceKey().isBuiltInService()) 
      {
        //group addon related menu items under their module.
        if(spec.isModuleService() && spec.getModuleName().isAddonModule())
        {
          ModuleName newAddonName = spec.getModuleName();
          SubMenu subAddOnMenu;
          // The first service of an add-on module creates that module's entry and registers its
          // submenu. Later services of the same module reuse the registered submenu, so each
          // module appears once.
          if(!addonSubMenus.containsKey(newAddonName))
          {
            //add an addon module entry
            MenuItemWithAction addonItem = new MenuItemWithAction(AddonModuleBridge.getAddonModuleInfo(newAddonName).getAddonShortProductName());
            subAddOnMenu = new SubMenu();
            addonSubMenus.put(newAddonName, subAddOnMenu);
            addonItem.setSubMenu(subAddOnMenu);
            // The entry is added to the result as soon as it is created, while its submenu keeps
            // filling afterwards.
            menuItemGroup.add(addonItem);
          }
          else
          {
            subAddOnMenu = addonSubMenus.get(newAddonName);            
          }
          //add a menu item for this service under the subAddonMenu.
          subAddOnMenu.addMenuItem(buildMenuButtonItemImpl(tableName,ajaxComponentIndex, aRecord, anAssociationNode.getAssociationLink(),spec, spec.getAllSelectionModeForTableView(tableNode),builder));
        }
        else
        {
          // Services that are not add-on module services go straight into the top-level list, in
          // sorted order.
          menuItemGroup.add(buildMenuButtonItemImpl(tableName,ajaxComponentIndex, aRecord, anAssociationNode.getAssociationLink(),spec, spec.getAllSelectionModeForTableView(tableNode),builder));
        }
      }
    }
    return menuItemGroup;
  }
  
  /**
   * Creates a menu item to execute a service from Smart Navigation Component.
   * 
   * @param tableName
   *          the table name
   * @param ajaxComponentIndex
   *          the Ajax index of the SNC this action takes place in (used like a key)
   * @param aRecord
   *          the associated {@link Adaptation} record
   * @param anAssociation
   *          the definition of the {@link AssociationLink} that exposes this entity
   * @param serviceSpecification
   *          the associated Service specification
   * @param numberOfRequiredSelectedRecords
   *          the Number of required selected records (used to display some advice in the modal)
   * @param builder
   *          the {@link UIBuilder}
   * @return the menu item definition with the JavaScript action that handles the request to open the service modal.
   */
  private static MenuItemWithAction buildMenuButtonItemImpl( String tableName, int ajaxComponentIndex,
                                                               Adaptation aRecord,
                                                               AssociationLink anAssociation,
                                                               UsdService serviceSpecification,
                                                               List<Integer> numberOfRequiredSelectedRecords,
                                                               UIBuilder builder)
  {
    ServiceKey sKey = serviceSpecification.getServiceKey();
    String popupCommand = getPopupCommand(tableName, ajaxComponentIndex, aRecord, anAssociation, serviceSpecification, numberOfRequiredSelectedRecords,
                                          builder);
    String actionLabel = builder.getDisplayPolicy().getServiceLabel(serviceSpecification);

    String confirmationLabel = null;
    // A confirmation is read only for non-built-in services; built-in services never get one here.
    if (!sKey.isBuiltInService())
    {
      confirmationLabel = builder.getDisplayPolicy().getServiceConfirmation(serviceSpecification);
    }
    String confirmationMessage = null;
    // An empty or null confirmation leaves the message null, so the action runs without asking.
    if (!StringUtils.isEmpty(confirmationLabel))
    {
      // Line separators are escaped because the message is embedded in the generated menu action
      // and must stay a single line.
      confirmationMessage = TextUtils.escapeLineSeparatorCharacters(confirmationLabel);
    }

    // The full list of required selection counts is passed on unchanged, not a single number.
    MenuItemWithAction menuItemWithAction = new MenuItemWithAction(actionLabel,
                                                                          MenuButtonUtils.buildMenuActionForTable(actionLabel,
                                                                                                        popupCommand,
                                                                                                        tableName,
                                                                                                        confirmationMessage,
                                                                                                        numberOfRequiredSelectedRecords,
                                                                                                        true));


    String serviceDescription = builder.getDisplayPolicy().getServiceDescription(serviceSpecification);

    // The documentation pane is set only when the service has a non-empty description.
    if (!StringUtils.isEmpty(serviceDescription))
    {
      menuItemWithAction.setDescriptionInADocumentationPane(serviceDescription);
    }
    return menuItemWithAction;
  }
  
  /**
   * Gets the command required to open a service in an SNC modal/popup.
   * 
   * @param tableName
   *          the table name
   * @param ajaxComponentIndex
   *          the Ajax index of the SNC this action takes place in (used like a key)
   * @param aRecord
   *          the associated {@link Adaptation} record
   * @param anAssociation
   *          the definition of the {@link AssociationLink} that exposes this entity
   * @param service
   *          the associated Service specification
   * @param numberOfRequiredSelectedRecords
   *          the Number of required selected records (used to display some advice in the modal)
   * @param builder
   *          the {@link UIBuilder}
   * @return the command to execute in the browser to open the modal.
   */
  public static String getPopupCommand( String tableName, int ajaxComponentIndex,
                                        Adaptation aRecord,
                                          AssociationLink anAssociation,
                                          UsdService service,
                                          List<Integer> numberOfRequiredSelectedRecords,
                                          UIBuilder builder)
  {
    // Compute the proper action
    SncSpecificParameter.SncAction action = SncSpecificParameter.SncAction.SERVICE_TABLE;
    // With an empty list, or one holding only zeros, the action stays SERVICE_TABLE. For example,
    // [0] gives SERVICE_TABLE, while [0, 1] gives SERVICE_RECORDS, because the loop stops at the
    // 1.
    for (Integer activation : numberOfRequiredSelectedRecords)
      // Any non-zero number of required records leads to SERVICE_RECORDS
      if (activation != 0)
      {
        action = SncSpecificParameter.SncAction.SERVICE_RECORDS;
        break;
      }

    return getPopupCommand(tableName, ajaxComponentIndex, aRecord, anAssociation, service, 
        numberOfRequiredSelectedRecords, builder, action);
  }

  /**
   * Gets the command required to open a service in an SNC modal/popup.
   * 
   * @param tableName
   *          the table name
   * @param ajaxComponentIndex
   *          the Ajax index of the SNC this action takes place in (used like a key)
   * @param aRecord
   *          the associated {@link Adaptation} record
   * @param anAssociation
   *          the definition of the {@link AssociationLink} that exposes this entity
   * @param service
   *          the associated Service specification
   * @param numberOfRequiredSelectedRecords
   *          the Number of required selected records (used to display some advice in the modal)
   * @param builder
   *          the {@link UIBuilder}
   * @param action
   *          the action that will be executed.
   * @return the command to execute in the browser to open the modal.
   */
  public static String getPopupCommand( String tableName, int ajaxComponentIndex,
      Adaptation aRecord,
        AssociationLink anAssociation,
        UsdService service,
        List<Integer> numberOfRequiredSelectedRecords,
        UIBuilder builder,
        SncSpecificParameter.SncAction action)
    {

    // Builds the Navigation component
    UIHttpManagerComponent factory = UIHttpManagerComponentBridge.createWebComponentForSubSession(builder);
    // The service opens on the association's target table, in the target table's own dataset.
    AdaptationTable targetTable = anAssociation.getTargetTable(aRecord);
    Adaptation containerDataSet = targetTable.getContainerAdaptation();
    factory.select(containerDataSet.getHome().getKey(), containerDataSet.getAdaptationName(), targetTable.getTablePath());
    // The service must be set on the component before the URI is read, or the URL would open the
    // bare table.
    factory.setService(service.getServiceKey());
    
    // Configures it and uses it as a modal to be displayed
    factory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
    // Closing the modal refreshes the SNC table named by tableName, so the service's changes are
    // shown.
    factory.setRedirectionURI(UICSSCatalog.getUniqueModalCloseAndRefreshParentTable(tableName, builder));
    
    SncSpecificParameter sncSpecificParameter = new SncSpecificParameter(tableName, action, builder.getNewPageIndex(),
                                                                         ajaxComponentIndex, builder.getUserSession().getPathInHttpSession());
    // The chosen action, SERVICE_TABLE or SERVICE_RECORDS, travels in the SNC parameters of the
    // URL.
    sncSpecificParameter.addToWebComponent(factory);
    
    String serviceURL = factory.getURIWithParameters();
    return UIInternalPopupFactory.getLargeSizeHostedClose(serviceURL);
  }
  
  /**
   * Generate JS action menu item for a record: generate the hosted URL, the action javascript method call and the
   * javascript menu item line.
   * 
   * @param serviceLabel label displayed in the service menu item
   * @param tableName the table name
   * @param ajaxComponentIndex the Ajax index of the SNC this action takes place in (used like a key) 
   * @param anAssociation the definition of the {@link AssociationLink} that exposes this entity
   * @param record the associated {@link Adaptation} record
   * @param serviceSpecification the associated Service specification
   * @param nbRequiredRecord the Number of required selected records (used to display some advice in
   *          the modal)
   * @param builder the {@link UIBuilder}
   * 
   * @return the menu item definition containing the right JS that executes the action.
   */
  public static String buildJSActionMenuItem(
      String serviceLabel,
      String tableName,
      int ajaxComponentIndex,
      AssociationLink anAssociation,
      Adaptation record, UsdService serviceSpecification, int nbRequiredRecord, UIBuilder builder)
  {
    // Record-level services always use SERVICE_RECORD_FORM. Callers that need another action pass
    // their own SncSpecificParameter to the overload below.
    SncSpecificParameter sncSpecificParameter = new SncSpecificParameter(tableName, SncSpecificParameter.SncAction.SERVICE_RECORD_FORM, builder.getNewPageIndex(),
                                                                         ajaxComponentIndex, builder.getUserSession().getPathInHttpSession());

    // ajaxComponentIndex is not passed on separately; it reaches the URL only inside
    // sncSpecificParameter.
    return buildJSActionMenuItem(serviceLabel, 
        tableName, anAssociation, sncSpecificParameter, record, serviceSpecification, 
        nbRequiredRecord, builder);    
  }
  /**
   * Generate JS action menu item for a record: generate the hosted URL, the action javascript method call and the
   * javascript menu item line.
   * 
   * @param serviceLabel label displayed in the service menu item
   * @param tableName the table name
   * @param anAssociation the definition of the {@link AssociationLink} that exposes this entity
   * @param sncSpecificParameter the SNC parameters added to the service URL
   * @param record the associated {@link Adaptation} record
   * @param serviceSpecification the associated Service specification
   * @param nbRequiredRecord the Number of required selected records (used to display some advice in
   *          the modal)
   * @param builder the {@link UIBuilder}
   * 
   * @return the menu item definition containing the right JS that executes the action.
   */
  public static String buildJSActionMenuItem(
      String serviceLabel,
      String tableName,
      AssociationLink anAssociation,
      SncSpecificParameter sncSpecificParameter,
      Adaptation record, UsdService serviceSpecification, int nbRequiredRecord, UIBuilder builder)
  {
    // anAssociation is not used here; the component is pointed at the record itself, not at a
    // table.
    UIHttpManagerComponent factory = UIHttpManagerComponentBridge.createWebComponentForSubSession(builder);
    // Selecting the record opens the service on that single record or occurrence, not on the
    // table.
    factory.selectInstanceOrOccurrence(record);
    factory.setService(serviceSpecification.getServiceKey());
    factory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
    factory.setRedirectionURI(UICSSCatalog.getUniqueModalCloseAndRefreshParentTable(tableName, builder));
    // The SNC parameters must be added before the URI is read below.
    sncSpecificParameter.addToWebComponent(factory);

    String serviceURL = factory.getURIWithParameters();
    String popupCommand = UIInternalPopupFactory.getLargeSizeHostedClose(serviceURL);

    // This returns the JavaScript menu line as a String built with ToolbarUtils, unlike the other
    // builders, which return MenuItemWithAction objects. It passes no confirmation message and a
    // single required-record count.
    return ToolbarUtils.buildJSMenuActionForTable(serviceLabel, popupCommand, tableName, null, nbRequiredRecord, true);
  }
}
