/*
 * Lists the operators offered for a structured search line, based on the field that line has
 * selected. At construction, each searchable node is indexed by its path under the field category.
 * getValues reads the selected path from the same line, looks up the node and returns the XML
 * tokens of its operators, and displayOccurrence turns such a token back into a localized label.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.xpath.XPathOperator;
import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public final class QSAOperatorEnumeration implements ConstraintEnumeration<String> {

	/**
	 * Points to the PATH value of the enumerated node's parent line, which holds the selected
	 * field.
	 */
	private static final Path SELECTED_NODE = Path.PARENT.add(QSAObject.Root.StructuredSearch.PATH);

	private final Map<String, TNode> nodeByPath;

	public QSAOperatorEnumeration(final List<TNode> searchableNodesList) {
		this.nodeByPath = QSAOperatorEnumeration.createNodeByPath(searchableNodesList);
	}

	private static Map<String, TNode> createNodeByPath(
			final List<TNode> searchableNodesList) {
		final Map<String, TNode> nodeByPath = new HashMap<String, TNode>();
		for (TNode node : searchableNodesList) {

			// We have to add category as the current A_QuickSearchPath
			final String path = Path.ROOT.add(QSAObject.Category.FIELD).add(node.getPathInAdaptation()).format();

			nodeByPath.put(path, node);
		}
		return nodeByPath;
	}

	@Override
	public List<String> getValues(final ValueContext aContext) throws InvalidSchemaException {
		final String selectedNode = (String) aContext.getValue(QSAOperatorEnumeration.SELECTED_NODE);

		final TNode node = this.nodeByPath.get(selectedNode);

		// A missing or unknown selected path yields an empty operator list rather than an error.
		if (node == null) {
			return Collections.emptyList();
		}

		return QSAStructuredSearch.getOperators(node).map(XPathOperator::toXML)
				.collect(Collectors.toList());
	}

	@Override
	public String displayOccurrence(final String aValue, final ValueContext aContext,
			final Locale aLocale) throws InvalidSchemaException {
		final XPoAtomic operator = XPoAtomic.buildFromXMLToken(aValue);
		return operator.toLabel(aLocale);
	}

	@Override
	public void checkOccurrence(final String aValue,
			final ValueContextForValidation aValidationContext) throws InvalidSchemaException {
	}

	@Override
	public void setup(final ConstraintContext aContext) {
	}

	@Override
	public String toUserDocumentation(final Locale userLocale, final ValueContext aContest)
			throws InvalidSchemaException {
		return null;
	}

}
