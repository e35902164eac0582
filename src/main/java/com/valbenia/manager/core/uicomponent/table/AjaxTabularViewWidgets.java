package com.valbenia.manager.core.uicomponent.table;

import com.onwbp.base.schema.view.DefaultViewProperties;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.UIRichComponentAppenderLocalized;
import com.onwbp.core.ui.component.menu.Menu;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptAdvanced;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand;
import com.onwbp.core.ui.component.menu.MenuActionLink;
import com.onwbp.core.ui.component.menu.MenuItemGroup;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.onwbp.core.ui.component.menu.MenuItemWithActionBridge;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.toolbar.PaginationItem;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.form.internal.MdwTable;
import com.valbenia.ui.form.widget.UIWidget;

/**
 * JavaScript widgets dedicated to tables.
 *
 */
public final class AjaxTabularViewWidgets {

  /**
   * Returns a {@link UIButtonSpecMenu} which gives access to the table "selection" + "sort" menus.
   * 
   * @param tableName
   *          the widget name of the table.
   * @param tableContext
   *          the tableContext
   * @param builder
   *          the builder
   * @return the "select and sort" menu button or {@code null} if menus are disabled.
   */

  public static final UIButtonSpecMenu getSelectAndSortMenuButton(String tableName, TableManagerContext tableContext, UIBuilder builder)
  {

    // Each part is added only when enabled. If neither is enabled the method returns null and no
    // button is built.
    Menu selectAndSortMenu = new Menu();

    ManagerDisplayContext displayContext = tableContext.getMainCfContext().getDisplayContext();
    boolean isRecordSelectionEnabled = displayContext.isDisplayingRecordSelection();

    // Advanced sort is never offered in a sub-table context, even if the display context allows
    // it.
    boolean isDisplayingAdvancedSort = displayContext.isDisplayingAdvancedSort() &&
	!tableContext.isSubTableContext();
    {

      // construct 'select' menu part

      if (isRecordSelectionEnabled)
      {

	MenuItemGroup selectMenuGroup = new MenuItemGroup(
	    UiMessages.get_UITableEditor_SelectAndSort_Selection_GroupLabel());

	// Every command names the table by its widget name. This must be the name the table is
	// registered under in EBX_AjaxTable.
	selectMenuGroup.addMenuItemWithAction(new MenuItemWithAction(
	    UiMessages.get_UITableEditor_SelectAndSort_Selection_SelectAllInPage(),
	    new MenuActionJavascriptCommand("EBX_AjaxTable.selectCurrentPage(\"" + tableName + "\");")));

	selectMenuGroup.addMenuItemWithAction(new MenuItemWithAction(
	    UiMessages.get_UITableEditor_SelectAndSort_Selection_SelectAllInView(),
	    new MenuActionJavascriptCommand("EBX_AjaxTable.selectAllRecords(\"" + tableName + "\");")));

	selectMenuGroup.addMenuItemWithAction(new MenuItemWithAction(
	    UiMessages.get_UITableEditor_SelectAndSort_Selection_UnselectAllInPage(),
	    new MenuActionJavascriptCommand("EBX_AjaxTable.unselectCurrentPage(\"" + tableName + "\");")));

	MenuItemWithAction unselectAllMenuItem = new MenuItemWithAction(
	    UiMessages.get_UITableEditor_SelectAndSort_Selection_UnselectAll(),
	    new MenuActionJavascriptCommand("EBX_AjaxTable.unselectAllRecords(\"" + tableName
		+ "\");"));
	unselectAllMenuItem.setDescriptionInADocumentationPane(UiMessages
	    .get_UITableEditor_SelectAndSort_Selection_UnselectAll_Tooltip());
	selectMenuGroup.addMenuItemWithAction(unselectAllMenuItem);

	selectAndSortMenu.addMenuItem(selectMenuGroup);
      }
    }

    if (isDisplayingAdvancedSort)
    {

      // construct 'sort' menu part
      String resetSortRequestLink = builder.getRequestLink(MainEventNames.table_manageSortCriteria_reset);
      // The reset link is published as a client constant and is also used by the reset item below.
      // The constant is emitted only when advanced sort is displayed.
      builder.addJS_cr("EBX_AjaxTable.constants.resetSortRequestLink = \"" + resetSortRequestLink + "\";");

      // sort by relevance (boolean)

      MenuActionJavascriptAdvanced toggleSortByRelevancyMenuAction = new MenuActionJavascriptAdvanced(
	  "EBX_AjaxTable.toggleSortByRelevancy");
      toggleSortByRelevancyMenuAction.setId("ebx_ToggleSortByRelevancyMenuAction");
      MenuItemWithAction sortByRelevancy = new MenuItemWithAction(
	  UiMessages.get_UITableEditor_View_Sort_Relevancy(),
	  toggleSortByRelevancyMenuAction);

      // The item appears only while the client predicate holds. The predicate is evaluated against
      // the current advanced search state, so its visibility is decided in the browser.
      MenuItemWithActionBridge.setDisplayPredicate(sortByRelevancy, "EBX_AjaxTable" +
	  ".isSortableByRelevancy(\""
	  + tableName + "\", EBX_AdvancedSearch.state)");

      // The item stays enabled here because whether it is shown is left to the display predicate
      // above.
      sortByRelevancy.setDisabled(false);

      // "manage" criteria window
      MenuItemWithAction sortCriteriaManagement = new MenuItemWithAction(
	  UiMessages.get_UITableEditor_View_Sort_Manage(),
	  new MenuActionJavascriptCommand(
	      UIInternalPopupFactory
	      .get(
		  builder.getRequestLink(MainEventNames.table_manageSortCriteria),
		  780,
		  340)));

      // reset criteria
      MenuItemWithAction reset = new MenuItemWithAction(
	  UiMessages.get_UICommon_Button_Reset(), new MenuActionLink(
	      resetSortRequestLink));

      // With a selection part present, the sort items are grouped under a title to separate them
      // from the selection group. Otherwise they are added at the top level.
      if (isRecordSelectionEnabled)
      {
	MenuItemGroup sortGroup = new MenuItemGroup(UiMessages.get_UITableEditor_View_Sort_Title());
	sortGroup.addMenuItemWithAction(sortByRelevancy);
	sortGroup.addMenuItemWithAction(sortCriteriaManagement);
	sortGroup.addMenuItemWithAction(reset);
	selectAndSortMenu.addMenuItem(sortGroup);
      }
      else
      {
	selectAndSortMenu.addMenuItem(sortByRelevancy);
	selectAndSortMenu.addMenuItem(sortCriteriaManagement);
	selectAndSortMenu.addMenuItem(reset);
      }

    }

    if (selectAndSortMenu.isEmpty())
    {
      return null; // disabled
    }

    // Create button.
    UserMessage buttonLabel;
    // The label follows the content. Without selection the menu holds only sort items.
    if (isRecordSelectionEnabled)
    {
      buttonLabel = UiMessages.get_UITableEditor_SelectAndSort_Menu_Tooltip();
    }
    else
    {
      buttonLabel = UiMessages.get_UITableEditor_View_Sort_Title();
    }
    UIButtonSpecMenu ret = new UIButtonSpecMenu(buttonLabel, selectAndSortMenu);
    // The id is derived from the table name, e.g. "orders" gives "orders_selectAndSortMenuButton".
    ret.setId(tableName + "_selectAndSortMenuButton");
    ret.setButtonLayout(UIButtonLayout.ICON_ONLY);
    ret.setButtonIcon(UIButtonIcon.HAMBURGER_MENU);

    return ret;
  }

