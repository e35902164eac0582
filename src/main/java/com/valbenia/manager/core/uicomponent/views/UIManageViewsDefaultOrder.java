/*
 * Renders the popup form that lists the recommended table views assigned to user profiles and lets
 * the user reorder, add, edit or delete those assignments. doResponseInWorkspaceFormContent clears
 * the pending manage-default-views state and then calls addManageDefaultViewsOrderComponent, which
 * writes the markup in DOM order: a disclaimer, four client-side move buttons, one table row per
 * view preference, the add, edit and delete submit buttons, and three empty hidden inputs.
 * addJSSpecific then writes script variables that name those inputs and give the change-order
 * request link, so the script and the markup must agree on every id and parameter name. The
 * highest preference order seen is stored in the shared ViewsConfigurationContext.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageString;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.service.preferences.TableViewPreference;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

/**
 * Popup form component whose title and body are supplied through the two overrides of
 * UIAbstractFormComponentInPopup below.
 */
public final class UIManageViewsDefaultOrder extends UIAbstractFormComponentInPopup
{
  /**
   * The container id is used both as an element id and as the third argument of every move-button
   * script call, so the script can find the list inside it.
   */
  private static final String CSS_MDV_CONTAINER = UICSSConstants.WORKSPACE.TABLE.CONFIG.MDV_CONTAINER;
  private static final String CSS_MDVT_EVEN = UICSSConstants.WORKSPACE.TABLE.CONFIG.MDVT_EVEN;
  private static final String CSS_MDVT_ODD = UICSSConstants.WORKSPACE.TABLE.CONFIG.MDVT_ODD;
  private static final String CSS_MDV_ORDER_LIST = UICSSConstants.WORKSPACE.TABLE.CONFIG.MDV_ORDER_LIST;
  private static final String CSS_MDV_ORDER_LIST_BUTTONS = UICSSConstants.WORKSPACE.TABLE.CONFIG.MDV_ORDER_LIST_BUTTONS;
  private static final String CSS_VERTICAL_BUTTONS_CONTAINER = UICSSCatalog.BUTTON.VERTICAL_BUTTON_CONTAINER;

  /**
   * Written verbatim between double quotes into the client-side script by addJSSpecific; nothing
   * in this file sets either field.
   */
  private String viewSelectorInputName;
  private String uiProfilesInputName;

