/*
 * Builds the browser side of an Ajax hierarchy tree. doResponse writes the page's JavaScript: the
 * record-selection handler, the tree start call, shared constants and the per-tree button
 * templates. expandTreeLine answers Ajax expand requests with JSON, starting either at the root or
 * at a line index taken from the request. From there expandHriNode and expandPage recurse through
 * the open branches, getHriNodeData turns each member into a data object, and getPaginLine adds
 * paging rows around paged children. Line indices come from a line register kept in the views
 * context, and the hierarchy's open state changes as nodes are expanded.
 */
package com.valbenia.manager.core.uicomponent.tree;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.URLUtils;
import com.onwbp.base.repository.OResourceTypes;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.boot.VM;
import com.onwbp.core.session.UserSession_FSM_Utils;
import com.onwbp.core.thread.ProcessContext;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIBuilderBridge;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.onwbp.core.ui.json.ToJson;
import org.apache.commons.text.StringEscapeUtils;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.hierarchy.Page;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.ajax.tree.AjaxTreeLineRegister;
import com.valbenia.manager.core.ajax.tree.AjaxTreeRegisteredLine;
import com.valbenia.manager.core.ajax.tree.UICommonAjaxTreeUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;
import com.valbenia.manager.core.uicomponent.facetenumeration.ISSSpecificParameters;
import com.valbenia.manager.core.uicomponent.main.UIPaginationInfo;
import com.valbenia.manager.core.uicomponent.utils.UIButtonUtils;
import com.valbenia.manager.core.uicomponent.utils.UIHierarchyUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.preferences.HierarchyDefinition;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecDisabled;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UILabelRendererForHierarchyContextImpl;
import com.valbenia.ui.UILabelRendererForHierarchyHelper;
import com.valbenia.ui.view.TabularViewCustomizationSpec;
import com.valbenia.view.hierarchy.Finder;
import com.valbenia.view.hierarchy.HierarchyFacade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonStructure;

/**
 * Global class to generate a Hierarchy tree
 * 
 * 
 */
@SuppressWarnings("SpellCheckingInspection")
public final class YUIHierarchy extends YUIAjaxTree
{

  /**
   * Put where a node id belongs in the button templates built by addJSConstants. It is the prefix
   * of each button id (for example "_ebx_nodeID_" + "_move" gives "_ebx_nodeID__move") and the
   * value of the ajaxTree_lineIndex parameter on the target buttons.
   */
  public static final String EBX_NODE_ID_FLAG_TO_REPLACE_IN_BUTTON_HTML_AND_JS = "_ebx_nodeID_";

  /**
   * Builds a selection link from the manager context's selected category, home key, instance
   * reference, content type and session-selection XPath, plus the member's own path. It returns
   * null for a member without a record, so callers must accept a null link.
   */
  private static String getRequestLinkToSelectHriNode(
    Member node,
    String lineId,
    ManagerContext managerContext,
    UIBuilder builder)
  {
    Adaptation occurrence = node.getRecord();
    if (occurrence == null)
      return null;
    HesLinkFactory hesLinkFactory = builder.getLinkFactory();
    return hesLinkFactory.getLink(
      managerContext.getSelectedFunctionalCategory(),
      managerContext.getSelectedHomeKey(),
      managerContext.getSelectedInstanceReference(),
      managerContext.getSelectedInstanceContentType(),
      managerContext.getHesSessionSelection().getXPath(),
      node.getPath());
  }

  /**
   * Resolves a member's index in the register recursively, because the register looks up a path
   * under its parent's index. Example: for root/A/B it resolves root with a null parent index,
   * then A under root's index, then B under A's index. The recursion depth equals the member's
   * depth, and a null member throws IllegalArgumentException.
   */
  private static String retrieveNodeIndexInTreeLineRegister(
    Member aNode,
    AjaxTreeLineRegister register)
  {
    if (aNode == null)
      throw new IllegalArgumentException("Node is undefined");
    return register.retrieveRegisteredLineIndex(
      aNode.getPath(),
      aNode.getParent() == null ? null : retrieveNodeIndexInTreeLineRegister(
        aNode.getParent(),
        register));
  }

  /**
   * Member-only overload. It returns null when the member has no record or when no register index
   * can be found for it; otherwise it delegates to the private overload with that index.
   */
  protected static String getRequestLinkToSelectHriNode(
    Member nodeToSelect,
    ManagerContext managerContext,
    UIBuilder builder)
  {
    if (nodeToSelect.getRecord() == null)
      return null;
    ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
    AjaxTreeLineRegister treeLineRegister = viewsContext.getHierarchyTreeLineRegister();
    // The index is resolved through the hierarchy line register held by the views context. A null
    // index ends with a null link.
    String nodeToSelectIndex = retrieveNodeIndexInTreeLineRegister(nodeToSelect, treeLineRegister);
    if (nodeToSelectIndex == null)
      return null;
    return getRequestLinkToSelectHriNode(nodeToSelect, nodeToSelectIndex, managerContext, builder);
  }

  /**
   * Writes the page-level script for the tree. In order: the selected-record count, a hierarchy
   * flag, the onRowSelection handler, the tree start call for this tree name and container div,
   * the EBX_Constants values and button templates, and, in popup mode only, a redirect URL.
   */
  @Override
  public void doResponse(ManagerContext managerContext, UIBuilder builder)
  {
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    ViewsContext viewsContext = tableManagerContext.getViewsContext();
    // Selection JS
    builder
      .addJS_cr("var onNbSelectedRecord = ")
      .addJS(tableManagerContext.getRecordsSelection().getNumberOfSelectedRecords()).addJS(";");
    // The flag is written as a literal true, while the value passed to EBX_AjaxSelectRecordObject
    // below comes from viewsContext.isHierarchyApplied() at render time.
    builder.addJS_cr("isHierarchyApplied = true;");
    builder.addJS_cr("function onRowSelection(aCheckBox, aRowId)");
    builder.addJS_cr("{");
    builder
      .addJS_cr("  var ajaxSelectRecord = new EBX_AjaxSelectRecordObject(aCheckBox, aRowId, ")
      .addJS(viewsContext.isHierarchyApplied() ? "true" : "false").addJS(");");
    // The choice between the select and unselect event links is made in the browser from the
    // checkbox state. Both links are rendered into the script now.
    builder
      .addJS_cr("  var requestUrl = (aCheckBox.checked == true)? \""
        + builder.getRequestLink(MainEventNames.table_records_select)
        + "\" : \""
        + builder.getRequestLink(MainEventNames.table_records_unselect)
        + "\";");
    // The clicked row id is appended as the record-key parameter. Example: a checked box with row
    // id "42" requests the select link followed by "&<recordKey name>=42".
    builder
      .addJS_cr("  ajaxSelectRecord.onExecute(requestUrl + \"&"
        + MainParameterNames.tableRow_service_select_recordKey.getName()
        + "=\"+aRowId);");
    builder.addJS_cr("}");

    builder
      .addJS_cr("ebx_startNewHierarchyTree('")
      .addJS(getTreeName())
      .addJS("', '")
      .addJS(getContainerDivID())
      .addJS("');");

    // Adds the shared constants and this tree's button templates after the tree start call has
    // been written.
    addJSConstants(managerContext, builder);

    // In popup mode, the page is refreshed through this URL when a node is selected
    if (viewsContext.getHierarchyDefinition().isPopupMode())
    {
      // The hierarchy_refresh link is stored in EBX_REDIRECT_URL; non-popup pages never define it.
      builder
      .addJS_cr("var EBX_REDIRECT_URL = '")
      .addJS(builder.getRequestLink(MainEventNames.hierarchy_refresh))
      .addJS("';");
    }
  }