  /**
   * @param tableName
   *          the widget name of the table.
   * @param builder
   *          the builder.
   * @return the page report component.
   */
  public static final UIRichComponentAppender buildPageReportNoMenu(String tableName, UIBuilder builder)
  {
    return buildPageReportInternal(tableName, false, builder);
  }

  /**
   * @param tableName
   *          the widget name of the table.
   * @param builder
   *          the builder.
   * @return the page report component.
   */
  public static final UIRichComponentAppender buildPageReport(String tableName, UIBuilder builder)
  {
    return buildPageReportInternal(tableName, true, builder);
  }

  /**
   * @param tableName
   *          the widget name of the table.
   * @param enableMenu
   *          'true' if the page size menu has to be displayed. 'false' it is only informative.
   * @param builder
   *          the builder.
   * @return the page report component.
   */
  private static final UIRichComponentAppender buildPageReportInternal(String tableName, boolean enableMenu, UIBuilder builder)
  {

    // The label first shows the query-disabled message. The span id is registered at the end so
    // the client script can replace that text.
    UIRichComponentAppender ret = new UIRichComponentAppender();

    // Compute various id.
    String pageReportId = builder.getNewUniqueId();

    // Build page report label.
    String pageReportLabel = "<span id=\"" + pageReportId + "\">"
	+ UiMessages.get_Pagination_QueryDisabled().formatMessage(builder.getLocale()) + "</span>";

    if (enableMenu)
    {
      // In menu mode, a missing table context or an applied hierarchy returns an empty appender.
      // No label is shown and nothing is registered, unlike the non-menu path, which always
      // renders.
      TableManagerContext tableManagerContext = ManagerContext.getManagerContext(builder).getTableManagerContext(
	  tableName);
      // no table context: nothing displayed
      if (tableManagerContext == null)
      {
	return ret;
      }
      // nothing displayed when a hierarchy is applied
      if (tableManagerContext.getViewsContext().isHierarchyApplied())
      {
	return ret;
      }

      // The button id is passed into the page-size and compute-size commands so the client can
      // update this button's label.
      String buttonID = builder.getNewUniqueId();

      // Then define menu.
      Menu menu = new Menu();
      MenuItemGroup group = getPageSizeMenuItemGroup(tableName, buttonID, ManagerContext.getManagerContext(builder), builder);
      menu.addMenuItem(group);

      // Add compute size action when requested
      MenuActionJavascriptCommand computePageReport = new MenuActionJavascriptCommand(
	  "EBX_AjaxTable.computeSize(\"" + tableName + "\",\"" + buttonID + "\");");
      MenuItemWithAction computeSizeItem = new MenuItemWithAction(UiMessages.get_Pagination_Action_ComputeSize(),
	  computePageReport);
      // "Compute size" is shown only while the client does not yet know the full table size.
      MenuItemWithActionBridge.setDisplayPredicate(computeSizeItem, "EBX_AjaxTable.isTableFullSizeUnknown");
      menu.addMenuItem(computeSizeItem);

      UIButtonSpec button = new UIButtonSpecMenu(UserMessage.createInfo(pageReportLabel), menu);
      button.setRelief(UIButtonRelief.FLAT);
      button.setId(buttonID);
      // The label is raw span HTML. If it were escaped, the tags would appear as text and the span
      // id would be lost.
      UIButtonSpecBridge.setLabelEscapingDisabled(button);
      builder.addButtonInRCA(button, ret);
    }
    else
    {
      ret.appendHTML(pageReportLabel);
    }

    // register this table report to Javascript engine.
    ret.appendJS("EBX_AjaxTable.registerPageReport(\"").appendJS(tableName).appendJS("\", \"").appendJS(
	pageReportId).appendJS("\");");

    return ret;
  }

