/*
 * Gives a predicate editor the structure around one data-model element: the table that contains
 * it, its path relative to that table, the fields the editor may offer and each field's schema
 * type. The constructor finds the element's tree node, works out the container and the relative
 * path, and then calls the subclass hook initRule. Paths exchanged with the editor are relative to
 * the container and start with the self step; computePathInTree turns them back into tree paths
 * for lookups. Delete, duplicate and save pass to abstract core methods, and when these succeed
 * the base class reloads currentElement from the up-to-date record.
 */
package com.valbenia.manager.modeling.context;

import com.onwbp.adaptation.xpath.jaxen.parser.XPathJaxenAdapter;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.scripting.Rule;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.Severity;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntEntityInternal;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.dma.persistence.DataModelElement;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateAbstractContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base context for rule editors on a data-model element; subclasses load and persist the actual
 * rule.
 */
public abstract class PredicateDMAContext extends PredicateAbstractContext {

    /** Rule id */
    protected final String ruleId;

    /** Current element */
    protected DmpElement                       currentElement;
    /** Node of the current element in the tree */
    private final DntEntity                    currentNodeInTree;

    /**
     * Table-like node that contains the current element in the navigation tree; when it is null,
     * the field-listing methods return null.
     */
    private DntEntityInternal                  containerNodeInTree;
    /**
     * Path of the current element relative to its container, prefixed with the self step; offered
     * first by getFirstFieldPathInList for non-table elements.
     */
    protected Path                             elementPathInContainer;

    /**
     * @param anElement  DataModel element.
     * @param scriptId   Rule id.
     */
    public PredicateDMAContext(DmpElement anElement, String scriptId, ManagerContext parentContext) {
        super(parentContext);
        // An empty id is stored as null, so subclasses only need a null test to tell that no
        // existing rule is being edited.
        this.ruleId = StringUtils.isEmpty(scriptId) ? null : scriptId;
        currentElement = anElement;
        currentNodeInTree = DntHelper.getElementEntity(currentElement);
        // Structural fields are computed before initRule runs, and initRule runs last, from inside
        // this constructor, after ruleId and currentElement are set.
        initCurrentContext();
        initRule();
    }

    /** Compute structural info */
    private void initCurrentContext() {
        // The container returned by the tree is cast to the internal type, because
        // getAllDescendants and getEntity are used on it later.
        containerNodeInTree = (DntEntityInternal)currentNodeInTree.getContainerTable();
        elementPathInContainer = Path.SELF.add(Path.parse(DntHelper.getPathFromContainerNode(currentNodeInTree, containerNodeInTree)));
    }

