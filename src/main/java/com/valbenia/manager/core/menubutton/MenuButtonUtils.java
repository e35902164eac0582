package com.valbenia.manager.core.menubutton;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.NomenclatureItem;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.session.UserSession_sessionInfo;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.menu.Menu;
import com.onwbp.core.ui.component.menu.MenuAction;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand;
import com.onwbp.core.ui.component.menu.MenuActionLink;
import com.onwbp.core.ui.component.menu.MenuItemGroup;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.onwbp.core.ui.component.menu.MenuItemWithActionBridge;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.dataspace.RtaDataSpacesHomeSpec;
import com.valbenia.cce.cache.dataspace.RtaRepositoryAdaptationBridge;
import com.valbenia.cce.cache.dataspace.RtaRepositoryAdaptationPaths;
import com.valbenia.i18n.PpvMessages;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.association.SncMenuButtonUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.views.CustomViewGroup;
import com.valbenia.manager.core.views.ViewsHelper;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.manager.workflow.uicomponent.util.WorkflowModeHelper;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServiceGroupKey;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.base.Activity;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.javascript.JS;
import com.valbenia.ui.perspective.DisplayDensity;
import com.valbenia.ui.perspective.Perspective;
import com.valbenia.ui.perspective.favorite.PpvFavoriteTable;
import com.valbenia.ui.perspective.favorite.PpvFavorite_R;
import com.valbenia.ui.perspective.internal.PpvPerspective;
import com.valbenia.ui.perspective.internal.PpvSpecs;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.ToolbarUtils;
import com.valbenia.ui.view.TabularViewCustomizationSpec;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.impl.configuration.WfsCPaths;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

/**
 * Holds only static methods and no fields, so every call builds its menu objects from scratch out
 * of the arguments passed in.
 */
public final class MenuButtonUtils
{

  
  //===========================================================================
  public static MenuItemWithAction buildMenuButtonItemImpl(
                                                          UsdService service,
                                                          Path nodePath,
                                                          int numberOfRequiredSelectedRecords,
                                                          UsdServiceCallMode specificCallMode,
                                                          UIBuilder uiBuilder)
  {
    // Wraps the single count in a one-element list so the list-based overload can be reused; for
    // example, 1 becomes [1].
    List<Integer> activation = new ArrayList<>();
    activation.add(Integer.valueOf(numberOfRequiredSelectedRecords));
    return buildMenuButtonItemImpl(service, nodePath, activation, specificCallMode, uiBuilder);
  }

  
  //===========================================================================
  public static MenuItemWithAction buildMenuButtonItemImpl(
                                                          UsdService service,
                                                          Path nodePath,
                                                          List<Integer> numberOfRequiredSelectedRecords,
                                                          UsdServiceCallMode specificCallMode,
                                                          UIBuilder uiBuilder)
  {
    // The display policy resolves the localized label, and the same label later names both the
    // menu item and its JavaScript action.
    final String actionLabel = uiBuilder.getDisplayPolicy().getServiceLabel(service);
    String confirmationLabel = null;
    ServiceKey sKey = service.getServiceKey();
    // A confirmation text is looked up only for services that are not built-in, so built-in
    // services never ask for confirmation and confirmationMessage stays null for them.
    if(!sKey.isBuiltInService())
    {
      confirmationLabel = uiBuilder.getDisplayPolicy().getServiceConfirmation(service);
    }
    String confirmationMessage = null;
    // An empty or null confirmation label leaves confirmationMessage null; otherwise its line
    // separators are escaped before the text is handed to the JavaScript command built by
    // buildMenuActionForTable.
    if(!StringUtils.isEmpty(confirmationLabel))
    {
      confirmationMessage = TextUtils.escapeLineSeparatorCharacters(confirmationLabel);
    }
    EventName fsmEventName = service.getFSMEventName();
    String actionURL;
    // A service that declares its own FSM event links straight to that event, and nodePath and
    // specificCallMode are then not used. Any other service goes through the generic serviceStart
    // event, with parameters that name the service, the formatted node path and, optionally, the
    // call mode.
    if(fsmEventName != null)
    {
      actionURL = uiBuilder.getRequestLink(fsmEventName);
    }
    else
    {
      Map<ParameterName, String> params = new HashMap<>();
      params.put(UIHttpConstants.PNAME_SELECT_SERVICE, service.getName());
      params.put(UIHttpConstants.PNAME_SELECT_SERVICE_NODE, nodePath.format());
      // The mode parameter is added only when a call mode is given; a null mode sends just the
      // service name and node path.
      if(specificCallMode != null)
      {
        params.put(UIHttpConstants.PNAME_SELECT_SERVICE_MODE, specificCallMode.name());
      }
      actionURL = uiBuilder.getRequestLink(MainEventNames.serviceStart, params);
    }
    // The action is a JavaScript command carrying the required-selection counts, so the item is
    // tied to the record selection of the workspace table.
    MenuItemWithAction menuItemWithAction = new MenuItemWithAction(actionLabel, buildMenuActionForTable(actionLabel, actionURL, confirmationMessage, numberOfRequiredSelectedRecords));
    String serviceDescription = uiBuilder.getDisplayPolicy().getServiceDescription(service);
    // The documentation pane gets the service description only when it is non-empty; otherwise the
    // item shows just its label.
    if(!StringUtils.isEmpty(serviceDescription))
    {
      menuItemWithAction.setDescriptionInADocumentationPane(serviceDescription);
    }
    return menuItemWithAction;
  }

  //===========================================================================
  public static MenuItemWithAction buildMenuButtonItemImpl(
                                                          UsdService service,
                                                          Path nodePath,
                                                          UIBuilder uiBuilder)
  {
    // The default requires zero selected records, so the built entry carries [0] as its selection
    // counts.
    List<Integer> numberOfRequiredSelectedRecords =  new ArrayList<>();
    numberOfRequiredSelectedRecords.add(Integer.valueOf(0));
    return buildMenuButtonItemImpl(service, nodePath, numberOfRequiredSelectedRecords, uiBuilder);
  }

  //===========================================================================
  public static MenuItemWithAction buildMenuButtonItemImpl(
                                                          UsdService service,
                                                          Path nodePath,
                                                          List<Integer> numberOfRequiredSelectedRecords,
                                                          UIBuilder uiBuilder)
  {
    // Passing a null call mode means no PNAME_SELECT_SERVICE_MODE parameter is added to the
    // generic serviceStart link.
    return buildMenuButtonItemImpl(service, nodePath, numberOfRequiredSelectedRecords, null, uiBuilder);
  }

 
  //===========================================================================
  public static MenuAction buildMenuActionForTable(
                                                  String actionLabel,
                                                  String actionURL,
                                                  String confirmationMessage)
  {
    // Defaults to zero required selected records while keeping the confirmation message.
    return buildMenuActionForTable(actionLabel, actionURL, confirmationMessage, 0);
  }

  //===========================================================================
  public static MenuAction buildMenuActionForTable(
                                                  String actionLabel,
                                                  String actionURL,
                                                  int numberOfRequiredSelectedRecords)
  {
    // Builds the action with no confirmation message, so the generated command carries a null
    // confirmation.
    return buildMenuActionForTable(actionLabel, actionURL, null, numberOfRequiredSelectedRecords);
  }
  
  //===========================================================================
  public static MenuAction buildMenuActionForTable(
                                                  String actionLabel,
                                                  String actionURL,
                                                  String confirmationMessage,
                                                  int numberOfRequiredSelectedRecords)
  {
    // Turns the single count into a one-element list, for example 2 into [2], so the list overload
    // can be reused.
    List<Integer> allSelectionMode = new ArrayList<>();
    allSelectionMode.add(Integer.valueOf(numberOfRequiredSelectedRecords));
    return buildMenuActionForTable(actionLabel, actionURL, confirmationMessage, allSelectionMode);
  }
  
  //===========================================================================
  public static MenuAction buildMenuActionForTable(
                                                  String actionLabel,
                                                  String actionURL,
                                                  String confirmationMessage,
                                                  List<Integer> numberOfRequiredSelectedRecords)
  {
    // Defaults isJSAction to false; the flag is only passed on to ToolbarUtils.
    return buildMenuActionForTable(actionLabel, actionURL, confirmationMessage, numberOfRequiredSelectedRecords, false);
  }