  /**
   * Returns the menu with the various pagination options.
   * 
   * @param tableName
   *          the widget name of the table.
   * @param buttonID
   *          the id of the page report button.
   * @param managerContext
   *          the current manager context.
   * @param builder
   *          the builder.
   * @return the displayable menu.
   */
  private static final MenuItemGroup getPageSizeMenuItemGroup(String tableName,
      String buttonID,
      ManagerContext managerContext,
      UIBuilder builder)
  {

    // The caller must already have checked that a table context exists for this name, because it
    // is dereferenced without a check.
    MenuItemGroup group = new MenuItemGroup(UiMessages.get_UITableEditor_View_Show_Title());

    TableManagerContext tableManagerContext = managerContext.getTableManagerContext(tableName);

    // The value is -1 when no association-specific page size applies.
    int specificPagin = getSpecificPagin(tableManagerContext);

    // The index is the item's position in the pagination list and is sent to the client along with
    // the size.
    int index = 0;
    for (PaginationItem item : tableManagerContext.getPaginationItems(specificPagin))
    {
      addPageSizeItem(tableName, buttonID, group, item, index);
      index++;
    }

    return group;
  }


  private static void addPageSizeItem(String tableName,
      String buttonID,
      MenuItemGroup group,
      PaginationItem paginItem,
      int index)
  {
    int pageSize = paginItem.getPageSize();

    // For example, page size 50 at index 2 gives EBX_AjaxTable.setNewPageSize("orders", 50,"btn1",
    // 2).
    MenuItemWithAction subMenuItem = new MenuItemWithAction(UiMessages
	.get_UITableEditor_View_Show_Qty(String.valueOf(pageSize)),
	new MenuActionJavascriptCommand("EBX_AjaxTable.setNewPageSize(\"" + tableName
	    + "\", " + pageSize + ",\"" + buttonID + "\", " + index + ");"));

    // Only the item flagged as selected gets a check mark.
    if (paginItem.isSelected())
    {
      subMenuItem.setChecked();
    }

    group.addMenuItemWithAction(subMenuItem);
  }


