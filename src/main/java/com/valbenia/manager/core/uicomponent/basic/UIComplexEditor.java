/*
 * Renders the visible children of a complex node as a list of form rows wrapped in a div, for
 * edit, display and comparison views. computeChildren keeps only the children that the validation
 * context says to display, and addComplexList turns them into markup. When there is more than one
 * child, the list gets an expand/collapse button. Its starting state comes first from isCollapsed
 * and is then overridden by any per-path value stored in the session form settings.
 * addComplexTypeItem writes one row per child and passes the parent widget's AJAX synchronisation
 * mode on to that child's widget.
 */
package com.valbenia.manager.core.uicomponent.basic;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.view.NodeDisplayMode;
import com.onwbp.base.schema.view.TableNodesDisplayConfiguration;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.session.settings.FormSettings;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.UINodeFormDisplayUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.RecordFormNodesDisplayMode;
import com.valbenia.ui.UIBeanEditorComponent;
import com.valbenia.ui.UIBeanEditorForComparison;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSActionSwitch;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.UIResponseContextForComparison;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.internal.MdwAjaxSynchMode;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
import com.valbenia.ui.form.widget.UIWidget;

import java.util.ArrayList;
import java.util.List;

public final class UIComplexEditor extends UIBeanEditorForComparison
{
  /**
   * Base of the list div id; the response web name is appended, and in edit mode
   * COMPLEX_FIELD_LIST_WHEN_EDIT_SUFFIX as well.
   */
  private static final String COMPLEX_FIELD_LIST_PREFIX = UICSSCatalog.globalPrefix + "ComplexFieldList_";

  private static final String COMPLEX_FIELD_LIST_WHEN_EDIT_SUFFIX = "_WhenEdit";
  private static final String EXPAND_COLLAPSE_BUTTON_ID_SUFFIX = "_ExpandCollapseButton";
  private static final String EXPAND_COLLAPSE_BUTTON_WHEN_EDIT_ID_SUFFIX = "_ExpandCollapseButtonWhenEdit";

  
  public void addForEdit(UIResponseContext aResponse)
  {
    addComplexList(true, aResponse);
  }

  public void addForDisplay(UIResponseContext aResponse)
  {
    addComplexList(false, aResponse);
  }

  /**
   * Each child is tested on its path under the current value path, so visibility rules apply per
   * record; an empty result makes addComplexList write nothing.
   */
  private List<TNode> computeChildren(UIResponseContext aResponse)
  {
    ValueWrapper vw = UIContextBridge.getValueWrapper(aResponse);
    ValidationContext validationContext = vw.getValidationContext();
    Path pathToValue = vw.getPath();
    ArrayList<TNode> ret = new ArrayList<TNode>();
    for (TNode childNode : (TNode[]) vw.getTNode().getNodeChildren())
    {
      if (UINodeFormDisplayUtils.isDisplayingNode(validationContext, pathToValue.add(childNode.getPathLastKey())))
      {
        ret.add(childNode);
      }
    }
    return ret;
  }

