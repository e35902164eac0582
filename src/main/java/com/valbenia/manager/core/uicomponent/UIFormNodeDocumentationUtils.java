/*
 * Builds the documentation panel attached to a field or table label in a form, and writes the HTML
 * and script that let the user open it. buildDocumentationPane starts a pane with the node's
 * label, validation message and description. When advanced blocks are enabled, it asks a chain of
 * private add methods to append cardinality, computed value, type, replication, history,
 * constraints, inheritance, referred dataset, column limit and path blocks.
 * addDocumentedLabelStart and addDocumentedLabelEnd wrap the label text in a span. The end call
 * adds a toggle button and registers the pane as JSON under the same label id, so both calls must
 * get that id. Descriptions and facet texts may contain link tags; getResolvedNodeDescription
 * replaces these recursively with popup links to the target node or with plain text.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.XMLUtils;
import com.onwbp.base.schema.definition.FacetBridge;
import com.onwbp.base.schema.definition.InheritanceSpec;
import com.onwbp.base.schema.definition.SimpleType;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.schema.scripting.ScriptFunctionGeneric;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.OFormat;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import com.valbenia.cce.association.SncCfSelectFunction;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.table.CfTableFunction;
import com.valbenia.cce.cache.table.TblTableInTransaction;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.permissions.internal.AcfDatasetPermissions;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.schema.info.SchemaFacet;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpec.DocumentationPane;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.internal.UserServiceInstance;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.json.JsonObject;

/**
 * Holds only constants and no per-call state, so the one shared instance can serve every form that
 * renders documented labels.
 */
public final class UIFormNodeDocumentationUtils
{
  /**
   * Opening and closing markers of a link tag inside description text. A text is rewritten only
   * when both occur. The closing marker omits its final '>', which getResolvedNodeDescription
   * skips separately.
   */
  private static final String      TAG_LINK_START  = "<osd:link";
  private static final String      TAG_LINK_END    = "</osd:link";

  /**
   * Created eagerly when the class loads; the private constructor keeps this the only instance.
   */
  private static final UIFormNodeDocumentationUtils instance = new UIFormNodeDocumentationUtils();

  private UIFormNodeDocumentationUtils()
  {
    // singleton
  }

  /**
   * Callers reach the helper only through this accessor, because the constructor is private.
   */
  public static UIFormNodeDocumentationUtils getInstance()
  {
    return instance;
  }

  /**
   * Writes the opening span of a documented label. After the label text, addDocumentedLabelEnd
   * must be called with the same labelId so that the span closes and the documentation button is
   * added inside it.
   */
  public void addDocumentedLabelStart(UIFormLabelSpec.DocumentationPane aDocumentationPane,
                                      String labelId,
                                      UIBuilder builder,
                                      UIRichComponentAppender richComponentAppender)
  {
    richComponentAppender.appendHTML("<span");
    richComponentAppender.appendHTML(" class=\"ebx_nodeLabel");
    // On a tablet platform the span keeps only the base label class; other platforms also get the
    // mouse-specific class.
    if (!(builder.getEndUserTechnicalSettings().getPlatform().isTablet()))
    {
      richComponentAppender.appendHTML(" ebx_nodeLabelForMouse");
    }
    richComponentAppender.appendHTML("\"");
    // The span id is the key that the button script and the client-side panel map use to find this
    // label, so it must match the labelId later given to addDocumentedLabelEnd.
    richComponentAppender.appendHTML(" id=\"").appendHTML(labelId).appendHTML("\"");
    // Hover listeners are attached only on non-tablet platforms, matching the CSS class chosen
    // above.
    if (!(builder.getEndUserTechnicalSettings().getPlatform().isTablet()))
    {
      richComponentAppender.appendHTML(" onmouseover=\"EBX_LabelTooltip.labelWithTooltipMouseOverListener(this, event);\"");
      richComponentAppender.appendHTML(" onmouseout=\"EBX_LabelTooltip.labelWithTooltipMouseOutListener(this);\"");
    }
    richComponentAppender.appendHTML(">");
  }

  /**
   * Adds the button before closing the span, so the button ends up inside the label element.
   */
  public void addDocumentedLabelEnd(UIBuilder builder,
                                    UIFormLabelSpec.DocumentationPane aDocumentationPane,
                                    UIRichComponentAppender richComponentAppender,
                                    String labelId)
  {
    addDocumentationButton(builder, aDocumentationPane, richComponentAppender, labelId);
    richComponentAppender.appendHTML("</span>");
  }

  /**
   * Appends nothing at all, neither button nor script, when the pane or label id is null or when
   * the display policy says this pane must not be shown.
   */
  public void addDocumentationButton(UIBuilder builder,
                                     UIFormLabelSpec.DocumentationPane aDocumentationPane,
                                     UIRichComponentAppender richComponentAppender,
                                     String labelId)
  {
    if (aDocumentationPane == null)
    {
      return;
    }
    if (labelId == null)
    {
      return;
    }
    if (!UIFormLabelSpecBridge.shouldDisplayThisDocPane(aDocumentationPane, builder.getDisplayPolicy()))
    {
      return;
    }

    // A fresh id per call keeps buttons distinct when several documented labels share one page.
    // The show script receives both this button id and the label id.
    final String buttonId = builder.getNewUniqueId();
    // Toggle button: switching it on runs the show script for this label, switching it off hides
    // whichever documentation is currently displayed.
    final UIButtonSpec labelDocButton = new UIButtonSpecJSActionToggle( //
      UiMessages.get_Label_ShowDetails(), //
      "EBX_LabelTooltip.displayDocumentationFromButton('" + buttonId + "', '" + labelId + "');", //
      "EBX_NodeDocumentation.hideCurrentDocumentationNow();");
    labelDocButton.setId(buttonId);
    labelDocButton.setCssClass(UICSSCatalog.LABEL_DOC_BUTTON);
    labelDocButton.setRelief(UIButtonRelief.FLAT);
    labelDocButton.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
    builder.addButtonInRCA(labelDocButton, richComponentAppender);

    // Serializes the pane and stores it in the client-side panel map under the label id. For
    // labelId "lbl7" the script reads EBX_NodeDocumentation.docPanels["lbl7"] = {...}; so the
    // button script can look the pane up by that key.
    final JsonObject jsonObject = UIFormLabelSpecBridge.toJsonObject(builder, aDocumentationPane);
    richComponentAppender//
      .appendJS("EBX_NodeDocumentation.docPanels[\"").appendJS(labelId).appendJS("\"]")//
      .appendJS(" = ").appendJS(jsonObject.toString()).appendJS(";");

  }