  // page size set on the table widget of an association, or -1
  private static int getSpecificPagin(TableManagerContext tableManagerContext)
  {
    // Only sub-table contexts can carry a page size. It comes from the association node's default
    // view, and only when that widget is an MdwTable with a page size set.
    if (tableManagerContext.isSubTableContext())
    {
      SubTableManagerContext subTableManagerContext = (SubTableManagerContext) tableManagerContext;
      DefaultViewProperties defaultViewProperties = subTableManagerContext.getAssociationNode().getDefaultViewProperties();
      if (defaultViewProperties != null)
      {
	UIWidget widget = defaultViewProperties.getWidget();
	// isInstance is false for a null widget, so no separate null check is needed.
	if (MdwTable.class.isInstance(widget))
	{
	  MdwTable mdw = (MdwTable) widget;
	  Integer pageSize = mdw.getPageSize();
	  if (pageSize != null)
	  {
	    return pageSize;
	  }
	}
      }
    }
    return -1;
  }

  /**
   * Builds the specified 'first page' button.
   * 
   * @param tableName
   *          the widget name of the table.
   * @param isFlat
   *          whether the button has a flat relief.
   * @param builder
   *          the builder.
   * @return the UIRichComponentAppender for the button.
   */
  public static final UIRichComponentAppender buildFirstPageButton(String tableName, boolean isFlat, UIBuilder builder)
  {

    UIRichComponentAppender ret = new UIRichComponentAppender();

    // Compute various id.
    String firstButtonId = builder.getNewUniqueId();

    // Create and add button.
    UIButtonSpecJSAction first = new UIButtonSpecJSAction(CommonMessages.get__general_Page_First(), "EBX_AjaxTable.gotoFirstPage(\""
	+ tableName + "\");");
    first.setId(firstButtonId);
    first.setButtonLayout(UIButtonLayout.ICON_ONLY);
    if (isFlat)
    {
      first.setRelief(UIButtonRelief.FLAT);
    }
    first.setButtonIcon(UIButtonIcon.PAGING_FIRST);
    // The button is always rendered disabled. Enabling it is left to the client script it is
    // registered with.
    first.setDisabled(true);
    builder.addButtonInRCA(first, ret);

    // register first button to Javascript engine.
    ret.appendJS("EBX_AjaxTable.registerFirstButton(\"").appendJS(tableName).appendJS("\", \"").appendJS(
	firstButtonId).appendJS("\");");

    return ret;
  }