  //===========================================================================
  public static MenuAction buildMenuActionForTable(
                                                  String actionLabel,
                                                  String actionURL,
                                                  String confirmationMessage,
                                                  int numberOfRequiredSelectedRecords,
                                                  boolean isJSAction)
  {
    // Same wrapping as the other int overloads: one count becomes a one-element list.
    List<Integer> allSelectionMode = new ArrayList<>();
    allSelectionMode.add(Integer.valueOf(numberOfRequiredSelectedRecords));
    return buildMenuActionForTable(actionLabel, actionURL, confirmationMessage, allSelectionMode, isJSAction);
  }

  //===========================================================================
  public static MenuAction buildMenuActionForTable(
                                                  String actionLabel,
                                                  String actionURL,
                                                  String confirmationMessage,
                                                  List<Integer> numberOfRequiredSelectedRecords,
                                                  boolean isJSAction)
  {
    // Uses "ebx_workspaceTable" as the default table name, so every overload that gives no table
    // name targets that table.
    return buildMenuActionForTable(actionLabel, actionURL, "ebx_workspaceTable", confirmationMessage, numberOfRequiredSelectedRecords, isJSAction);
  }

  
  //===========================================================================
  public static MenuAction buildMenuActionForTable(
                                                  String actionLabel,
                                                  String actionURL,
                                                  String tableName,
                                                  String confirmationMessage,
                                                  int numberOfRequiredSelectedRecords,
                                                  boolean isJSAction)
  {
    // Wraps the single count into a list before delegating to the fullest overload.
    List<Integer> allSelectionMode = new ArrayList<>();
    allSelectionMode.add(Integer.valueOf(numberOfRequiredSelectedRecords));
    return buildMenuActionForTable(actionLabel, actionURL, tableName, confirmationMessage, allSelectionMode, isJSAction);
  }

  //===========================================================================
  public static MenuAction buildMenuActionForTable(
                                                  String actionLabel,
                                                  String actionURL,
                                                  String tableName,
                                                  String confirmationMessage,
                                                  List<Integer> numberOfRequiredSelectedRecords,
                                                  boolean isJSAction)
  {
    // This overload does the actual work, and every other buildMenuActionForTable overload ends
    // here. The label, URL, table name, confirmation, selection counts and JS flag are handed
    // unchanged to ToolbarUtils, and the resulting string becomes a MenuActionJavascriptCommand.
    String jsCmd = ToolbarUtils.buildJSMenuActionForTable(actionLabel, actionURL, tableName,
        confirmationMessage,
        numberOfRequiredSelectedRecords, isJSAction);
    return new MenuActionJavascriptCommand(jsCmd);
  }
  
    
  //===========================================================================
  public static final Menu getDensitySwitcherMenu(ManagerContext context, UIBuilder uiBuilder)
  {
    // Builds one item for each DisplayDensity value, in enum order. The density already in use
    // gets no action and is checked; each other density links to the changeDisplayDensity event
    // with its name as parameter.
    Menu menu = new Menu();
    // The current density is read once from the session settings, and each value is compared
    // against it by reference equality, which works for enum constants.
    DisplayDensity currentDensity = context.getSessionSettings().getDensity();
    for(DisplayDensity density : DisplayDensity.values())
    {
      MenuActionLink menuAction = null;
      // With a null action the current entry cannot be clicked, so choosing the active density
      // never sends a request.
      if(currentDensity != density)
      {
        menuAction = new MenuActionLink(uiBuilder.getRequestLink(
                                                                MainEventNames.changeDisplayDensity,
                                                                MainParameterNames.displayDensity,
                                                                density.name()));
      }
      MenuItemWithAction densityMenuItem = new MenuItemWithAction(density.getLabel(), menuAction);
      if(currentDensity == density)
      {
        densityMenuItem.setChecked();
      }
      menu.addMenuItem(densityMenuItem);
    }
    return menu;
  }

  //===========================================================================
  public static final Menu  getLocaleSwitcherMenuItem(ManagerContext context, UIBuilder uiBuilder)
  {  
    // The context argument is not used. The returned menu is never null, but it stays empty when
    // fewer than two locales are configured.
    final Menu itemContainer = new Menu();  
    setLocaleMenuItemList(itemContainer, uiBuilder);
    return itemContainer;   
  }
  
  //===========================================================================
  /**
   * Creates the menu listing the perspectives available to the current user.
   * 
   * @param managerContext (not {@code null})
   * @param uiBuilder      (not {@code null})
   * @return the menu (not {@code null})
   */
  public static Menu getPerspectiveSwitcherMenuItem(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    // The menu is created here and filled by setPerspectivesMenuItemList. It may be empty when the
    // user has no perspectives and the current perspective is not advanced.
    final Menu itemContainer = new Menu();
    setPerspectivesMenuItemList(itemContainer, managerContext, uiBuilder);
    return itemContainer;
  }

  //===========================================================================
  private static void setLocaleMenuItemList(Menu itemContainer, UIBuilder uiBuilder)
  {
    // Reads the current locale from the user session; it is used both to render the labels and to
    // decide which entry is checked.
    final UserSession_sessionInfo sessionInfo = uiBuilder.getUserSession().getSessionInfo();
    final Locale currentLocale = sessionInfo.getLocale();
    final List<Locale> locales = VM.getLocalization().getLocales();
    if(locales == null || locales.size() < 2)
    {
      // fewer than two languages: nothing to switch to
      return;
    }
    // A Nomenclature pairs each locale with a label written in the current language, so that
    // sortByLabel orders the entries alphabetically as the user reads them.
    final Nomenclature<Locale> nomenc =  new Nomenclature<Locale>();
    for(int i=0; i<locales.size(); i++)
    {
      Locale aLocale = locales.get(i);
      // display each language in the current language
      nomenc.addItemValue(aLocale, aLocale.getDisplayName(currentLocale));
    }
    nomenc.sortByLabel();
    for(NomenclatureItem<Locale> item:nomenc.getItems())
    {
      Locale aLocale = item.getValue();
      // Locale.equals compares language, country and variant, so a configured locale that differs
      // only by country is not treated as current.
      boolean isCurrent = aLocale.equals(currentLocale);
      String label = item.getDefaultLabel();
      
      //WARNING: LOCALE CHANGE
      final MenuItemWithAction localeItem = new MenuItemWithAction(label, isCurrent?null:(new MenuActionLink(uiBuilder.getRequestLink(
          MainEventNames.switchManagerLocale, 
          MainParameterNames.localeCode,
          aLocale.toString()
          ))));
      
      // The current locale is checked and has no link. Each other locale gets a tooltip with its
      // name in its own language; with French current, the English entry shows "anglais" with the
      // tooltip "English".
      if(isCurrent)
      {
        localeItem.setChecked();
      }
      else
      {
        localeItem.setTooltip(aLocale.getDisplayName(aLocale));  
      }
      
      itemContainer.addMenuItem(localeItem);
    }
  }
  
