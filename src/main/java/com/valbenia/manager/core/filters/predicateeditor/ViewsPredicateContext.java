/*
 * Supplies the predicate editor with a view's fields, labels, value types and comparison operators
 * for one table. The target table is fixed at construction, either from the session's selected
 * table or passed in, while getCurrentTableNode switches to an association's target table when a
 * view is being configured for an association node. getTableFieldsAsNomenclature walks that
 * table's schema with getAllNodes and then drops unmanageable or undisplayed fields, keeping their
 * order. getPossibleOperatorForType restricts fields with an enumeration facet to the single
 * equality operator of their type. Subclasses can narrow the field list through isDisplayingField
 * or change the table through getTargetTable.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.adaptation.xpath.XPathDataType;
import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.view.HiddenInSearchPolicy;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.TreePathHelperOnTNode;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.view.TreePathHelperOnTNodeForViewPredicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Predicate context used when the predicate editor is created on a view.
 */
public abstract class ViewsPredicateContext extends PredicateAbstractContext {
    /**
     * Built once in either constructor from the target table and handed out unchanged by
     * getTreePathHelperOnTNode.
     */
    private final TreePathHelperOnTNode treePathHelperOnTNode;
    /**
     * Fixed at construction; getTargetTable returns it, and getCurrentDataSet and
     * getCurrentTableNode reach it through getTargetTable.
     */
    private final AdaptationTable targetTable;

    public ViewsPredicateContext(ManagerContext aContext) {
        super(aContext);
        // The session selection is read once here, so a table selected later does not change this
        // context.
        this.targetTable = aContext.getHesSessionSelection().getSelectedTable();
        this.treePathHelperOnTNode = new TreePathHelperOnTNodeForViewPredicate(this.targetTable);
    }

    public ViewsPredicateContext(AdaptationTable aTargetTable, ManagerContext aContext) {
        super(aContext);
        this.targetTable = aTargetTable;
        this.treePathHelperOnTNode = new TreePathHelperOnTNodeForViewPredicate(this.targetTable);
    }

    /**
     * The context argument is not used here; it lets an overriding subclass derive the table from
     * the context instead.
     */
    protected AdaptationTable getTargetTable(ManagerContext aContext) {
        return this.targetTable;
    }

    protected final Adaptation getCurrentDataSet(ManagerContext aContext) {
        // The data set is the adaptation that contains the table, so an override of getTargetTable
        // changes this result as well.
        return getTargetTable(aContext).getContainerAdaptation();
    }

    public final SchemaNode getCurrentTableNode() {
        ViewsConfigurationContext vcc =
                getParentContext().getViewsConfigurationContext();
        // A null configuration context, or one not configuring an association node view, falls
        // through to the target table's own node.
        if (vcc != null && vcc.isConfiguringAssociationNodeView()) {
            return vcc.getAssociationTargetTableNode();
        }
        return getTargetTable(getParentContext()).getTableNode();
    }

    @Override
    public SchemaTypeName getElementType(Path currentSelectedField) {
        // The field path is resolved from the table's record root, and a path that does not
        // resolve yields a null type.
        SchemaNode selectedNode = getCurrentTableNode().getTableOccurrenceRootNode().getNode(currentSelectedField, true, false);
        if (selectedNode == null) {
            return null;
        }
        SchemaTypeName selectedNodeType = selectedNode.getXsTypeName();
        // Email fields are reported as xs:string, so callers treat them like any other string
        // field.
        if (SchemaTypeName.OSD_EMAIL.equals(selectedNodeType)) {
            return SchemaTypeName.XS_STRING;
        }
        return selectedNodeType;
    }

    @Override
    public String getNodeLabel(Path nodePath, Locale locale) {
        SchemaNode selectedNode = getCurrentTableNode().getTableOccurrenceRootNode().getNode(nodePath, true, false);
        return getParentContext().getDisplayPolicy().getSchemaNodeLabelOrName(selectedNode);
    }

