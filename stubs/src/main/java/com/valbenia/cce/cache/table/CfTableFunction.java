// Stand-in for the host's CfTableFunction: only the members this module calls.
package com.valbenia.cce.cache.table;

public class CfTableFunction
{
	public com.onwbp.adaptation.AbstractRecordFormHolder getRecordFormHolder()
	{
		return null;
	}

	public java.util.List<com.onwbp.base.text.UserMessage> getReplicationInfo(com.valbenia.cce.cache.table.TblTableInTransaction aTblTableInTransaction)
	{
		return null;
	}

	public java.util.List<com.onwbp.base.text.UserMessage> getReplicationInfo(com.valbenia.schema.Path aPath, com.valbenia.cce.cache.table.TblTableInTransaction aTblTableInTransaction)
	{
		return null;
	}

	public boolean isHistoryActivated()
	{
		return false;
	}

	public boolean isHistoryActivatedForAdaptationHome(com.onwbp.adaptation.AdaptationHome aAdaptationHome)
	{
		return false;
	}

	public boolean isReplicationDefined()
	{
		return false;
	}
}