  /**
   * Same as the full overload with displayMandatoryInformation set to true, so cardinality is
   * included whenever advanced blocks are enabled.
   */
  public UIFormLabelSpec.DocumentationPane buildDocumentationPane(Path pathToActualValue,
                                                                  TNode tNode,
                                                                  UIBuilder builder,
                                                                  UserMessage validationMessageOrNull,
                                                                  boolean enableAdvancedBlock)
  {

    return buildDocumentationPane(pathToActualValue, tNode, builder, validationMessageOrNull, true, enableAdvancedBlock);
  }

  /**
   * Label, validation message and description are always set. Every other block depends on
   * enableAdvancedBlock, and each add method appends its blocks to ret in the order called here.
   */
  public UIFormLabelSpec.DocumentationPane buildDocumentationPane(Path pathToActualValue,
                                                                  TNode tNode,
                                                                  UIBuilder builder,
                                                                  UserMessage validationMessageOrNull,
                                                                  boolean displayMandatoryInformation,
                                                                  boolean enableAdvancedBlock)
  {
    final UIFormLabelSpec.DocumentationPane ret = new UIFormLabelSpec.DocumentationPane(UINodeDisplayUtils.getLabel(
      tNode,
      builder.getDisplayPolicy()));
    ret.setValidationMessage(validationMessageOrNull);
    ret.setDescription(getDescriptionDocumentation(pathToActualValue, tNode, builder));
    if (enableAdvancedBlock)
    {
      if (displayMandatoryInformation)
      {
        // Cardinality depends only on displayMandatoryInformation, not on the selected functional
        // category.
        addCardinalityDocumentation(tNode, builder, ret);
      }
      final FunctionalCategory selectedFunctionalCategory = builder.getManagerContext().getSelectedFunctionalCategory();
      // With no selected functional category, or with a modeling one, the pane keeps only the
      // description and, if requested, the cardinality.
      if (selectedFunctionalCategory != null && !selectedFunctionalCategory.isModelingDMA())
      {
        addComputedValueDocumentation(tNode, builder, ret);
        addTypeDocumentation(tNode, builder, ret);
        addTableDocumentationForReplicatedMode(pathToActualValue, tNode, builder, ret);
        addTableDocumentationForHistory(pathToActualValue, tNode, builder, ret);
        addListDocumentationForReplicatedMode(pathToActualValue, tNode, builder, ret);
        addListDocumentationForHistory(tNode, builder, ret);
        addConstraintsDocumentation(pathToActualValue, tNode, builder, ret);
        addInaTypeDocumentation(tNode, builder, ret);
        addReferredInstanceDocumentation(pathToActualValue, tNode, builder, ret);
        addMaxColumnDisplayDocumentation(tNode, builder, ret);
        addPathDocumentation(pathToActualValue, tNode, builder, ret);
      }
    }
    return ret;
  }