  /**
   * Markup for edit mode is chosen from the response's rendering mode. The div id, the button id
   * and the client-side path mapping must all use the same listId, because the JavaScript collapse
   * and expand calls find the div by that id.
   */
  private void addComplexList(boolean isEditionMode, UIResponseContext aResponse)
  {
    List<TNode> children = computeChildren(aResponse);
    if (children.isEmpty())
    {
      return;
    }
    // With exactly one visible child there is no button, and the collapsed CSS class is never
    // added, so the list always shows expanded.
    boolean isExpandCollapsable = children.size() > 1;

    // For web name "x" in edit mode, listId becomes globalPrefix + "ComplexFieldList_x_WhenEdit".
    String listId = COMPLEX_FIELD_LIST_PREFIX + aResponse.getWebName();
    if (aResponse.getRenderingMode().isEdit())
    {
      listId += COMPLEX_FIELD_LIST_WHEN_EDIT_SUFFIX;
      // The first visible child's input id is the target of the focus redirector below, so
      // focusing the group moves the cursor to its first field.
      Path firstChildPathInAdaptation = children.get(0).getPathInSchema();
      String firstInputId = aResponse.getWebNameForPath(Path.SELF.add(firstChildPathInAdaptation.getLastStep()));
      // A text input with tabindex -1 that carries the group's own web name as its id; its onfocus
      // handler calls EBX_Form.focus on the first child's input.
      aResponse
          .add("<input type=\"text\" id=\"")
          .add(aResponse.getWebName())
          .add("\" class=\"")
          .add(UICSSConstants.WORKSPACE.FORM.INPUT_FOCUS_REDIRECTOR)
          .add("\" onfocus=\"EBX_Form.focus('")
          .add(firstInputId)
          .add("');\" tabindex=\"-1\" />");
    }

    UIBuilder builder = UIContextBridge.getBuilder(aResponse);
    boolean isError = false;
    // isError is false here, so isCollapsed works through its whole chain of display-mode sources.
    boolean isCollapsed = isCollapsed((TNode) aResponse.getNode(), isError, (ManagerContext) builder.getManagerContext()); 


    if (isExpandCollapsable)
    {
      FormSettings settings = builder.getSession().getFormSettings();
      ValueWrapper vw = UIContextBridge.getValueWrapper(aResponse);
      Path pathResolved = vw.resolveWith(Path.SELF);
      // A stored setting for the resolved path replaces the computed default; null keeps that
      // default.
      Boolean groupIsCollapsed = settings.getGroupIsCollapsed(pathResolved);
      if(groupIsCollapsed!=null)
      {
        isCollapsed = groupIsCollapsed.booleanValue();
      }
      UIButtonSpecJSActionSwitch expandCollapse =
        new UIButtonSpecJSActionSwitch(EbxMessages.get__general_Collapse(),
            EbxMessages.get__general_Expand(),
            "EBX_ComplexList.collapse(\"" + listId + "\")",
            "EBX_ComplexList.expand(\"" + listId + "\")");
      // The id suffix differs between edit and display mode, so the two renderings of one node get
      // distinct button ids.
      expandCollapse.setId(aResponse.getWebName() + (aResponse.getRenderingMode().isEdit() ? EXPAND_COLLAPSE_BUTTON_WHEN_EDIT_ID_SUFFIX : EXPAND_COLLAPSE_BUTTON_ID_SUFFIX));
      expandCollapse.setCssClass(UICSSCatalog.BUTTONS.BUTTON_THROUGH_INPUT_LEFT_PADDING + " " + UICSSCatalog.BUTTONS.SMALL_BUTTON_SWITCH_COLLAPSE);
      expandCollapse.setCssClass2(UICSSCatalog.BUTTONS.BUTTON_THROUGH_INPUT_LEFT_PADDING + " " + UICSSCatalog.BUTTONS.SMALL_BUTTON_SWITCH_EXPAND);
      expandCollapse.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
      expandCollapse.setRelief(UIButtonSpecBridge.FLAT_NO_BORDER);
      // The switch starts in the same state as the CSS class written on the div below, so the
      // label and the visible state agree on first render.
      expandCollapse.setInitialState(isCollapsed);
      builder.addButton(expandCollapse);

      // Records the resolved path for listId in a client-side map, linking the list div to the
      // path that keys the stored collapse setting.
      builder.addJS("EBX_GroupHavingChildren.mapIdToPath['"+listId+"'] = '"+pathResolved.format()+"';");
    }

    aResponse.add_cr().add("<div");
    aResponse.add(" id=\"").add(listId).add("\"");
    aResponse.add(" class=\"").add(UICSSCatalog.FORM.COMPLEX_FIELDS);
    if (isExpandCollapsable && isCollapsed)
    {
      aResponse.add(" ").add(UICSSCatalog.FORM.COMPLEX_FIELDS_COLLAPSED);
    }
    aResponse.add("\"");
    aResponse.add(">");

    // Children are written in schema order, between the start and end of one table form row block.
    aResponse.startTableFormRow();
    for (TNode child : children)
    {
      addComplexTypeItem(child, aResponse);
    }
    aResponse.endTableFormRow();

    aResponse.add_cr().add("</div>");
  }

