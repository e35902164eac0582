// Stand-in for the host's SncAssociationUIHelper: only the members this module calls.
package com.valbenia.cce.association;

import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.SessionImpl;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.schema.info.AssociationLink;

public class SncAssociationUIHelper
{
	public static AdaptationFilter getAdaptationFilterOnTargetTable(AssociationLink aAssociationLink, CfOccurrence aCfOccurrence, SessionImpl aSessionImpl)
	{
		return null;
	}

	public static String getTableName(com.valbenia.ui.selection.AssociationEntitySelection a0)
	{
		return null;
	}

	public static com.onwbp.adaptation.xpath.XPathPredicateFilter getXPathFilterForCreateInTargetTable(com.valbenia.schema.info.AssociationLink a0, com.valbenia.cce.cache.table.CfOccurrence a1)
	{
		return null;
	}

	public static com.onwbp.adaptation.AdaptationFilter getAdaptationFilterForAttach(com.valbenia.cce.association.SncAssociationAbstractImpl a0, com.valbenia.cce.cache.table.CfOccurrence a1, com.onwbp.adaptation.SessionImpl a2)
	{
		return null;
	}

	public static com.onwbp.adaptation.AdaptationFilter getAdaptationFilterForMove(com.valbenia.cce.association.SncAssociationAbstractImpl a0, com.valbenia.cce.cache.table.CfOccurrence a1)
	{
		return null;
	}
}
