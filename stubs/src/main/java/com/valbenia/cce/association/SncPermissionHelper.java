// Stand-in for the host's SncPermissionHelper: only the members this module calls.
package com.valbenia.cce.association;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.cce.cache.table.CfOccurrence;

public class SncPermissionHelper
{
	public static Object getSncActionPermissionToDuplicate(SncAssociationAbstractImpl aSncAssociationAbstractImpl, Adaptation aAdaptation, SessionImpl aSessionImpl)
	{
		return null;
	}

	public static Object getSncActionPermissionToDelete(AssociationLink aAssociationLink, Adaptation aAdaptation, SessionImpl aSessionImpl)
	{
		return null;
	}

	public static Object getSncAccessPermissionToTargetTable(AssociationLink aAssociationLink, CfOccurrence aCfOccurrence, SessionImpl aSessionImpl)
	{
		return null;
	}
}