  /**
   * Stores an appender's output under the given name as an object with "html" and "js" keys.
   * Example: addHtmlAndJs(b, "move", a) adds "move": {"html": a.getHTML(), "js": a.getJS()} to b.
   */
  private void addHtmlAndJs(
    JsonObjectBuilder parent,
    String name,
    UIRichComponentAppender appender)
  {
    JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
    jsonObjectBuilder.add("html", appender.getHTML());
    jsonObjectBuilder.add("js", appender.getJS());
    parent.add(name, jsonObjectBuilder);
  }

  /**
   * Defines the EBX_Constants entries used by tree script and registers this tree's button
   * templates in EBX_AJAX_TREE_BUTTONS. Every template is rendered once, with the placeholder id
   * in place of a real node id.
   */
  private void addJSConstants(ManagerContext managerContext, UIBuilder builder)
  {
    // The node-selection URL ends with "&<PNAME_SELECT_HRIPATH name>=", so the path parameter is
    // present but empty in the rendered constant.
    builder
      .addJS_cr("EBX_Constants.selectHriNodeURL = \"")
      .addJS(
        builder.getLinkFactory().getLink(
          managerContext.getSelectedFunctionalCategory(),
          managerContext.getCurrentInstance(),
          managerContext.getSelectedNodePath()))
      .addJS("&")
      .addJS(UIHttpConstants.PNAME_SELECT_HRIPATH.getName())
      .addJS("=")
      .addJS("\";");
    // Selection JS
    builder
      .addJS_cr("EBX_Constants.selectCheckBox = \"")
      .addJS(
        StringEscapeUtils.escapeEcmaScript(builder.getMessageLocalized(
          UiMessages.get_UITableEditor_Action_DoSelect_Title())))
      .addJS("\";");
    builder
      .addJS_cr("EBX_Constants.unselectCheckBox = \"")
      .addJS(
        StringEscapeUtils.escapeEcmaScript(builder.getMessageLocalized(
          UiMessages.get_UITableEditor_Action_UnSelect_Title())))
      .addJS("\";");

    // Collects the templates under the keys service, cancelMove, moveTo, attach, move and
    // massMove, in that order.
    JsonObjectBuilder ajaxTreeButtonsBuilder = Json.createObjectBuilder();

    // Each template is built in its own new appender, so its HTML and JS hold only that template's
    // output and addHtmlAndJs does not pick up earlier buttons.
    UIRichComponentAppender tmpComponentAppender = new UIRichComponentAppender();
    // The service menu uses the placeholder as node id, targets the ebx_WorkspaceContentArea
    // element and fires hierarchy_servicesForNode for the common-services category.
    UICommonAjaxTreeUtils.addServiceMenu(
      EBX_NODE_ID_FLAG_TO_REPLACE_IN_BUTTON_HTML_AND_JS,
      getTreeName(),
      "ebx_WorkspaceContentArea",
      MainEventNames.hierarchy_servicesForNode,
      tmpComponentAppender,
      managerContext,
      UiMessages.get_Services_Menu_Category_Common(),
      builder);
    addHtmlAndJs(ajaxTreeButtonsBuilder, "service", tmpComponentAppender);

    // Bouton Cancel : Annuler le move
    tmpComponentAppender = new UIRichComponentAppender();
    // The cancel button fires hierarchy_move_cancel and is the only template built without the
    // line-index parameter map. It is also marked as the default button.
    UIButtonSpecLink cancelMoveButton =
      new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(),
        MainEventNames.hierarchy_move_cancel);
    cancelMoveButton.setId(EBX_NODE_ID_FLAG_TO_REPLACE_IN_BUTTON_HTML_AND_JS + "_cancelMove");
    cancelMoveButton.setCssClass(UICSSConstants.WORKSPACE.TREE.CANCEL_MOVE_BUTTON);
    cancelMoveButton.setDefaultButton(true);

    builder.addButtonInRCA(cancelMoveButton, tmpComponentAppender);
    addHtmlAndJs(ajaxTreeButtonsBuilder, "cancelMove", tmpComponentAppender);

    // One map is filled once with the placeholder as the line index and passed to the moveTo,
    // attach, move and massMove buttons. Each of these requests therefore carries the node id in
    // ajaxTree_lineIndex.
    Map<ParameterName, String> parameterLineIndex = new HashMap<ParameterName, String>(1);
    // Bouton MoveTo
    tmpComponentAppender = new UIRichComponentAppender();
    parameterLineIndex.put(
      MainParameterNames.ajaxTree_lineIndex,
      EBX_NODE_ID_FLAG_TO_REPLACE_IN_BUTTON_HTML_AND_JS);
    // moveTo fires hierarchy_moveToPosition_end, shows only its icon and asks for confirmation
    // before running.
    UIButtonSpecLink moveToButton =
      new UIButtonSpecLink(UiMessages.get_UIViews_Hierarchy_Display_MoveToPosition_Target(),
        MainEventNames.hierarchy_moveToPosition_end, parameterLineIndex);
    moveToButton.setId(EBX_NODE_ID_FLAG_TO_REPLACE_IN_BUTTON_HTML_AND_JS + "_moveTo");
    moveToButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    moveToButton.setCssClass(UICSSConstants.WORKSPACE.TREE.MOVE_ABOVE_BUTTON);
    moveToButton.setConfirmationMessage(UiMessages.get_UIViews_Hierarchy_Display_MoveToPosition_Confirm());

    builder.addButtonInRCA(moveToButton, tmpComponentAppender);
    addHtmlAndJs(ajaxTreeButtonsBuilder, "moveTo", tmpComponentAppender);

