// Stand-in for the host's HrsDimensionLink: only the members this module calls.
package com.onwbp.adaptation.perspective.hierarchy;

import com.onwbp.base.schema.definition.TNode;

public class HrsDimensionLink
{
	public TNode getLinkNode()
	{
		return null;
	}
}
