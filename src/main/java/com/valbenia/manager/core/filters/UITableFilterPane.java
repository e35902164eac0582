/*
 * Renders a table's filter pane as HTML: an outer div with a title bar and a quick-access menu
 * button, then one collapsible form block for each filter wrapper from the table context that is
 * not excluded, and finally a set of JavaScript constants. Each block has a title bar (an
 * expand/collapse switch, an optional apply/remove checkbox and the filter label) and a body. The
 * body holds a hidden filter-index input, the filter's own editor and a footer of buttons and
 * action menus. Element ids are built from the filter ID plus the suffix constants below, so the
 * page scripts called by the buttons can find the same elements. The only instance state is the
 * optional pane id, which setId must set before doResponse runs.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.adaptation.uifacade.CfNodeHolderForUpdate;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.menu.Menu;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand;
import com.onwbp.core.ui.component.menu.MenuActionLink;
import com.onwbp.core.ui.component.menu.MenuItem;
import com.onwbp.core.ui.component.menu.MenuItemGroup;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.onwbp.front.Dispatcher;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssTableSettings;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.manager.core.uicomponent.UICSSComponents;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.form.UIFormRequest;
import com.valbenia.manager.core.uicomponent.main.UICommonAdaptationUtils;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.core.uicomponent.toolbar.UIToolbarHelper;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditorComponent;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecJSActionSwitch;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.UITableFilterContextBridge;
import com.valbenia.ui.UITableFilterResponseContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Generates the UI for a table filter pane, including the title bar, and content for each filter
 * block.<br>
 * Requires JS for buttons events and filter blocks expand/collapse.
 */
public final class UITableFilterPane extends UIPageComponent {
  /**
   * Each element id is the filter ID followed by one of these suffixes; for example, filter ID
   * "f3" gives "f3_filterBlock" and "f3_applyButton". The public suffixes can be read from outside
   * this class.
   */
  private static final String FILTER_BLOCK_SUFFIX = "_filterBlock";
  private static final String FILTER_EXPAND_COLLAPSE_BUTTON_SUFFIX = "_filterExpandCollapse";
  public static final String FILTER_FORM_SUFFIX = "_filterForm";
  public static final String FILTER_CONTENT_SUFFIX = "_filterContent";
  public static final String BUTTON_FIND_NEXT_SUFFIX = "_findNextButton";
  public static final String BUTTON_FIND_PREVIOUS_SUFFIX = "_findPreviousButton";
  public static final String BUTTON_APPLY_SUFFIX = "_applyButton";
  public static final String BUTTON_CANCEL_SUFFIX = "_cancelButton";
  public static final String BUTTON_SAVE_SUFFIX = "_saveButton";
  public static final String SSF_SAVE_BUTTONS_PANEL_SUFFIX = "_saveButtonsPanel";
  public static final String CHECKBOX_APPLY_SUFFIX = "_applyCheckbox";

  /**
   * HTML id written on the outer pane div; when it is null the div gets no id attribute.
   */
  private String id;

