// Stand-in for the host's SchemaNode: only the members this module calls.
package com.valbenia.schema;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.schema.info.SchemaFacetEnumeration;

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

	com.valbenia.schema.Path getPathInSchema();

	default SchemaNode getTableNode()
	{
		return null;
	}
	public boolean isTerminalValueDescendant();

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
	public String displayOccurrence(String a, boolean b, com.valbenia.instance.ValueContextForValidation c, java.util.Locale d);

	default SchemaNode getNode(com.valbenia.schema.Path path, boolean flag, boolean flag2)
	{
		return null;
	}

	default SchemaNode getNode(Path aPath, boolean bValue, boolean bValue2)
	{
		return null;
	}
}
