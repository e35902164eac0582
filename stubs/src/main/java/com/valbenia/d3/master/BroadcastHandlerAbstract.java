// Stand-in for the host's BroadcastHandlerAbstract: only the members this module calls.
package com.valbenia.d3.master;

public class BroadcastHandlerAbstract extends com.valbenia.d3.D3Broadcast
{
	public static com.valbenia.d3.master.BroadcastHandlerAbstract forAsynchronousBroadcast(com.valbenia.d3.master.MasterRepository masterRepository, com.onwbp.adaptation.SessionImpl sessionImpl, com.valbenia.instance.VersionKey versionKey)
	{
		return null;
	}
}
