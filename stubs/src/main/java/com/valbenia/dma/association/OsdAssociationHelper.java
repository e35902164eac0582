// Stand-in for the host's OsdAssociationHelper: only the members this module calls.
package com.valbenia.dma.association;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.dma.persistence.DmpEntity;

public class OsdAssociationHelper
{
	public static TNode getForeignKeyToSourceTableFromTableRefInverse(DmpEntity aDmpEntity, SessionImpl aSessionImpl)
	{
		return null;
	}

	public static TNode getTargetTableNode(DmpEntity aDmpEntity, SessionImpl aSessionImpl)
	{
		return null;
	}
}
