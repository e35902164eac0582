// Stand-in for the host's SncAssociationTableRefInverse: only the members this module calls.
package com.valbenia.cce.association;

import com.onwbp.base.schema.definition.TNode;

public class SncAssociationTableRefInverse extends com.valbenia.schema.info.AssociationLink
{
	public TNode getFieldToSourceNode()
	{
		return null;
	}
}