    /** {@inheritDoc} */
    @Override
    public final Path getFirstFieldPathInList() {
        // Without a container there are no fields to propose.
        if (containerNodeInTree == null) {
            return null;
        }
        // A non-table element is proposed first when it is displayed
        DmpEntity entity = currentElement;
        // A non-table element that is displayed is proposed as itself; otherwise the first
        // displayed path from the container's field list is used, in list order.
        if (!entity.isTable() && isDisplayingField(elementPathInContainer)) {
            return elementPathInContainer;
        }
        Nomenclature<String> tableFields = getTableFieldsAsNomenclature();
        // An empty list is treated like a missing one.
        if (tableFields == null || tableFields.getSize() == 0) {
            return null;
        }
        for (String pathExpr : tableFields.getAllValues()) {
            Path path = Path.parse(pathExpr);
            if (isDisplayingField(path)) {
                return path;
            }
        }
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public final Nomenclature<String> getTableFieldsAsNomenclature() {
        // Returns null when there is no container, no container entity or no descendants; it can
        // still return an empty nomenclature if every descendant is filtered out.
        if (containerNodeInTree == null) {
            return null;
        }
        DmpEntity container = containerNodeInTree.getEntity();
        if (container == null) {
            return null;
        }
        List<DntNode> descendants = containerNodeInTree.getAllDescendants();
        if (descendants.isEmpty()) {
            return null;
        }
        Nomenclature<String> nomenclature = new Nomenclature<String>();
        for (DntNode node : descendants) {
            // Only element entities are kept, and complex elements and fields whose value is not
            // manageable are skipped, so the list holds simple editable fields only.
            if (!node.isEntity()) {
                continue;
            }
            DntEntity entity = (DntEntity)node;
            if (!entity.isElement()) {
                continue;
            }
            DntElement element = (DntElement)entity;
            DataModelElement datamodelElement = element.getElement();
            if (datamodelElement.isComplex() || datamodelElement.isFieldWithNotManagableValue()) {
                continue;
            }

            // Each item's value is the self-prefixed relative path, and its label is the relative
            // path formatted without its first character.
            Path pathFromTable = Path.parse(DntHelper.getPathFromContainerNode(element, containerNodeInTree));
            Path elementPath = Path.SELF.add(pathFromTable);
            if (!isDisplayingField(elementPath)) {
                continue;
            }
            // add item to nomenclature
            nomenclature.addItemValue(elementPath.format(), pathFromTable.format().substring(1));
        }
        return nomenclature;
    }

    /** {@inheritDoc} */
    @Override
    public final Nomenclature<String> getAdditionalOptsForNode(Path optionsNodePath) {
        // No extra options are offered for any node.
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public String getYUIRootPredicateLabel(UIBuilder builder) {
        return builder.getMessageLocalized(ModelingMessages.get_Service_CreateScript_Root_Label());
    }

    /** {@inheritDoc} */
    @Override
    public final String getNodeLabel(Path pathInAdaptation, Locale locale) {
        // Unlike getElementType, problems here produce a descriptive text instead of an exception.
        if (pathInAdaptation == null) {
            return "unknown node with null path.";
        }
        // The editor path is relative to the container, so it is resolved to a tree path before
        // the lookup.
        Path elementPath = computePathInTree(pathInAdaptation);
        DntElement node = DntHelper.getNodeFromContainer(containerNodeInTree, elementPath);
        if (node == null) {
            return "[" + pathInAdaptation + "] does not exist in model.";
        }
        DataModelElement element = node.getElement();
        if (element == null) {
            return "[" + pathInAdaptation + "] does not exist in model.";
        }
        // The label is the container-relative path of the node found, whatever the locale.
        Path pathFromTable = Path.parse(DntHelper.getPathFromContainerNode(node, containerNodeInTree));
        return Path.SELF.add(pathFromTable).format();
    }

    /**
     * Compute path in tree.
     * @param pathInAdaptation input path in adaptation.
     * @return path from root of tree.
     */
    private Path computePathInTree(Path pathInAdaptation) {
        // Appends the editor path to the container's path in the tree, so a field path given
        // relative to the table becomes a path from the tree root.
        return Path.parse(DntHelper.getPathInTree(containerNodeInTree)).add(pathInAdaptation);
    }

    /** {@inheritDoc} */
    @Override
    public final SchemaTypeName getElementType(Path pathInAdaptation) {
        Path elementPath = computePathInTree(pathInAdaptation);
        DntElement node = DntHelper.getNodeFromContainer(containerNodeInTree, elementPath);
        if (node == null) {
            // An unknown path throws instead of returning a default; getTypes passes this
            // exception on to its caller.
            throw new MalformedXPathPredicateException(CompilationMessages.get_MalformedXPathPredicate_UnrecognisedPath(
                    Severity.ERROR,
                    pathInAdaptation.format()));
        }
        DataModelElement element = node.getElement();
        DataModelType type = element.getType();
        if (type == null) {
            // An element without a type is handled as a string.
            return SchemaTypeName.XS_STRING;
        }
        // looking for NodeRef meta information
        SchemaTypeName nodeRefType = type.getSchemaTypeName();
        // Email is handled as a plain string
        if (SchemaTypeName.OSD_EMAIL.equals(nodeRefType)) {
            return SchemaTypeName.XS_STRING;
        }
        return nodeRefType;
    }

    /** get types */
    protected final Map<Path, SchemaTypeName> getTypes(String stringExpression) {
        // Extracts each atomic path of the XPath expression and maps it to its schema type; a path
        // that appears twice maps to the same key and type.
        Map<Path, SchemaTypeName> pathTypes = new HashMap<Path, SchemaTypeName>();
        List<String> atomicPaths = XPathJaxenAdapter.getAtomicPaths(stringExpression);
        for (String rawPath : atomicPaths) {
            Path path = Path.parse(rawPath);
            SchemaTypeName schemaTypeName = getElementType(path);
            pathTypes.put(path, schemaTypeName);
        }
        return pathTypes;
    }

    // --------------------------------------------
    /** {@inheritDoc} */
    @Override
    public boolean isFormulaEnabled() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean isDMAPredicateContext() {
        return true;
    }

    // ------------------------------------------------------
    /** init rule */
    protected abstract void initRule();

    /** Update selection */
    private final void updateSelection() {
        // Reloads the element from the up-to-date record so that later reads, such as the rule
        // list, reflect what was just persisted.
        if (currentElement == null) {
            return;
        }
        currentElement = DmpFactory.newElementForRead(currentElement.getRecord().getUpToDateInstance());
    }

    public final boolean handleDelete(ExpressionContext aContext) {
        // Reload happens only after a successful core operation; a failed one leaves
        // currentElement unchanged.
        boolean success = handleDelete_core(aContext);
        if (success) {
            updateSelection();
        }
        return success;
    }

    public final boolean handleDuplicate(ExpressionContext aContext) {
        // Same pattern as delete: the element is reloaded only when duplication succeeds.
        boolean success = handleDuplicate_core(aContext);
        if (success) {
            updateSelection();
        }
        return success;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean handleSavePredicate(PredicateEditorContext editorContext, ExpressionContext aContext) {
        // Save follows the same pattern, so after success currentElement reflects the saved rule.
        boolean success = handleSavePredicate_core(editorContext, aContext);
        if (success) {
            updateSelection();
        }
        return success;
    }

    // ------------------------------------------------------
    /** delete */
    protected abstract boolean handleDelete_core(ExpressionContext aContext);

    /** duplicate */
    protected abstract boolean handleDuplicate_core(ExpressionContext aContext);

    /** save predicate */
    protected abstract boolean handleSavePredicate_core(PredicateEditorContext editorContext, ExpressionContext aContext);

    // ------------------------------------------------------
    public abstract List<? extends Rule> getRules();

    /**
     * @return Returns the currentElement.
     */
    public final DmpElement getCurrentElement() {
        return currentElement;
    }

    /**
     * @return Returns the currentNode.
     */
    public final DntEntity getCurrentNodeInTree() {
        return currentNodeInTree;
    }

    public final DntEntity getContainerNode() {
        // Null when the element has no container table.
        return containerNodeInTree;
    }

}
