// Stand-in for the host's CfTableFunction: only the members this module calls.
package com.valbenia.cce.cache.table;

import com.valbenia.ui.UILabelRenderers;

public class CfTableFunction
{
	public <H extends com.onwbp.adaptation.AbstractRecordFormHolder> H getRecordFormHolder()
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

	public String getDatabaseTableNameForHistorization()
	{
		return null;
	}

	public com.onwbp.base.schema.view.DefaultToolBarsProperties getToolBarsProperties()
	{
		return null;
	}

	public com.onwbp.base.schema.definition.TNode[] getPrimaryKeyNodes()
	{
		return null;
	}

	public UILabelRenderers getUILabelRenderers()
	{
		return null;
	}

	public String getDatabaseTableNameForHistorizationForAggregatedList(com.onwbp.base.schema.definition.TNode aTNode)
	{
		return null;
	}

	public com.valbenia.schema.Path getTablePath()
	{
		return null;
	}

	public String getHistoryProfile()
	{
		return null;
	}

	public com.onwbp.base.schema.view.TableNodesDisplayConfiguration getTableNodesDisplayConfiguration()
	{
		return null;
	}

	public com.onwbp.adaptation.RequestSortCriteria getDefaultSortCriteriaForDefaultTabularView(com.onwbp.adaptation.AdaptationTable aTable)
	{
		return null;
	}
}