  //===========================================================================
  private static void setPerspectivesMenuItemList(Menu itemContainer, ManagerContext managerContext, UIBuilder uiBuilder)
  {
    // The session and repository select the perspectives visible to this user and the user's
    // favorite perspective record.
    final SessionImpl session = managerContext.getSession();
    final Repository repository = managerContext.getRepository();

    final List<PpvPerspective> perspectivesForUser = PpvPerspective.getInstancesForSession(session, repository);
    
    PpvFavoriteTable favoritePerspectiveTable = PpvFavoriteTable.forRepository(repository);
    Optional<PpvFavorite_R> optionalFavorite = favoritePerspectiveTable.getByUserReference(session.getUserReference());
    // favoritePerspectiveName is null when the user has no favorite record; that null is still
    // passed to the page script below.
    String favoritePerspectiveName = optionalFavorite.map(PpvFavorite_R::getPerspectiveName).orElse(null);
    
    // Simplified and advanced perspectives go into separate groups, and the simplified group is
    // appended to the menu first.
    final MenuItemGroup simplifiedGroup = new MenuItemGroup();
    final MenuItemGroup advancedGroup = new MenuItemGroup();
    
    Perspective currentPerspective = managerContext.getCurrentPerspectiveOrNull();
    if(currentPerspective == null)
    {
      //in between two modules. Perspective has not been set yet
      currentPerspective = PpvPerspective.getAdvancedPerspectiveForDisplay(session, repository);
    }
    // When no perspective can be resolved at all, the menu behaves as if the advanced perspective
    // were current and uses its configured name.
    final boolean isCurrentAdvanced = currentPerspective == null || currentPerspective.isAdvanced();
    final String currentPerspectiveName = (currentPerspective == null) ? PpvSpecs.getAdvancedPerspectiveName().getStringName() : currentPerspective.getName();
    
    // idx grows by two for each perspective, so the first gets the button ids ebx-ppvFavorite-0
    // and -1 and the second gets -2 and -3; the ids stay unique within this menu.
    int idx = 0;
    final String idBase = "ebx-ppvFavorite-";
    // The favorite name is sent to the page script before any button pair is registered in the
    // loop.
    uiBuilder.addJS(JS.EBX_PpvFavorite.setFavoritePerspectiveName(favoritePerspectiveName));
    for(final PpvPerspective ppvPerspective : perspectivesForUser)
    {
      // Each perspective yields one menu entry that has a pair of star buttons for setting or
      // clearing it as the favorite.
      final boolean isAdvanced = ppvPerspective.isAdvanced();
      final String perspectiveName = ppvPerspective.getName();
      // When the current perspective is advanced, every advanced perspective in the list counts as
      // current; otherwise only the one whose name equals the current name does. For example, with
      // simplified "sales" current, only the entry named "sales" is checked.
      final boolean isCurrent = (isCurrentAdvanced && isAdvanced) || (!isCurrentAdvanced && perspectiveName.equals(currentPerspectiveName));
      
      // WARNING: PERSPECTIVE CHANGE
      final MenuItemWithAction localeItem =
          new MenuItemWithAction(ppvPerspective.getLabel(uiBuilder.getLocale()),
                                 isCurrent ? null : new MenuActionLink(PpvPerspective.getRequestLinkToSelectPerspective(ppvPerspective, uiBuilder)));
      
      // A current entry is checked and, having a null action, is not clickable.
      if(isCurrent)
      {
        localeItem.setChecked();
      }

      // Both ids are taken before the buttons are built, because the buttons, the init callback
      // and the registration script must all use the same pair.
      String setFavoriteButtonId = idBase + idx++;
      String unsetFavoriteButtonId = idBase + idx++;
      
      // The set button shows an empty star and calls the page script with the perspective's
      // set-favorite link and its name.
      UIButtonSpecJSAction setFavoriteButton =
          new UIButtonSpecJSAction(UiMessages.get_MenuButton_FavoritePerspective_Set(),
                                   JS.EBX_PpvFavorite.setDefaultPerspective(PpvPerspective.getRequestLinkToSetFavoritePerspective(ppvPerspective, uiBuilder), perspectiveName));
      setFavoriteButton.setButtonIcon(UIButtonIcon.STAR_EMPTY);
      setFavoriteButton.setRelief(UIButtonSpecBridge.FLAT_NO_BORDER);
      setFavoriteButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
      setFavoriteButton.setId(setFavoriteButtonId);
      
      // The unset button shows a full star; its link comes from the builder alone, so it does not
      // depend on which perspective it sits beside.
      UIButtonSpecJSAction unsetFavoriteButton =
          new UIButtonSpecJSAction(UiMessages.get_MenuButton_FavoritePerspective_Unset(),
                                   JS.EBX_PpvFavorite.unsetDefaultPerspective(PpvPerspective.getRequestLinkToUnsetFavoritePerspective(uiBuilder)));

      unsetFavoriteButton.setButtonIcon(UIButtonIcon.STAR_FULL);
      unsetFavoriteButton.setRelief(UIButtonSpecBridge.FLAT_NO_BORDER);
      unsetFavoriteButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
      unsetFavoriteButton.setId(unsetFavoriteButtonId);
      
      // The init callback receives the perspective name and both button ids. The two buttons are
      // then added to the entry's toolbar.
      MenuItemWithActionBridge.setJsInitCallback(localeItem,
                                                 JS.EBX_PpvFavorite.initDefaultPerspectiveButtons(perspectiveName, setFavoriteButtonId, unsetFavoriteButtonId));
      MenuItemWithActionBridge.addButtonInToolbar(localeItem, setFavoriteButton);
      MenuItemWithActionBridge.addButtonInToolbar(localeItem, unsetFavoriteButton);
      
      // The button pair is also registered at page level under the perspective name, next to the
      // favorite name set before the loop.
      uiBuilder.addJS(JS.EBX_PpvFavorite.registerButtons(perspectiveName, setFavoriteButtonId, unsetFavoriteButtonId));
      
      // The entry goes to the advanced or simplified group depending on the perspective, not on
      // which perspective is current.
      if(isAdvanced)
      {
        advancedGroup.addMenuItemWithAction(localeItem);
      }
      else
      {
        simplifiedGroup.addMenuItemWithAction(localeItem);
      }  
    }
    
    // This ensures a checked entry exists whenever the advanced perspective is current, even if
    // the user's list holds no advanced perspective.
    if(isCurrentAdvanced && advancedGroup.isEmpty())
    {
      // no advanced perspective listed: add a checked default advanced item
      final MenuItemWithAction advancedItem = new MenuItemWithAction(PpvMessages.get_Perspective_Advanced_Label().formatMessage(uiBuilder.getLocale()), null);
      advancedItem.setChecked();
      advancedGroup.addMenuItemWithAction(advancedItem);
    }
    
    // Empty groups are not added, so a menu with no simplified perspectives contains only the
    // advanced group.
    if(!simplifiedGroup.isEmpty())
    {
      itemContainer.addMenuItem(simplifiedGroup);
    }
    if(!advancedGroup.isEmpty())
    {
      itemContainer.addMenuItem(advancedGroup);
    }
  }
  
  
  // MANAGER COMPONENT ACTIONS /////////////////////////////////////////////////////////
  
  public static Menu getMenuButtonItemListForDataSpace(DspDataspace dataSpace,  ManagerContext managerContext, UIBuilder uiBuilder)
  {    
    // Appends seven dataspace groups in a fixed order: actions, D3, validation, development tools,
    // archives, history, then module services.
    final Menu itemContainer = new Menu();    
    itemContainer.addMenuItem(MenuButtonUtils_DataSpace.getDataSpaceActionsGroup(dataSpace, managerContext, uiBuilder));
    itemContainer.addMenuItem(MenuButtonUtils_DataSpace.getD3MenuButtonGroup(dataSpace, managerContext, uiBuilder));
    itemContainer.addMenuItem(MenuButtonUtils_DataSpace.getValidationMenuButtonGroup(dataSpace, managerContext, uiBuilder));
    itemContainer.addMenuItem(MenuButtonUtils_DataSpace.getDataSpaceDeveloppementToolsMenuButtonGroup(dataSpace, managerContext, uiBuilder));
    itemContainer.addMenuItem(MenuButtonUtils_DataSpace.getArchiveMenuButtonGroup(dataSpace, managerContext, uiBuilder));
    itemContainer.addMenuItem(MenuButtonUtils_DataSpace.getHistoryMenuButtonGroup(dataSpace, managerContext, uiBuilder));
    itemContainer.addMenuItem(MenuButtonUtils_DataSpace.getModuleServicesMenuButtonItem(dataSpace, managerContext, uiBuilder));  
    return itemContainer;
  }

  //===========================================================================
  public static Menu getServicesMenuButtonItemListForDataSpace(DspDataspace dataSpace,  ManagerContext managerContext, UIBuilder uiBuilder)
  {
    // Holds only the module services group of the dataspace.
    final Menu itemContainer = new Menu();
    itemContainer.addMenuItem(MenuButtonUtils_DataSpace.getModuleServicesMenuButtonItem(dataSpace, managerContext, uiBuilder));
    return itemContainer;
  }

