// Stand-in for the host's ProcedureContext: only the members this module calls.
package com.valbenia.service;

import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.SessionImpl;

public class ProcedureContext
{
	public void doMergeToParent(DspDataspace aDspDataspace)
	{
	}

	public ValueContextForUpdate getContextForNewOccurrence(AdaptationTable aAdaptationTable)
	{
		return null;
	}

	public void doCreateOccurrence(ValueContextForUpdate aValueContextForUpdate, AdaptationTable aAdaptationTable)
	{
	}

	public void doModifyContent(Adaptation aAdaptation, ValueContextForUpdate aValueContextForUpdate)
	{
	}

	public void doExportArchive(ArchiveExportSpec archiveExportSpec)
	{
	}

	public void doImportArchive(ArchiveImportSpec archiveImportSpec)
	{
	}

	public void setExecutionInformation(String string)
	{
	}

	public void setHistoryActivation(boolean flag)
	{
	}

	public ValueContextForUpdate getContext(AdaptationName anAdaptationName)
	{
		return null;
	}

	public void doDelete(AdaptationName anAdaptationName, boolean aBoolean)
	{
	}

	public void setAllPrivileges(boolean flag)
	{
	}

	public SessionImpl getSession()
	{
		return null;
	}

	public void setBlockingConstraintsDisabled(boolean disabled)
	{
	}

	public Object setCommitThreshold(int value)
	{
		return null;
	}

	public com.onwbp.adaptation.Adaptation doCreateOccurrence(com.onwbp.adaptation.ICfContent cfContentHolderForCreateStateful, com.onwbp.adaptation.AdaptationTable adaptationTable)
	{
		return null;
	}
}
