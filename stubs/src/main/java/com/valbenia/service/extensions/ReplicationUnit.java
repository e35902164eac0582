// Stand-in for the host's ReplicationUnit: only the members this module calls.
package com.valbenia.service.extensions;

public class ReplicationUnit
{
	public com.valbenia.service.ProcedureResult performRefresh(com.onwbp.adaptation.SessionImpl sessionImpl)
	{
		return null;
	}

	public static com.valbenia.service.extensions.ReplicationUnit newReplicationUnit(com.valbenia.service.extensions.ReplicationUnitKey replicationUnitKey, com.onwbp.adaptation.Adaptation adaptation)
	{
		return null;
	}
}
