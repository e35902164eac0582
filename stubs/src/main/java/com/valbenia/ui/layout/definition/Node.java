// Stand-in for the host's Node: only the members this module calls.
package com.valbenia.ui.layout.definition;

import com.valbenia.schema.Path;
import com.valbenia.userservice.ObjectKey;
import java.util.function.BiFunction;

public class Node
{
	public java.lang.String getXsTypeName()
	{
		return null;
	}

	public Node(BiFunction<ObjectKey, Path, com.valbenia.instance.ValueContext> aValueContextFactory, ObjectKey aObjectKey, Path aPath)
	{
	}

	public com.valbenia.ui.layout.definition.Node getNode(com.valbenia.schema.Path a0)
	{
		return null;
	}
}
