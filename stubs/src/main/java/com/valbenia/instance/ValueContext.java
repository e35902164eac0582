// Stand-in for the host's ValueContext: only the members this module calls.
package com.valbenia.instance;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.schema.Path;
import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.SchemaNode;

public interface ValueContext
{
	default AdaptationHome getHome()
	{
		return null;
	}

	default Object getValue(Path aPath)
	{
		return null;
	}

	default Adaptation getAdaptationInstance()
	{
		return null;
	}

	default AdaptationTable getAdaptationTable()
	{
		return null;
	}

	default com.valbenia.schema.SchemaNode getNode()
	{
		return null;
	}

	default java.lang.Object getValue()
	{
		return null;
	}

	default void addWarning(java.lang.String string)
	{
	}

	default SchemaNode getNode(Path aPath)
	{
		return null;
	}

	default void setNewValue(Object aValue)
	{
	}

	default Object getValue(com.valbenia.schema.SchemaNode aNode)
	{
		return null;
	}
}
