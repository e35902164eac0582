/*
 * Writes HTML for the value that a schema node holds in an adaptation, walking the node tree
 * recursively. Terminal nodes are read through the value context. Complex nodes become bordered
 * form tables with one labelled row per child. Lists become ordered lists, and single values are
 * formatted by the display policy. When the display policy is in restore-from-history mode, values
 * are read through nodes found by the same path in the context's schema. In that mode, children of
 * a complex occurrence show an info or warning paragraph instead of a value when history cannot
 * hold them or they cannot be modified. Passwords are masked, and mapping-definition last-write
 * decimals are shown as dates. The context and builder are fixed at construction and shared by
 * every step of a walk.
 */
package com.valbenia.manager.core.comparator.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.ValueContextOnCfContent;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.instance.SimpleContext;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.ODateTimeFormat;
import com.onwbp.base.validation.VlnValueState;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIStaticText;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.mappingDefinition.DmsMappingDefinition_1_0;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIPassword;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;

public final class UIValueDisplayForNode {

    /**
     * Shared by all reads in a walk. getDisplayString also changes its current node.
     */
    private final ValueContextOnCfContent context;
    /**
     * Every piece of HTML is appended here, in the order the walk visits nodes.
     */
    private final UIBuilder builder;

    public UIValueDisplayForNode(Adaptation anAdaptation, UIBuilder aBuilder) {
        // Builds a fresh value context over the given adaptation.
        this.context = new ValueContextOnCfContent(anAdaptation);
        this.builder = aBuilder;
    }