    @Override
    public String getYUIRootPredicateLabel(UIBuilder aBuilder) {
        return aBuilder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Root());
    }

    @Override
    public Path getFirstFieldPathInList() {
        // Takes the first entry of the field list built below and parses its value, a formatted
        // relative path, back into a Path; the order is the depth-first order of getAllNodes.
        return Path.parse(getTableFieldsAsNomenclature().getItems(0).getValue());
    }

    @Override
    public final Nomenclature<String> getTableFieldsAsNomenclature() {
        // Each entry's value is the field's formatted relative path and its label is the field
        // label prefixed by its parents' labels.
        Nomenclature<String> fields = new Nomenclature<String>();
        TNode targetTableNode = (TNode) getCurrentTableNode().getTableOccurrenceRootNode();
        // Passing true leaves complex nodes out, so the list holds only atomic fields whose type
        // XPoAtomic supports.
        List<TNode> allNodes = getAllNodes(targetTableNode, true);
        DisplayPolicyImpl displayPolicy = getParentContext().getDisplayPolicy();
        for (TNode aNode : allNodes) {
            // The walk has already dropped select, association, hidden and unsupported nodes; this
            // check also drops fields whose hidden-in-search policy is ALWAYS.
            if (isNodeWithNotManagableValue(aNode)) {
                continue;
            }
            // Paths are made relative to the record (SELF) so they resolve again from the table
            // occurrence root in getElementType and getNodeLabel.
            Path aRelativePath = Path.SELF.add(aNode.getPathInAdaptation());
            if (!isDisplayingField(aRelativePath)) {
                continue;
            }
            fields.addItemValue(aRelativePath.format(), displayPolicy.getSchemaNodeLabelWithParents(aNode));
        }
        return fields;
    }

    /**
     * Depth-first, pre-order walk that returns matching nodes in schema order. A select,
     * association or hidden-category node is cut off with its whole subtree, and so is a
     * non-adaptation node unless it lies under a terminal value whose node is an adaptation node.
     * The root and table nodes are never added themselves but are always descended into.
     */
    protected final List<TNode> getAllNodes(TNode node, boolean excludeComplexNode) {
        List<TNode> nodes = new ArrayList<TNode>();
        if (node.isSelectNode()) {
            return nodes;
        }
        if (node.isAssociationNode()) {
            return nodes;
        }
        if (node.isOfCategory(Type.HIDDEN_CATEGORY)) {
            return nodes;
        }
        if (!node.isAdaptationNode()) {
            if (!node.isTerminalValueDescendant()) {
                return nodes;
            } else if (!node.getTerminalValueNode().isAdaptationNode()) {
                return nodes;
            }
        }
        // With excludeComplexNode true only non-complex nodes of a supported type are kept; with
        // false every complex node is kept whatever its type, plus the supported atomic ones.
        if (!node.isRoot() && !node.isTableNode()) {
            if (excludeComplexNode) {
                if (!node.isComplex() && XPoAtomic.isSupportedType(node.getXsTypeName())) {
                    nodes.add(node);
                }
            } else {
                if (node.isComplex() || XPoAtomic.isSupportedType(node.getXsTypeName())) {
                    nodes.add(node);
                }
            }
        }

        SchemaNode[] children;
        // A table node's record fields hang under its occurrence root rather than its direct
        // children.
        if (node.isTableNode()) {
            children = node.getTableOccurrenceRootNode().getNodeChildren();
        } else {
            children = node.getNodeChildren();
        }
        for (int i = 0; i < children.length; i++) {
            // Each child's subtree result is appended whole, so parents stay ahead of their
            // descendants.
            nodes.addAll(getAllNodes((TNode) children[i], excludeComplexNode));
        }
        return nodes;
    }

    /**
     * Only context with overriden methods in consequence can handle the predicate expression
     * production in DMA context.
     */
    @Override
    public boolean handleSavePredicate(PredicateEditorContext aPredicateContext, ExpressionContext anExpressionContext) {
        return false;
    }

    @Override
    public TreePathHelperOnTNode getTreePathHelperOnTNode() {
        return treePathHelperOnTNode;
    }

    @Override
    public boolean isComputedRuleContext() {
        return false;
    }

    @Override
    public boolean isValidationRuleContext() {
        return false;
    }

    @Override
    public final boolean isDMAPredicateContext() {
        return false;
    }

    @Override
    public boolean isDisplayingField(Path aPath) {
        // Default hook that keeps every field; an override filters the list built by
        // getTableFieldsAsNomenclature.
        return true;
    }

    /**
     * Complex nodes return false at once, before any other test; an atomic node counts as
     * unmanageable when it is a select or association node, is always hidden in search, or has a
     * type XPoAtomic does not support.
     */
    private boolean isNodeWithNotManagableValue(TNode aNode) {
        if (aNode.isComplex()) {
            return false;
        } else if (aNode.isSelectNode()) {
            return true;
        } else if (aNode.isAssociationNode()) {
            return true;
        } else if (HiddenInSearchPolicy.ALWAYS == aNode.getHiddenInSearchPolicy()) {
            return true;
        } else if (!XPoAtomic.isSupportedType(aNode.getXsTypeName())) {
            return true;
        }
        return false;
    }

    @Override
    public final Nomenclature<String> getPossibleOperatorForType(Path nodePath, SchemaTypeName xsTypeName,
                                                                 Locale aLocale) {
        // Without a selected node, or when that node has no table occurrence root, the parent
        // class's operator list is used unchanged.
        CfNodeHolder selectedNodeOrNull = getParentContext().getSelectedNodeOrNull();
        if (selectedNodeOrNull == null) {
            return super.getPossibleOperatorForType(nodePath, xsTypeName, aLocale);
        }
        TNode tableOccurrenceRootNode = (TNode) selectedNodeOrNull.getTNode().getTableOccurrenceRootNode();
        if (tableOccurrenceRootNode == null) {
            return super.getPossibleOperatorForType(nodePath, xsTypeName, aLocale);
        }
        // The path is resolved against the selected node's table, not the target table; a path
        // missing there gets the default operator list.
        TNode targetNode = tableOccurrenceRootNode.getTNode(nodePath, true, false);
        // If enum facet then "=" operator only
        if (targetNode != null && targetNode.getFacetEnumeration() != null) {
            // If the type has no equality operator, an empty list is returned, so such an
            // enumerated field offers no operator at all; for example a numeric enumerated field
            // gets one entry, NUMERIC_EQUAL, keyed by its XML form and labelled in the given
            // locale.
            Nomenclature<String> nom = new Nomenclature<String>();
            XPoAtomic equalOperatorForType = getEqualOperatorForType(xsTypeName);
            if (equalOperatorForType == null) {
                return nom;
            }
            nom.addItemValue(equalOperatorForType.toXML(), equalOperatorForType.toLabel(aLocale));
            return nom;
        }
        return super.getPossibleOperatorForType(nodePath, xsTypeName, aLocale);
    }

    private final XPoAtomic getEqualOperatorForType(SchemaTypeName xsTypeName) {
        // The schema type is first mapped to its XPath data type; an unmapped type, or any data
        // type besides numeric, string, date and boolean, gives null.
        XPathDataType operatorType = XPathDataType.getTypeFromXsTypeName(xsTypeName);
        if (operatorType == null) {
            return null;
        }
        if (operatorType == XPathDataType.NUMERIC) {
            return XPoAtomic.NUMERIC_EQUAL;
        } else if (operatorType == XPathDataType.STRING) {
            return XPoAtomic.STRING_EQUAL;
        } else if (operatorType == XPathDataType.DATE) {
            return XPoAtomic.DATE_EQUAL;
        } else if (operatorType == XPathDataType.BOOLEAN) {
            return XPoAtomic.BOOLEAN_EQUAL;
        }
        return null;
    }
}