    // Bouton Attach
    tmpComponentAppender = new UIRichComponentAppender();
    // attach follows the moveTo pattern with hierarchy_attach_end and its own messages, and reuses
    // the MOVE_ABOVE_BUTTON CSS class.
    UIButtonSpecLink attachButton =
      new UIButtonSpecLink(UiMessages.get_UIViews_Hierarchy_Display_Attach(),
        MainEventNames.hierarchy_attach_end, parameterLineIndex);
    attachButton.setId(EBX_NODE_ID_FLAG_TO_REPLACE_IN_BUTTON_HTML_AND_JS + "_attach");
    attachButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    attachButton.setCssClass(UICSSConstants.WORKSPACE.TREE.MOVE_ABOVE_BUTTON);
    attachButton.setConfirmationMessage(UiMessages.get_UIViews_Hierarchy_Display_AttachToConfirm());
    builder.addButtonInRCA(attachButton, tmpComponentAppender);
    addHtmlAndJs(ajaxTreeButtonsBuilder, "attach", tmpComponentAppender);

    // Move Ici
    tmpComponentAppender = new UIRichComponentAppender();
    // move follows the same pattern with hierarchy_move_end and its own confirmation message.
    UIButtonSpecLink moveButton =
      new UIButtonSpecLink(UiMessages.get_UIViews_Hierarchy_Display_MoveTo(),
        MainEventNames.hierarchy_move_end, parameterLineIndex);
    moveButton.setId(EBX_NODE_ID_FLAG_TO_REPLACE_IN_BUTTON_HTML_AND_JS + "_move");
    moveButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    moveButton.setCssClass(UICSSConstants.WORKSPACE.TREE.MOVE_ABOVE_BUTTON);
    moveButton.setConfirmationMessage(UiMessages.get_UIViews_Hierarchy_Display_MoveToConfirm());
    builder.addButtonInRCA(moveButton, tmpComponentAppender);
    addHtmlAndJs(ajaxTreeButtonsBuilder, "move", tmpComponentAppender);

    // MassMove Ici
    tmpComponentAppender = new UIRichComponentAppender();
    // massMove follows the same pattern with hierarchy_massMove_end and its own confirmation
    // message.
    UIButtonSpecLink massMoveButton =
      new UIButtonSpecLink(UiMessages.get_UIViews_Hierarchy_Display_MassMoveTo(),
        MainEventNames.hierarchy_massMove_end, parameterLineIndex);
    massMoveButton.setId(EBX_NODE_ID_FLAG_TO_REPLACE_IN_BUTTON_HTML_AND_JS + "_massMove");
    massMoveButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    massMoveButton.setCssClass(UICSSConstants.WORKSPACE.TREE.MOVE_ABOVE_BUTTON);
    massMoveButton.setConfirmationMessage(UiMessages.get_UIViews_Hierarchy_Display_MassMoveToConfirm());
    builder.addButtonInRCA(massMoveButton, tmpComponentAppender);
    addHtmlAndJs(ajaxTreeButtonsBuilder, "massMove", tmpComponentAppender);

