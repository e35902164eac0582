// Stand-in for the host's ValueContextInternal: only the members this module calls.
package com.onwbp.adaptation;

import com.onwbp.base.schema.definition.TNode;

public class ValueContextInternal
{
	public TNode getNode()
	{
		return null;
	}
}