  /**
   * Generates the page component to render the table filters pane.
   *
   * @param aManagerContext context for this render phase containing the table and settings on it
   * @param uiBuilder tool used to build the HTML
   */
  @Override
  public void doResponse(ManagerContext aManagerContext, UIBuilder uiBuilder) {
    // Without a table context nothing is written, not even the JavaScript constants at the end.
    TableManagerContext tableManagerContext = aManagerContext.getTableManagerContext();
    if (tableManagerContext == null) {
      // no table displayed
      return;
    }
    CfNodeHolderForUpdate tableManagerNode = tableManagerContext.getTableNode();
    // The parameter name is the global CSS prefix followed by the table node's index from the
    // manager context, and it is passed to the editor lookup below.
    ParameterName pName =
        ParameterName.forName(
            UICSSCatalog.globalPrefix + aManagerContext.getIndexByNode(tableManagerNode));
    // This path is pushed on the builder so the editor and the filter renderers resolve relative
    // to the table node; the finally block pops it even if rendering throws or returns early,
    // which keeps the builder's path stack balanced.
    Path relativePath = UICommonAdaptationUtils.getPathToCNodeActualValue(tableManagerNode);
    MssTableSettings tableSettings = tableManagerContext.getTableSettings();
    try {
      uiBuilder.pushCurrentPath(relativePath);

      // Filters pane header
      UIComponentChangingValue editorComponent =
          aManagerContext
              .getUIPolicy()
              .getUIEditor(tableManagerNode.getTNode(), pName, relativePath, "", null, uiBuilder);

      // Returning here exits through the finally block, so the path is still popped, but
      // addJSConstants is skipped and no pane markup has been written yet.
      if (!UIBeanEditorComponent.class.isInstance(editorComponent)) {
        // can't use UITableFilterContextBridge.newResponseContext without UIBeanEditorComponent
        return;
      }

      // One response context, built from the bean editor and the current adaptation filter, is
      // shared by every filter block rendered below.
      UITableFilterResponseContext responseContext =
          UITableFilterContextBridge.newResponseContext(
              UIBeanEditorComponent.class.cast(editorComponent),
              tableSettings.getCurrentAdaptationFilter(),
              uiBuilder);

      // Outer pane div; it is closed after the filter list div, inside the try block.
      uiBuilder.add_cr().add("<div");
      if (this.id != null) {
        uiBuilder.addSafeAttribute("id", this.id);
      }
      uiBuilder.addSafeAttribute("class", UICSSConstants.WORKSPACE.TABLE.FILTER.PANE);
      uiBuilder.add(">");

      // Title
      uiBuilder.add_cr().add("<div");
      uiBuilder.addSafeAttribute("class", UICSSConstants.WORKSPACE.TABLE.FILTER.PANE_TITLE);
      uiBuilder.add(">");
      uiBuilder
          .add("<h3>")
          .add(UiMessages.get_UITableEditor_Filters())
          .add("</h3>");

      // Quick access menu
      Menu filtersQuickAccessMenu =
          UIToolbarHelper.getFiltersQuickAccessMenu(
              uiBuilder, aManagerContext, tableManagerContext);
      // The quick-access button shows only the vertical-more icon, with its menu arrow hidden.
      final UIButtonSpecMenu filtersQuickAccessButton =
          new UIButtonSpecMenu(
              UiMessages.get_UITableEditor_Filter_QuickFilterAccess(), filtersQuickAccessMenu);
      filtersQuickAccessButton.setCssClass("ebx_FilterPaneActions");
      filtersQuickAccessButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
      filtersQuickAccessButton.setButtonIcon(UIButtonIcon.MORE_VERT);
      filtersQuickAccessButton.setHideMenuArrow(true);
      uiBuilder.addButton(filtersQuickAccessButton);
      uiBuilder.add("</div>");

      // Filter list
      uiBuilder.add_cr().add("<div");
      uiBuilder.addSafeAttribute("id", UILayoutConstants.WORKSPACE.FILTER_BLOCK_LIST);
      uiBuilder.add(">");
      // The full wrapper list is passed on; addFiltersInFiltersPane decides which wrappers get a
      // block.
      List<ManagerFilterWrapper> uiTableFilters = tableManagerContext.getUiFilters();
      addFiltersInFiltersPane(uiTableFilters, tableManagerContext, uiBuilder, responseContext);
      uiBuilder.add_cr().add("</div>");

      uiBuilder.add_cr().add("</div>");
    } finally {
      uiBuilder.popCurrentPath();
    }

    // Runs only after a full render, because both early returns above leave the method before this
    // point.
    addJSConstants(uiBuilder);
  }

