// Stand-in for the host's TNodeRootForInstance: only the members this module calls.
package com.onwbp.base.schema.definition;

import java.util.List;

public class TNodeRootForInstance implements com.onwbp.base.schema.definition.TNode
{
	public List<TNodeRootForOccurrence> getTableRoots()
	{
		return null;
	}
}