  /**
   * The value path is the child's last step as a self path, relative to the complex value.
   * Children's widgets inherit the parent widget's AJAX synchronisation mode, with AVS as the
   * fallback. Only MdwWidget instances receive the mode; other widgets are added unchanged.
   */
  private void addComplexTypeItem(SchemaNode aNode, UIResponseContext aResponse)
  {
    Path valuePath = aNode.getPathInAdaptation().getLastStep().toSelfPath();
    String trId = computeTRId(aNode, aResponse);
    UIFormRow formRow = aResponse.newFormRow(valuePath);

    formRow.setRowId(trId);

    // Synchronisation AJAX MDW standard
    UIBeanEditorComponent parentUIBeanEditorComponent = UIContextBridge.getParentUIBeanEditorComponent(aResponse);
    MdwAjaxSynchMode ajaxSynchMode = Mdw_Bridge.getAjaxSynchMode(parentUIBeanEditorComponent.getWidget());
    if (ajaxSynchMode == null)
    {
      // AVS by default
      ajaxSynchMode = MdwAjaxSynchMode.AVS;
    }

    UIWidget widget = aResponse.newBestMatching(valuePath);
    if (MdwWidget.class.isInstance(widget))
    {
      MdwWidget atomicWidget = (MdwWidget) widget;
      Mdw_Bridge.setAjaxSynchMode(ajaxSynchMode, atomicWidget);
    }
    aResponse.addFormRow(formRow, widget);
  }

  /**
   * Row id is TR_NODE_PREFIX followed by the page parameter name for the child's self path, so it
   * matches that field's input naming.
   */
  private static String computeTRId(SchemaNode aNode, UIResponseContext aResponse)
  {
    String textFieldId = UIContextBridge.getPageIdParameterNameForPath(aResponse, aNode.getPathInAdaptation().getLastStep().toSelfPath()).getName();
    return UILayoutConstants.WORKSPACE.FORM.TR_NODE_PREFIX + textFieldId;
  }
  
  public void addForCompare(UIResponseContextForComparison aResponse)
  {
    addForDisplay(aResponse);
  }

  
  /**
   * The display mode is resolved in precedence order: the schema extension setting, then the
   * node's own default view, then the table's default view for groups, then the session ergonomic
   * settings. A later source is consulted only while the mode is still the default mode. Returns
   * true only when the final mode is collapsed; isError forces false.
   */
  private static boolean isCollapsed(TNode tNode, boolean isError, ManagerContext managerContext)
  {
    if (isError)
    {
      return false;
    }

    NodeDisplayMode nodeDisplayMode = tNode.getDefaultViewProperties().getNodeDisplayModeOnDisplayMode();
    RecordFormNodesDisplayMode recordFormNodesDisplayMode =
      tNode.getSchema().getExtensions().getRecordFormNodesDisplayMode();
    TNode tableNode = tNode.getTableTNode();
    TableNodesDisplayConfiguration tableNodesDisplayConfiguration = null;
    if (tableNode != null)
    {
      tableNodesDisplayConfiguration = tableNode.getTableFunction().getTableNodesDisplayConfiguration();
    }
    if (recordFormNodesDisplayMode != null)
    {
      // Schema extension setting takes precedence
      nodeDisplayMode = NodeDisplayMode.parse(recordFormNodesDisplayMode);
    }
    if (nodeDisplayMode.isDefaultMode() && tableNodesDisplayConfiguration != null)
    {
      // Search in table configuration
      nodeDisplayMode = tableNodesDisplayConfiguration.getDefaultViewForGroups();
    }

    if (nodeDisplayMode.isDefaultMode())
    {
      // Read administration settings
      nodeDisplayMode = NodeDisplayMode.parse(managerContext.getSessionSettings().getErgonomicSettings().getRecordFormNodesDisplayMode());
    }
    if (nodeDisplayMode.isCollapsedMode())
    {
      return true;
    }
    return false;
  }
}