  //===========================================================================
  public static Menu getMenuButtonItemListForDataSet(CfContent dataSet,  ManagerContext managerContext, UIBuilder uiBuilder)
  {    
    // Appends seven dataset groups in a fixed order: actions, data model, data model life cycle,
    // replication refresh, validation, development tools, then services.
    final Menu itemContainer = new Menu();
    itemContainer.addMenuItem(MenuButtonUtils_DataSet.getDataSetActionsGroup(dataSet, managerContext, uiBuilder));
    itemContainer.addMenuItem(MenuButtonUtils_DataSet.getDataModelMenuButtonGroup(dataSet, managerContext, uiBuilder));
    itemContainer.addMenuItem(MenuButtonUtils_DataSet.getDataModelLifeCycleMenuButtonGroup(dataSet, managerContext, uiBuilder));
    itemContainer.addMenuItem(MenuButtonUtils_DataSet.getReplicationRefreshMenuButtonGroupOrNull(dataSet, managerContext, uiBuilder));
    itemContainer.addMenuItem(MenuButtonUtils_DataSet.getDataSetValidationMenuButtonGroup(dataSet, managerContext, uiBuilder));
    itemContainer.addMenuItem(MenuButtonUtils_DataSet.getDataSetDeveloppementToolsMenuButtonGroup(dataSet, managerContext, uiBuilder));
    itemContainer.addMenuItem(MenuButtonUtils_DataSet.getDataSetServicesMenuButtonItem(dataSet, managerContext, uiBuilder));
    return itemContainer;
  }

  //===========================================================================
  public static Menu getActionMenuButtonItemListForTable(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    // The initial request parameters carry the wcfTable customization, which takes precedence over
    // the view customization spec below.
    UIHttpManagerComponent initialRequestParameters = managerContext.getInitialRequestParameters();

    
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    // Without a table context there is no table to act on, and the caller receives null rather
    // than a menu.
    if(tableManagerContext == null)
    {
      return null;
    }
    TabularViewCustomizationSpec tabularViewCustomizerSpec = tableManagerContext.getViewsContext().getTabularViewCustomizerSpec();
    // When wcfTable is given, only its hide-services flag can suppress the menu. Otherwise the
    // menu is suppressed only when the spec hides both the actions button and the record
    // selection.
    if(UIHttpManagerComponentBridge.wcfTable_isDefined(initialRequestParameters))
    {
      // actions customization overrides button menu customization
      if(UIHttpManagerComponentBridge.wcfTable_isHiddingServices(initialRequestParameters))
      {
        return null;
      }
    }
    else
    {
      if(tabularViewCustomizerSpec != null && !tabularViewCustomizerSpec.isDisplayingActionsButton() && !tabularViewCustomizerSpec.isDisplayingRecordSelection())
      {
        return null;
      }
    }
    
    // From here on the result is a non-null menu, possibly empty.
    final Menu itemContainer = new Menu();
    
    // A spec that hides the actions button while still showing record selection gets an empty,
    // non-null menu instead of null.
    if(tabularViewCustomizerSpec != null && !tabularViewCustomizerSpec.isDisplayingActionsButton())
    {
      return itemContainer;
    }
    // A workflow category gets the workflow group; every other category gets the validation group
    // in that first slot. Both are followed by the table actions group.
    if(managerContext.getSelectedFunctionalCategory().isWorkflow())
    {
      itemContainer.addMenuItem(MenuButtonUtils_Table.ACTION.getTableWorkflowMenuButtonGroup(managerContext, uiBuilder));
    }
    else
    {
      itemContainer.addMenuItem(MenuButtonUtils_Table.ACTION.getTableValidationMenuButtonGroup(managerContext, uiBuilder));
    }
    itemContainer.addMenuItem(MenuButtonUtils_Table.ACTION.getTableActionsMenuItemGroup(managerContext, uiBuilder));
    
    // The services group is appended last, unless wcfTable hides services or, with no wcfTable,
    // the spec hides the services button. For example, with no wcfTable and a spec that shows
    // actions but not services, the menu holds only the first two groups.
    if(UIHttpManagerComponentBridge.wcfTable_isDefined(initialRequestParameters))
    {
      // actions customization overrides button menu customization
      if(UIHttpManagerComponentBridge.wcfTable_isHiddingServices(initialRequestParameters))
      {
        return itemContainer;
      }
    }
    else
    {
      if(tabularViewCustomizerSpec != null && !tabularViewCustomizerSpec.isDisplayingServicesButton())
      {
        return itemContainer;
      }
    }
    
   
    itemContainer.addMenuItem(MenuButtonUtils_Table.SERVICES.getTableServicesMenuItem(managerContext, uiBuilder));
    
    return itemContainer;
  }
  
  //===========================================================================
  public static UIButtonSpec getButtonRowAddOrNullForTable(TableManagerContext tableContext)
  {
    // Delegates to the table helper, which may return null when no add-row button applies.
    return MenuButtonUtils_Table.getButtonRowAddOrNull(tableContext);
  }

  //===========================================================================
  public static Menu getViewMenuButtonItemListForTable(ManagerContext managerContext,  UIBuilder uiBuilder)
  {
    // Resolves the current table context and returns null without one; otherwise it passes the
    // activity, category, table name and table to the general overload.
    final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    if(tableManagerContext == null)
    {
      return null;
    }
    return MenuButtonUtils.getViewMenuButtonItemListForTable(managerContext.getActivity(),
                                                                        managerContext.getSelectedFunctionalCategory(),
                                                                        tableManagerContext.getTableName(),
                                                                        tableManagerContext.getTable(),
                                                                        uiBuilder);
  }

  //===========================================================================
  public static Menu getViewMenuButtonItemListForTable(Activity activity,
                                                                  FunctionalCategory functionalCategory,
                                                                  String tableName,
                                                                  AdaptationTable table,
                                                                  UIBuilder uiBuilder)
  {
    // The container dataset supplies the schema and the home key used for the dataspaces-branch
    // rule below.
    final Adaptation dataSet = table.getContainerAdaptation();
    final Schema schema = AdaptationBridge.toCfContent(dataSet).getSchema();
    HomeKey homeKey = dataSet.getHome().getKey();
    final ManagerContext managerContext = ManagerContext.getManagerContext(uiBuilder);
    // The table context is looked up by table name; if none exists under that name, no view menu
    // is built.
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext(tableName);
    if(tableManagerContext == null)
    {
      return null;
    }
    // views customization
    if(UIHttpManagerComponentBridge.wcfTable_isHiddingViews(uiBuilder.getSession().getInitialRequestParameters()))
    {
      return null;
    }

    final Menu itemContainer = new Menu();
    
    // The history modes group is appended first, and only when it is non-null and has items.
    MenuItemGroup historyModesGroup = MenuButtonUtils_Table.VIEW.getHistoryModes(tableName, managerContext, uiBuilder);
    if(historyModesGroup != null && !historyModesGroup.isEmpty())
    {
      itemContainer.addMenuItem(historyModesGroup);
    }

  
    //===========================
    
    boolean enableView = true;
    // in the dataspaces branch, views are only enabled on the homes table
    if(enableView && RepositoryConstants.isDataSpacesBranch(homeKey))
    {
      // In the dataspaces branch, a table whose path differs from the homes table path has its
      // custom views disabled.
      if(!RtaRepositoryAdaptationPaths._homesPath.equals(table.getTablePath()))
      {
        // not on home
        enableView = false;
      }
    }
    TabularViewCustomizationSpec tabularViewCustomizerSpec = tableManagerContext.getViewsContext().getTabularViewCustomizerSpec();
    // A spec, when present, replaces the earlier decision. For example, a non-homes table in the
    // dataspaces branch whose spec displays custom views still gets views enabled.
    if(tabularViewCustomizerSpec != null)
    {
      enableView = tabularViewCustomizerSpec.isDisplayingCustomViews();
    }
    if(enableView)
    {
      // One ViewsHelper serves the management group, the view lookup and every view item, so all
      // of them read the same repository, schema, activity and dataset.
      final ViewsHelper viewsHelper = new ViewsHelper(uiBuilder.getRepository(), schema, activity, dataSet, uiBuilder.getSession());
      final List<TableViewDefinition> allTabularViewsForTable = viewsHelper.findCustomViewsForTable(table.getTablePath(),
                                                                                                 uiBuilder.getSession(),
                                                                                                 false);
      // The view management group is added when there is no spec or when the spec displays views
      // management.
      if(tabularViewCustomizerSpec == null || tabularViewCustomizerSpec.isDisplayingViewsManagement())
      {
        itemContainer.addMenuItem(MenuButtonUtils_Table.VIEW.getTableMenuCustomViewsManagementGroup(viewsHelper, activity, functionalCategory, table, uiBuilder));
      }
  
      // Views are added with isDirectApply set to true, followed by the group of view services for
      // this table as the last entry.
      addViewsItems(functionalCategory, tableName, table, itemContainer, allTabularViewsForTable, true, viewsHelper, uiBuilder, activity);
      itemContainer.addMenuItem(MenuButtonUtils.getViewsServicesGroupForTable(table, uiBuilder));
    }
    //===========================
    
    return itemContainer;
  }
 
