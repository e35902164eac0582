/*
 * Jaxen navigator that checks formula XPath expressions against the data-model navigation tree
 * rather than against data. Context nodes are DntNode instances: children, parent and document
 * follow the tree, and the string value of an element is a generated sample of its schema type.
 * checkPath resolves a location path from a node and throws when no node exists at that path.
 */
package com.valbenia.manager.modeling.context;

import com.onwbp.adaptation.xpath.XPathUtils;
import com.onwbp.adaptation.xpath.jaxen.exceptions.XPathAccessException;
import com.onwbp.adaptation.xpath.jaxen.navigators.XPathNavigatorForFormulaCheckAtSchemaCompilation;
import com.onwbp.base.schema.definition.SchemaDictionnary;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.definition.XsFormats;
import com.onwbp.org.jaxen.expr.LocationPath;
import org.jaxen.saxpath.SAXPathException;
import org.jaxen.util.SingleObjectIterator;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

import java.util.Iterator;

/**
 * The Class XPathNavigatorForFormulaCheckOnDMA.
 */
public final class XPathNavigatorForFormulaCheckOnDMA extends XPathNavigatorForFormulaCheckAtSchemaCompilation {

    /**
     * Context nodes are expected to be DntNode; children come straight from the tree.
     */
    public Iterator getChildAxisIterator(Object aContextNode) {
        DntNode element = (DntNode)aContextNode;
        return element.getChildren().iterator();
    }

    public String getElementName(Object node) {
        DntEntity element = (DntEntity)node;
        return element.getName();
    }

    public String getElementStringValue(Object aElement) {
        try {
            DntEntity element = (DntEntity)aElement;
            // List fields have no single value, so they yield null.
            if (element.getDataModelEntity().isList()) {
                return null;
            }
            SchemaTypeName typeName = element.getSchemaTypeName();
            // The type class is instantiated by reflection to produce a sample value of the
            // field's type.
            Class typeClass = SchemaDictionnary.SINGLETON.getTypeClassForXsName(typeName);
            Type type = (Type)typeClass.newInstance();
            Object sample = generateSampleValueForSimpleType(type, 50);
            if (sample == null) {
                // With no sample, numeric types get "0" so arithmetic in the formula still checks;
                // other types get an empty string.
                return TNode.isNumeric(type.getXsTypeName()) ? "0" : "";
            }
            return XsFormats.SINGLETON.formatOccurrenceToValidXMLString(sample, type);
        } catch (Exception e) {
            // Any failure while building the sample gives an empty string.
            return "";
        }
    }

    public boolean isElement(Object object) {
        return object instanceof DntElement;
    }

    public Iterator getParentAxisIterator(Object aContextNode) {
        DntNode element = (DntNode)aContextNode;
        // The parent axis has exactly one node, the tree parent.
        return new SingleObjectIterator(element.getParent());
    }

    /**
     * Returns the single parent from the parent axis, or null if the iterator is empty.
     */
    public Object getParentNode(Object aContextNode) {
        Iterator iter = getParentAxisIterator(aContextNode);
        if (iter != null && iter.hasNext()) {
            return iter.next();
        }
        return null;
    }

    public Object getDocumentNode(Object node) {
        DntNode element = (DntNode)node;
        return element.getRootNode();
    }

    public void checkPath(Object node, LocationPath locationPath) throws SAXPathException {
        DntNode element = (DntNode)node;
        // A relative path is resolved from the tree path of the context node's table; an absolute
        // path is looked up as given.
        Path rawPath = XPathUtils.getTablePath(locationPath.getRawPath());
        Path nodePathInSchema;
        if (rawPath.isRelative()) {
            Path tablePath = Path.parse(DntHelper.getPathInTree((DntEntity)element));
            nodePathInSchema = tablePath.resolveWith(rawPath);
        } else {
            nodePathInSchema = rawPath;
        }
        DntNode rootNode = DntHelper.getRootNode(element);
        DntNode targetNode = DntHelper.getNodeFromContainer(rootNode, nodePathInSchema);
        // The path is valid only if a node exists there, starting from the tree root.
        if (targetNode == null) {
            throw new XPathAccessException("Invalid path '" + rawPath.format() + "': no field at this path", rawPath.format());
        }
    }
}
