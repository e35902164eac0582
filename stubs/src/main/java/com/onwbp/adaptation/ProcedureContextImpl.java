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

	public void doExport(com.valbenia.service.ExportSpec a0, com.onwbp.core.session.AbstractBuilder a1)
	{
	}

	public Object doImportChangeSet(com.valbenia.service.Archive a0, com.onwbp.adaptation.DcsChangeSet a1)
	{
		return null;
	}

	public void doDeleteOrOccultInUI(com.onwbp.adaptation.Adaptation a0)
	{
	}

	public Object doImport(com.valbenia.service.ImportSpec a0)
	{
		return null;
	}

	public com.onwbp.adaptation.UowCfMassUpdate doMassUpdate(com.onwbp.adaptation.Request a0, com.onwbp.adaptation.CfnChangeSet a1, com.valbenia.cce.cache.table.TblTable a2)
	{
		return null;
	}

	public Object doMassDeleteOrOccultInUI(java.util.List a0)
	{
		return null;
	}
}
