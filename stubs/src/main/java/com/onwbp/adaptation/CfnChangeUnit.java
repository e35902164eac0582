// Stand-in for the host's CfnChangeUnit: only the members this module calls.
package com.onwbp.adaptation;

import com.onwbp.base.schema.definition.TNode;

public class CfnChangeUnit
{
	public boolean isSuspicious()
	{
		return false;
	}

	public TNode getTargetNode()
	{
		return null;
	}

	public Object getSourceValue()
	{
		return null;
	}

	public com.valbenia.schema.SchemaNode getModifiedNode()
	{
		return null;
	}
}