    // Template registering
    builder
      .addJS_cr("EBX_AJAX_TREE_BUTTONS[\"")
      .addJS(getTreeName())
      .addJS("\"] = ")
      .addJS(ajaxTreeButtonsBuilder.build().toString())
      .addJS(";");
  }

  public YUIHierarchy(String treeName, String containerDivId, ManagerContext managerContext)
  {
    super(treeName, containerDivId, managerContext);
  }

  /**
   * Builds one member's JSON data. It always holds id (the line index), ebx_treeName, label,
   * ebx_scriptToExecute, className and isLeaf. Depending on the case it also holds popupLink or
   * hriPath, then either buttons or specificButton, and iconCSSClass with iconText.
   */
  private JsonObject getHriNodeData(
    Member aMember,
    String lineIndex,
    ManagerContext managerContext,
    UIBuilder builder)
  {
    JsonObjectBuilder dataBuilder = Json.createObjectBuilder();
    dataBuilder.add("id", lineIndex);
    dataBuilder.add("ebx_treeName", getTreeName());

    UILabelRendererForHierarchyHelper labelHelper =
      new UILabelRendererForHierarchyHelper(aMember);
    UIRichComponentAppender rawLabel = new UIRichComponentAppender();

    UILabelRendererForHierarchyContextImpl rendererContext =
      new UILabelRendererForHierarchyContextImpl(aMember, builder, rawLabel, false);

    // The root label from the hierarchy definition is given to the renderer context before
    // appendLabel runs, so the rendered root label uses it.
    if (aMember.isRoot()) {
      rendererContext.setRootHriNodeLabel(getHierarchyDefinition(managerContext)
          .getRootNodeLabel());
    }

    labelHelper.appendLabel(false, rendererContext);

    // A member without a record is never treated as hidden and gets no permission lookup.
    boolean isRecordHidden = false;
    Adaptation record = aMember.getRecord();
    if (record != null)
    {
      AccessPermission recordAccess = managerContext.getPermissionManager().getRecordPermissions(
        record).access();
      isRecordHidden = recordAccess.isHidden();
    }

    // A link is added only when all of these hold: the member value is a record key, the record is
    // not hidden, the member is not the orphans parent, opening records is enabled, and the
    // renderer keeps its default link.
    if (aMember.getMemberValue().isRecordKey() && !isRecordHidden && !aMember.isOrphansParent()
        && isOpenRecordEnabled(aMember, managerContext)
        && rendererContext.isDefaultLinkEnabled())
    {
      // In popup mode the data carries a URL-encoded popupLink built from the member's register
      // index; otherwise it carries the formatted member path as hriPath.
      if (getHierarchyDefinition(managerContext).isPopupMode())
      {
        ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
        AjaxTreeLineRegister treeLineRegister = viewsContext.getHierarchyTreeLineRegister();
        String nodeToSelectIndex =
          retrieveNodeIndexInTreeLineRegister(aMember, treeLineRegister);

        dataBuilder.add("popupLink", getRequestLinkToSelectHriNodeInPopupUpMode(
          nodeToSelectIndex,
          aMember,
          managerContext, builder));
      }
      else
      {
        dataBuilder.add("hriPath", aMember.getPath().format());
      }
    }

    // The CSS classes come from the label helper; the classes appended further down are added to
    // this value.
    String cssClasses = labelHelper.getCSSClasses(builder);
    String html = rawLabel.getHTML();
    // A hidden record keeps its label, wrapped in a span with the VALUE_ND class.
    if (isRecordHidden) {
      html = "<span class='" + UICSSCatalog.VALUE_ND + "'>" + html + "</span>";
    }
    dataBuilder.add("label", html);
    // The label's own script starts the script to run; in selection mode the select button's
    // script is appended to it.
    String scriptToExecute = rawLabel.getJS();

    // Without ISS parameters, or when their action does not select one item, the normal per-node
    // button states are added. Otherwise only a target member with a record can get a select
    // button.
    ISSSpecificParameters issSpecificParameter = FECUtils.getISSLocalParameter(managerContext);
    if (issSpecificParameter == null || !issSpecificParameter.getAction().isSelectingOne())
    {
      dataBuilder.add("buttons", addButtonStates(aMember, managerContext));
    } else
    {
      if (aMember.isTarget() && record != null) 
      {
        ISSSpecificParameters comboBoxSpecificParameter =
          FECUtils.getISSLocalParameter(managerContext);
        UIBuilder uiBuilderForParentSession =
          UIBuilderBridge.getUIBuilderForParentSession(builder);
        // The selector component is fetched from the parent session's UI builder, using the
        // combo-box index and page index from the ISS parameters. The cast requires that component
        // to be a UIIncrementalSearchSelector.
        UIIncrementalSearchSelector parentISSComponent =
          (UIIncrementalSearchSelector) UserSession_FSM_Utils.getAjaxComponent(
            comboBoxSpecificParameter.getComboBoxIndexInPage(),
            comboBoxSpecificParameter.getPageIndexContainingComboBox(),
            uiBuilderForParentSession);

        // Should we display the button ?
        AdaptationFilter tableRefAdaptationFilter =
          parentISSComponent.getAdvancedSelectorFilterOrNull();

        // Create a simple button in the form larger than high (using the text), to enable selection of the record
        if (tableRefAdaptationFilter == null || tableRefAdaptationFilter.accept(record))
        {
          // Reached only when the selector has no advanced filter or its filter accepts this
          // record; any other record gets no select button.
          String selectItemInPopupJSCommand =
            FECUtils.getSelectItemInPopupJSCommand(parentISSComponent, record, builder
              .getManagerContext());
          UIButtonSpecJSAction selectButton =
            new UIButtonSpecJSAction(
              UiMessages.get_UIComponent_UIDropDownBox_AdvancedSelector_Simple_Label(),
              selectItemInPopupJSCommand);
          selectButton.setCssClass(UICSSCatalog.WORKFLOW.EXECUTION.FULL_WIDTH_BUTTON_CELL + " "
                  + UICSSCatalog.BUTTON.LINK_STYLE);

          // The select button is wrapped in an inline-block div with the small-form-buttons class.
          // Its HTML goes to specificButton and its JS joins ebx_scriptToExecute.
          UIRichComponentAppender aRichComponentAppender = new UIRichComponentAppender();
          aRichComponentAppender
            .appendHTML("<div class=\"")
            .appendHTML(UICSSClasses.SMALL_FORM_BUTTONS)
            .appendHTML("\" style=\"display: inline-block;\">");
          builder.addButtonInRCA(selectButton, aRichComponentAppender);
          aRichComponentAppender.appendHTML("</div>");
          dataBuilder.add("specificButton", aRichComponentAppender.getHTML());
          scriptToExecute += aRichComponentAppender.getJS();
        }
      }
    }
    // The computed icon is added only when the label helper gave no classes and the renderer asks
    // for the default icon. This check runs before the fallback below replaces the empty value.
    if (StringUtils.isEmpty(cssClasses) && rendererContext.isDisplayDefaultIcon()) {
      addComputedIconCssClass(aMember, dataBuilder, builder);
    }

    dataBuilder.add("ebx_scriptToExecute", scriptToExecute);

    // Members with no helper classes get the TREE_NODE_WITHOUT_ICON class as their base.
    if (StringUtils.isEmpty(cssClasses)) {
      cssClasses = UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON;
    }

    if (aMember.isRoot()) {
      cssClasses += " ebx_TreeNodeWithRoot";
    }

    // Three separate checks append classes: the selected member path gives SELECTED_NODE, a finder
    // match gives SELECTED plus DARK_BACKGROUND, and a target-filter match gives
    // TREE_NODE_SEARCH_MATCH. Example: a selected root with no helper classes ends with
    // TREE_NODE_WITHOUT_ICON + " ebx_TreeNodeWithRoot " + SELECTED_NODE.
    HierarchyFacade h = managerContext.getSelectedHierarchy();
    Finder finder = h.getFinder();
    if (isHriNodeSelected(aMember, managerContext))
    {
      cssClasses += " " + UICSSCatalog.SELECTED_NODE;
    }
    if (finder.match(aMember.getPath()))
    {
      cssClasses += " " + UICSSCatalog.SELECTED + " " + UICSSCatalog.DARK_BACKGROUND;
    }
    if (aMember.matchTargetFilter())
    {
      cssClasses += " " + UICSSConstants.WORKSPACE.TREE.TREE_NODE_SEARCH_MATCH;
    }

    // A looping member is reported as a leaf whatever the hierarchy says about its path.
    final boolean isLeaf = aMember.isLooping() || h.isLeaf(aMember.getPath());

    dataBuilder.add("className", cssClasses);
    dataBuilder.add("isLeaf", isLeaf);

    return dataBuilder.build();
  }

  /**
   * Computes the visibility flags for the per-node buttons, plus the checkbox id and checked
   * state. The client shows the registered templates according to these flags.
   */
  private JsonObject addButtonStates(Member aNode, ManagerContext managerContext) {
    ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
    AjaxTreeActions currentActions = viewsContext.getCurrentActions();
    MemberPath currentMemberPath = viewsContext.getCurrentMemberPath();

    JsonObjectBuilder buttonsBuilder = Json.createObjectBuilder();

    // The menu is shown only when the initial request parameters do not hide services and no tree
    // action (move, attach and so on) is in progress.
    boolean displayMenu =
      !UIHttpManagerComponentBridge.wcfTable_isHiddingServices(managerContext
        .getInitialRequestParameters()) && currentActions.isNone();
    // Record selection normally depends on the menu being shown and on the display context showing
    // record selection.
    boolean displaySelection =
      displayMenu && managerContext.getDisplayContext().isDisplayingRecordSelection();
    // During an SNC attach or move, this replaces the values above: the menu is hidden and
    // selection is always shown.
    if (SncSpecificParameter.SncAction.ATTACH.equals(SncSpecificParameter.Helper.getAction(managerContext))
      || SncSpecificParameter.SncAction.MOVE.equals(SncSpecificParameter.Helper.getAction(managerContext)))
    {
      displayMenu = false;
      // for move/attach action the records selection will be the records moved/attached
      displaySelection = true;
    }
    boolean displayMoveButton = isDisplayingMoveButton(aNode, viewsContext);
    boolean displayMassMoveButton = isDisplayingMassMoveButton(aNode, viewsContext);
    boolean displayAttachButton = isDisplayingAttachButton(aNode, viewsContext);
    boolean displayMoveToButton = isDisplayingMoveToButton(aNode, viewsContext);
    // The cancel button appears on the member whose path equals the current member path, except
    // while a selection is being moved.
    boolean displayCancelMoveButton =
      !currentActions.isMovingSelection()
        && currentMemberPath != null
        && currentMemberPath.equals(aNode.getPath());

    boolean isSelected = false;
    // A checkbox is produced only for selectable members while selection is shown. The record is
    // converted to a CfOccurrence, whose key string becomes the checkbox id and is checked against
    // the views-context selection.
    if (aNode.isSelectable() && displaySelection)
    {
      CfOccurrence row = (CfOccurrence) (AdaptationBridge.toCfContent(aNode.getRecord()));
      buttonsBuilder.add("checkboxID", row.getKeyString());
      isSelected = viewsContext.getSelection().isSelected(row);
    }

    buttonsBuilder.add("displayMenuButton", displayMenu);
    buttonsBuilder.add("displayMoveButton", displayMoveButton);
    buttonsBuilder.add("displayMassMoveButton", displayMassMoveButton);
    buttonsBuilder.add("displayAttachButton", displayAttachButton);
    buttonsBuilder.add("displayMoveToButton", displayMoveToButton);
    buttonsBuilder.add("displayCancelMoveButton", displayCancelMoveButton);
    buttonsBuilder.add("isSelected", isSelected);

    return buttonsBuilder.build();
  }

  /**
   * True only while a single member is being moved, on a member other than the one being moved,
   * and when the hierarchy's permission to move that member under this one is neither hidden nor
   * disabled.
   */
  private boolean isDisplayingMoveButton(Member aNode, ViewsContext viewsContext)
  {
    AjaxTreeActions currentActions = viewsContext.getCurrentActions();
    Member currentMember = viewsContext.getCurrentHierarchyNode();
    if (!currentActions.isMovingNode()) {
      return false;
    }
    if (aNode.isEqualAs(currentMember)) {
      return false;
    }
    HierarchyFacade h = viewsContext.getHierarchy();
    // permission
    ActionPermission permissionToMove = h.getActionManager().getPermissions()
        .getPermissionToMoveMemberOnNewParent(currentMember.getPath(), aNode.getPath());
    if (permissionToMove.isHidden()) {
      return false;
    }
    if (!permissionToMove.isEnabled()) {
      return false;
    }
    return true;
  }

  /**
   * True only while a selection is being moved, on a member other than the current one, with at
   * least one selected record, and when at least one of this member's target levels is a target.
   * An empty target-level list gives false.
   */
  private boolean isDisplayingMassMoveButton(Member aNode, ViewsContext viewsContext)
  {
    AjaxTreeActions currentActions = viewsContext.getCurrentActions();
    Member currentHierarchyNode = viewsContext.getCurrentHierarchyNode();

    if (!currentActions.isMovingSelection()){
      return false;
    }

    if (aNode.isEqualAs(currentHierarchyNode) ){
      return false;
    }

    if (viewsContext.getSelection().getCount() <= 0) {
      return false;
    }

    List<DimensionLevel> targetLevels = aNode.getTargetLevels();

    for(DimensionLevel targetLevel :targetLevels){
      if(targetLevel.isTarget()){
        return true;
      }
    }

    return false;
  }

  /**
   * True only while moving to a position, on a different member at the same level, not the root,
   * and sharing the current member's parent. The root check comes before getParent(), so a root's
   * parent is never dereferenced.
   */
  private boolean isDisplayingMoveToButton(Member aMember, ViewsContext viewsContext)
  {
    if (!viewsContext.getCurrentActions().isMovingToPosition()) {
      return false;
    }
    Member currentMember = viewsContext.getCurrentHierarchyNode();
    if (aMember.isEqualAs(currentMember)) {
      return false;
    }
    if (!aMember.isSameLevelAs(currentMember)) {
      return false;
    }
    if (aMember.isRoot()) {
      return false;
    }
    if (!aMember.getParent().isEqualAs(currentMember.getParent())) {
      return false;
    }
    return true;
  }

  /**
   * True only while attaching, and when the hierarchy's permission to attach the current member
   * path under this member is neither hidden nor disabled.
   */
  private boolean isDisplayingAttachButton(Member aMember, ViewsContext viewsContext)
  {
    if (!viewsContext.getCurrentActions().isAttaching()) {
      return false;
    }
    MemberPath memberPath = viewsContext.getCurrentMemberPath();
    HierarchyFacade h = viewsContext.getHierarchy();
    ActionPermission permission =
      h.getActionManager().getPermissions().getPermissionToAttachMember(
        memberPath,
        aMember.getPath());
    if (permission.isHidden()) {
      return false;
    }
    if (!permission.isEnabled()) {
      return false;
    }
    return true;
  }

  /**
   * Builds the icon data for members that have no label classes. COMPUTED_ICON is always present,
   * and at most one shape class is added, chosen in this order: cycle, root, orphans parent,
   * target. Example: a root that is also a target gets only the ROOT shape.
   */
  private void addComputedIconCssClass(
    final Member node,
    JsonObjectBuilder jsonObjectBuilder,
    UIBuilder builder)
  {
    StringBuilder cssClass = new StringBuilder();
    cssClass.append(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON);
    if (node.isLooping())
    {
      cssClass.append(" ").append(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON_SHAPE.CYCLE);
    }
    else if (node.isRoot())
    {
      cssClass.append(" ").append(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON_SHAPE.ROOT);
    }
    else if (node.isOrphansParent())
    {
      cssClass.append(" ").append(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON_SHAPE.ORPHAN);
    }
    else if (node.isTarget())
    {
      cssClass.append(" ").append(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON_SHAPE.TARGET);
    }
    jsonObjectBuilder.add("iconCSSClass", cssClass.toString());

    // Ordinary nodes display their level as a roman numeral instead of an icon shape.
    if (node.isLooping() || node.isRoot() || node.isOrphansParent() || node.isTarget()) {
      // Members that receive a shape class show a non-breaking space as their icon text.
      jsonObjectBuilder.add("iconText", "&nbsp;");
    } else {
      jsonObjectBuilder.add("iconText", UIHierarchyUtils.buildRomanLevel(node, builder));
    }
  }

  /**
   * Builds a paging row for a member's children. It returns null when there is no page or the page
   * does not ask for page info. Otherwise the row holds the first, previous, next and last
   * buttons, followed by the position and size text.
   */
  private JsonObject getPaginLine(
    Page page,
    int pageFullSizeEstimationIfAny,
    int firstRowIndex,
    String paginSection,
    final String nodeId,
    final String paginLineId,
    final UIBuilder builder)
  {
    if (page == null)
    {
      return null;
    }

    if (!page.mustDisplayPageInfo()) {
      return null;
    }

    JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();

    JsonObjectBuilder dataBuilder = Json.createObjectBuilder();

    UIRichComponentAppender paginLineContent = new UIRichComponentAppender();

    paginLineContent.appendHTML("<span class=\"")
        .appendHTML(UICSSConstants.WORKSPACE.TREE.PAGING_SPAN).appendHTML("\">");

    // First and previous are enabled only off the first page; next and last are enabled only off
    // the last page.
    boolean hasPreviousPage = !page.isFirstPage();
    boolean hasNextPage = !page.isLastPage();

    paginLineContent.appendHTML(UIButtonUtils.BUTTON_GROUP_START);

    addFirstPageButton(nodeId, paginLineId, paginSection, builder, paginLineContent,
        hasPreviousPage);

    addPreviousPageButton(nodeId, paginLineId, paginSection, builder, paginLineContent,
        hasPreviousPage);

    addNextPageButton(nodeId, paginLineId, paginSection, builder, paginLineContent, hasNextPage);

    addLastPageButton(nodeId, paginLineId, paginSection, builder, paginLineContent, hasNextPage);

    paginLineContent.appendHTML("</div>");

    paginLineContent.appendHTML("</span>");

    paginLineContent.appendHTML(" ");

    paginLineContent.appendHTML("<span class=\"")
        .appendHTML(UICSSConstants.WORKSPACE.TREE.POSITION_SPAN).appendHTML("\">");

    String fullSize;
    // -1 marks an unknown total size, which is passed on as null. Example: -1 gives null, and 250
    // gives "250" to displayPagePositionsAndSize.
    if (pageFullSizeEstimationIfAny == -1)
    {
      fullSize = null;
    }
    else
    {
      fullSize = String.valueOf(pageFullSizeEstimationIfAny);
    }
    String pagePositionsAndSize =
      UIPaginationInfo.create(builder).displayPagePositionsAndSize(firstRowIndex,
        page.getRowsSize(), fullSize);
    // The position text is appended only when the pagination helper returns one.
    if (pagePositionsAndSize != null)
    {
      paginLineContent.appendHTML(pagePositionsAndSize);
    }

    paginLineContent.appendHTML("</span>");

    dataBuilder.add("html", paginLineContent.getHTML());
    dataBuilder.add("ebx_scriptToExecute", paginLineContent.getJS());

    // A paging row is sent as a leaf with data only: it has no id, no label and no children.
    dataBuilder.add("isLeaf", true);
    dataBuilder.add("ebx_treeName", getTreeName());

    jsonObjectBuilder.add("data", dataBuilder);

    return jsonObjectBuilder.build();
  }

  /**
   * Adds the last-page button with id paginLineId + "_" + LAST_PAGE.format(). When there is no
   * next page it is a disabled button; otherwise it runs ebx_ajaxTreeReplaceChildren for this tree
   * and node with "&<action>=<LAST_PAGE>&<paginSection>=<section>". The other three paging buttons
   * follow the same scheme.
   */
  private void addLastPageButton(String nodeId, String paginLineId,
    String paginSection, UIBuilder builder, UIRichComponentAppender paginLineContent,
    boolean hasNextPage) {
    StringBuilder lastId = new StringBuilder();
    lastId.append(paginLineId).append("_").append(AjaxTreeActions.LAST_PAGE.format());
    UIButtonSpec lastPage;
    if (!hasNextPage) {
      lastPage = new UIButtonSpecDisabled(CommonMessages.get__general_Page_Last());
    } else {
      StringBuilder jsCommand = new StringBuilder();
      jsCommand.append("ebx_ajaxTreeReplaceChildren('").append(getTreeName()).append("', '")
          .append(nodeId).append("', '&").append(
              MainParameterNames.ajaxTree_action.getName()).append("=").append(
              AjaxTreeActions.LAST_PAGE.format()).append("&").append(
              MainParameterNames.ajaxTree_paginSection.getName()).append("=").append(
              paginSection).append("', this);");
      lastPage = new UIButtonSpecJSAction(CommonMessages.get__general_Page_Last(), jsCommand
          .toString());
    }
    lastPage.setId(lastId.toString());
    lastPage.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
    lastPage.setCssClass(UICSSConstants.WORKSPACE.TREE.PAGING_LAST_BUTTON);
    builder.addButtonInRCA(lastPage, paginLineContent);
  }

  /**
   * Same as the last-page button, but uses the NEXT_PAGE action and its own CSS class; it is
   * enabled only when a next page exists.
   */
  private void addNextPageButton(String nodeId, String paginLineId,
    String paginSection, UIBuilder builder, UIRichComponentAppender paginLineContent,
    boolean hasNextPage) {
    StringBuilder nextId = new StringBuilder();
    nextId.append(paginLineId).append("_").append(AjaxTreeActions.NEXT_PAGE.format());
    UIButtonSpec nextPage;
    if (!hasNextPage) {
      nextPage = new UIButtonSpecDisabled(CommonMessages.get__general_Page_Next());
    } else {
      StringBuilder jsCommand = new StringBuilder();
      jsCommand.append("ebx_ajaxTreeReplaceChildren('").append(getTreeName()).append("', '")
          .append(nodeId).append("', '&").append(
              MainParameterNames.ajaxTree_action.getName()).append("=").append(
              AjaxTreeActions.NEXT_PAGE.format()).append("&").append(
              MainParameterNames.ajaxTree_paginSection.getName()).append("=").append(
              paginSection).append("', this);");
      nextPage = new UIButtonSpecJSAction(CommonMessages.get__general_Page_Next(), jsCommand
          .toString());
    }
    nextPage.setId(nextId.toString());
    nextPage.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
    nextPage.setCssClass(UICSSConstants.WORKSPACE.TREE.PAGING_NEXT_BUTTON);
    builder.addButtonInRCA(nextPage, paginLineContent);
  }

  /**
   * Same scheme, using the PREVIOUS_PAGE action; it is enabled only when a previous page exists.
   */
  private void addPreviousPageButton(String nodeId,
    String paginLineId, String paginSection, UIBuilder builder,
    UIRichComponentAppender paginLineContent, boolean hasPreviousPage) {
    StringBuilder previousId = new StringBuilder();
    previousId.append(paginLineId).append("_").append(AjaxTreeActions.PREVIOUS_PAGE.format());
    UIButtonSpec previousPage;
    if (!hasPreviousPage) {
      previousPage = new UIButtonSpecDisabled(CommonMessages.get__general_Page_Previous());
    } else {
      StringBuilder jsCommand = new StringBuilder();
      jsCommand.append("ebx_ajaxTreeReplaceChildren('").append(getTreeName()).append("', '").append(
          nodeId).append("', '&").append(MainParameterNames.ajaxTree_action.getName()) .append(
              "=").append(AjaxTreeActions.PREVIOUS_PAGE.format()).append("&").append(
                  MainParameterNames.ajaxTree_paginSection.getName()).append("=").append(
                      paginSection).append("', this);");
      previousPage = new UIButtonSpecJSAction(CommonMessages.get__general_Page_Previous(),
        jsCommand.toString());
    }
    previousPage.setId(previousId.toString());
    previousPage.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
    previousPage.setCssClass(UICSSConstants.WORKSPACE.TREE.PAGING_PREVIOUS_BUTTON);
    builder.addButtonInRCA(previousPage, paginLineContent);
  }

  /**
   * Same scheme, using the FIRST_PAGE action; it is enabled only when a previous page exists.
   */
  private void addFirstPageButton(String nodeId,
    String paginLineId, String paginSection, UIBuilder builder,
    UIRichComponentAppender paginLineContent, boolean hasPreviousPage) {
    StringBuilder firstPageId = new StringBuilder();
    firstPageId.append(paginLineId).append("_").append(AjaxTreeActions.FIRST_PAGE.format());
    UIButtonSpec firstPage;
    if (!hasPreviousPage) {
      firstPage = new UIButtonSpecDisabled(CommonMessages.get__general_Page_First());
    } else {
      StringBuilder jsCommand = new StringBuilder();
      jsCommand.append("ebx_ajaxTreeReplaceChildren('").append(getTreeName()).append("', '").append(
          nodeId).append("', '&").append(MainParameterNames.ajaxTree_action.getName()) .append(
              "=").append(AjaxTreeActions.FIRST_PAGE.format()).append("&").append(
                  MainParameterNames.ajaxTree_paginSection.getName()).append("=").append(
                      paginSection).append("', this);");
      firstPage = new UIButtonSpecJSAction(CommonMessages.get__general_Page_First(), jsCommand
          .toString());
    }
    firstPage.setId(firstPageId.toString());
    firstPage.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
    firstPage.setCssClass(UICSSConstants.WORKSPACE.TREE.PAGING_FIRST_BUTTON);
    builder.addButtonInRCA(firstPage, paginLineContent);
  }

  /**
   * Returns the child rows for a registered line. The object registered at the index is cast to a
   * MemberPath. A non-leaf path is marked open, then the rows are added in this order: the first
   * page, a second page for bi-target levels, and an orphans-parent row. With no current hierarchy
   * it throws a RuntimeException, which expandTreeLine turns into an error document.
   */
  private JsonArray expandHriNode(
    String treeLineIndex,
    final ManagerContext managerContext,
    final UIBuilder builder)
  {
    HierarchyFacade h = getHierarchy(managerContext);
    if (h == null)
    {
      throw new RuntimeException("Current hierarchy is null");
    }
    AjaxTreeRegisteredLine registeredObject = getRegisteredLine(treeLineIndex);
    MemberPath memberPath = (MemberPath) registeredObject.getObject();

    if (!h.isLeaf(memberPath)) {
      h.open(memberPath);
    }
    // A bi-target path has two paged sections. Each is expanded with its own section name, and
    // that name is sent back by the paging buttons.
    boolean multiLevelPaginated = h.isBiTargetLevel(memberPath);

    JsonArrayBuilder jsonArrayBuilder = Json.createArrayBuilder();

    ToJson.addAllOrNull(
      jsonArrayBuilder,
      expandPage(
        memberPath,
        treeLineIndex,
        h.getFirstOrOnlyPage(memberPath),
        "paginFirstSection",
        managerContext,
        builder));

    if (multiLevelPaginated)
    {
      ToJson.addAllOrNull(
        jsonArrayBuilder,
        expandPage(
          memberPath,
          treeLineIndex,
          h.getSecondPageIfAny(memberPath),
          "paginSectionSection",
          managerContext,
          builder));
    }

    // Gestion de la branche orphan
    Member m = h.getMember(memberPath);
    // The orphans row is added only when the definition displays orphans and the member is the
    // root or an orphans parent. It is used only when the target level (the member's own level for
    // the root, otherwise its level's target level) is not itself a target.
    if (getHierarchyDefinition(managerContext).isDisplayingOrphans())
    {
      DimensionLevel level = m.getLevel();
      DimensionLevel targetLevel = (m.isRoot() ? level : level.getTargetLevel());
      Member orphanParent =
        ((m.isRoot() || m.isOrphansParent()) && !targetLevel.isTarget() ? h
          .getOrphansParentMember(targetLevel.getIndex()) : null);

      if (orphanParent != null)
      {
        JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
        // The orphans parent is registered under the expanded line's index. It is expanded
        // recursively only when it is open and not a leaf.
        String childIndex =
          registerLineIfNeeded(orphanParent.getPath(), treeLineIndex);

        jsonObjectBuilder.add("data", getHriNodeData(
          orphanParent,
          childIndex,
          managerContext,
          builder));
        if (!h.isLeaf(orphanParent.getPath()) && h.isOpen(orphanParent.getPath()))
        {
          jsonObjectBuilder.add(
            "children",
            expandHriNode(childIndex, managerContext, builder));
        }
        jsonArrayBuilder.add(jsonObjectBuilder);
      }
    }

    return jsonArrayBuilder.build();
  }

  /**
   * Returns the rows for one page, or null for a null or empty page. The page's rows are placed
   * between two paging rows, each with its own new unique id from the builder. A child is expanded
   * recursively when it is not a leaf and is either open or in expand-all mode.
   */
  private JsonArrayBuilder expandPage(
    MemberPath memberPath,
    String treeLineIndex,
    Page page,
    String paginSection,
    ManagerContext managerContext,
    final UIBuilder builder)
  {
    if (page == null || page.isEmpty()) {
      return null;
    }

    HierarchyFacade h = getHierarchy(managerContext);
    // These two values come from the member path; they feed both paging rows.
    int firstRowIndex = h.getPageRowIndexOrUnknown(memberPath);
    int pageFullSizeEstimationIfAny = h.getPageFullSizeOrUnknown(memberPath);

    final boolean isPaginLine = page.mustDisplayPageInfo();

    JsonArrayBuilder jsonArrayBuilder = Json.createArrayBuilder();
    if (isPaginLine)
    {
      JsonObject pagin =
        getPaginLine(
          page,
          pageFullSizeEstimationIfAny,
          firstRowIndex,
          paginSection,
          treeLineIndex,
          builder.getNewUniqueId(),
          builder);
      if (pagin != null)
      {
        jsonArrayBuilder.add(pagin);
      }
    }

    List<Member> children = page.getMembers();
    for (Member aChild : children)
    {
      MemberPath childPath = aChild.getPath();
      JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
      // The child's index comes from registerLineIfNeeded with its path and this line's index; it
      // becomes the child's id and the key for later expand requests.
      String childIndex = registerLineIfNeeded(aChild.getPath(), treeLineIndex);
      jsonObjectBuilder.add(
        "data",
        getHriNodeData(aChild, childIndex, managerContext, builder));
      if (!h.isLeaf(childPath) && (h.isOpen(childPath) || h.isExpandAllMode()))
      {
        // In expand-all mode, calling open records the child as opened in the hierarchy before its
        // children are built.
        h.open(childPath);
        jsonObjectBuilder.add("children", expandHriNode(childIndex, managerContext, builder));
      }
      jsonArrayBuilder.add(jsonObjectBuilder);
    }

    if (isPaginLine)
    {
      JsonObject pagin =
        getPaginLine(
          page,
          pageFullSizeEstimationIfAny,
          firstRowIndex,
          paginSection,
          treeLineIndex,
          builder.getNewUniqueId(),
          builder);
      if (pagin != null)
      {
        jsonArrayBuilder.add(pagin);
      }
    }
    return jsonArrayBuilder;
  }

  /**
   * Handles an Ajax expand request. With no line index it builds the tree from the root; otherwise
   * it builds the children of that line. The JSON is wrapped in the Ajax response document
   * together with the line index and the tree name.
   */
  @Override
  public final void expandTreeLine(
    AjaxResponseDocumentBuilder ajaxBuilder,
    ManagerContext managerContext,
    UIBuilder builder)
  {
    String treeLineIndex =
      builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());
    try
    {
      JsonStructure structure = null;
      if (StringUtils.isEmpty(treeLineIndex))
      {
        structure = expandTreeLineFromRoot(managerContext, builder);
      }
      else
      {
        structure = expandHriNode(treeLineIndex, managerContext, builder);
      }
      // Cancellation is checked after the JSON is built. A cancelled process gets status 204 with
      // the localized aborted message, and the built structure is thrown away.
      if (ProcessContext.forCurrentProcess().isCancelled())
      {
        builder.sendError(
          204,
          builder.getMessageLocalized(CommonMessages.get_Request_Aborted()));
        return;
      }
      ajaxBuilder.setJSONResponseDocument(structure.toString(), treeLineIndex, getTreeName());
      builder.add(ajaxBuilder.getDocumentAsString());
    }
    catch (Exception ex)
    {
      // Any exception is logged, and a new response builder returns a localized JSON error
      // document, so no partly filled response is sent.
      VM.log.kernelError("Error building navigation tree", ex, builder);
      ajaxBuilder = new AjaxResponseDocumentBuilder();
      ajaxBuilder.setErrorDocument(
        builder.getMessageLocalized(UiMessages.get_Json_Error()),
        false,
        builder.getUserSession());
      builder.add(ajaxBuilder.getDocumentAsString());
    }
  }

  /**
   * Registers the root path with a null parent index. When the root is displayed, it returns one
   * object holding the root's data and its children, so the root is always expanded. Otherwise it
   * returns the root's child array directly.
   */
  private JsonStructure expandTreeLineFromRoot(
    ManagerContext managerContext,
    UIBuilder builder)
  {
    HierarchyFacade h = getHierarchy(managerContext);
    if (h == null) {
      throw new RuntimeException("Current hierarchy is null");
    }
    Member hierarchyRootNode = h.getRoot();
    String rootIndex = null;
    boolean isDisplayingRootNode = getHierarchyDefinition(managerContext).isDisplayingRootNode();
    if (isDisplayingRootNode)
    {
      JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
      rootIndex = registerLineIfNeeded(hierarchyRootNode.getPath(), null);
      jsonObjectBuilder.add(
        "data",
        getHriNodeData(hierarchyRootNode, rootIndex, managerContext, builder));
      jsonObjectBuilder.add("children", expandHriNode(rootIndex, managerContext, builder));
      return jsonObjectBuilder.build();
    }
    else
    {
      rootIndex = registerLineIfNeeded(hierarchyRootNode.getPath(), null);
      return expandHriNode(rootIndex, managerContext, builder);
    }
  }

  public final HierarchyFacade getHierarchy(ManagerContext managerContext)
  {
    return getHierarchyDefinition(managerContext).getHierarchy();
  }

  private HierarchyDefinition getHierarchyDefinition(ManagerContext managerContext)
  {
    ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
    return viewsContext.getHierarchyDefinition();
  }

  /**
   * Builds a popup selection URL: a manager component selects the record's home key, instance name
   * and record XPath, redirects to the on_redirect.html resource, and the resulting URI is
   * URL-encoded.
   */
  private String getRequestLinkToSelectHriNodeInPopupUpMode(
    String lineId,
    Member node,
    ManagerContext managerContext,
    UIBuilder builder)
  {
    Adaptation occurrence = node.getRecord();
    if (occurrence == null)
      return null;
    UIHttpManagerComponent factory =
      UIHttpManagerComponentBridge.create(
        managerContext.getSession(),
        builder);
    AdaptationName currentInstance = occurrence.getContainer().getAdaptationName();
    factory.select(
      occurrence.getContainer().getHome().getKey(),
      currentInstance,
      occurrence.toXPathExpression());
    factory.setRedirectionURI(builder.getURLForResource(
      builder.getModule(),
      OResourceTypes.Html,
      "on_redirect.html"));
    return URLUtils.encode(factory.getURIWithParameters());
  }

  /**
   * In a workflow category, only records of the work item's table can be opened. Outside that rule
   * it returns true when there are no ISS parameters or no tabular view customizer; otherwise the
   * customizer decides. The workflow branch reads the member's record, so it relies on the member
   * having one.
   */
  private boolean isOpenRecordEnabled(Member aNode, ManagerContext managerContext)
  {
    if (managerContext.getSelectedFunctionalCategory().isWorkflow())
    {
      SchemaNode tableNode = aNode.getRecord().getSchemaNode().getTableNode();
      if (!managerContext.getWorkflowContext().getWorkItemTable().getTableNode()
        .equals(tableNode))
      {
        return false;
      }
    }

    ISSSpecificParameters issSpecificParameter = FECUtils.getISSLocalParameter(managerContext);
    if (issSpecificParameter == null)
      return true;

    TabularViewCustomizationSpec tabularViewCustomizerSpec = managerContext
        .getTableManagerContext().getViewsContext().getTabularViewCustomizerSpec();
    if (tabularViewCustomizerSpec == null)
      return true;

    return tabularViewCustomizerSpec.isOpenRecordEnabled();
  }

  /**
   * True only when a selected member path is set and equals this member's path; with no selection
   * it returns false.
   */
  private boolean isHriNodeSelected(Member hriNode, ManagerContext managerContext)
  {
    ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
    if (viewsContext.getSelectedHriNodePath() != null
      && viewsContext.getSelectedHriNodePath().equals(hriNode.getPath()))
    {
      return true;
    }
    return false;
  }

}