  //===========================================================================
  public static Menu getViewMenuButtonItemListForAssociationTable(
  		String tablePrefix,
  		int uiInstance,
  		Adaptation uiRecord,
  		TNode association,
  		Request tableUrl,
  		Request selectionCookiesUrlArgs,
  		SessionImpl localSession,
  		UIBuilder uiBuilder)
  {
    // views customization
    if(UIHttpManagerComponentBridge.wcfTable_isHiddingViews(localSession.getInitialRequestParameters()))
    {
      // When the initial request hides views, no menu is built for the association table.
      return null;
    }
    final Menu itemContainer = new Menu();
    // The menu holds a single group of view services built for the association, its table URL and
    // its selection cookie arguments.
    itemContainer.addMenuItem(SncMenuButtonUtils.getViewsServicesGroupForAssociationTable(tablePrefix, uiInstance, uiRecord, association, tableUrl, selectionCookiesUrlArgs, localSession, uiBuilder));
    return itemContainer;
  }

  //===========================================================================
  private static MenuItemGroup getViewsServicesGroup(
  		AdaptationTable table,
  		ServiceInvocationContextImpl<? extends EntitySelection> invocationContext,
  		UIBuilder uiBuilder)
  {
    // The service manager returns the services of the EBX_VIEWS group that are available in this
    // invocation context, and each one becomes an item in the returned group.
    Collection<UsdService> viewsServices = uiBuilder.getServiceManager().getAllServicesInGroupForUI(ServiceGroupKey.EBX_VIEWS, invocationContext);
    MenuItemGroup menuItemGroup = new MenuItemGroup();
    for(UsdService service : viewsServices)
    {
      TNode tableNode = (TNode)table.getTableNode();
      // Each item targets the table node's path within the dataset and takes its selection counts
      // from the service for the tabular view.
      MenuItemWithAction item = buildMenuButtonItemImpl(service, tableNode.getPathInAdaptation(), service.getAllSelectionModeForTableView(tableNode), uiBuilder);
      menuItemGroup.addMenuItemWithAction(item);
    }
    return menuItemGroup;
  }
 
  //===========================================================================
  private static MenuItemGroup getViewsServicesGroupForTable(AdaptationTable table, UIBuilder uiBuilder)
  {
  	// The context is created for the table at the TABLE_VIEW_TOP toolbar location and then cloned
  	// for the default menu before the services are queried.
  	ServiceInvocationContextImpl<? extends EntitySelection> invocationContext = ServiceInvocationContextFactory.createContextForTable(table,
  			uiBuilder.getSession(),
  			ToolbarLocation.TABLE_VIEW_TOP).cloneForDefaultMenu();
    return MenuButtonUtils.getViewsServicesGroup(table, invocationContext, uiBuilder);
  }
  

  //===========================================================================
  protected static void addViewsItems(FunctionalCategory functionalCategory,
                                      String tableName,
                                      AdaptationTable table,
                                      Menu itemContainer,
                                      List<TableViewDefinition> allTabularViewsForTable,
                                      boolean isDirectApply,                                                                    
                                      ViewsHelper viewsHelper,
                                      UIBuilder uiBuilder,
                                      Activity activity)
  {
    // first group contains non grouped views
    final MenuItemGroup notGroupedViewsMenuItem = new MenuItemGroup(UiMessages.get_UIViews_Main_TabularViews_Views());
    // The helper fills the ungrouped views group; that group is added to the menu only when it
    // receives at least one view.
    MenuButtonUtils_Table.VIEW.addAllNonGroupedViewsForTable(functionalCategory,
                                                         tableName,
                                                         table,
                                                         allTabularViewsForTable,
                                                         notGroupedViewsMenuItem,
                                                         isDirectApply,                                                                    
                                                         viewsHelper,
                                                         uiBuilder,
                                                         activity);
    if(!notGroupedViewsMenuItem.isEmpty())
    {
      itemContainer.addMenuItem(notGroupedViewsMenuItem);
    }
    
    //---------------
    // second group
    final TableViewFactory tableViewFactory = uiBuilder.getRepository().getFromCacheResourcesOrNull(cr -> cr.getTableViewFactory());
    
    // The view groups defined for the dataset come back in a LinkedHashMap, so the submenus keep
    // the order in which the groups were inserted.
    LinkedHashMap<String, CustomViewGroup> groupsForDataSet = ViewsHelper.getGroupsForDataSet(table.getContainerAdaptation(), uiBuilder.getSession(), tableViewFactory);
    
    final MenuItemGroup groupForViewsMenuItem = new MenuItemGroup(UiMessages.get_UIViews_Main_TabularViews_ViewsGroups());
    for(Map.Entry<String, CustomViewGroup> group:groupsForDataSet.entrySet())
    {
      final String groupName = group.getKey();
      // Only the views already found for this table are sorted into groups, by matching the group
      // name.
      final List<TableViewDefinition> viewsForGroup = ViewsHelper.extractCustomViewsForGroup(groupName, allTabularViewsForTable);
      // The group label is localized and converted to safe HTML before it becomes the submenu
      // text.
      final String groupLabel = TextUtils.formatToSafeHTML(group.getValue().getActualLabel(uiBuilder.getLocale()));
      final MenuItemWithAction currentViewGroup = new MenuItemWithAction(groupLabel);
      // The helper fills the submenu and reports whether one of its views is the view currently
      // applied.
      boolean containsAppliedView = MenuButtonUtils_Table.VIEW.addViewsToNamedGroup(tableName,
                                                                      table,
                                                                      viewsForGroup,
                                                                      currentViewGroup,
                                                                      isDirectApply,
                                                                      viewsHelper,
                                                                      uiBuilder,
                                                                      activity);
      // A group with no views for this table is left out. A group holding the applied view is
      // checked so the user can see where the active view lives.
      if(!currentViewGroup.getSubMenu().isEmpty())
      {
        if(containsAppliedView)
        {
          currentViewGroup.setChecked();
        }
        groupForViewsMenuItem.addMenuItemWithAction(currentViewGroup);
      }
    }
    // The groups section is added only when at least one group received views.
    if(!groupForViewsMenuItem.isEmpty())
    {
      itemContainer.addMenuItem(groupForViewsMenuItem);
    }
  }
  
