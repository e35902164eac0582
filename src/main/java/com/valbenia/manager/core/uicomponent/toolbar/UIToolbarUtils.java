package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.menu.Menu;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.menubutton.MenuButtonUtils;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UIButtonSpecMenuBridge;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.ui.toolbar.internal.ToolbarUtils;

public final class UIToolbarUtils
  {
    /**
     * Build an Actions Menu Button with the specified menu items.
     * @param menuButtonItemContainer Menu items corresponding to this menu.
     * @param builder The builder.
     * @return A Menu button.
     */
    public static UIButtonSpecMenu getActionsMenu(Menu menuButtonItemContainer, UIBuilder builder)
    {
      return getMenuButton(menuButtonItemContainer, UiMessages.get_Button_Actions(), builder);
    }

   
    /**
     * Build a Menu button with the specified menu items and the button label.
     * @param menuButtonItemContainer Menu items corresponding to this menu.
     * @param buttonId Id of the button, which will be placed in the DOM.
     * @param buttonLabel A label for this button.
     * @param builder The builder.
     * @return A Menu button.
     */
    public static UIButtonSpecMenu getMenuButton(Menu menuButtonItemContainer, String buttonId, UserMessage buttonLabel, UIBuilder builder)
    {
      // Passing null for fixedWidth keeps the default width instead of forcing it to false.
      return getMenuButton(menuButtonItemContainer, buttonId, buttonLabel, builder, null);
    }

   
    /**
     * Build a Menu button with the specified menu items and the button label.
     * @param menuButtonItemContainer Menu items corresponding to this menu.
     * @param buttonId Id of the button, which will be placed in the DOM.
     * @param buttonLabel A label for this button.
     * @param builder The builder.
     * @param fixedWidth Specifies if the button has a fixed width option.
     * @return A Menu button.
     */
    public static UIButtonSpecMenu getMenuButton(Menu menuButtonItemContainer, String buttonId, UserMessage buttonLabel, UIBuilder builder, boolean fixedWidth)
    {
      // Boxed so the private overload can tell an explicit choice apart from a null meaning no
      // setting.
      return getMenuButton(menuButtonItemContainer, buttonId, buttonLabel, builder, Boolean.valueOf(fixedWidth));
    }

   
    /**
     * Private method to build a Menu button with the specified menu items and the button label.
     * @param menuButtonItemContainer Menu items corresponding to this menu.
     * @param buttonId Id of the button, which will be placed in the DOM. 
     * Might be <code>null</code>.
     * @param buttonLabel A label for this button.
     * @param builder The builder.
     * @param fixedWidth Specifies if the button has a fixed width option. 
     * Might be <code>null</code>.
     * @return A Menu button, or <code>null</code> if there are no menu items.
     */
    private static UIButtonSpecMenu getMenuButton(Menu menuButtonItemContainer, String buttonId, UserMessage buttonLabel, UIBuilder builder, Boolean fixedWidth)
    {
      // An empty or null menu yields no button at all, so callers must handle a null return
      // instead of showing an empty menu.
      if(menuButtonItemContainer == null || menuButtonItemContainer.isEmpty())
      {
        return null;
      }
      UIButtonSpecMenu ret = new UIButtonSpecMenu(buttonLabel, menuButtonItemContainer);
      if (buttonId != null)
      {
        ret.setId(buttonId);
      }
      // A null width leaves the menu's own default in place; only an explicit Boolean from the
      // public overload changes it.
      if (fixedWidth != null)
      {
        UIButtonSpecMenuBridge.setFixedWidth(ret, fixedWidth.booleanValue());
      }
      return ret;
    }

    /**
     * Build a Menu button with the specified menu items and the button label.
     * @param menuButtonItemContainer Menu items corresponding to this menu.
     * @param buttonLabel A label for this button.
     * @param builder The builder.
     * @return A Menu button.
     */
    public static UIButtonSpecMenu getMenuButton(Menu menuButtonItemContainer, UserMessage buttonLabel, UIBuilder builder)
    {
      // No id is set, so the button carries whatever id UIButtonSpecMenu gives by default.
      return getMenuButton(menuButtonItemContainer, null, buttonLabel, builder);
    }

    /**
     * <p>
     * This method created the "Grid Edit" button. 
     * </p>
     * 
     * @param aTable The table adaptation that will be edit
     * @param builder The builder
     * @return The button
     */
    public static UIButtonSpec getGridEditActionButton(AdaptationTable aTable, UIBuilder builder)
    {
      // Right to edit
      final UsdService gridEditService = builder.getServiceManager().getServiceForContext(null, ServiceKeyInternal.GRID_EDIT, ServiceInvocationContextFactory.createContextForTable(aTable, builder.getSession(), ToolbarLocation.TABLE_VIEW_TOP));
      // A null service means the user may not grid-edit this table here, so no button is offered
      // and callers must accept null.
      if(gridEditService == null){
        return null;
      }
      
      // The link starts the service with the current selection, so the service lookup above
      // decides only visibility, not what gets edited.
      String gridEditLink = builder.getLinkFactory().getLinkForService(MainEventNames.serviceStartWithSelection,ServiceKeyInternal.GRID_EDIT);
      UIButtonSpecLink button = new UIButtonSpecLink(UiMessages.get_UITableEditor_GridEdit_Label(), gridEditLink);
      
	  button.setButtonIcon(UIButtonIcon.EDIT);
	  button.setButtonLayout(UIButtonLayout.ICON_ONLY);
      return button ;
    }
    
    /**
     * <p>
     * This method created the "Grid Edit" button. 
     * </p>
     * 
     * @param aTable The table adaptation that will be edit
     * @param requestOnTableView The request corresponding to the filter applied on this table
     * @param requestOnSelectedRecords The request corresponding to the list of selected records
     * @param builder The builder
     * @return The button
     */
    public static UIButtonSpec getGridEditActionButton(AdaptationTable aTable, Request requestOnTableView, Request requestOnSelectedRecords, UIBuilder builder)
    {
      // Right to edit
      final UsdService gridEditService = builder.getServiceManager().getServiceForContext(null, ServiceKeyInternal.GRID_EDIT, ServiceInvocationContextFactory.createContextForTable(aTable, builder.getSession(),  requestOnTableView, requestOnSelectedRecords, ToolbarLocation.TABLE_VIEW_TOP));
      // Same rule as the other overload, but the check also sees the filtered view and the
      // selected records, so a service may refuse based on them.
      if(gridEditService == null){
        return null;
      }
      
      String gridEditLink = builder.getLinkFactory().getLinkForService(MainEventNames.serviceStartWithSelection,ServiceKeyInternal.GRID_EDIT);
      UIButtonSpecLink button = new UIButtonSpecLink(UiMessages.get_UITableEditor_GridEdit_Label(), gridEditLink);
      button.setButtonIcon(UIButtonIcon.EDIT);
      button.setButtonLayout(UIButtonLayout.ICON_ONLY);
      return button ;
    }
    
    /**
     * A method to add the open filter button in the toolbar
     * 
     * @param aTable
     * @param tableName
     * @param componentIndex
     * @param managerContext
     * @param builder
     * @param toolbar
     */
    protected static void addOpenFiltersButton(AdaptationTable aTable, String tableName, int componentIndex, ManagerContext managerContext, UIBuilder builder, CtbUIToolbar toolbar)
    {
      TableManagerContext tableManagerContext=managerContext.getTableManagerContext(tableName);
      // Without a context for this table there is nowhere to route the filter popup, so the
      // toolbar is left untouched.
      if(tableManagerContext==null){
        return;
      }

       // The group start and end calls must stay paired around the button, otherwise the
       // right-hand group stays open.
       toolbar.addButtonGroupStartToTheRight();

       UIHttpManagerComponent factory = UIHttpManagerComponentBridge.createWebComponentForSubSession(builder);
       factory.selectNode(
                        aTable.getContainerAdaptation(),
                        aTable.getTableNode().getPathInAdaptation());
         factory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
         // Closing the modal refreshes the parent table, so the applied filter shows in the list
         // at once.
         factory.setRedirectionURI(
                        UICSSCatalog.getUniqueModalCloseAndRefreshParentTable(tableName, builder));


       // The page index and component index let the popup find the table component it came from,
       // so componentIndex must match the caller's position in the component list.
       SncSpecificParameter sncSpecificParameter
                         = new SncSpecificParameter(
                              tableName,
                              SncSpecificParameter.SncAction.OPEN_FILTERS,
                              builder.getNewPageIndex(),
                              componentIndex, // component list index
                              builder.getUserSession().getPathInHttpSession() );
      // The parameters are attached before the URI is read below; reading the URI first would lose
      // them.
      sncSpecificParameter.addToWebComponent(factory);

      UIButtonSpecJSAction button = new UIButtonSpecJSAction(
        UiMessages.get_UITableEditor_Filters(),
        UIInternalPopupFactory.getLargeSizeHostedClose(factory.getURIWithParameters()));
      button.setButtonIcon(UIButtonIcon.FILTER);
      button.setRelief(UIButtonRelief.FLAT);
	  button.setButtonLayout(UIButtonLayout.ICON_ONLY);
      
      toolbar.addToolToTheRight(button);

      toolbar.addButtonGroupEndToTheRight();
    }
    
    /**
     * <p>
     * This method creates the "Grid Edit" button.
     * </p>
     * 
     * @param aTable The table that will be edited
     * @param associationNode The node corresponding to the Path of the association to the table in the model
     * @param sourceRecord The source record from which the association to the current table exists
     * @param viewPublicationName
     * @param tableName
     * @param componentIndex
     * @param builder
     * @return The button
     */
    public static UIButtonSpec getSncGridEditActionButton(AdaptationTable aTable, TNode associationNode, Adaptation sourceRecord, Request requestOnTableView, Request requestOnSelectedRecord, String viewPublicationName, String tableName, int componentIndex,UIBuilder builder)
    {
      // Right to edit
      final UsdService gridEditService = builder.getServiceManager().getServiceForContext(null, ServiceKeyInternal.SNC_GRID_EDIT, ServiceInvocationContextFactory.createContextForAssociation(aTable, associationNode, sourceRecord, requestOnTableView, requestOnSelectedRecord, builder.getSession(), ToolbarLocation.TABLE_VIEW_TOP));
      // SNC_GRID_EDIT is checked against the association context, so rights follow the source
      // record and association, not the table alone.
      if(gridEditService == null){
        return null;
      }
      UIHttpManagerComponent factory = UIHttpManagerComponentBridge.createWebComponentForSubSession(builder);
      factory.selectNode(
                      aTable.getContainerAdaptation(),
                      aTable.getTableNode().getPathInAdaptation());
      // The popup opens with the caller's view publication, so the grid matches the columns the
      // user sees.
      factory.setViewPublication(viewPublicationName);
      factory.setService(ServiceKeyInternal.SNC_GRID_EDIT);  
      factory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
      factory.setRedirectionURI(
                      UICSSCatalog.getUniqueModalCloseAndRefreshParentTable( tableName, builder));

      SncSpecificParameter sncSpecificParameter
                      = new SncSpecificParameter(
                              tableName,
                              SncSpecificParameter.SncAction.GRID_EDIT,
                              builder.getNewPageIndex(),
                              componentIndex, // component list index
                              builder.getUserSession().getPathInHttpSession());
      // Must run before getURIWithParameters so the popup URI carries the association parameters.
      sncSpecificParameter.addToWebComponent(factory);
      
      // The JS action wraps the popup with the localized label and the table name so the popup is
      // tied to this table's component.
      final UIButtonSpecJSAction button = new UIButtonSpecJSAction(UiMessages.get_UITableEditor_GridEdit_Label(),ToolbarUtils.buildJSMenuActionForTable(builder.getMessageLocalized(UiMessages.get_UITableEditor_GridEdit_Label()),
        UIInternalPopupFactory.getLargeSizeHostedClose(factory.getURIWithParameters()), tableName, null, 0, true));
      button.setButtonIcon(UIButtonIcon.EDIT);
      button.setRelief(UIButtonRelief.FLAT);
	  button.setButtonLayout(UIButtonLayout.ICON_ONLY);
      
      return button ;
    }
    
    /**
   * This method have to be used in Hierarchy facades to display hierarchy related actions
   * (to target sub-nodes, siblings or parent hierarchy nodes) via a menu Button.
   * @param managerContext The manager context
   * @param builder The builder
   *
   * @return The hierarchy menu related to manager context.
   */
  public static UIButtonSpec getHierarchyActionsMenuButton(ManagerContext managerContext, UIBuilder builder)
  {
    final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    // Hierarchy actions need a current table; outside a table context no button is shown.
    if(tableManagerContext==null){
      return null;
    }
    return getHierarchyActionsMenuButton(managerContext.getSelectedFunctionalCategory(),tableManagerContext.getTableName(), tableManagerContext.getTable(), builder);
  }
  

  /**
   * This method have to be used in Hierarchy facades to display hierarchy related actions
   *  (to target sub-nodes, siblings or parent hierarchy nodes) via a menu Button.
   * This method builds a menu button for a Hierarchy Services (Hierarchy view or Hierarchy Actions).
   *
   * @param functionalCategory
   * @param tableName
   * @param table
   * @param builder
   * @return The hierarchy menu
   */
  public static UIButtonSpec getHierarchyActionsMenuButton(final FunctionalCategory functionalCategory,
    final String tableName, final AdaptationTable table, final UIBuilder builder)
  {
    final Menu hierarchyMenu =MenuButtonUtils.getHierarchyMenu(functionalCategory,tableName,table,builder);
    // Same rule as getMenuButton: no items means no button, and callers must handle null.
    if(hierarchyMenu==null || hierarchyMenu.isEmpty()) return null;
    // The tooltip message serves as the label, since the button is shown as an icon only.
    final UIButtonSpecMenu ret = new UIButtonSpecMenu(UiMessages.get_UITableEditor_SelectAndDisplay_Menu_Tooltip(), hierarchyMenu);
	ret.setButtonIcon(UIButtonIcon.HAMBURGER_MENU);
	ret.setButtonLayout(UIButtonLayout.ICON_ONLY);
    return ret;
  }

}
