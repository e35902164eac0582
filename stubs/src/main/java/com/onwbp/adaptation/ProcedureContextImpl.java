// Stand-in for the host's ProcedureContextImpl: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.service.comparison.merge.FourPointsMergeSpec;
import com.valbenia.service.comparison.merge.decisions.MergeDecisions;

public class ProcedureContextImpl extends com.valbenia.service.ProcedureContext
{
	public void doMergeWithHumanDecision(FourPointsMergeSpec aFourPointsMergeSpec, MergeDecisions aMergeDecisions)
	{
	}

	public void doModifyContent_basic(com.onwbp.adaptation.Adaptation adaptation, com.onwbp.adaptation.ICfContent cfContentHolderForUpdate, com.onwbp.adaptation.UowCfUpdate uowCfUpdate)
	{
	}

	public void doMerge(com.onwbp.adaptation.DcsChangeSet dcsChangeSet, com.valbenia.service.comparison.merge.decisions.MergeDecisions mergeDecisions, boolean flag)
	{
	}

	public void doExport(com.valbenia.service.ExportSpec exportSpec, com.onwbp.core.session.AbstractBuilder builder)
	{
	}

	public Object doImportChangeSet(com.valbenia.service.Archive archive, com.onwbp.adaptation.DcsChangeSet changeSet)
	{
		return null;
	}

	public void doDeleteOrOccultInUI(com.onwbp.adaptation.Adaptation record)
	{
	}

	public Object doImport(com.valbenia.service.ImportSpec importSpec)
	{
		return null;
	}

	public com.onwbp.adaptation.UowCfMassUpdate doMassUpdate(com.onwbp.adaptation.Request request, com.onwbp.adaptation.CfnChangeSet changeSet, com.valbenia.cce.cache.table.TblTable table)
	{
		return null;
	}

	public Object doMassDeleteOrOccultInUI(java.util.List records)
	{
		return null;
	}
}