  /**
   * Builds the specified 'previous page' button.
   * 
   * @param tableName
   *          the widget name of the table.
   * @param isFlat
   *          whether the button has a flat relief.
   * @param builder
   *          the builder.
   * @return the UIRichComponentAppender for the button.
   */
  public static final UIRichComponentAppender buildPreviousPageButton(String tableName, boolean isFlat, UIBuilder builder)
  {
    UIRichComponentAppender ret = new UIRichComponentAppender();

    // Compute various id.
    String previousButtonId = builder.getNewUniqueId();

    // Create and add button.
    UIButtonSpecJSAction previous = new UIButtonSpecJSAction(CommonMessages.get__general_Page_Previous(), "EBX_AjaxTable.gotoPreviousPage(\""
	+ tableName + "\");");
    previous.setId(previousButtonId);
    if (isFlat)
    {
      previous.setRelief(UIButtonRelief.FLAT);
    }
    previous.setButtonLayout(UIButtonLayout.ICON_ONLY);
    previous.setButtonIcon(UIButtonIcon.PAGING_PREVIOUS);
    previous.setDisabled(true);
    builder.addButtonInRCA(previous, ret);

    // register previous button to Javascript engine.
    ret.appendJS("EBX_AjaxTable.registerPreviousButton(\"").appendJS(tableName).appendJS("\", \"").appendJS(
	previousButtonId).appendJS("\");");

    return ret;
  }

  /**
   * Builds the specified 'next page' button.
   * 
   * @param tableName
   *          the widget name of the table.
   * @param isFlat
   *          whether the button has a flat relief.
   * @param builder
   *          the builder.
   * @return the UIRichComponentAppender for the button.
   */
  public static final UIRichComponentAppender buildNextPageButton(String tableName, boolean isFlat, UIBuilder builder)
  {

    UIRichComponentAppender ret = new UIRichComponentAppender();

    // Compute various id.
    String nextButtonId = builder.getNewUniqueId();

    // Create and add button.
    UIButtonSpecJSAction next = new UIButtonSpecJSAction(CommonMessages.get__general_Page_Next(), "EBX_AjaxTable.gotoNextPage(\""
	+ tableName + "\");");
    next.setId(nextButtonId);
    if (isFlat)
    {
      next.setRelief(UIButtonRelief.FLAT);
    }
    next.setButtonLayout(UIButtonLayout.ICON_ONLY);
    next.setButtonIcon(UIButtonIcon.PAGING_NEXT);
    next.setDisabled(true);
    builder.addButtonInRCA(next, ret);

    // register next button to Javascript engine.
    ret.appendJS("EBX_AjaxTable.registerNextButton(\"").appendJS(tableName).appendJS("\", \"").appendJS(
	nextButtonId).appendJS("\");");

    return ret;
  }

  /**
   * Builds the specified 'last page' button.
   * 
   * @param tableName
   *          the widget name of the table.
   * @param isFlat
   *          whether the button has a flat relief.
   * @param builder
   *          the builder.
   * @return the UIRichComponentAppender for the button.
   */
  public static final UIRichComponentAppender buildLastPageButton(String tableName, boolean isFlat, UIBuilder builder)
  {
    UIRichComponentAppender ret = new UIRichComponentAppender();

    // Compute various id.
    String lastButtonId = builder.getNewUniqueId();

    // Create and add button.
    UIButtonSpecJSAction last = new UIButtonSpecJSAction(CommonMessages.get__general_Page_Last(), "EBX_AjaxTable.gotoLastPage(\""
	+ tableName + "\");");
    last.setId(lastButtonId);
    if (isFlat)
    {
      last.setRelief(UIButtonRelief.FLAT);
    }
    last.setButtonLayout(UIButtonLayout.ICON_ONLY);
    last.setButtonIcon(UIButtonIcon.PAGING_LAST);
    last.setDisabled(true);
    builder.addButtonInRCA(last, ret);

    // register last button to Javascript engine.
    ret.appendJS("EBX_AjaxTable.registerLastButton(\"").appendJS(tableName).appendJS("\", \"").appendJS(
	lastButtonId).appendJS("\");");

    return ret;
  }

