// Stand-in for the host's GenericComplexObject: only the members this module calls.
package com.onwbp.base.schema.instance;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.schema.Step;

public class GenericComplexObject
{
	public void _initialize(TNode aTNode)
	{
	}

	public Object getValueAt(Step aStep)
	{
		return null;
	}

	public GenericComplexObject getCopy()
	{
		return null;
	}
}