  /**
   * Writes one filter block: a div with id filterID + "_filterBlock" that wraps a form with id
   * filterID + "_filterForm", containing the title bar and then the body. The form's start and end
   * calls are paired inside this method, so everything between them is submitted with that form.
   */
  private void addTableFilterBlock(
      ManagerFilterWrapper tableFilter,
      TableManagerContext tableManagerContext,
      UIBuilder uiBuilder,
      UITableFilterResponseContext responseContext) {

    UITableFilter uiTableFilter = tableFilter.getUIPart();

    // The filter ID is the prefix for every element id in this block, and it is also the value of
    // the hidden tableFilterIndex input in the body.
    String filterIndex = tableFilter.getFilterID();
    final boolean isFilterApplied = tableFilter.isApplied();
    uiBuilder.add_cr().add("<div");
    uiBuilder.addSafeAttribute("id", filterIndex + FILTER_BLOCK_SUFFIX);
    uiBuilder.addSafeAttribute("class", UICSSConstants.WORKSPACE.TABLE.FILTER.BLOCK);
    uiBuilder.add(">");

    UIFormRequest uiFormRequest = new UIFormRequest();

    final String formId = filterIndex + FILTER_FORM_SUFFIX;
    uiFormRequest.setId(formId);
    uiFormRequest.doResponseStart(uiBuilder);

    // I. Title bar: expand/collapse button + filter title
    uiBuilder
        .add("<div")
        .add(" class=\"")
        .add(UICSSConstants.WORKSPACE.TABLE.FILTER.BLOCK_TITLE)
        .add("\"")
        .add(">");

    // The title's label points at the expand/collapse button through its id, which ties the whole
    // title text to that button.
    uiBuilder.add("<label").add(" for=\"").add(filterIndex + FILTER_EXPAND_COLLAPSE_BUTTON_SUFFIX).add("\"").add(">");
    final String contentId = filterIndex + FILTER_CONTENT_SUFFIX;
    // The switch carries two labels and two scripts, one for each state. For filter ID "f3" the
    // first script is ebx_tableFilter_collapse("f3_filterContent", "f3"); and the second is the
    // matching expand call.
    final UIButtonSpecJSActionSwitch expandCollapse =
        new UIButtonSpecJSActionSwitch(
            EbxMessages.get__general_Collapse(),
            EbxMessages.get__general_Expand(),
            "ebx_tableFilter_collapse(\"" + contentId + "\", \"" + filterIndex + "\");",
            "ebx_tableFilter_expand(\"" + contentId + "\", \"" + filterIndex + "\");");

    expandCollapse.setId(filterIndex + FILTER_EXPAND_COLLAPSE_BUTTON_SUFFIX);
    // Each switch state gets its own class string: the shared expand/collapse class plus either
    // the collapse or the expand small-button class.
    expandCollapse.setCssClass(
        UICSSConstants.WORKSPACE.TABLE.FILTER.EXPAND_COLLAPSE_BUTTON
            + " "
            + UICSSCatalog.BUTTONS.SMALL_BUTTON_SWITCH_COLLAPSE);
    expandCollapse.setCssClass2(
        UICSSConstants.WORKSPACE.TABLE.FILTER.EXPAND_COLLAPSE_BUTTON
            + " "
            + UICSSCatalog.BUTTONS.SMALL_BUTTON_SWITCH_EXPAND);
    expandCollapse.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
    expandCollapse.setRelief(UIButtonSpecBridge.FLAT_NO_BORDER);
    // The initial state is the negation of isOpen, the same flag that hides the body div further
    // down, so the button and the body start out consistent.
    expandCollapse.setInitialState(!tableFilter.isOpen());
    uiBuilder.addButton(expandCollapse);

    // A checkbox is written when the filter has something to apply and is not a view filter, and
    // always for a simple search filter. When a simple search filter has nothing to apply, its
    // checkbox is still written but hidden with visibility: hidden, so it keeps its place in the
    // layout.
    if ((uiTableFilter.hasFilterToApply() && !tableFilter.isViewFilter())
        || tableFilter.isSimpleSearchFilter()) {
      final String submitValueForCheckbox;
      final String tooltip;
      // An applied filter shows a checked box whose click sends the remove event, with a Remove
      // tooltip. Otherwise the box is unchecked and sends the apply event, with an Apply tooltip.
      if (isFilterApplied) {
        submitValueForCheckbox = FSMFilters.EVENTS.tableFilter_remove_wait.getString();
        tooltip = uiBuilder.getMessageLocalized(UiMessages.get_UICommon_Button_Remove());
      } else {
        submitValueForCheckbox = FSMFilters.EVENTS.tableFilter_apply_wait.getString();
        tooltip = uiBuilder.getMessageLocalized(UiMessages.get_UICommon_Button_Apply());
      }
      // 1. Add label
      uiBuilder.add("<label");
      final String aClass =
              "ebx_CheckboxButton_Label ebx_emptyLabel "
                      + UICSSConstants.WORKSPACE.TABLE.FILTER.APPLY_FILTER_CHECKBOX;
      uiBuilder.addSafeAttribute("class", aClass);
      // a simple filter with nothing to apply keeps its checkbox hidden
      if (tableFilter.isSimpleSearchFilter() && !uiTableFilter.hasFilterToApply()) {
        uiBuilder.add(" style=\"visibility: hidden;\"");
      }
      uiBuilder.add(">");

      // 2 Add checkbox input
      uiBuilder.add("<input")
              .add(" class=\"" + UICSSCatalog.FORM.CHECKBOX_CUSTOM_INPUT + "\"")
              .add(" type=\"checkbox\"");

      if (isFilterApplied) {
        uiBuilder.add(" checked=\"checked\"");
      }
      // The click handler receives the checkbox, the event string chosen above and the
      // dispatcher's request parameter name, so the script can submit the enclosing form with that
      // event.
      uiBuilder
              .add(" title=\"")
              .add(tooltip)
              .add("\"")
              .add(
                      " onclick=\"ebx_tableFilter_sendFormByCheckbox(this, '")
              .add(submitValueForCheckbox)
              .add("', '")
              .add(Dispatcher.RequestParameterName)
              .add("');\"");
      uiBuilder.add("/>");

      // 3 Add display for checkbox
      if (uiTableFilter.hasFilterToApply()) {
        uiBuilder.add("<i class='" + UICSSCatalog.FORM.CHECKBOX_CUSTOM_DISPLAY + "'>&nbsp;</i>");
      }
      uiBuilder.add("</label>");
    }

    // A simple search filter replaces the generic label with the one its UISimpleSearchFilter
    // gives for the builder's locale. A null label writes no text but still closes the title label
    // and div.
    UserMessage filterLabel = uiTableFilter.getLabel();
    if (tableFilter.isSimpleSearchFilter())
      filterLabel = ((UISimpleSearchFilter) tableFilter.getUIPart()).getLabel(uiBuilder.getLocale());

    if (filterLabel != null) {
      uiBuilder.addSafeInnerHTML_fullUserMessage(filterLabel);
    }

    uiBuilder.add("</label>");
    uiBuilder.add("</div>");

    // II. Body
    uiBuilder.add("<div");
    String style = "";

    // A closed filter writes its body with display: none; otherwise the style string stays empty
    // and only a space is added.
    if (!tableFilter.isOpen()) {
      style = " style=\"display: none;\"";
    }

    uiBuilder.add(" id=\"").add(contentId).add("\"");
    uiBuilder.add(" class=\"").add(UICSSConstants.WORKSPACE.TABLE.FILTER.BLOCK_CONTENT).add("\"");
    uiBuilder.add(" " + style + ">");

    // This hidden input submits the filter ID under tableFilterIndex, so any event sent from this
    // form names the filter it targets.
    uiBuilder
        .add("<input type=\"hidden\" name=\"")
        .add(FSMFilters.PARAMETERS.tableFilterIndex.getName())
        .add("\" value=\"" + filterIndex + "\"/>");
    uiBuilder.add("<div");
    uiBuilder.add(" class=\"").add(UICSSConstants.WORKSPACE.TABLE.FILTER.BLOCK_BODY).add("\"");
    uiBuilder.add(">");
    // The filter writes its own edit fields through the shared response context, inside the body
    // div.
    uiTableFilter.addForEdit(responseContext);
    uiBuilder.add("</div>");

    // II.a Footer : Row of buttons
    uiBuilder.add("<div");
    uiBuilder
        .add(" class=\"")
        .add(UICSSConstants.WORKSPACE.TABLE.FILTER.BLOCK_FOOTER_CONTAINER)
        .add("\"");
    uiBuilder.add(">");

    uiBuilder.add("<div");
    // The footer id is the footer class constant, an underscore and the filter ID, for example
    // BLOCK_FOOTER + "_f3".
    uiBuilder
        .add(" id=\"")
        .add(UICSSConstants.WORKSPACE.TABLE.FILTER.BLOCK_FOOTER)
        .add("_")
        .add(filterIndex)
        .add("\"");
    uiBuilder.add(" class=\"").add(UICSSConstants.WORKSPACE.TABLE.FILTER.BLOCK_FOOTER).add("\"");
    uiBuilder.add(">");

    addButtonsInFilterBlock(tableFilter, tableManagerContext, uiBuilder);
    uiBuilder.add("</div>");


    // Only simple filters get the save panel. It sits in the footer container after the button row
    // and before the float maintainer.
    if (tableFilter.isSimpleFilter()) {
      //add buttons save
      addButtonsSaveInSimpleFilterBlock(tableFilter, uiBuilder);
    }
    // Added after all footer contents, so it follows the floated buttons inside the footer
    // container.
    uiBuilder.add(UICSSComponents.DIV_LINE_FLOAT_ELEMENTS_MAINTAINER);

    // end of footer container
    uiBuilder.add("</div>");

    // end of body
    uiBuilder.add("</div>");
    uiFormRequest.doResponseEnd(uiBuilder);

    uiBuilder.add("</div>");
  }