  /**
   * Adds a note about the maximum number of record columns shown. It applies only to table nodes,
   * and only when the session policy is at least 1, a table and views context exist and no tabular
   * view is applied. For a policy of 20, the note carries the number 20.
   */
  private void addMaxColumnDisplayDocumentation(TNode tNode, UIBuilder builder, DocumentationPane documentationPane)
  {
    if (!tNode.isTableNode())
    {
      return;
    }
    // Casts the builder's manager context to ManagerContext to reach session ergonomic settings
    // and the table context.
    final ManagerContext managerContext = (ManagerContext) builder.getManagerContext();

    final int nbMaxColumnsToDisplay = managerContext.getSessionSettings().getErgonomicSettings().getTableRecordColumnsMaxPolicy();
    if (nbMaxColumnsToDisplay < 1)
    {
      return;
    }
    final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    if (tableManagerContext == null)
    {
      return;
    }
    final ViewsContext viewsContext = tableManagerContext.getViewsContext();
    if (viewsContext == null)
    {
      return;
    }
    if (viewsContext.isTabularViewApplied())
    {
      return;
    }

    documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Information(), //
      CommonMessages.get_Adaptation_Node_Table_Columns_Limitation(nbMaxColumnsToDisplay));
  }

  /**
   * Only terminal values or their descendants get a cardinality block. Tables and lists treat
   * Integer.MAX_VALUE as an open maximum, while select and association nodes treat a maximum below
   * 1 as open.
   */
  private void addCardinalityDocumentation(TNode tNode, UIBuilder builder, DocumentationPane documentationPane)
  {
    if (!tNode.isTerminalValue() && !tNode.isTerminalValueDescendant())
    {
      return;
    }
    int minOccurs = tNode.getMinOccurs();
    int maxOccurs = tNode.getMaxOccurs();

    if (tNode.isTableNode())
    {
      // For tables: min 0 with max MAX_VALUE gives the not-bounded text, min 2 with max MAX_VALUE
      // gives the min-bounded text with "2", min 0 with max 10 gives the max-bounded text with
      // "10", and min 1 with max 5 gives the bounded text with "1" and "5".
      if ((maxOccurs == Integer.MAX_VALUE) && (minOccurs < 1))
      {
        documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Table_Notbounded());
      }
      else
      {
        if ((maxOccurs == Integer.MAX_VALUE) && (minOccurs > 0))
        {
          documentationPane.addBlock(
            CommonMessages.get_Adaptation_Node_Cardinality_Table_Min_Bounded(Integer.toString(minOccurs)));
        }
        else
        {
          if ((maxOccurs != Integer.MAX_VALUE) && (minOccurs < 1))
          {
            documentationPane.addBlock(
              CommonMessages.get_Adaptation_Node_Cardinality_Table_Max_Bounded(Integer.toString(maxOccurs)));
          }
          else
          {
            documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Table_Bounded(Integer.toString(minOccurs),
              Integer.toString(maxOccurs)));
          }
        }
      }
      return;
    }

    // Lists use the same four cases as tables, each with its list wording.
    if (tNode.isList())
    {
      if ((maxOccurs == Integer.MAX_VALUE) && (minOccurs < 1))
      {
        documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_List_Notbounded());
      }
      else
      {
        if ((maxOccurs == Integer.MAX_VALUE) && (minOccurs > 0))
        {
          documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_List_Min_Bounded(Integer.toString(minOccurs)));
        }
        else
        {
          if ((maxOccurs != Integer.MAX_VALUE) && (minOccurs < 1))
          {
            documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_List_Max_Bounded(Integer.toString(maxOccurs)));
          }
          else
          {
            documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_List_Bounded(Integer.toString(minOccurs),
              Integer.toString(maxOccurs)));
          }
        }
      }
      return;
    }

    // For select nodes, the counts come from the selector and replace the node's own min and max.
    if (tNode.isSelectNode())
    {
      minOccurs = tNode.getSelector().getMinOccurs();
      maxOccurs = tNode.getSelector().getMaxOccurs();
      // The four select cases are: both below 1 gives not bounded; a negative max with a positive
      // min gives min bounded; a positive max with a min below 1 gives max bounded; any other pair
      // shows both numbers. For example, min 0 with max 3 gives the max-bounded text with "3".
      if ((maxOccurs < 1) && (minOccurs < 1))
      {
        documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Select_Notbounded());
      }
      else
      {
        if ((maxOccurs < 0) && (minOccurs > 0))
        {
          documentationPane.addBlock(
            CommonMessages.get_Adaptation_Node_Cardinality_Select_Min_Bounded(Integer.toString(minOccurs)));
        }
        else
        {
          if ((maxOccurs > 0) && (minOccurs < 1))
          {
            documentationPane.addBlock(
              CommonMessages.get_Adaptation_Node_Cardinality_Select_Max_Bounded(Integer.toString(maxOccurs)));
          }
          else
          {
            documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Select_Bounded(Integer.toString(minOccurs),
              Integer.toString(maxOccurs)));
          }
        }
      }
      return;
    }

    // Association nodes take their counts from the association link and use the same thresholds as
    // select nodes.
    if (tNode.isAssociationNode())
    {
      final AssociationLink association = tNode.getAssociationLink();
      minOccurs = association.getMinOccurs();
      maxOccurs = association.getMaxOccurs();
      if ((maxOccurs < 1) && (minOccurs < 1))
      {
        documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Association_Notbounded());
      }
      else
      {
        if ((maxOccurs < 0) && (minOccurs > 0))
        {
          documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Association_Min_Bounded(Integer.toString(minOccurs)));
        }
        else
        {
          if ((maxOccurs > 0) && (minOccurs < 1))
          {
            documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Association_Max_Bounded(Integer.toString(maxOccurs)));
          }
          else
          {
            documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Association_Bounded(Integer.toString(minOccurs),
              Integer.toString(maxOccurs)));
          }
        }
      }
      return;
    }

    // TERMINAL NODE
    if ((minOccurs == 0) && (maxOccurs == 1))
    {
      // A plain terminal with min 0 and max 1 is shown as optional; with min 1 and max 1 it is
      // shown as mandatory.
      documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Optional());
    }
    else
    {
      if ((minOccurs == 1) && (maxOccurs == 1))
      {
        documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Mandatory());
      }
      else
      {
        // Any other pair on a plain terminal, such as 1..3, adds no cardinality block.
        return;
      }
    }
  }

  /**
   * Describes how a computed value is produced. Tables, selects, associations, linked nodes and
   * nodes without a value function are skipped before any block is built.
   */
  private void addComputedValueDocumentation(TNode tNode, UIBuilder builder, DocumentationPane documentationPane)
  {
    if (tNode.isTableNode())
    {
      return;
    }
    if (tNode.isSelectNode())
    {
      return;
    }
    if (tNode.isAssociationNode())
    {
      return;
    }
    if (tNode.isLinkedNode())
    {
      return;
    }
    if (!tNode.isValueFunction())
    {
      return;
    }
    if (tNode.isLinkedNode())
    {
      documentationPane.addBlock(CommonMessages.get_Adaptation_Node_ValueCalculated());
      return;
    }
    // When the node has no direct value function, its computation rule with dependencies is
    // described in its place.
    Object valueFunction = tNode.getValueFunction();
    if (valueFunction == null)
    {
      valueFunction = tNode.getComputationRuleWithDependencies();
    }

    // Functions whose class name starts with the prefix tested here get no block at all.
    final String className = valueFunction.getClass().getName();
    if (className.startsWith("com.onwbp.adaptation.RtaHome"))
    {
      return;
    }

    // Without advanced mode, only the "value calculated" title is shown, with no expression or
    // class name.
    if (builder.getSession().getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled())
    {
      documentationPane.addBlock(CommonMessages.get_Adaptation_Node_ValueCalculated());
      return;
    }
    // Exact class equality means a subclass of ScriptFunctionGeneric takes the else branch and
    // shows its class name instead. A script function with a null XPath expression adds no block.
    if (valueFunction.getClass().equals(ScriptFunctionGeneric.class))
    {
      final String xPathExpression = ((ScriptFunctionGeneric) valueFunction).getXPathExpression();
      if (xPathExpression != null)
      {
        final StringBuilder content = new StringBuilder();
        // The read-only text input shows the expression or class name in one line that the user
        // can scroll.
        content.append("<input type=\"text\" class=\"ebx_longValue\" readonly=\"readonly\" value=\"");
        content.append(xPathExpression);
        content.append("\" />");
        documentationPane.addBlock(CommonMessages.get_Adaptation_Node_ValueCalculated(), content.toString());
      }
    }
    else
    {
      final StringBuilder content = new StringBuilder();
      content.append("<input type=\"text\" class=\"ebx_longValue\" readonly=\"readonly\" value=\"");
      content.append(valueFunction.getClass().getName());
      content.append("\" />");
      documentationPane.addBlock(CommonMessages.get_Adaptation_Node_ValueCalculated(), content.toString());
    }
  }

  /**
   * Lists replication information for a table when replicated mode is globally enabled. The
   * dataset comes from the content holder registered for the node id derived from
   * pathToActualValue, and the table is found by the node's path in that dataset.
   */
  private void addTableDocumentationForReplicatedMode(Path pathToActualValue,
                                                      TNode tNode,
                                                      UIBuilder builder,
                                                      DocumentationPane documentationPane)
  {
    if (!tNode.isTableNode())
    {
      return;
    }
    if (!builder.getSession().getPermissionsImpl().getGlobalActivation_replicatedMode().isEnabled())
    {
      return;
    }
    final DstDataset currentInstance = ManagerContext.getManagerContext(builder).getContentHolderRegistry()
      .getContentHolder(_PathServices.getCfNodeIdFor(pathToActualValue))
      .getDataset();

    final CfTableFunction tableFunction = tNode.getTableFunction();
    final TblTableInTransaction table = currentInstance.getTable(tNode.getPathInAdaptation());
    final List<UserMessage> replicationInfo = tableFunction.getReplicationInfo(table);
    if (replicationInfo.isEmpty())
    {
      return;
    }
    // The flag puts "<br/>" only between messages: three messages a, b, c give "a<br/>b<br/>c",
    // with no leading break.
    boolean isFirstLoop = true;
    String text = "";
    for (final UserMessage msg : replicationInfo)
    {
      if (isFirstLoop)
      {
        isFirstLoop = false;
      }
      else
      {
        text += "<br/>";
      }
      text += builder.getMessageLocalized(msg);
    }
    documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Replication(), text);

  }

  /**
   * Describes table history when history is globally enabled and the table has history activated.
   * The body holds two "label: value" lines: the history profile and the database table name used
   * for history.
   */
  private void addTableDocumentationForHistory(Path pathToActualValue,
                                               TNode tNode,
                                               UIBuilder builder,
                                               DocumentationPane documentationPane)
  {
    if (!tNode.isTableNode())
    {
      return;
    }
    if (builder.getSession().getPermissionsImpl().getGlobalActivation_history().isDisabled())
    {
      return;
    }
    final CfTableFunction tableFunction = tNode.getTableFunction();
    if (!tableFunction.isHistoryActivated())
    {
      return;
    }

    final String historyProfile = builder.getMessageLocalized(
      CommonMessages.get__general_ColonSeparator(CommonMessages.get_Adaptation_Node_HistoryProfile(),
        tableFunction.getHistoryProfile()));
    final String historyTablename = builder.getMessageLocalized(
      CommonMessages.get__general_ColonSeparator(CommonMessages.get_Adaptation_Node_TableNameInDatabase(),
        tableFunction.getDatabaseTableNameForHistorization()));
    final ManagerContext managerContext = ManagerContext.getManagerContext(builder);
    final AdaptationHome currentDataSpace = managerContext.getContentHolderRegistry()
      .getContentHolder(_PathServices.getCfNodeIdFor(pathToActualValue))
      .getHome();
    // The default title is kept when the dataspace is unknown. The title changes to "not
    // activated" only when a dataspace is found and history is off for it.
    UserMessage title = CommonMessages.get_Adaptation_Node_History_Table();
    if (currentDataSpace != null)
    {
      if (!tableFunction.isHistoryActivatedForAdaptationHome(currentDataSpace))
      {
        title = CommonMessages.get_Adaptation_Node_History_Table_NotActivated();
      }
    }
    documentationPane.addBlock(title, historyProfile + "<br/>" + historyTablename);
  }

  /**
   * Same replication block as for tables, but for aggregated lists. It also requires a table
   * function that defines replication, replication not disabled on the node, and a list kind that
   * history views support.
   */
  private void addListDocumentationForReplicatedMode(Path pathToActualValue,
                                                     TNode tNode,
                                                     UIBuilder builder,
                                                     DocumentationPane documentationPane)
  {
    if (!tNode.isAggregatedList())
    {
      return;
    }
    if (!builder.getSession().getPermissionsImpl().getGlobalActivation_replicatedMode().isEnabled())
    {
      return;
    }
    final CfTableFunction tableFunction = tNode.getTableFunction();
    if (tableFunction == null)
    {
      return;
    }
    if (!tableFunction.isReplicationDefined())
    {
      return;
    }
    if (tNode.isReplicationDisabled())
    {
      return;
    }
    if (Hvt_Bridge.isNonSupportedList(tNode))
    {
      return;
    }

    final DstDataset currentInstance = ManagerContext.getManagerContext(builder).getContentHolderRegistry()
      .getContentHolder(_PathServices.getCfNodeIdFor(pathToActualValue))
      .getDataset();

    // The table is looked up by the owning table's path from the table function. Replication info
    // is then requested for the list node's own path inside that table.
    final TblTableInTransaction table = currentInstance.getTable(tableFunction.getTablePath());
    final List<UserMessage> replicationInfo = tableFunction.getReplicationInfo(tNode.getPathInAdaptation(), table);
    if (replicationInfo.isEmpty())
    {
      return;
    }
    boolean isFirstLoop = true;
    String text = "";
    for (final UserMessage replication : replicationInfo)
    {
      if (isFirstLoop)
      {
        isFirstLoop = false;
      }
      else
      {
        text += "<br/>";
      }
      text += builder.getMessageLocalized(replication);
    }
    documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Replication(), text);
  }

  /**
   * Applies only to aggregated lists in a history schema. It maps the history node back to its
   * functional node and shows the database table that holds that list's history; a null table name
   * adds no block.
   */
  private void addListDocumentationForHistory(TNode tNode, UIBuilder builder, DocumentationPane documentationPane)
  {
    if (!tNode.getSchema().isHistorySchema())
    {
      return;
    }
    if (!tNode.isAggregatedList())
    {
      return;
    }
    if (Hvt_Bridge.isNonSupportedList(tNode))
    {
      return;
    }
    final TNode functionalListNode = Hvt_Bridge.getFunctionalNodeForHistoryNode(tNode);
    final String listHistoryTableName = functionalListNode.getTableFunction().getDatabaseTableNameForHistorizationForAggregatedList(functionalListNode);
    if (listHistoryTableName == null)
    {
      return;
    }
    final String historyListTable = builder.getMessageLocalized(
      CommonMessages.get__general_ColonSeparator(CommonMessages.get_Adaptation_Node_TableNameInDatabase(),
        listHistoryTableName));
    documentationPane.addBlock(CommonMessages.get_Adaptation_Node_History_List(), historyListTable);
  }

  /**
   * Adds one constraints block, or none when there are no descriptions. A single description is
   * shown as is, and several become a bulleted list: two descriptions a and b give
   * "<ul><li>a</li><li>b</li></ul>".
   */
  public void addConstraintsDocumentation(Path pathToActualValue,
                                          TNode tNode,
                                          UIBuilder builder,
                                          DocumentationPane documentationPane)
  {
    final List<String> constraintsDescriptions = getConstraintsDescriptions(pathToActualValue, tNode, builder);
    if (constraintsDescriptions.isEmpty())
    {
      return;
    }
    final StringBuilder content = new StringBuilder();
    if (constraintsDescriptions.size() == 1)
    {
      content.append(constraintsDescriptions.get(0));
    }
    else
    {
      content.append("<ul>");
      for (int i = 0; i < constraintsDescriptions.size(); i++)
      {
        content.append("<li>");
        content.append(constraintsDescriptions.get(i));
        content.append("</li>");
      }
      content.append("</ul>");
    }

    documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Constraints(), content.toString());
  }

  /**
   * Describes value inheritance from the spec's source point. When a source record is set and the
   * source lies in a table record, the label is prefixed with the table label, giving "Table -
   * Field". The source record is then added on a second line as the inheritance dimension.
   */
  private void addInaTypeDocumentation(TNode tNode, UIBuilder builder, DocumentationPane documentationPane)
  {
    final InheritanceSpec inaAttribute = tNode.getInheritanceSpec();
    if (inaAttribute == null)
    {
      return;
    }
    final TNode targetNode = inaAttribute.getSourcePoint();

    final StringBuilder targetNodeDoc = new StringBuilder();
    final DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
    if ((inaAttribute.getSourceRecord() != null) && targetNode.isTableOccurrenceNode())
    {
      targetNodeDoc.append(displayPolicy.getSchemaNodeLabelOrName(targetNode.getTableNode()));
      targetNodeDoc.append(" - ");
    }
    targetNodeDoc.append(displayPolicy.getSchemaNodeLabelOrName(targetNode));

    final StringBuilder content = new StringBuilder();
    content.append(builder.getMessageLocalized(CommonMessages.get_Adaptation_Node_Ina_Description(targetNodeDoc.toString())));

    if (inaAttribute.getSourceRecord() != null)
    {
      content.append("<br /><span class=\"inheritanceDimension\">");
      content.append(builder.getMessageLocalized(CommonMessages.get_Adaptation_Node_Ina_Description_Dimension(inaAttribute.getSourceRecord())));//
      content.append("</span>");
    }

    documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Ina_Label(), content.toString());
  }

  /**
   * Shows the data path, and when available the data object name, in read-only inputs. This only
   * happens when advanced mode is enabled.
   */
  private void addPathDocumentation(Path pathToActualValue,
                                    TNode tNode,
                                    UIBuilder builder,
                                    UIFormLabelSpec.DocumentationPane documentationPane)
  {
      if(builder.getSession().getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled())
      {
        return ;
      }
    final UserServiceInstance userServiceInstance = ((ManagerContext) builder.getManagerContext()).getHesSessionSelection()
      .getSelectedServiceInstance();
    final String objectName;
    if (userServiceInstance == null)
    {
      objectName = null;
    }
    else
    {
      // The object name comes from the object key that the selected user service instance returns
      // for this path. A missing service instance or key leaves it null.
      final ObjectKey objectKey = userServiceInstance.getObjectKey(pathToActualValue);
      objectName = objectKey == null ? null : objectKey.getName();
    }
    final String pathToDisplay;
    if (objectName != null)
    {
      // With an object name, the path shown is the sub-path from index 1. Without one, it is the
      // cleaned form of the full path.
      pathToDisplay = pathToActualValue.getSubPath(1).format();
    }
    else
    {
      pathToDisplay = _PathServices.cleanCfPath(pathToActualValue).format();
    }
    final StringBuilder content = new StringBuilder();
    if (objectName != null)
    {
      content.append("<input");
      content.append(" type=\"text\"");
      content.append(" class=\"ebx_longValue\"");
      content.append(" readonly=\"readonly\"");
      content.append(" value=\"").append(objectName).append("\"");
      content.append("/>");
      documentationPane.addBlock(CommonMessages.get_Adaptation_Node_DataObjectName(), content.toString());
      // Resets the buffer so that the path block, built next in the same builder, does not also
      // carry the object-name input.
      content.setLength(0);
    }

    content.append("<input");
    content.append(" type=\"text\"");
    content.append(" class=\"ebx_longValue\"");
    content.append(" readonly=\"readonly\"");
    content.append(" value=\"").append(pathToDisplay).append("\"");
    content.append("/>");
    documentationPane.addBlock(CommonMessages.get_Adaptation_Node_DataPath(), content.toString());
  }

  /**
   * For select nodes, links to the dataset that the selection points to. Nothing is added when the
   * select function has no container reference, when no dataspace is found, or when that dataset
   * does not exist in the current dataspace.
   */
  private void addReferredInstanceDocumentation(Path pathToActualValue,
                                                TNode tNode,
                                                UIBuilder builder,
                                                DocumentationPane documentationPane)
  {
    if (!tNode.isSelectNode())
    {
      return;
    }
    final SncCfSelectFunction function = (SncCfSelectFunction) tNode.getValueFunction();
    final AdaptationReference containerReference = function.getContainerReference();
    if (containerReference == null)
    {
      return;
    }

    final StringBuilder content = new StringBuilder();
    final ManagerContext managerContext = ManagerContext.getManagerContext(builder);
    final DspDataspace currentDataSpace = managerContext.getContentHolderRegistry()
      .getContentHolder(_PathServices.getCfNodeIdFor(pathToActualValue))
      .getHome();

    if (currentDataSpace == null)
    {
      return;
    }

    // check that the instance to link on exists
    final DstDataset referredInstance = currentDataSpace.lookupDataset(containerReference);
    if (referredInstance == null)
    {
      content.append("(" + containerReference.getStringName() + "?)");
      return;
    }

    // The link opens a large popup that selects the referred dataset in the current dataspace; its
    // redirection URI closes the popup window when it finishes.
    final UIHttpManagerComponent componentLink = UIHttpManagerComponentBridge.create(managerContext.getSession(), builder);
    componentLink.selectInstance(currentDataSpace.getKey(), containerReference);
    componentLink.setRedirectionURI("javascript:self.close()");

    // Double quotes in the popup script are replaced with their HTML entity so the script fits
    // inside the double-quoted onclick attribute.
    content
      .append("<a href=\"#\" onclick=\"" + TextUtils.replaceDoubleQuoteByHtmlQuote(UIInternalPopupFactory.getLargeSize(componentLink.getURIWithParameters())))
      .append("\">").append(referredInstance.getLabelOrName(builder.getLocale())).append("</a>");

    documentationPane.addBlock(CommonMessages.get_Adaptation_Node_ReferredIntance(), content.toString());
  }

  /**
   * Describes the node's data type. Selects, tables and associations get nothing. Non-terminal
   * nodes get a "parent of terminal" note, table references and complex nodes get fixed blocks,
   * and primary keys get an extra block before the type itself.
   */
  private void addTypeDocumentation(TNode tNode, UIBuilder builder, DocumentationPane documentationPane)
  {
    if (tNode.isSelectNode())
    {
      return;
    }
    if (tNode.isTableNode())
    {
      return;
    }
    if (tNode.isAssociationNode())
    {
      return;
    }
    if (!tNode.isTerminalValue() && !tNode.isTerminalValueDescendant())
    {
      documentationPane.addBlock(CommonMessages.get_Adaptation_Node_ParentOfTerminal());
      return;
    }
    if (tNode.getFacetOnTableReference() != null)
    {
      documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Type_TableRef());
      return;
    }
    if (tNode.isComplex())
    {
      documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Type(), CommonMessages.get_Adaptation_Node_Type_Complex());
      return;
    }
    // Unlike the cases above, the primary-key block does not end the method, so the type block
    // follows it.
    if (tNode.isPrimaryKey())
    {
      documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Type_PrimaryKey());
      // continue, and display type
    }
    final StringBuilder content = new StringBuilder();
    final Type nodeType = tNode.getType();

    if (tNode.isAutoIncrement())
    {
      content.append(builder.getMessageLocalized(CommonMessages.get_Autoincrement_Label()));
    }
    else
    {
      // The type is cast to SimpleType here because tables, selects, associations, table
      // references and complex nodes have already returned.
      content.append(builder.getMessageLocalized(((SimpleType)nodeType).getUserLabel()));
    }

    // External resource types get their resource sub-path after a non-breaking " - " separator.
    if (nodeType.isSimpleType_ResourceExternal())
    {
      content.append("&nbsp;-&nbsp;");
      content.append(FacetBridge.getOResourceType(tNode.getFacetOResource()).getSubPathString().toString());
    }

    final OFormat format = tNode.lookupFormat(builder);
    final String displayFormat = format.toDisplayString();
    // A non-empty display format is added in parentheses. A type label L with format F gives "L
    // (<format label> 'F')"; an empty format adds nothing.
    if (!StringUtils.isEmpty(displayFormat))
    {
      content
        .append(" (")
        .append(builder.getMessageLocalized(CommonMessages.get_Adaptation_Node_Format()))
        .append(" '")
        .append(displayFormat)
        .append("')");
    }
    documentationPane.addBlock(CommonMessages.get_Adaptation_Node_Type(), content.toString());
  }

  /**
   * Kept as a separate step so the pane description goes through the same link resolution as
   * getNodeDescription.
   */
  private String getDescriptionDocumentation(Path pathToActualValue,
                                             TNode tNode,
                                             UIBuilder builder)
  {
    return getNodeDescription(pathToActualValue, tNode, builder);
  }

  /**
   * Collects constraint texts in order: first the node's own facets, with empty results skipped,
   * then the table's uniqueness constraints that involve this node when the node lies in a table
   * record. Uniqueness texts use the locale of the table node.
   */
  private List<String> getConstraintsDescriptions(Path pathToActualValue, TNode tNode, UIBuilder builder)
  {
    final List<String> constraintsDescriptionList = new ArrayList<String>();

    for (final Iterator<SchemaFacet> facets = ((SchemaNode) tNode).getFacets(); facets.hasNext(); )
    {
      final SchemaFacet tmpFacet = facets.next();
      String constraintDescription = getNodeFacetDescription(pathToActualValue, tNode, tmpFacet, builder);
      if (StringUtils.isEmpty(constraintDescription))
      {
        continue;
      }
      // Facet texts are converted to rich HTML after link resolution, whereas node descriptions
      // are converted before it.
      constraintDescription = VM.dispatch.formatStringToRichHTML(constraintDescription);
      constraintsDescriptionList.add(constraintDescription);
    }

    if (tNode.isTableOccurrenceNode())
    {
      final SchemaNode table = tNode.getTableNode();
      for (final Iterator<SchemaFacet> it = table.getFacets(); it.hasNext(); )
      {
        final SchemaFacet facet = it.next();
        if (FacetBridge.isUniqueNodeOnFacet(facet, tNode))
        {
          constraintsDescriptionList.add(FacetBridge.getUniquenessConstraintUserDocumentation(facet,
            builder.getLocaleForSchemaNode(table),
            builder.getValidationContext()));
        }
      }
    }
    return constraintsDescriptionList;
  }

  /**
   * Returns the description of a node.
   */
  private String getNodeDescription(Path pathToActualValue, TNode tNode, UIBuilder builder)
  {
    // The description is converted to rich HTML first. It is then scanned for links only when both
    // markers are present; otherwise the converted text is returned unchanged.
    final String basicDescription = builder.getDisplayPolicy().getSchemaNodeDescription(tNode);
    final String nodeDescription = VM.dispatch.formatStringToRichHTML(basicDescription);
    if (nodeDescription.indexOf(TAG_LINK_START) < 0)
    {
      return nodeDescription;
    }
    if (nodeDescription.indexOf(TAG_LINK_END) < 0)
    {
      return nodeDescription;
    }
    final StringBuilder bufDesc = new StringBuilder();
    getResolvedNodeDescription(pathToActualValue, tNode, nodeDescription, bufDesc, builder);
    return bufDesc.toString();
  }

  /**
   * Returns the description of a facet defined on a node.
   */
  private String getNodeFacetDescription(Path pathToActualValue,
                                         TNode tNode,
                                         SchemaFacet facet,
                                         UIBuilder builder)
  {
    // Pushes the node path before formatting the facet so the facet text is built for this node.
    // The finally block pops it on every exit, including early returns and exceptions, keeping
    // pushes and pops balanced.
    final ValidationContext context = builder.getValidationContext();
    try
    {
      builder.pushCurrentPath(pathToActualValue);
      String description = FacetBridge.toDisplayString(facet, builder.getDisplayPolicy(), context);
      if (StringUtils.isEmpty(description))
      {
        return null;
      }
      // Enumerations that do not reference a table are turned into escaped HTML and always sent
      // through link resolution. That resolution just copies the text when no link marker is
      // present.
      if (facet.isFacetEnumeration() && !facet.isEnumerationTableRef())
      {
        // enumeration is always formatted
        description = TextUtils.formatToSafeHTML(description);
      }
      else
      {
        if (description.indexOf(TAG_LINK_START) < 0)
        {
          return description;
        }
        if (description.indexOf(TAG_LINK_END) < 0)
        {
          return description;
        }
      }
      final StringBuilder bufDesc = new StringBuilder();
      getResolvedNodeDescription(pathToActualValue, tNode, description, bufDesc, builder);
      return bufDesc.toString();
    }
    catch (final Exception ex)
    {
      // A failure while formatting is logged with the node's schema path, and null is returned for
      // this facet, so other facets are still described.
      VM.log.kernelError("Unable to format node [" + tNode.getPathInSchema().format()
        + "] facet description: " + ex.getMessage(), ex, builder.getUserSession());
      return null;
    }
    finally
    {
      builder.popCurrentPath();
    }

  }

  /**
   * Appends the description to the output, replacing each osd:link tag by a link to its target node.
   */
  private void getResolvedNodeDescription(final Path pathToActualValue,
                                          TNode currentNode,
                                          String description,
                                          StringBuilder out,
                                          UIBuilder builder)
  {
    // Handles the first link, then calls itself on the text after it. The recursion ends once a
    // remaining part lacks either marker, and that part is copied unchanged.
    final int startIndex = description.indexOf(TAG_LINK_START);
    if (startIndex < 0)
    {
      out.append(description);
      return;
    }
    final int endIndex = description.indexOf(TAG_LINK_END);
    if (endIndex < 0)
    {
      out.append(description);
      return;
    }
    final String preString = description.substring(0, startIndex);
    // For 'A <osd:link path="/x">X</osd:link> B', taggedString is ' path="/x">X' and postString is
    // ' B'; the extra 1 skips the '>' that ends the closing tag.
    final String taggedString = description.substring(startIndex + TAG_LINK_START.length(), endIndex);
    final String postString = description.substring(endIndex + TAG_LINK_END.length() + 1);
    out.append(preString);

    try
    {
      // Rebuilds the fragment as <root><link ...>text</link></root> so the XML parser can read the
      // link's attributes and text. Ampersands are escaped first so the fragment can be parsed as
      // XML.
      final Document doc = XMLUtils.buildDocument(new StringReader(new StringBuilder().append("<root><link").//
        append(taggedString.replaceAll("&", "&amp;")).//
        append("</").append("link").//
        append("></root>")
          .toString()));
      final Element root = doc.getRootElement();
      final Element aLink = root.getChild("link");
      final String reference = aLink.getAttributeValue("adaptation");
      final String pathString = aLink.getAttributeValue("path");
      String containerHomeKey = aLink.getAttributeValue("home");

      // A link without a path attribute targets the root path.
      final Path path = pathString == null ? Path.ROOT : Path.parse(pathString);
      TNode targetNode = null;
      DstDataset content = null;
      AdaptationReference targetAdaptationName = null;
      HomeKey targetHomeKey = null;
      final ManagerContext managerContext = ManagerContext.getManagerContext(builder);
      CfContentHolder contentHolder = managerContext.getContentHolderRegistry()
        .getContentHolder(_PathServices.getCfNodeIdFor(pathToActualValue));
      if (contentHolder == null)
      {
        return;
      }
      // The target dataspace defaults to the current node's dataspace. A home attribute below
      // replaces it.
      targetHomeKey = contentHolder.getHome().getKey();

      // Without an adaptation attribute, the path is resolved in the current dataset: first
      // relative to the current node, then from the dataset's root node if that finds nothing.
      if (reference == null)
      {
        targetAdaptationName = contentHolder.getDataset().getReference();
        targetNode = (TNode) currentNode.getNode(path);
        content = contentHolder.getDataset();
        if (targetNode == null)
        {
          targetNode = currentNode.getTNodeRootForInstance().getTNodeOrNull(path);
        }
      }
      else
      {
        // With an adaptation attribute, the dataset is found by persistent name in the dataspace
        // named by the home attribute, or in the current one when that attribute is absent.
        targetAdaptationName = AdaptationReference.forPersistentName(reference);
        DspDataspace containerHome = null;
        if (containerHomeKey != null)
        {
          targetHomeKey = HomeKey.parse(containerHomeKey);
          containerHome = managerContext.getRepository().lookupHome(targetHomeKey);
          if (containerHome == null)
          {
            // An unknown dataspace key writes "(reference?)" in place of the link.
            out.append("(" + reference + "?)");
            return;
          }
        }
        else
        {
          containerHome = contentHolder.getHome();
        }
        content = containerHome.lookupDataset(targetAdaptationName);
        if (content == null)
        {
          // A dataset missing from the chosen dataspace is marked the same way, as "(reference?)".
          out.append("(" + reference + "?)");
          return;
        }
        targetNode = content.getAdaptation().getTNode(path);
      }
      if (targetNode != null)
      {
        // The link is clickable only when the node is not hidden by dataset permissions, is not
        // always hidden in views, and the context shows sub-session links. Otherwise only the link
        // text is written.
        AcfDatasetPermissions datasetPermissions = managerContext.getPermissionManager().getDatasetPermissions(content.getAdaptation(contentHolder.getContentType()));
        boolean isTableViewAllowed = !datasetPermissions.getNodePermission(targetNode).isHidden();
        if(isTableViewAllowed
          &&targetNode.getDefaultViewProperties().getHiddenInViewsPolicy().isAlwaysHiddenInViews())
        {
          isTableViewAllowed = false;
        }
        if(isTableViewAllowed && managerContext.isDisplayingSubSessionLink())
        {
          final UIHttpManagerComponent componentLink = UIHttpManagerComponentBridge.create(managerContext.getSession(), builder);
          // The popup selects the target dataspace, dataset and node, shows a close cross, and
          // redirects to a unique modal-close URI so it can close itself.
          componentLink.select(targetHomeKey, targetAdaptationName, targetNode.getPathInSchema());
          componentLink.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
          componentLink.setRedirectionURI(UICSSCatalog.getUniqueModalClose(builder));

          String onclick = UIInternalPopupFactory.getLargeSizeHostedClose(componentLink.getURIWithParameters());
          // Double quotes become single quotes so the script stays inside the double-quoted
          // onclick attribute written next.
          onclick = TextUtils.replaceDoubleQuoteBySingleQuote(onclick);

          out.append("<a");
          out.append(" href=\"#\"");
          out.append(" onclick=\"").append(onclick).append("\"");
          out.append(">");
          out.append(aLink.getText());
          out.append("</a>");
        }
        else
        {
          out.append(aLink.getText());
        }
      }
      else
      {
        // When the target node cannot be found, the link text is kept as plain text.
        out.append(aLink.getText());
      }
    }
    catch (final JDOMException ex)
    {
      ex.getMessage();
    }
    catch (final IOException rx)
    {
    }
    // Reached after a link is written or after a parse failure; continues with the text that
    // followed this link.
    getResolvedNodeDescription(pathToActualValue, currentNode, postString, out, builder);
  }

}
