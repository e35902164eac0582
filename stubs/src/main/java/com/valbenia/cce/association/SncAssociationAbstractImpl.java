// Stand-in for the host's SncAssociationAbstractImpl: only the members this module calls.
package com.valbenia.cce.association;

import com.onwbp.base.schema.definition.TNode;

public class SncAssociationAbstractImpl extends com.valbenia.schema.info.AssociationLink
{
	public TNode getTNode()
	{
		return null;
	}

	public com.onwbp.adaptation.Request getRequest(com.onwbp.adaptation.Adaptation sourceRecord, Object object)
	{
		return null;
	}
}
