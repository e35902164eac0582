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

	public static String getTableName(com.valbenia.ui.selection.AssociationEntitySelection anEntitySelection)
	{
		return null;
	}

	public static com.onwbp.adaptation.xpath.XPathPredicateFilter getXPathFilterForCreateInTargetTable(com.valbenia.schema.info.AssociationLink aAssociationLink, com.valbenia.cce.cache.table.CfOccurrence aParentRecord)
	{
		return null;
	}

	public static com.onwbp.adaptation.AdaptationFilter getAdaptationFilterForAttach(com.valbenia.cce.association.SncAssociationAbstractImpl anAssociation, com.valbenia.cce.cache.table.CfOccurrence aParentRecord, com.onwbp.adaptation.SessionImpl aSession)
	{
		return null;
	}

	public static com.onwbp.adaptation.AdaptationFilter getAdaptationFilterForMove(com.valbenia.cce.association.SncAssociationAbstractImpl anAssociation, com.valbenia.cce.cache.table.CfOccurrence aParentRecord)
	{
		return null;
	}
}
