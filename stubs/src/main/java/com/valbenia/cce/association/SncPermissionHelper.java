// Stand-in for the host's SncPermissionHelper: only the members this module calls.
package com.valbenia.cce.association;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.AccessPermission;

public class SncPermissionHelper
{
	public static ActionPermission getSncActionPermissionToDuplicate(SncAssociationAbstractImpl aSncAssociationAbstractImpl, Adaptation aAdaptation, SessionImpl aSessionImpl)
	{
		return null;
	}

	public static ActionPermission getSncActionPermissionToDelete(AssociationLink aAssociationLink, Adaptation aAdaptation, SessionImpl aSessionImpl)
	{
		return null;
	}

	public static AccessPermission getSncAccessPermissionToTargetTable(AssociationLink aAssociationLink, CfOccurrence aCfOccurrence, SessionImpl aSessionImpl)
	{
		return null;
	}

	public static com.valbenia.service.AccessPermission getSncActionPermissionToCreate(com.valbenia.cce.association.SncAssociationAbstractImpl aSncAssociationAbstractImpl, com.onwbp.adaptation.Adaptation aAdaptation, com.onwbp.adaptation.SessionImpl aSessionImpl)
	{
		return null;
	}
}
