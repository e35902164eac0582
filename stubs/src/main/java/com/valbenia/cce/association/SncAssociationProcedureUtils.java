// Stand-in for the host's SncAssociationProcedureUtils: only the members this module calls.
package com.valbenia.cce.association;

import com.onwbp.base.text.DisplayPolicyImpl;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.service.Procedure;

public class SncAssociationProcedureUtils
{
	public static com.valbenia.service.Procedure getAttachProcedure(com.valbenia.schema.info.AssociationLink associationLink, com.valbenia.cce.cache.table.CfOccurrence[] cfOccurrences, com.valbenia.cce.cache.table.CfOccurrence cfOccurrence, com.onwbp.base.text.DisplayPolicyImpl displayPolicyImpl)
	{
		return null;
	}

	public static Procedure getDetachProcedure(AssociationLink aAssociationLink, CfOccurrence[] aCfOccurrences, CfOccurrence aCfOccurrence, DisplayPolicyImpl aDisplayPolicyImpl)
	{
		return null;
	}

	public static Procedure getMoveProcedure(SncAssociationAbstractImpl aSncAssociationAbstractImpl, CfOccurrence[] aCfOccurrences, CfOccurrence aCfOccurrence, CfOccurrence aCfOccurrence2, DisplayPolicyImpl aDisplayPolicyImpl)
	{
		return null;
	}

	public static com.valbenia.service.Procedure getDeleteProcedure(com.valbenia.schema.info.AssociationLink associationLink, com.valbenia.cce.cache.table.CfOccurrence[] recordsToDelete, com.valbenia.cce.cache.table.CfOccurrence parentRecord, com.onwbp.base.text.DisplayPolicyImpl displayPolicy)
	{
		return null;
	}
}
