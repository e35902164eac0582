// Stand-in for the host's RepositoryPurge: only the members this module calls.
package com.valbenia.instance;

public class RepositoryPurge
{
	public void markHomeForHistoryPurge(com.onwbp.adaptation.AdaptationHome adaptationHome, com.onwbp.adaptation.SessionImpl sessionImpl)
	{
	}

	public void markHomeForHistoryPurge(com.onwbp.adaptation.AdaptationHome aHome, java.util.Date aStartDate, java.util.Date anEndDate, com.onwbp.adaptation.SessionImpl aSession)
	{
	}

	public void markMappedTableForPurge(com.valbenia.mmd.MmdTable mmdTable, boolean isForHistory, com.onwbp.adaptation.SessionImpl sessionImpl)
	{
	}
}
