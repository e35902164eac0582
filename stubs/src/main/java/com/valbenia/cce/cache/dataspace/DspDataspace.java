// Stand-in for the host's DspDataspace: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

import com.onwbp.base.text.bean.Label;
import com.onwbp.adaptation.CfRepository;
import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import java.util.List;
import com.onwbp.base.text.Severity;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.instance.BranchKey;

public class DspDataspace
{
	public com.valbenia.instance.HomeKey getKey()
	{
		return null;
	}

	public boolean isForSafeMergeTo(DspDataspace aDspDataspace)
	{
		return false;
	}

	public boolean isChildMergePolicyEnsureValidation()
	{
		return false;
	}

	public AdaptationHome getParentBranch()
	{
		return null;
	}

	public Object getOwner()
	{
		return null;
	}

	public Label getLabel()
	{
		return null;
	}

	public String getDescription()
	{
		return null;
	}

	public BranchKey _getBranchToBeMergedSafely()
	{
		return null;
	}

	public CfRepository getRepository()
	{
		return null;
	}

	public RtaStatusBean getStatusBean()
	{
		return null;
	}

	public boolean isBranch()
	{
		return false;
	}

	public Object findAllRoots()
	{
		return null;
	}

	public boolean isVersion()
	{
		return false;
	}

	public Adaptation getEbxDataspaceRecord()
	{
		return null;
	}

	public boolean npa_hasBeenValidated()
	{
		return false;
	}

	public AdaptationHome getParent()
	{
		return null;
	}

	public Adaptation findAdaptationOrNull(AdaptationName aAdaptationName)
	{
		return null;
	}

	public boolean isLockedBranch()
	{
		return false;
	}

	public boolean isTechnicalBranch()
	{
		return false;
	}

	public boolean isOpenBranch()
	{
		return false;
	}

	public List<DspDataspace> getChildren()
	{
		return null;
	}

	public boolean isInitialVersion()
	{
		return false;
	}

	public boolean _isUsedByValidation()
	{
		return false;
	}

	public boolean isOpen()
	{
		return false;
	}

	public CfHomeValidationReport _getHomeValidationReport(boolean aBoolean, boolean aBoolean2)
	{
		return null;
	}

	public com.onwbp.adaptation.CfContent _getHomeState()
	{
		return null;
	}

	public Object getValidationReportsMap(Severity aSeverity)
	{
		return null;
	}

	public String getLabelOrName(Object aObject)
	{
		return null;
	}

	public Adaptation _findContentOrNull(AdaptationName aAdaptationName, Object aObject)
	{
		return null;
	}

	public boolean isDefiningHistorizedTablesInDataSets()
	{
		return false;
	}

	public com.valbenia.service.Profile getCreator()
	{
		return null;
	}

	public java.util.Date getCreationDate()
	{
		return null;
	}

	public boolean isBranchReference()
	{
		return false;
	}

	public String getTerminationDate()
	{
		return null;
	}

	public boolean isMarkedForHistoryPurge()
	{
		return false;
	}

	public Object _getBranchChildrenSortPolicy()
	{
		return null;
	}

	public boolean isHomeRelationalMode()
	{
		return false;
	}

	public com.valbenia.cce.cache.dataset.DstDataset lookupDataset(com.onwbp.adaptation.AdaptationReference aAdaptationReference)
	{
		return null;
	}

	public Object _lookupOccurrence(com.onwbp.adaptation.CfKey a0)
	{
		return null;
	}

	public com.valbenia.cce.cache.dataspace.DspDataspace _getCurrentSafeMergeBranch()
	{
		return null;
	}

	public String getDescription(java.util.Locale locale)
	{
		return null;
	}

	public Adaptation findAdaptationOrNull(Object aObject)
	{
		return null;
	}
}