  /**
   * Returns a fixed localized title; the builder and the escape flag are not used.
   */
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext,
      UIBuilder builder,
      boolean doEscapeHTML)
  {
    // The same message backs the popup title whatever the current table or profile.
    return new UIFormLabelSpec(UiMessages.get_UIViews_Favorite_ManageRecommendedViews_ManageRecommendedViews());
  }

  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
  {
    // The reset must run before rendering so that the list reflects stored preferences rather than
    // edits left over from an earlier session of this dialog.
    ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
    // Clean up any pending modification before managing the default views
    viewsConfigurationContext.resetManageDefaultViewsContext();

    addManageDefaultViewsOrderComponent(managerContext, builder);
  }

  /**
   * Builds the whole dialog in one pass, and the order of builder calls is the order of elements
   * in the page. The outer text container opened here is closed at the very end, after the hidden
   * inputs.
   */
  @SuppressWarnings("null")
  private void addManageDefaultViewsOrderComponent(ManagerContext managerContext, UIBuilder builder)
  {
    //
    //    DISCLAIMER / DESCRIPTION ZONE ==> start
    //
    builder.add("<div");
    builder.addSafeAttribute("class", UICSSClasses.CONTAINER_WITH_TEXT);
    builder.add(">");
    builder.add("<div style=\"margin-bottom:10px;\">");
    UserMessage disclaimer = UiMessages.get_UIViews_Favorite_ManageRecommendedViews_Disclaimer();
    UserMessage disclaimerDetails = UiMessages.get_UIViews_Favorite_ManageRecommendedViews_DisclaimerDetails();
    // The disclaimer serves both as the documentation pane title and as the visible label, with
    // the details shown as the pane description.
    UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(disclaimer);
    documentationPane.setDescription(disclaimerDetails);
    UIFormLabelSpec labelSpec = new UIFormLabelSpec(documentationPane, disclaimer);
    builder.add(labelSpec);
    builder.add("</div>");
    //
    //    DISCLAIMER / DESCRIPTION ZONE ==> End
    //

    AdaptationName currentAdaptationName = managerContext.getCurrentInstance().getAdaptationName();
    // Table path, dataset name, schema key and activity together select which view preferences are
    // loaded.
    Path currentTablePath = managerContext.getTableManagerContext().getTable().getTablePath();
    String schemaKey = managerContext.getCurrentSchemaOrNull().getCanonicalUniqueName();

    // A TreeMap is iterated in ascending key order, so rows are emitted sorted by their Integer
    // key.
    TreeMap<Integer, TableViewPreference> prefs = managerContext
        .getTableViewPreferenceFactory()
        .getTableViewsPreferencesForTable(currentAdaptationName, schemaKey, currentTablePath, managerContext.getActivity());

    // Every button below is icon-only, so they share one empty label and rely on tooltips for
    // text.
    UserMessageString emptyMessage = UserMessage.createInfo("");

    //
    // FIRST PART ==> Div container with icons and select list (list and icons)
    //
    builder.add("<div");
    builder.addSafeAttribute("id", CSS_MDV_CONTAINER);
    builder.add(">");

    //    BUTTONS ZONE ==> start (icons)
    builder.add("<div");
    builder.addSafeAttribute("class", CSS_VERTICAL_BUTTONS_CONTAINER + " "
        + CSS_MDV_ORDER_LIST_BUTTONS + " " + UICSSClasses.SMALL_FORM_BUTTONS);
    builder.add(">");

    // Each call passes the id of the clicked button, the id of the list table and the id of the
    // container; the first argument must equal the id set on the matching button below so the
    // script can tell which move was asked.
    String jsActionMoveTop    = "EBX_ViewsManagement.swapListNodes('" + UICSSCatalog.globalPrefix + "MoveTop', '" +
        CSS_MDV_ORDER_LIST
        + "', '" + CSS_MDV_CONTAINER + "');";
    String jsActionMoveUp     = "EBX_ViewsManagement.swapListNodes('" + UICSSCatalog.globalPrefix + "MoveUp', '" +
        CSS_MDV_ORDER_LIST  + "', '" + CSS_MDV_CONTAINER + "');";
    String jsActionMoveDown   = "EBX_ViewsManagement.swapListNodes('" + UICSSCatalog.globalPrefix + "MoveDown', '" +
        CSS_MDV_ORDER_LIST  + "', '" + CSS_MDV_CONTAINER + "');";
    String jsActionMoveBottom = "EBX_ViewsManagement.swapListNodes('" + UICSSCatalog.globalPrefix + "MoveBottom', '" +
        CSS_MDV_ORDER_LIST+ "', '" + CSS_MDV_CONTAINER + "');";

    UIButtonSpecJSAction buttonSpecTop = new UIButtonSpecJSAction(emptyMessage, jsActionMoveTop);
    buttonSpecTop.setId(UICSSCatalog.globalPrefix + "MoveTop");
    buttonSpecTop.setRelief(UIButtonRelief.FLAT);
    buttonSpecTop.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecTop.setButtonIcon(UIButtonIcon.MOVE_TOP);
    buttonSpecTop.setTooltip(UiMessages.get_UICommon_Button_MoveTop());
    // The four move buttons are rendered disabled and nothing in this method enables them.
    buttonSpecTop.setDisabled(true);

    UIButtonSpecJSAction buttonSpecUp = new UIButtonSpecJSAction(emptyMessage, jsActionMoveUp);
    buttonSpecUp.setId(UICSSCatalog.globalPrefix + "MoveUp");
    buttonSpecUp.setRelief(UIButtonRelief.FLAT);
    buttonSpecUp.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecUp.setButtonIcon(UIButtonIcon.MOVE_UP);
    buttonSpecUp.setTooltip(UiMessages.get_UICommon_Button_MoveUp());
    buttonSpecUp.setDisabled(true);

    UIButtonSpecJSAction buttonSpecDown = new UIButtonSpecJSAction(emptyMessage, jsActionMoveDown);
    buttonSpecDown.setId(UICSSCatalog.globalPrefix + "MoveDown");
    buttonSpecDown.setRelief(UIButtonRelief.FLAT);
    buttonSpecDown.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecDown.setButtonIcon(UIButtonIcon.MOVE_DOWN);
    buttonSpecDown.setTooltip(UiMessages.get_UICommon_Button_MoveDown());
    buttonSpecDown.setDisabled(true);

    UIButtonSpecJSAction buttonSpecBottom = new UIButtonSpecJSAction(emptyMessage, jsActionMoveBottom);
    buttonSpecBottom.setId(UICSSCatalog.globalPrefix + "MoveBottom");
    buttonSpecBottom.setRelief(UIButtonRelief.FLAT);
    buttonSpecBottom.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecBottom.setButtonIcon(UIButtonIcon.MOVE_BOTTOM);
    buttonSpecBottom.setTooltip(UiMessages.get_UICommon_Button_MoveBottom());
    buttonSpecBottom.setDisabled(true);

    builder.addButton(buttonSpecTop);
    builder.addButton(buttonSpecUp);
    builder.addButton(buttonSpecDown);
    builder.addButton(buttonSpecBottom);

    builder.add("</div>");
    //    BUTTONS ZONE ==> end (icons)

    builder.add_cr();

    //    LIST ZONE ==> START (profile list - target ressource or view)
    builder.add("<div");
    builder.addSafeAttribute("class", "ebx_mdv_tableContainer");
    builder.add(">");
    builder.add("<table"); // Container
    builder.addSafeAttribute("id", CSS_MDV_ORDER_LIST);
    builder.addSafeAttribute("class", CSS_MDV_ORDER_LIST);

    // this.parentNode is the table-container div and its parent is the div with the container id,
    // so the click handler receives the same container the move buttons name.
    builder.addSafeAttribute("onclick","EBX_ViewsManagement.dualListClick(event, this.parentNode.parentNode);");

    builder.add(">");


    TableViewFactory tableViewFactory = managerContext.getTableViewFactory();
    DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
    // The value is toggled before each row is written, so the first row gets the odd class, the
    // second the even class, and so on.
    String mdvtEvenOdd = CSS_MDVT_EVEN;


    TableViewDefinition aView;
    String viewId;
    String defaultViewId;
    boolean isGridView;
    boolean isViewDeleted;
    // Starts at 0, so with no preferences, or none with an order above 0, the stored maximum is 0;
    // orders 3, 7 and 5 give 7.
    Integer maxOrder = 0;
    int viewOrder;

    for (TableViewPreference pref: prefs.values())
    {
      viewId = pref.getPerspectiveId();
      defaultViewId = pref.getId();
      viewOrder = pref.getOrder();
      if (viewOrder > maxOrder) {
        maxOrder = pref.getOrder();
      }

      aView = tableViewFactory.findTableViewDefinition(viewId);
      // A null perspective id marks the default grid view; a non-null id with no definition found
      // marks a deleted view, and the grid view is never treated as deleted.
      isGridView = (viewId == null);
      isViewDeleted = ((!isGridView) && (aView == null));

      if (mdvtEvenOdd.equals(CSS_MDVT_EVEN))
        mdvtEvenOdd = CSS_MDVT_ODD;
      else
        mdvtEvenOdd = CSS_MDVT_EVEN;

      builder.add("<tr");
      // The row id joins the preference id and its order with a semicolon, so id 12 with order 3
      // gives "12;3".
      builder.addSafeAttribute("id", defaultViewId + ";" + viewOrder);
      String trClass = mdvtEvenOdd;
      // Deleted views keep their row, so the assignment can still be removed, but the row is
      // styled as an error.
      if (isViewDeleted)
        trClass += " " + UICSSClasses.TEXT.ERROR;
      builder.addSafeAttribute("class", trClass);
      builder.add(">");

      // View name cell
      // =============================================================================================================

      builder.add("<td style=\"width:45%; min-width:100px; white-space:nowrap;\">");
      List<String> profilesList = pref.getProfilesList();
      // Sorts the list returned by the preference, ignoring case, so "admin", "Bob" and "carol"
      // appear in that order.
      Collections.sort(profilesList, new SortIgnoreCase());

      builder.add("<span");
      if (isViewDeleted)
      {
        builder.addSafeAttribute("title", UiMessages.get_UIViews_Favorite_ManageRecommendedViews_ViewDeleted());
        builder.addSafeAttribute("class", UICSSClasses.TEXT.VALUE_ND);
      }
      builder.addSafeAttribute("style", "white-space:nowrap;");
      builder.add(">");

      // Three label cases: the localized default-view name for the grid view, a fixed label for a
      // deleted view, otherwise the view's label from the display policy.
      if (isGridView)
        builder.add(UiMessages.get_UIViews_Main_DefaultView());
      else if (isViewDeleted)
        builder.add(UiMessages.get_UIViews_Favorite_ManageRecommendedViews_ViewDeletedLabel());
      else
        builder.addSafeInnerHTML(displayPolicy.getViewLabelOrDefault(
            managerContext.getCurrentInstance(), aView, builder.getSession()));
      builder.add("</span>");
      builder.add("</td>");

      // - - - - - - - - - - -
      // Arrow column
      builder.add("<td style=\"width:10%\">");
      builder.add("<span");
      builder.addSafeAttribute("class", "ebx_Icon ebx_mdv_assignArrow");
      // The tooltip text is formatted with the builder's locale, not with the user message path
      // used elsewhere.
      builder.addSafeAttribute("title", UiMessages
          .get_UIViews_Favorite_ManageRecommendedViews_IsAssignedTo()
          .formatMessage(builder.getLocale()));
      builder.add(">&nbsp;</span></td>");

      // - - - - - - - - - - -
      // User profile / Series of user profiles name

      builder.add("<td style=\"width:45%\">");
      // Profiles are separated by line breaks, with none after the last one.
      for (int i = 0; i < profilesList.size(); i++)
      {
        builder.addSafeInnerHTML(displayPolicy.formatProfile(Profile.parse(profilesList.get(i))));
        if (i < profilesList.size() - 1)
          builder.add("<br/>");
      }
      // A preference with no profiles is shown as assigned to everyone.
      if (profilesList.size() < 1)
      {
        builder.add(displayPolicy.formatProfile(Profile.EVERYONE));
      }
      builder.add("</td>");
      builder.add("</tr>");
    }
    // Runs once after the loop, storing the highest order in the shared views configuration
    // context rather than returning it.
    managerContext.getViewsConfigurationContext().setDefaultViewsMaxOrder(maxOrder);
    builder.add("</table>");
    builder.add("</div>");
    //    LIST ZONE ==> END (profile list)

    //    BUTTONS ZONE ==> START (Add, Edit and Delete icons)

    builder.add("<div");
    builder.addSafeAttribute("class", CSS_VERTICAL_BUTTONS_CONTAINER + " " + UICSSClasses.SMALL_FORM_BUTTONS);
    // Positioned absolutely at the right edge of the container, beside the list.
    builder.addSafeAttribute("style", "position:absolute; width:25px; right:0; text-align:right;");
    builder.add(">");

    // Add
    UIButtonSpecSubmit buttonSpecAdd = UIButtonSpecBridge.newUIButtonSpecSubmit(emptyMessage, MainEventNames.views_manageDefaultViews_startAddAssignment);
    // Add stays enabled, while edit and delete start disabled because they act on a selected row.
    buttonSpecAdd.setId("ebx_MdvStartAssignment");
    buttonSpecAdd.setRelief(UIButtonRelief.FLAT);
    buttonSpecAdd.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecAdd.setButtonIcon(UIButtonIcon.ADD);
    buttonSpecAdd.setTooltip(UiMessages.get_UICommon_Button_Add());
    builder.addButton(buttonSpecAdd);

    // Edit
    UIButtonSpecSubmit buttonSpecEdit = UIButtonSpecBridge.newUIButtonSpecSubmit(emptyMessage, MainEventNames.views_manageDefaultViews_startEditAssignment);
    buttonSpecEdit.setId("ebx_MdvEditAssignment");
    buttonSpecEdit.setRelief(UIButtonRelief.FLAT);
    buttonSpecEdit.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecEdit.setButtonIcon(UIButtonIcon.EDIT);
    buttonSpecEdit.setDisabled(true);
    buttonSpecEdit.setTooltip(UiMessages.get_UICommon_Button_Edit());
    builder.addButton(buttonSpecEdit);

    // Delete
    UIButtonSpecSubmit buttonSpecDelete = UIButtonSpecBridge.newUIButtonSpecSubmit(emptyMessage, MainEventNames.views_manageDefaultViews_doDeleteAssignment);
    buttonSpecDelete.setId("ebx_MdvDeleteAssignment");
    buttonSpecDelete.setRelief(UIButtonRelief.FLAT);
    buttonSpecDelete.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecDelete.setButtonIcon(UIButtonIcon.DELETE);
    buttonSpecDelete.setDisabled(true);
    buttonSpecDelete.setTooltip(UiMessages.get_UICommon_Button_Delete());
    builder.addButton(buttonSpecDelete);

    builder.add("</div>");
    //    BUTTONS ZONE ==> end (Add, Edit and Delete icons)

    builder.add("<div style=\"clear:both;\"></div>");

    // Hidden fields for the order change request parameters
    builder.add("<input type=\"hidden\"");
    // The three hidden inputs start empty; their names are repeated in addJSSpecific so the script
    // can fill them with the selected row, order and move direction.
    builder.add(" name=\"").add(MainParameterNames.ajaxDefaultViewManager_Order_viewId.getName()).add("\"");
    builder.add(" value=\"\" />");
    builder.add("<input type=\"hidden\"");
    builder.add(" name=\"").add(MainParameterNames.ajaxDefaultViewManager_Order_direction.getName()).add("\"");
    builder.add(" value=\"\" />");
    builder.add("<input type=\"hidden\"");
    builder.add(" name=\"").add(MainParameterNames.ajaxDefaultViewManager_Order_order.getName()).add("\"");
    builder.add(" value=\"\" />");

    // Closes the container div; the next closing tag ends the text container opened before the
    // disclaimer.
    builder.add("</div>");
    // FIRST PART ==> END

    builder.add("</div>");
    // DESCRIPTION CONTAINER ==> END

    addJSSpecific(builder);
  } // addManageDefaultViewsOrderComponent();

  /**
   * Emits the script settings the views-management script reads: the two input names from the
   * fields, the three order-change parameter names, and query fragments built from the same names.
   */
  private void addJSSpecific(UIBuilder builder)
  {

    builder.addJS_cr().addJS("EBX_ViewsManagement.variables.viewSelectorInputName = \"").addJS(viewSelectorInputName).addJS("\";");
    builder.addJS_cr().addJS("EBX_ViewsManagement.variables.uiProfilesInputName = \"").addJS(uiProfilesInputName).addJS("\";");

    builder.addJS_cr().addJS("EBX_ViewsManagement.variables.paramLineIdName = \"").addJS(MainParameterNames.ajaxDefaultViewManager_Order_viewId.getName()).addJS("\";");
    builder.addJS_cr().addJS("EBX_ViewsManagement.variables.paramOrderName = \"").addJS(MainParameterNames.ajaxDefaultViewManager_Order_order.getName()).addJS("\";");
    builder.addJS_cr().addJS("EBX_ViewsManagement.variables.paramDirectionName = \"").addJS(MainParameterNames.ajaxDefaultViewManager_Order_direction.getName()).addJS("\";");

    // The link comes from the builder for the change-order event; the three fragments below each
    // have the form "&name=" so the script can append a value after each.
    builder.addJS_cr().addJS("EBX_ViewsManagement.constants.dataSourceChangeOrderRequestLink = \"").addJS(builder.getRequestLink(MainEventNames.views_manageDefaultViews_changeOrder)).addJS("\"");
    builder.addJS_cr("EBX_ViewsManagement.constants.viewIdParameter = '&").addJS(MainParameterNames.ajaxDefaultViewManager_Order_viewId.getName()).addJS("=';");
    builder.addJS_cr("EBX_ViewsManagement.constants.orderParameter = '&").addJS(MainParameterNames.ajaxDefaultViewManager_Order_order.getName()).addJS("=';");
    builder.addJS_cr("EBX_ViewsManagement.constants.directionParameter = '&").addJS(MainParameterNames.ajaxDefaultViewManager_Order_direction.getName()).addJS("=';");

    // Flags the workspace form so its submit is treated as voluntary.
    builder.addJS_cr("document.getElementById(EBX_Form.WorkspaceFormId).ebx_isVoluntarySubmit = true;");
  }

  /**
   * Case-insensitive string ordering used to sort profile names; since Collections.sort is stable,
   * "Admin" and "admin" compare as 0 and keep their existing order.
   */
  public final class SortIgnoreCase implements Comparator<String> {
    @Override
    public final int compare(String s1, String s2) {
      // Throws NullPointerException if s1 is null.
      return s1.compareToIgnoreCase(s2);
    }
  }
}