  //===========================================================================
  public static Menu getServicesMenuButtonItemListForTable(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    // wcfTable, when defined, replaces the spec check; when it hides services the result is null.
    UIHttpManagerComponent initialRequestParameters = managerContext.getInitialRequestParameters();

    // if parameter wcfTable is defined, then, it overrides the button menu customization
    if(UIHttpManagerComponentBridge.wcfTable_isDefined(initialRequestParameters))
    {
      if(UIHttpManagerComponentBridge.wcfTable_isHiddingServices(initialRequestParameters))
      {
        return null;
      }
    }
    else
    {
      // Without wcfTable, the spec of the current table context decides, so this path relies on
      // the manager context having a current table context.
      TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
      TabularViewCustomizationSpec tabularViewCustomizerSpec = tableManagerContext.getViewsContext().getTabularViewCustomizerSpec();
      if(tabularViewCustomizerSpec != null && !tabularViewCustomizerSpec.isDisplayingServicesButton())
      {
        return null;
      }
    }
    
    // When the menu is not suppressed it holds exactly one entry, the table services item.
    final Menu itemContainer = new Menu();
    itemContainer.addMenuItem(MenuButtonUtils_Table.SERVICES.getTableServicesMenuItem(managerContext, uiBuilder));
     
    return itemContainer;
  }
  
  //===========================================================================
  public static Menu getMenuButtonItemListForRecord(ManagerContext managerContext, UIBuilder uiBuilder)
  {  
    // Record actions come first, followed by the record actions for history.
    final Menu itemContainer = new Menu();  
    itemContainer.addMenuItem(MenuButtonUtils_Record.getRecordActionsMenuItemGroup(managerContext, uiBuilder));
    itemContainer.addMenuItem(MenuButtonUtils_Record.getRecordActionsMenuItemGroupForHistory(managerContext, uiBuilder));
    return itemContainer;
  }
  
  //===========================================================================
  public static Menu getServicesMenuButtonItemListForRecord(ManagerContext managerContext, UIBuilder uiBuilder)
  {  
    // Holds only the record services group.
    final Menu itemContainer = new Menu();  
    itemContainer.addMenuItem(MenuButtonUtils_Record.getRecordServicesMenuItemGroup(managerContext, uiBuilder));
    return itemContainer;
  }

  //===========================================================================
  public static Menu getMenuButtonItemListForDataSetInAdmin(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    // Outside the admin category, or with no dataset selected, the result is an empty menu rather
    // than null.
    if(!managerContext.getSelectedFunctionalCategory().isAdmin())
    {
      return new Menu();
    }
    
    if(!managerContext.getHesSessionSelection().isDataSetSelected())
    {
      return new Menu();
    }
    
    // Reuses the full dataset menu and appends the archive group of the selected home after its
    // seven groups.
    final Menu itemContainer = getMenuButtonItemListForDataSet(managerContext.getCurrentInstance(),  managerContext, uiBuilder);
    
    MenuItemGroup archivesGroup = MenuButtonUtils_DataSpace.getArchiveMenuButtonGroup(managerContext.getSelectedHome(),  managerContext, uiBuilder);
    itemContainer.addMenuItem(archivesGroup);
    return itemContainer;
  }