  /**
   * Add the html code for Save As ... functionality for simple filter
   */
  private void addButtonsSaveInSimpleFilterBlock(
          ManagerFilterWrapper tableFilter, UIBuilder uiBuilder) {
    // The panel div starts with the hidden-button class. Its Save button submits the SSF_saveAs
    // event, and its Cancel button runs the script filterID + "_withdrawSavePanel();", so for "f3"
    // it runs f3_withdrawSavePanel();.
    final String filterIndex = tableFilter.getFilterID();
    final String buttonFooterRightClass = UICSSConstants.WORKSPACE.TABLE.FILTER.BUTTON_FOOTER_RIGHT;

    final String cssHideClass = UICSSConstants.WORKSPACE.TABLE.FILTER.FILTER_BUTTON_HIDDEN;
    uiBuilder.add("<div ");
    uiBuilder.add(" id=\"").add(filterIndex + SSF_SAVE_BUTTONS_PANEL_SUFFIX).add("\"");
    uiBuilder.add(" class=\"").add(cssHideClass);
    uiBuilder.add("\">");

    final UIButtonSpecSubmit saveButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Save(), FSMFilters.EVENTS.SSF_saveAs);
    saveButton.setId(filterIndex + BUTTON_SAVE_SUFFIX);
    uiBuilder.addButton(saveButton);

