// Stand-in for the host's SchemaNode: only the members this module calls.
package com.valbenia.schema;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.onwbp.base.text.Nomenclature;
import com.valbenia.instance.ValueContext;

public interface SchemaNode
{
	default Path getPathInAdaptation()
	{
		return null;
	}

	default boolean isComplex()
	{
		return false;
	}

	default boolean isTerminalValue()
	{
		return false;
	}

	default SchemaNode[] getNodeChildren()
	{
		return null;
	}

	default boolean isTableNode()
	{
		return false;
	}

	default TNode getTableOccurrenceRootNode()
	{
		return null;
	}

	default SchemaNode getNode(Path aPath)
	{
		return null;
	}

	default Object executeRead(Object aObject)
	{
		return null;
	}

	default SchemaTypeName getXsTypeName()
	{
		return null;
	}

	default SchemaFacetEnumeration getFacetEnumeration()
	{
		return null;
	}

	default boolean isTableOccurrenceNode()
	{
		return false;
	}

	default boolean isAssociationNode()
	{
		return false;
	}

	default java.lang.String getLabel(com.onwbp.adaptation.SessionImpl sessionImpl)
	{
		return null;
	}

	default com.valbenia.schema.Path getPathInSchema()
	{
		return null;
	}

	default SchemaNode getTableNode()
	{
		return null;
	}
	default boolean isTerminalValueDescendant()
	{
		return false;
	}

	default java.util.Iterator<com.valbenia.schema.info.SchemaFacet> getFacets()
	{
		return null;
	}

	default Object getDefaultValue()
	{
		return null;
	}

	default Object getInheritanceProperties()
	{
		return null;
	}

	default com.valbenia.schema.info.AssociationLink getAssociationLink()
	{
		return null;
	}
	default String displayOccurrence(String a, boolean b, com.valbenia.instance.ValueContextForValidation c, java.util.Locale d)
	{
		return null;
	}

	default SchemaNode getNode(com.valbenia.schema.Path path, boolean flag, boolean flag2)
	{
		return null;
	}

	default String getLabel(java.util.Locale aLocale)
	{
		return null;
	}
	default String getCategory()
	{
		return null;
	}

	default Nomenclature<String> getEnumerationNomenclature(ValueContext aValueContext)
	{
		return null;
	}
}
