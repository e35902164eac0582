// Stand-in for the host's ReplicationUnitBridge: only the members this module calls.
package com.valbenia.service.extensions;

import com.onwbp.adaptation.CfContent;
import java.util.List;

public class ReplicationUnitBridge
{
	public static List<String> getReplicationUnitNamesForRefreshOnDemand(CfContent aCfContent)
	{
		return null;
	}

	public static java.util.List<com.valbenia.service.extensions.ReplicatedTableBean> getTablesForReplicationUnit(com.onwbp.adaptation.CfContent cfContent, String string)
	{
		return null;
	}
}
