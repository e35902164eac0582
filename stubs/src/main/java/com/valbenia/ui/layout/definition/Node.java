// Stand-in for the host's Node: only the members this module calls.
package com.valbenia.ui.layout.definition;

import com.valbenia.schema.Path;
import com.valbenia.userservice.ObjectKey;
import java.util.function.BiFunction;

public class Node
{
	public Node(BiFunction<ObjectKey, Path, com.valbenia.instance.ValueContext> aValueContextFactory, ObjectKey aObjectKey, Path aPath)
	{
	}
}