    public UIValueDisplayForNode(ValueContextOnCfContent aContext, UIBuilder aBuilder) {
        this.context = aContext;
        this.builder = aBuilder;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //
    // Entry point: NODE
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////
    public final void visitNode(TNode aNode) {
        // Terminal nodes are read and rendered as values; any other node is expanded child by
        // child.
        if (aNode.isTerminalValue()) {
            final DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
            final Object value;
            // In history mode the node is looked up again by its adaptation path in the context.
            // The value therefore comes from the context's own schema, unless the node or any
            // ancestor is unsupported in history.
            if ((displayPolicy.isRestoreFromHistory()) && (isNodeUnsupportedInHistory(aNode) == false)) {
                // Prefixing with Path.SELF makes the path relative to the context's content.
                final Path nodePath = Path.SELF.add(aNode.getPathInAdaptation());
                final TNode nodeInHistory = context.getTNode(nodePath);
                value = context.getValueForTerminalNodeInThisOrContainerContent(nodeInHistory);
            } else {
                value = context.getValueForTerminalNodeInThisOrContainerContent(aNode);
            }
            visitValue_instance(value, aNode);
        } else {
            visitNode_Complex(aNode);
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //
    // CASE: NODE COMPLEX
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////
    private void visitNode_Complex(TNode aNode) {
        // Each child goes back through visitNode, so nested complex nodes produce nested bordered
        // tables.
        final UIComponentWriter writer = new UIComponentWriterInternal((ManagerContext) builder.getManagerContext(), builder);
        writer.startBorder(false);
        writer.startTableFormRow();
        for (int i = 0; i < aNode.getChildren().length; i++) {
            final TNode childNode = aNode.getChildren()[i];
            writer.startFormRow(new UIFormLabelSpec(builder.getDisplayPolicy().getSchemaNodeLabelOrName(childNode)));
            visitNode(childNode);
            writer.endFormRow();
        }
        writer.endTableFormRow();
        writer.endBorder();
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //
    // CASE: VALUE
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////
    public final void visitValue_instance(Object value, TNode aNode) {
        // A null value or VlnValueState.NULL writes nothing, which leaves an empty form cell.
        if ((value == null) || (value == VlnValueState.NULL)) {
            return;
        }
        // Lists are tested before occurrences. Each list element is then rendered as an occurrence
        // of the same node.
        if (aNode.isList()) {
            visitValue_listNotNull(value, aNode);
            return;
        }
        visitValue_occurrenceNotNull(value, aNode);
        return;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //
    // Else
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////
    public static boolean isNodeUnsupportedInHistory(TNode aFunctionalNode) {
        // Returns true when this node or any ancestor is a non-supported list or has history
        // disabled; the recursion stops at the root. For example, a leaf inside a group with
        // history disabled returns true.
        if (Hvt_Bridge.isNonSupportedList(aFunctionalNode)) {
            return true;
        }
        if (aFunctionalNode.isHistoryDisabled()) {
            return true;
        }
        if (aFunctionalNode.getParent() != null) {
            return isNodeUnsupportedInHistory(aFunctionalNode.getParent());
        }
        return false;
    }

    /**
     * Tests are made in a fixed order: readability, then computed value, then encryption, then
     * history disabled on the type. The first match writes one paragraph and returns true. If none
     * match, the same tests run on the parent, so at most one message is written per call.
     */
    public static boolean displayForUnsupportedNodeInHistory(TNode aFunctionalNode, UIBuilder aBuilder) {
        // ///////////////////////////////////////////////////////////////////////////////////////
        // Check readability rights...
        // ///////////////////////////////////////////////////////////////////////////////////////
        if ((aFunctionalNode.isTableOccurrenceRootNode() == false) && (aFunctionalNode.isNodeReadable() == false)) {
            aBuilder.add("<p class=\"" + UICSSClasses.TEXT.INFO + " " + UICSSClasses.ICONS.INFO + "\">");
            aBuilder.add(UiMessages.get_UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Unreadable());
            aBuilder.add("</p>");
            return true;
        }
        // ///////////////////////////////////////////////////////////////////////////////////////
        // Check computed value definition
        // ///////////////////////////////////////////////////////////////////////////////////////
        if (aFunctionalNode.isTerminalValueComputed()) {
            aBuilder.add("<p class=\"" + UICSSClasses.TEXT.INFO + " " + UICSSClasses.ICONS.INFO + "\">");
            aBuilder.add(UiMessages.get_UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_ComputedValue());
            aBuilder.add("</p>");
            return true;
        }
        // ///////////////////////////////////////////////////////////////////////////////////////
        // Check encryption definition
        // ///////////////////////////////////////////////////////////////////////////////////////
        if (aFunctionalNode.getType().isEncrypted()) {
            aBuilder.add("<p class=\"" + UICSSClasses.TEXT.WARNING + " " + UICSSClasses.ICONS.WARNING + "\">");
            aBuilder.add(UiMessages.get_UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Encrypted());
            aBuilder.add("</p>");
            return true;
        }
        // ///////////////////////////////////////////////////////////////////////////////////////
        // Check historization
        // ///////////////////////////////////////////////////////////////////////////////////////
        final Boolean historyDisabled = aFunctionalNode.getType().isHistoryDisabled();
        if ((historyDisabled != null) && (historyDisabled)) {
            aBuilder.add("<p class=\"" + UICSSClasses.TEXT.WARNING + " " + UICSSClasses.ICONS.WARNING + "\">");
            aBuilder.add(UiMessages.get_UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Disabled());
            aBuilder.add("</p>");
            return true;
        }
        // ///////////////////////////////////////////////////////////////////////////////////////
        // else
        // ///////////////////////////////////////////////////////////////////////////////////////
        if (aFunctionalNode.getParent() != null) {
            return displayForUnsupportedNodeInHistory(aFunctionalNode.getParent(), aBuilder);
        }
        return false;
    }

    /**
     * The starting node is always tested. The climb stops below any table occurrence root, which
     * is never tested as a parent, so for example a record field directly under the root reports
     * only its own state.
     */
    public static boolean displayForUnmodifiableNode(TNode aFunctionalNode, UIBuilder aBuilder) {
        if (aFunctionalNode.isModifiableValue(false) == false) {
            // A line separator is written before the warning, unlike the history messages above.
            aBuilder.add(TextUtils.HTML_LINE_SEPARATOR);
            aBuilder.add("<p class=\"" + UICSSClasses.TEXT.WARNING + " " + UICSSClasses.ICONS.WARNING + "\">");
            aBuilder.add(UiMessages.get_UIRestoreFromHistory_Text_Summary_NotWritableField());
            aBuilder.add("</p>");
            return true;
        }
        final TNode parent = aFunctionalNode.getParent();
        if ((parent != null) && (parent.isTableOccurrenceRootNode() == false)) {
            return displayForUnmodifiableNode(parent, aBuilder);
        }
        return false;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //
    // CASE: LIST
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////
    private void visitValue_listNotNull(Object value, TNode aNode) {
        // The value must be a List here. An empty list shows the styled null-value message,
        // whereas a null value writes nothing at all.
        final List<?> occurrences = (List<?>) value;
        if (occurrences.isEmpty()) {
            builder.add("<span class=\"").add(UICSSCatalog.VALUE_ND).add("\">").add(CommonMessages.get_Adaptation_Node_ValueNull())
                    .add("</span>");
            return;
        }
        builder.add("<ol style=\"margin: 0;\">");
        // Each element is rendered with the list's own node, so the elements of a complex list
        // each get their own bordered table.
        for (int i = 0; i < occurrences.size(); i++) {
            builder.add("<li>");
            visitValue_occurrenceNotNull(occurrences.get(i), aNode);
            builder.add("</li>");
        }
        builder.add("</ol>");
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //
    // CASE: PIE
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////
    private void visitValue_occurrenceNotNull(Object value, TNode aNode) {
        // Complex occurrences are handled first, so the type-based checks below apply only to
        // simple values.
        if (aNode.isComplex()) {
            visitValue_occurrencesNotNull_complex(value, aNode);
            return;
        }
        // ///////////////////////////////////////////////////////////////////////////////////////
        // Removes sensitive information from display
        // ///////////////////////////////////////////////////////////////////////////////////////
        if (SchemaTypeName.OSD_PASSWORD.equals(aNode.getXsTypeName())) {
            new UIStaticText(UIPassword.PASSWORD_DISPLAY).doResponse(builder);
            return;
        }
        // Last write timestamps of mapping definitions are displayed as dates
        if (SchemaTypeName.XS_DECIMAL.equals(aNode.getXsTypeName()) && (value instanceof BigDecimal)) {
            final Path nodePath = aNode.getPathInSchema();
            if (DmsMappingDefinition_1_0._MappingDefinition_Xs.getPathInSchema() //
                    .add(DmsMappingDefinition_1_0._MappingDefinition_Xs._LastWrite) //
                    .equals(nodePath) || //
                    DmsMappingDefinition_1_0._MappingDefinition_Txs.getPathInSchema() //
                            .add(DmsMappingDefinition_1_0._MappingDefinition_Txs._LastWrite) //
                            .equals(nodePath) || //
                    DmsMappingDefinition_1_0._MappingDefinition_Cxs.getPathInSchema() //
                            .add(DmsMappingDefinition_1_0._MappingDefinition_Cxs._LastWrite) //
                            .equals(nodePath)) {
                final ODateTimeFormat dateFormat = builder.getFormattingPolicy().getDateTimeFormat();
                builder.addSafeInnerHTML(dateFormat.format(new Date(((BigDecimal) value).longValue()), SimpleContext.getVoidSingleton()));
                return;
            }
        }
        // Every other simple value is formatted by the display policy through getDisplayString.
        builder.addSafeInnerHTML(getDisplayString(value, context, aNode));
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //
    // CASE: PIE COMPLEX
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////
    private void visitValue_occurrencesNotNull_complex(Object occurrence, TNode aNode) {
        final UIComponentWriter writer = new UIComponentWriterInternal((ManagerContext) builder.getManagerContext(), builder);
        writer.startBorder(false);
        writer.startTableFormRow();
        final DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
        final TNode[] children;
        // For table history views in history mode, the children come from the matching functional
        // node, so row labels and the checks below follow the functional schema.
        if ((displayPolicy.isRestoreFromHistory()) && (Hvt_Bridge.isTableHistoryView(aNode))) {
            children = Hvt_Bridge.getFunctionalNodeForHistoryNode(aNode).getChildren();
        } else {
            children = aNode.getChildren();
        }
        for (int i = 0; i < children.length; i++) {
            final TNode childNode = children[i];
            writer.startFormRow(new UIFormLabelSpec(builder.getDisplayPolicy().getSchemaNodeLabelOrName(childNode)));
            if (displayPolicy.isRestoreFromHistory()) {
                // Each child row shows exactly one of the following: the unsupported-in-history
                // message, the unmodifiable warning, or the value read from history.
                final boolean isUnsupportedNode = displayForUnsupportedNodeInHistory(childNode, builder);
                if (isUnsupportedNode == false) {
                    final boolean isUnmodifiableNode = displayForUnmodifiableNode(childNode, builder);
                    if (isUnmodifiableNode == false) {
                        // The child is matched by path in the context table's schema and read from
                        // the occurrence through that node. Rendering still uses the functional
                        // childNode, so formatting follows the functional definition.
                        final Path childNodePath = Path.SELF.add(childNode.getPathInAdaptation());
                        final SchemaNode historyTableNode = context.getAdaptationTable().getTableNode();
                        final SchemaNode childNodeInHistory = historyTableNode.getNode(childNodePath);
                        final Object childValue = childNodeInHistory.executeRead(occurrence);
                        visitValue_instance(childValue, childNode);
                    }
                }
            } else {
                // Outside history mode, the child value is read straight from the occurrence with
                // its own node.
                final Object childValue = childNode.executeRead(occurrence);
                visitValue_instance(childValue, childNode);
            }
            writer.endFormRow();
        }
        writer.endTableFormRow();
        writer.endBorder();
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //
    // Else
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////
    private String getDisplayString(Object aValue, ValueContextOnCfContent aContext, TNode aNode) {
        // The shared context's current node is set before formatting and stays set after this
        // call, so it holds the last node displayed in the walk.
        aContext.setCurrentNode(aNode);
        return builder.getDisplayPolicy().displayOccurrenceWithCurrentPathBeingSetOnContext(aNode, aValue, true, aContext);
    }

}