  //===========================================================================
  public static Menu getMenuButtonItemListForModeling(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    final Menu itemContainer = new Menu();
    // With no selected home there is nothing to model, and an empty menu is returned.
    DspDataspace selectedHome = managerContext.getSelectedHome();
    if(selectedHome == null)
    {
      return itemContainer;
    }
    final FunctionalCategory selectedFunctionalCategory = managerContext.getSelectedFunctionalCategory();
    
    // In the DMA category, a current instance whose schema is not a DMA schema gets an empty menu;
    // a null current instance goes on to the actions.
    if(selectedFunctionalCategory.isModelingDMA())
    {
      // filter modules to get only the one that are compatible with the DMA view
      CfContent currentInstance = managerContext.getCurrentInstance();
      if(currentInstance != null && !RepositoryConstants.isDMASchema(currentInstance.getDataset().getSchemaName()))
      {
        return itemContainer;
      }
    }

    // ACTIONS
    final MenuItemGroup globalActions = new MenuItemGroup();
    
    // Creating a snapshot is offered only when the user may create a child version of the selected
    // home and the category is workflow modeling.
    final ActionPermission createVersionPermission = managerContext.getSessionPermissions().getHomeActionPermissionToCreateChildVersion(selectedHome);
    if(createVersionPermission.isEnabled() && selectedFunctionalCategory.isModelingWorkflow())
    {
      globalActions.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_UIDataSpaceInformations_Actions_CreateSnapshot(), new MenuActionLink(uiBuilder.getRequestLink(MainEventNames.startVersionCreation))));
    }

    SessionPermissionsImpl sessionPermissions = managerContext.getSessionPermissions();
    // When home permissions are enabled, a manager component is set up on the home's permissions
    // record in node scope. It is opened in a large hosted popup that has a cross close button and
    // refreshes the parent page when it closes.
    if(sessionPermissions.getActionPermissionHomePermissions(selectedHome).isEnabled())
    {
      final UIHttpManagerComponent managerComponent = UIHttpManagerComponentBridge.create(managerContext.getSession(), uiBuilder);
      managerComponent.select(
                              RtaDataSpacesHomeSpec.BRANCH,
                              RtaDataSpacesHomeSpec.INSTANCE,
                              RtaRepositoryAdaptationBridge.getXPathPredicateToHomePermissions(managerContext.getCurrentHome())
                             );
      managerComponent.setScope(UIHttpManagerComponent.Scope.NODE);
      managerComponent.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
      managerComponent.setRedirectionURI(UICSSCatalog.getWindowModalRefreshParentUrl(uiBuilder));
      globalActions.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_UIDataSpaceInformations_Actions_Permissions(), new MenuActionJavascriptCommand(UIInternalPopupFactory.getLargeSizeHostedClose(managerComponent.getURIWithParameters()))));
    }

    // Workflow modeling also gets an entry that opens the notification message configuration in a
    // large popup, which closes as a unique modal.
    if(selectedFunctionalCategory.isModelingWorkflow())
    {
      final UIHttpManagerComponent componentForNotificationMessages = UIHttpManagerComponentBridge.create(managerContext.getSession(), uiBuilder);
      componentForNotificationMessages.select(
                                              WorkflowDefinitionsHomeSpec.BRANCH,
                                              WorkflowDefinitionsHomeSpec.CONFIGURATIONS_INSTANCE,
                                              WfsCPaths._NotificationMessage.getPathInSchema()
                                             );
      componentForNotificationMessages.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
      componentForNotificationMessages.setRedirectionURI(UICSSCatalog.getUniqueModalClose(uiBuilder));
      globalActions.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_UIWorkflowModels_Actions_MessageTemplates(), new MenuActionJavascriptCommand(UIInternalPopupFactory.getLargeSizeHostedClose(componentForNotificationMessages.getURIWithParameters()))));
    }

    // The actions group is added even when none of the three conditions above added an item.
    itemContainer.addMenuItem(globalActions);

    // DMA modeling has no archive scope, so the archive group is skipped for it.
    if(selectedFunctionalCategory.isModelingDMA())
    {
      // no archive scope for DMA
      return itemContainer;
    }
    //HISTORY
    final MenuItemGroup archivesGroup = MenuButtonUtils_DataSpace.getArchiveMenuButtonGroup(selectedHome,  managerContext, uiBuilder);
    itemContainer.addMenuItem(archivesGroup);
    
    return itemContainer;
  }
  
  //===========================================================================
  public static Menu getMenuButtonItemListForWorkflowModelSnapshot(AdaptationName modelName, DspDataspace snapshot, ManagerContext managerContext, UIBuilder uiBuilder)
  {
    final Menu itemContainer = new Menu();
    // The adaptation is null when the snapshot holds no dataset of that model name, which hides
    // the view entry below.
    final Adaptation adaptation = snapshot.findAdaptationOrNull(modelName);

    SessionPermissionsImpl sessionPermissions = managerContext.getSessionPermissions();
    AcfPermissionsManager permissions = managerContext.getSession().getPermissionsManager();
    AccessPermission dataspaceAccess = permissions.getDataspacePermissions(snapshot).access();

    final MenuItemGroup globalActions = new MenuItemGroup();
    // The view-models entry is hidden when the dataspace access is hidden, when the model is
    // missing, or when access to the model is hidden.
    if(dataspaceAccess.isHidden() || adaptation == null || sessionPermissions.getAdaptationAccessPermission(adaptation).isHidden())
    {
      // hide menu link to the modal
    }
    else
    {
      final HesSessionSelection currentSessionSelection = managerContext.getHesSessionSelection();
      final HesLinkFactory linkFactory = uiBuilder.getLinkFactory();

      // The link keeps the current functional category and dataset reference but points to the
      // snapshot's key.
      globalActions.addMenuItemWithAction(new MenuItemWithAction(
                                                                 UiMessages.get_UIWorkflowModelSnapshot_Actions_ViewWorkflowModels(),
                                                                 new MenuActionLink(linkFactory.getLink(currentSessionSelection.getFunctionalCategory(),
                                                                                                        snapshot.getKey(),
                                                                                                        currentSessionSelection.getDataSetReference()))));
    }

    
    // close snapshot
    ActionPermission permissionToCloseSnapshot = managerContext.getSessionPermissions().getHomeActionPermissionToCloseHome(snapshot);
    // Closing is offered unless the permission is hidden. It uses a confirming table action with
    // zero required selected records, and its confirmation message names the snapshot by its label
    // in the session locale.
    if(!permissionToCloseSnapshot.isHidden())
    {
      MenuItemWithAction closeSnapshot = new MenuItemWithAction(UiMessages.get_UIDataSpaceInformations_Actions_CloseSnapshot(),
                                                                                         buildMenuActionForTable(uiBuilder.getMessageLocalized(UiMessages.get_UIDataSpaceInformations_Actions_CloseSnapshot()),
                                                                                                                 uiBuilder.getLinkFactory().getLink(
                                                                                                                                                    MainEventNames.closeDataSpace,
                                                                                                                                                    managerContext.getSelectedFunctionalCategory(),
                                                                                                                                                    snapshot.getKey(),
                                                                                                                                                    managerContext.getSelectedInstanceReference()),
                                                                                                                 uiBuilder.getMessageLocalized(UiMessages.get_UISnapshotClose_Confirm(snapshot.getLabelOrName(managerContext.getSession().getLocale())))
                                                                                                                 ));
      // A disabled permission still shows the entry, greyed out, with the workflow publications
      // reason in the documentation pane.
      if(permissionToCloseSnapshot.isDisabled())
      {
        closeSnapshot.setDisabled(true);
        closeSnapshot.setDescriptionInADocumentationPane(UiMessages.get_UISnapshotClose_Disabled_Reason_WorkflowPublications());
      }
      globalActions.addMenuItemWithAction(closeSnapshot);
    }
    
    // The actions group is added only when it has items, whereas the archive group below is
    // appended in every case.
    if(!globalActions.isEmpty())
    {
      itemContainer.addMenuItem(globalActions);
    }
    //HISTORY
    final MenuItemGroup archivesGroup = MenuButtonUtils_DataSpace.getArchiveMenuButtonGroup(snapshot,  managerContext, uiBuilder);
    itemContainer.addMenuItem(archivesGroup);
    
    return itemContainer;
  }
  
  //===========================================================================
  public static Menu getMenuButtonItemListForComparator(ManagerContext managerContext, UIBuilder uiBuilder)
  {  
    // Holds only the comparator filter group.
    final Menu itemContainer = new Menu();  
    itemContainer.addMenuItem(MenuButtonUtils_Comparator.getComparatorFilterMenuButtonGroup(managerContext, uiBuilder));
    return itemContainer;
  }

  
  //===========================================================================
  public static UIButtonSpec getUIButtonSpecFromMenuItemWithAction(MenuItemWithAction menuItem)
  {
    // A null item yields null, and so does any action that is neither a link nor a JavaScript
    // command, a null action included.
    if(menuItem == null)
    {
      return null;
    }
    UIButtonSpec ret = null;
    MenuAction action = menuItem.getMenuAction();
    // A link action becomes a link button with the same text and URL, and a JavaScript action
    // becomes a JS button with the same command.
    if(MenuActionLink.class.isInstance(action))
    {
      MenuActionLink actionLink = (MenuActionLink)action;
      ret = new UIButtonSpecLink(menuItem.getText(), actionLink.getUrl());
    }
    if(MenuActionJavascriptCommand.class.isInstance(action))
    {
      MenuActionJavascriptCommand actionJS = (MenuActionJavascriptCommand)action;
      ret = new UIButtonSpecJSAction(menuItem.getText(), actionJS.getCommand());
    }
    // Checking ret first also covers a null action. The confirmation message is copied so the
    // button asks the same question as the menu item.
    if(ret != null && action.hasConfirmationMessage())
    {
      ret.setConfirmationMessage(action.getConfirmationMessage());
    }
    return ret;
  }

  //===========================================================================
  public static Menu getDataWorkflowFiltersMenu(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    Menu menu = new Menu();
    // Categories other than workflow get an empty menu rather than null.
    if(!managerContext.getSelectedFunctionalCategory().isWorkflow())
    {
      return menu;
    }

    // additional menus for workflow
    WorkflowContext workflowContext = managerContext.getWorkflowContext();
    WorkflowMode currentMode = workflowContext.getWorkflowMode();
    // Incoming modes list All, Offered, Allocated and Started in that order; the All label comes
    // from a shared message and the others use their mode labels.
    if(currentMode.isIncomingMode())
    {
      final MenuItemWithAction subMenuIncomingAll =
          new MenuItemWithAction(
                                                          UIWorkflowMessages
                                                              .get_Dataworkflow_Filters_All(),
                                                          new MenuActionLink(
                                                                             WorkflowModeHelper
                                                                                 .getUrl(
                                                                                         WorkflowMode.INCOMING_ALL,
                                                                                         uiBuilder)));
      subMenuIncomingAll.setIcon(WorkflowModeHelper.getIcon(WorkflowMode.INCOMING_ALL));

      final MenuItemWithAction subMenuIncomingOffered =
          new MenuItemWithAction(
                                                                   WorkflowMode.INCOMING_OFFERED.getLabel(),
                                                                   new MenuActionLink(
                                                                                      WorkflowModeHelper
                                                                                          .getUrl(
                                                                                                  WorkflowMode.INCOMING_OFFERED,
                                                                                                  uiBuilder)));
      subMenuIncomingOffered.setIcon(WorkflowModeHelper.getIcon(WorkflowMode.INCOMING_OFFERED));

      final MenuItemWithAction subMenuIncomingAllocated =
          new MenuItemWithAction(
                                                                     WorkflowMode.INCOMING_ALLOCATED
                                                                         .getLabel(),
                                                                     new MenuActionLink(
                                                                                        WorkflowModeHelper
                                                                                            .getUrl(
                                                                                                    WorkflowMode.INCOMING_ALLOCATED,
                                                                                                    uiBuilder)));
      subMenuIncomingAllocated
          .setIcon(WorkflowModeHelper.getIcon(WorkflowMode.INCOMING_ALLOCATED));

      final MenuItemWithAction subMenuIncomingStarted =
          new MenuItemWithAction(
                                                                   WorkflowMode.INCOMING_STARTED.getLabel(),
                                                                   new MenuActionLink(
                                                                                      WorkflowModeHelper
                                                                                          .getUrl(
                                                                                                  WorkflowMode.INCOMING_STARTED,
                                                                                                  uiBuilder)));
      subMenuIncomingStarted.setIcon(WorkflowModeHelper.getIcon(WorkflowMode.INCOMING_STARTED));

      // The first mode predicate that matches decides, so at most one incoming entry is checked,
      // and the test order does not follow the display order.
      if(currentMode.isIncomingAllocated())
      {
        subMenuIncomingAllocated.setChecked();
      }
      else if(currentMode.isIncomingAll())
      {
        subMenuIncomingAll.setChecked();
      }
      else if(currentMode.isIncomingStarted())
      {
        subMenuIncomingStarted.setChecked();
      }
      else if(currentMode.isIncomingOffered())
      {
        subMenuIncomingOffered.setChecked();
      }

      menu.addMenuItem(subMenuIncomingAll);
      menu.addMenuItem(subMenuIncomingOffered);
      menu.addMenuItem(subMenuIncomingAllocated);
      menu.addMenuItem(subMenuIncomingStarted);
    }
    // Monitored work item modes list six entries: All, Offered, Allocated, Started, Completed and
    // Error.
    if(currentMode.isMonitoredWorkItemMode())
    {
      final MenuItemWithAction subMenuMonitoredWorkItemAll =
          new MenuItemWithAction(
                                                                 UIWorkflowMessages
                                                                     .get_Dataworkflow_Filters_All(),
                                                                 new MenuActionLink(
                                                                                    WorkflowModeHelper
                                                                                        .getUrl(
                                                                                                WorkflowMode.MONITORED_ALL_WORKITEM,
                                                                                                uiBuilder)));
      subMenuMonitoredWorkItemAll
          .setIcon(WorkflowModeHelper.getIcon(WorkflowMode.MONITORED_ALL_WORKITEM));

      final MenuItemWithAction subMenuMonitoredWorkItemAllocated =
          new MenuItemWithAction(
                                                                         WorkflowMode.MONITORED_WORKITEM_ALLOCATED
                                                                             .getLabel(),
                                                                         new MenuActionLink(
                                                                                            WorkflowModeHelper
                                                                                                .getUrl(
                                                                                                        WorkflowMode.MONITORED_WORKITEM_ALLOCATED,
                                                                                                        uiBuilder)));
      subMenuMonitoredWorkItemAllocated
          .setIcon(WorkflowModeHelper.getIcon(WorkflowMode.MONITORED_WORKITEM_ALLOCATED));

      final MenuItemWithAction subMenuMonitoredWorItemStarted =
          new MenuItemWithAction(
                                                                         WorkflowMode.MONITORED_WORKITEM_STARTED
                                                                             .getLabel(),
                                                                         new MenuActionLink(
                                                                                            WorkflowModeHelper
                                                                                                .getUrl(
                                                                                                        WorkflowMode.MONITORED_WORKITEM_STARTED,
                                                                                                        uiBuilder)));
      subMenuMonitoredWorItemStarted
          .setIcon(WorkflowModeHelper.getIcon(WorkflowMode.MONITORED_WORKITEM_STARTED));

      final MenuItemWithAction subMenuMonitoredWorkItemOffered =
          new MenuItemWithAction(
                                                                       WorkflowMode.MONITORED_WORKITEM_OFFERED
                                                                           .getLabel(),
                                                                       new MenuActionLink(
                                                                                          WorkflowModeHelper
                                                                                              .getUrl(
                                                                                                      WorkflowMode.MONITORED_WORKITEM_OFFERED,
                                                                                                      uiBuilder)));
      subMenuMonitoredWorkItemOffered
          .setIcon(WorkflowModeHelper.getIcon(WorkflowMode.MONITORED_WORKITEM_OFFERED));

      final MenuItemWithAction subMenuMonitoredWorkItemCompleted =
          new MenuItemWithAction(
                                                                         WorkflowMode.MONITORED_WORKITEM_COMPLETED
                                                                             .getLabel(),
                                                                         new MenuActionLink(
                                                                                            WorkflowModeHelper
                                                                                                .getUrl(
                                                                                                        WorkflowMode.MONITORED_WORKITEM_COMPLETED,
                                                                                                        uiBuilder)));
      subMenuMonitoredWorkItemCompleted
          .setIcon(WorkflowModeHelper.getIcon(WorkflowMode.MONITORED_WORKITEM_COMPLETED));

      final MenuItemWithAction subMenuMonitoredWorkItemError =
          new MenuItemWithAction(
                                                                     WorkflowMode.MONITORED_WORKITEM_ERROR
                                                                         .getLabel(),
                                                                     new MenuActionLink(
                                                                                        WorkflowModeHelper
                                                                                            .getUrl(
                                                                                                    WorkflowMode.MONITORED_WORKITEM_ERROR,
                                                                                                    uiBuilder)));
      subMenuMonitoredWorkItemError
          .setIcon(WorkflowModeHelper.getIcon(WorkflowMode.MONITORED_WORKITEM_ERROR));
      menu.addMenuItem(subMenuMonitoredWorkItemAll);
      menu.addMenuItem(subMenuMonitoredWorkItemOffered);
      menu.addMenuItem(subMenuMonitoredWorkItemAllocated);
      menu.addMenuItem(subMenuMonitoredWorItemStarted);
      menu.addMenuItem(subMenuMonitoredWorkItemCompleted);
      menu.addMenuItem(subMenuMonitoredWorkItemError);

      // The check is made after the items are added, and as with the incoming modes, only the
      // first matching predicate checks an entry.
      if(currentMode.isMonitoredWorkItem())
      {
        subMenuMonitoredWorkItemAll.setChecked();
      }
      else if(currentMode.isMonitoredWorkItemAllocated())
      {
        subMenuMonitoredWorkItemAllocated.setChecked();
      }
      else if(currentMode.isMonitoredWorkItemStarted())
      {
        subMenuMonitoredWorItemStarted.setChecked();
      }
      else if(currentMode.isMonitoredWorkItemOffered())
      {
        subMenuMonitoredWorkItemOffered.setChecked();
      }
      else if(currentMode.isMonitoredWorkItemCompleted())
      {
        subMenuMonitoredWorkItemCompleted.setChecked();
      }
      else if(currentMode.isMonitoredWorkItemError())
      {
        subMenuMonitoredWorkItemError.setChecked();
      }
    }
    // Monitored workflow modes have just two entries, All and Error, each with its mode's icon.
    if(currentMode.isMonitoredWorkflowMode())
    {
      final MenuItemWithAction subMenuMonitoredWorkflowAll =
          new MenuItemWithAction(
                                                                 UIWorkflowMessages
                                                                     .get_Dataworkflow_Filters_All(),
                                                                 new MenuActionLink(
                                                                                    WorkflowModeHelper
                                                                                        .getUrl(
                                                                                                WorkflowMode.MONITORED_WORKFLOW,
                                                                                                uiBuilder)));
      subMenuMonitoredWorkflowAll.setIcon(WorkflowModeHelper
          .getIcon(WorkflowMode.MONITORED_WORKFLOW));

      final MenuItemWithAction subMenuMonitoredWorkflowError =
          new MenuItemWithAction(
                                                                     WorkflowMode.MONITORED_WORKFLOW_ERROR
                                                                         .getLabel(),
                                                                     new MenuActionLink(
                                                                                        WorkflowModeHelper
                                                                                            .getUrl(
                                                                                                    WorkflowMode.MONITORED_WORKFLOW_ERROR,
                                                                                                    uiBuilder)));
      subMenuMonitoredWorkflowError.setIcon(WorkflowModeHelper
          .getIcon(WorkflowMode.MONITORED_WORKFLOW_ERROR));
      menu.addMenuItem(subMenuMonitoredWorkflowAll);
      menu.addMenuItem(subMenuMonitoredWorkflowError);

      // The All entry is checked for the plain monitored workflow mode, and the Error entry for
      // the error mode.
      if(currentMode.isMonitoredWorkflow())
      {
        subMenuMonitoredWorkflowAll.setChecked();
      }
      else if(currentMode.isMonitoredWorkflowError())
      {
        subMenuMonitoredWorkflowError.setChecked();
      }
    }
    return menu;
  }
  

  //===========================================================================
  public static Menu getHierarchyMenu(
                                       FunctionalCategory functionalCategory,
                                       String tableName,
                                       AdaptationTable table,
                                       UIBuilder uiBuilder)
  {    
    final Menu menu = new Menu();
    // The record selection group is added only when it is non-null and has items.
    MenuItemGroup selectActions     = MenuButtonUtils_Table.ACTION.getTableRecordSelectionMenuButtonGroup(functionalCategory,  uiBuilder);
    if(selectActions != null && !selectActions.isEmpty())
    {
      menu.addMenuItem(selectActions);
    }
    
    // The display group follows under the same rule, so a table with neither group gets an empty
    // menu.
    MenuItemGroup displayGroup     = MenuButtonUtils_Table.VIEW.getTableMenuButtonDisplayGroup(functionalCategory, tableName, uiBuilder);
    if(displayGroup != null && !displayGroup.isEmpty())
    {
      menu.addMenuItem(displayGroup);
    }
    return menu;
  }

}