    // Cancel button
    final UIButtonSpecJSAction cancelButton = new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Cancel(), tableFilter.getFilterID() + "_withdrawSavePanel();");
    cancelButton.setId(filterIndex + BUTTON_CANCEL_SUFFIX);
    cancelButton.setCssClass(buttonFooterRightClass);
    uiBuilder.addButton(cancelButton);
    uiBuilder.add("</div>");
  }

  /**
   * Writes the footer buttons in a fixed order: an optional Reset, then either the find buttons or
   * Apply, then an optional Actions menu for view and simple search filters.
   */
  private void addButtonsInFilterBlock(
      ManagerFilterWrapper tableFilter,
      TableManagerContext tableManagerContext,
      UIBuilder uiBuilder) {

    final String filterIndex = tableFilter.getFilterID();
    final UITableFilter uiTableFilter = tableFilter.getUIPart();
    boolean hideApplyButton = false;

    // Reset button
    // --> button displayed only for applied filter
    if (tableFilter.isApplied()
        && tableFilter.getUIPart().isResetButtonEnabled()
        && !tableFilter.isViewFilter()
        && !tableFilter.isSimpleFilter()) {
        final UIButtonSpecSubmit reset =
            UIButtonSpecBridge.newUIButtonSpecSubmit(
                UiMessages.get_UICommon_Button_Reset(), FSMFilters.EVENTS.tableFilter_reset_wait);
        uiBuilder.addButton(reset);
    }

    // Find filters get Find Next and Find Previous only while the views context has a hierarchy
    // applied; in any case this branch adds no Apply button. Find Next is marked as the default
    // button.
    if (tableFilter.isFindNextOrPreviousTableFilter()) {
      boolean displayFindButton = tableManagerContext.getViewsContext().isHierarchyApplied();
      if (displayFindButton) {
        // Find next button
        UIButtonSpecSubmit findNext =
            UIButtonSpecBridge.newUIButtonSpecSubmit(
                UiMessages.get_UICommon_Button_Find_Next(),
                FSMFilters.EVENTS.tableFilter_findNext_wait);
        findNext.setId(filterIndex + BUTTON_FIND_NEXT_SUFFIX);
        findNext.setDefaultButton(true);
        uiBuilder.addButton(findNext);

        UIButtonSpecSubmit findPrevious =
            UIButtonSpecBridge.newUIButtonSpecSubmit(
                UiMessages.get_UICommon_Button_Find_Previous(),
                FSMFilters.EVENTS.tableFilter_findPrevious_wait);
        findPrevious.setId(filterIndex + BUTTON_FIND_PREVIOUS_SUFFIX);
        uiBuilder.addButton(findPrevious);
      }
      // No apply button with find next
    } else {
      // Apply button
      // --> hidden for filter with nothing to apply
      if (tableFilter.isSimpleFilter()) {
        hideApplyButton = !((UISimpleSearchFilter) uiTableFilter).hasSearchableNodes();
      } else if (tableFilter.isSearchFilter()) {
        hideApplyButton = !((UISearchFilter) uiTableFilter).hasFieldsForFilterToApply();
      }

      UIButtonSpecSubmit apply =
          UIButtonSpecBridge.newUIButtonSpecSubmit(
              UiMessages.get_UICommon_Button_Apply(), FSMFilters.EVENTS.tableFilter_apply_wait);

      if (hideApplyButton) {
        apply.setCssClass(UICSSConstants.WORKSPACE.TABLE.FILTER.FILTER_BUTTON_HIDDEN);
      }

      // Apply gets id filterID + "_applyButton" and is marked as the form's default button.
      apply.setId(filterIndex + BUTTON_APPLY_SUFFIX);
      apply.setDefaultButton(true);
      uiBuilder.addButton(apply);
    }

    // For a view filter, any MenuItemGroup in the action list is flattened, so its items are added
    // to the Actions menu one by one, while other items are added directly. The menu button is
    // written only if the list is not empty.
    if (tableFilter.isViewFilter()) {
      // Build action button (from the simple filter menu)
      List<MenuItemWithAction> actionList =
          getViewFilterActionsList(tableFilter, uiBuilder);

      if (!actionList.isEmpty()) {
        Menu actions = new Menu();
        for (MenuItem menuItem : actionList) {
            if (menuItem instanceof MenuItemGroup) {
              for (MenuItemWithAction itemWithAction : (MenuItemGroup) menuItem) {
                actions.addMenuItem(itemWithAction);
              }
            } else {
              actions.addMenuItem(menuItem);
            }
        }
        final UIButtonSpecMenu actionsButton =
            new UIButtonSpecMenu(UiMessages.get_Button_Actions(), actions);
        actionsButton.setCssClass(UICSSConstants.WORKSPACE.TABLE.FILTER.BUTTON_FOOTER_RIGHT);
        uiBuilder.addButton(actionsButton);

      }

    } else if (tableFilter.isSimpleSearchFilter()) {
      // getSimpleFilterActionsList always returns three groups, so in practice the Actions button
      // appears only when the simple search filter has searchable nodes. The groups are added to
      // the menu whole.
      List<MenuItemGroup> actionList = getSimpleFilterActionsList(tableFilter, uiBuilder);
      if (!actionList.isEmpty() && ((UISimpleSearchFilter) uiTableFilter).hasSearchableNodes()) {
        final Menu actions = new Menu();
        for (MenuItemGroup menuItem : actionList) {
          actions.addMenuItem(menuItem);
        }
        final UIButtonSpecMenu actionsButton =
                new UIButtonSpecMenu(UiMessages.get_Button_Actions(), actions);
        actionsButton.setCssClass(UICSSConstants.WORKSPACE.TABLE.FILTER.BUTTON_FOOTER_RIGHT);
        uiBuilder.addButton(actionsButton);
      }

    }
  }



  /**
   * Builds the view filter's menu: Add block opens the SSF_create_logical_block request in a
   * medium popup; Remove all criteria calls the AJAX helper; Reset is added as a plain link when
   * enabled. Every request link carries tableFilterIndex set to the filter ID, and the cast
   * expects the UI part to be a UISimpleSearchFilter.
   */
  private List<MenuItemWithAction> getViewFilterActionsList(
      ManagerFilterWrapper tableFilter, UIBuilder uiBuilder) {
    final List<MenuItemWithAction> actions = new ArrayList<>();

    final UISimpleSearchFilter simpleSearchFilter = (UISimpleSearchFilter) tableFilter.getUIPart();

    Map<ParameterName, String> params = new HashMap<>();
    params.put(FSMFilters.PARAMETERS.tableFilterIndex, tableFilter.getFilterID());
    String urlRemoveAll = uiBuilder.getRequestLink(FSMFilters.EVENTS.SSF_remove_all, params);

    // For a remove-all URL U and filter ID "f3" the command is
    // AJAXSimpleFilterRemoveAll.removeAllCriteria('U', 'f3').
    String jsCmdRemoveAllCriteria =
        "AJAXSimpleFilterRemoveAll.removeAllCriteria('"
            + urlRemoveAll
            + "', '"
            + tableFilter.getFilterID()
            + "')";

    MenuActionJavascriptCommand cmdRemoveAllCriteria =  new MenuActionJavascriptCommand(jsCmdRemoveAllCriteria);

    actions.add(
        new MenuItemWithAction(
            UiMessages.get_UITableEditor_Filter_Search_Simple_AddBlockOption(),
            new MenuActionJavascriptCommand(UIInternalPopupFactory.getMediumSize(uiBuilder.getRequestLink(FSMFilters.EVENTS.SSF_create_logical_block, params)))));

    actions.add(
        new MenuItemWithAction(
            UiMessages.get_UITableEditor_Filter_Search_Simple_RemoveAllCriteria(),
            cmdRemoveAllCriteria));

    // Reset button
    if (simpleSearchFilter.isResetButtonEnabled()) {

      actions.add(
          new MenuItemWithAction(
              UiMessages.get_UICommon_Button_Reset(),
                new MenuActionLink(uiBuilder.getRequestLink(FSMFilters.EVENTS.SSF_filterReset, params))
              ));

    }
    return actions;
  }

  /**
   * Returns exactly three groups in a fixed order (search mode, persistence, actions), all of them
   * built with the same tableFilterIndex parameter map.
   */
  private List<MenuItemGroup> getSimpleFilterActionsList(
      ManagerFilterWrapper tableFilter, UIBuilder uiBuilder) {
    final List<MenuItemGroup> actions = new ArrayList<>();

    Map<ParameterName, String> params = new HashMap<>();
    params.put(FSMFilters.PARAMETERS.tableFilterIndex, tableFilter.getFilterID());


    MenuItemGroup cmdModeSearch = buildSSFSearchMenuItemMode(tableFilter, uiBuilder, params);
    MenuItemGroup cmdPersistanceSearch = buildSSFSearchMenuItemPersistance(tableFilter, uiBuilder, params);
    MenuItemGroup groupActions = buildSSFActionMenuItemGroup(tableFilter, uiBuilder, params);

    actions.add(cmdModeSearch);
    actions.add(cmdPersistanceSearch);
    actions.add(groupActions);

    return actions;
  }

  /**
   * The mode group holds one item. In advanced mode it is Add block, which opens the
   * create-logical-block request in a medium popup. Otherwise it is the switch-to-advanced entry,
   * which runs wrapperID + "_submitSSF(\"<switch-mode event>\");", so wrapper "w1" calls
   * w1_submitSSF with that event string.
   */
  private MenuItemGroup buildSSFSearchMenuItemMode(ManagerFilterWrapper tableFilter, UIBuilder uiBuilder, Map<ParameterName, String> params) {
    final UISimpleSearchFilter uiSimpleSearchFilter = (UISimpleSearchFilter) tableFilter.getUIPart();
    final boolean isAdvancedModeOn = uiSimpleSearchFilter.isAdvancedMode();
    final UserMessageRef advancedModeLabel = UiMessages.get_UITableEditor_Filter_Search_Simple_SwitchToAdvanced();


    final MenuItemGroup groupSearch = new MenuItemGroup();

    if (isAdvancedModeOn) {
      // add button create root for advanced mode
      groupSearch.addMenuItemWithAction(new MenuItemWithAction(
              UiMessages.get_UITableEditor_Filter_Search_Simple_AddBlockOption(),
              new MenuActionJavascriptCommand(UIInternalPopupFactory.getMediumSize(uiBuilder.getRequestLink(FSMFilters.EVENTS.SSF_create_logical_block, params)))
      ));
    } else {
      //add button switch to advanced mode
      final String jsCommandForSwitchMode =
              uiSimpleSearchFilter.getFilterWrapperID() +
                      "_submitSSF(\"" +
                      FSMFilters.EVENTS.SSF_switch_mode.getString() +
                      "\");";
      groupSearch.addMenuItemWithAction(
              new MenuItemWithAction(
                      advancedModeLabel,
                      new MenuActionJavascriptCommand(jsCommandForSwitchMode)
              ));
    }

    return groupSearch;
  }

  /**
   * Both the unpersisted item ("Save as…") and the persisted item ("Save") run wrapperID +
   * "_deploySavePanel();" to show the hidden save panel. A persisted filter also gets a Reset link
   * when its reset button is enabled.
   */
  private MenuItemGroup buildSSFSearchMenuItemPersistance(ManagerFilterWrapper tableFilter, UIBuilder uiBuilder, Map<ParameterName, String> params) {
    final UISimpleSearchFilter simpleFilter = (UISimpleSearchFilter) tableFilter.getUIPart();
    final MenuItemGroup groupPersistance = new MenuItemGroup();

    if (!simpleFilter.isPersistedFilter()) {
      //add buttons save in solid filter menu
      groupPersistance.addMenuItemWithAction(
              new MenuItemWithAction(
                      UiMessages.get_UICommon_Button_SaveAsEllipsis(),
                      new MenuActionJavascriptCommand(simpleFilter.getFilterWrapperID() + "_deploySavePanel();")
              ));
    } else {
      //add buttons save in solid filter menu
      groupPersistance.addMenuItemWithAction(
              new MenuItemWithAction(
                      UiMessages.get_UICommon_Button_Save(),
                      new MenuActionJavascriptCommand(simpleFilter.getFilterWrapperID() + "_deploySavePanel();")
              ));

      //reset command only if allowed
      if (simpleFilter.isResetButtonEnabled()) {
        groupPersistance.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_UICommon_Button_Reset(),
                new MenuActionLink(uiBuilder.getRequestLink(FSMFilters.EVENTS.SSF_filterReset, params))));
      }

    }
    return groupPersistance;

  }

  /**
   * Remove all criteria is always present. Delete is added only for a persisted filter whose
   * perspective key is not the tabular view, and it is a plain link to the SSF_delete request.
   */
  private MenuItemGroup buildSSFActionMenuItemGroup(ManagerFilterWrapper tableFilter, UIBuilder uiBuilder, Map<ParameterName, String> params) {
    final UISimpleSearchFilter simpleFilter = (UISimpleSearchFilter) tableFilter.getUIPart();
    String urlRemoveAll = uiBuilder.getRequestLink(FSMFilters.EVENTS.SSF_remove_all, params);

    String jsCmdRemoveAllCriteria =
            "AJAXSimpleFilterRemoveAll.removeAllCriteria('"
                    + urlRemoveAll
                    + "', '"
                    + tableFilter.getFilterID()
                    + "')";

    final MenuActionJavascriptCommand cmdRemoveAllCriteria = new MenuActionJavascriptCommand(jsCmdRemoveAllCriteria);
    final  MenuItemGroup groupActions = new MenuItemGroup();

    groupActions.addMenuItemWithAction(new  MenuItemWithAction(UiMessages.get_UITableEditor_Filter_Search_Simple_RemoveAllCriteria(), cmdRemoveAllCriteria));

    //add menu item delete only for persisted filters and if the perspective is not switched to tabular view
    if (simpleFilter.isPersistedFilter() &&
            !simpleFilter.getSimpleFilterPerspectiveKey().isTabularView())
      groupActions.addMenuItemWithAction(
              new MenuItemWithAction(
                      UiMessages.get_UIPredicateEditor_SimpleFilter_DeleteFilter(),
                      new MenuActionLink(uiBuilder.getRequestLink(FSMFilters.EVENTS.SSF_delete, params))
              )
      );

    return groupActions;
  }


  /**
   * Keeps the list order and gives a block only to wrappers that are not search, simple search,
   * QSA or find next/previous filters. An empty list, or a list of only those kinds, leaves the
   * list div empty.
   */
  private void addFiltersInFiltersPane(
      List<ManagerFilterWrapper> managerFilterWrappers,
      TableManagerContext tableManagerContext,
      UIBuilder uiBuilder,
      UITableFilterResponseContext responseContext) {
    for (ManagerFilterWrapper managerFilterWrapper : managerFilterWrappers) {
      //Search, simple search, QSA and find next/previous filters must not appear in filter pane
      if (!managerFilterWrapper.isSearchFilter() && !managerFilterWrapper.isSimpleSearchFilter() &&
              !managerFilterWrapper.isQSASearchFilter() && !managerFilterWrapper.isFindNextOrPreviousTableFilter()) {
        addTableFilterBlock(
            managerFilterWrapper, tableManagerContext, uiBuilder, responseContext);
      }
    }
  }

  /**
   * Publishes two request URLs (set opened, set keep open) and three query-string prefixes of the
   * form '&<name>=' so page scripts can append values. A parameter named p gives '&p=', and
   * appending "f3" then gives '&p=f3'.
   */
  private static void addJSConstants(UIBuilder uiBuilder) {
    uiBuilder
        .addJS_cr("EBX_Constants.table_filter_setOpened")
        .addJS(" = '")
        .addJS(uiBuilder.getRequestLink(FSMFilters.EVENTS.tableFilter_setOpened))
        .addJS("';");
    uiBuilder
        .addJS_cr("EBX_Constants.filterIndex")
        .addJS(" = '&")
        .addJS(FSMFilters.PARAMETERS.tableFilterIndex.getName())
        .addJS("=';");
    uiBuilder
        .addJS_cr("EBX_Constants.isOpened")
        .addJS(" = '&")
        .addJS(FSMFilters.PARAMETERS.tableFilter_isOpened.getName())
        .addJS("=';");

    uiBuilder
        .addJS_cr("EBX_Constants.table_filter_setKeepOpen")
        .addJS(" = '")
        .addJS(uiBuilder.getRequestLink(FSMFilters.EVENTS.tableFilter_setKeepOpen))
        .addJS("';");

    uiBuilder
        .addJS_cr("EBX_Constants.isKeptOpened")
        .addJS(" = '&")
        .addJS(FSMFilters.PARAMETERS.tableFilter_isKeptOpen.getName())
        .addJS("=';");
  }

  /**
   * Specifies the HTML ID to use for the filter pane.
   *
   * @param id HTML ID to use for the filter pane
   */
  public final void setId(String id) {
    // Stored as given; passing null makes doResponse write the pane div without an id.
    this.id = id;
  }

  /**
   * Returns the ID used to identify the filter pane.
   *
   * @return the HTML ID of the filter pane, or null if none was set
   */
  public final String getId() {
    return this.id;
  }
}