  /**
   * Displays number of occurrences selected on this table.
   * 
   * @param tableName
   *          the widget name of the table.
   * @param nbOccurrencesSelected
   *          the nbOccurrencesSelected.
   * @param builder
   *          the builder.
   * @return the selection report component.
   */
  public static final UIRichComponentAppender buildSelectionReport(
      String tableName,
      int nbOccurrencesSelected,
      UIBuilder builder)
  {

    // The report is made of three spans under one base id: baseId_Number, baseId_LabelOne and
    // baseId_LabelMany. The client derives these from the registered base id, so the suffixes must
    // match.
    UIRichComponentAppenderLocalized ret = new UIRichComponentAppenderLocalized(builder.getDisplayPolicy());

    // Compute various id.
    String baseId = builder.getNewUniqueId();

    ret.appendHTML("<span id=\"").appendHTML(baseId).appendHTML("\">");
    {
      // Print number of occurrences selected
      ret.appendHTML("<span");
      ret.appendHTML(" id=\"").appendHTML(baseId + "_Number").appendHTML("\"");
      ret.appendHTML(" class=\"" + UICSSConstants.WORKSPACE.TABLE.TABLE_SELECTION_NUMBER + "\"");
      ret.appendHTML(">");
      // A count of zero leaves the number span empty.
      if (nbOccurrencesSelected > 0)
      {
	ret.appendHTML(builder.getDisplayPolicy().formatTypeLong(
	    nbOccurrencesSelected));
      }
      ret.appendHTML("</span>");

      String styleOne = "";
      String styleMany = "";
      // Visibility rules: 0 hides both labels, 1 shows "one", and more than 1 shows "many" (e.g. 3
      // gives "3" followed by the many label). A negative count takes the last branch.
      if (nbOccurrencesSelected == 0)
      {
	styleOne = " style=\"display: none;\"";
	styleMany = " style=\"display: none;\"";
      }
      else if (nbOccurrencesSelected > 1)
      {
	styleOne = " style=\"display: none;\"";
      }
      else
      {
	styleMany = " style=\"display: none;\"";
      }

      {
	// Suffix "one" occurrence selected
	ret.appendHTML("<span");
	ret.appendHTML(" id=\"").appendHTML(baseId + "_LabelOne").appendHTML("\"");
	ret.appendHTML(styleOne);
	ret.appendHTML(">");
	ret.appendHTML(" ");
	ret.appendHTML(UiMessages.get_UITableEditor_Action_Selected_One());
	ret.appendHTML("</span>");
      }

      {
	// Suffix "many" occurrences selected
	ret.appendHTML("<span");
	ret.appendHTML(" id=\"").appendHTML(baseId + "_LabelMany").appendHTML("\"");
	ret.appendHTML(styleMany);
	ret.appendHTML(">");
	ret.appendHTML(" ");
	ret.appendHTML(UiMessages.get_UITableEditor_Action_Selected_Many());
	ret.appendHTML("</span>");
      }
    }
    // Unlike the other builders here, registration goes into the builder's JavaScript rather than
    // into the returned appender.
    ret.appendHTML("</span>");

    // Register select report to AJAX table engine.
    builder.addJS("EBX_AjaxTable.registerSelectReport(\"").addJS(tableName).addJS("\", \"").addJS(
	baseId).addJS("\");");

    return ret;
  }

}
