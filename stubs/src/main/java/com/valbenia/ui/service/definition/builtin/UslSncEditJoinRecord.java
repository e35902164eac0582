// Stand-in for the host's UslSncEditJoinRecord: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.adaptation.SessionImpl;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.schema.info.AssociationLink;

public class UslSncEditJoinRecord
{
	public static boolean isJoinLevelEditable(AssociationLink aAssociationLink, TblTable aTblTable, CfOccurrence aCfOccurrence, SessionImpl aSessionImpl)
	{
		return false;
	}
}
